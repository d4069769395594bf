/*
 * Pairs a product id with its optional LicenseData and a lastActivity Long, mapped to JSON keys
 * for Gson.
 */
package com.pax.eagledex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProductInfo(
    @SerializedName("productId") val productId: String?,
    @SerializedName("license") var license: LicenseData?,
    @SerializedName("lastActivity") var lastActivity: Long
)
