/*
 * Gson model with three fields; Gson fills fields by reflection, so a missing companyName still
 * arrives as null.
 */
package com.pax.eagledex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LicIssueTo(
        @SerializedName("entityType")
        val entityType: String?,

        @SerializedName("contact")
        var contact: String?,

        @SerializedName("companyName")
        var companyName: String
)
