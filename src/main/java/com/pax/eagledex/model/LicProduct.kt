/*
 * Gson model with five fields; version, type and platforms are non-null in Kotlin, yet Gson leaves
 * them null when their keys are absent.
 */
package com.pax.eagledex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LicProduct(
        @SerializedName("id")
        val id: String?,
        @SerializedName("name")
        var name: String?,
        @SerializedName("version")
        var version: String,
        @SerializedName("type")
        var type: String,
        @SerializedName("platforms")
        var platforms: ArrayList<String>
)
