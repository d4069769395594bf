/*
 * Carries a license's fields to and from JSON through Gson, with @SerializedName binding each
 * property to its JSON key.
 */
package com.pax.eagledex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LicenseData(
    @SerializedName("version")       var version      : String?,
    @SerializedName("privateKey")    var privateKey   : String?,
    @SerializedName("serviceUrl")    var serviceUrl   : String?,
    @SerializedName("contractAddress")
    var contractAddress : String?,
    @SerializedName("licenseId")
    var licenseId : String?,
    @SerializedName("licenseType")
    val licenseType : String?,
    @SerializedName("licenseMode")
    var licenseMode : String?,
    @SerializedName("issuedDate")
    var issuedDate : Long?,
    @SerializedName("startDate")
    var startDate : String?,
    @SerializedName("endDate")
    var endDate : String?,
    @SerializedName("deviceCount")
    var deviceCount : String?,
    @SerializedName("products")
    var products: List<LicProduct>?,
    @SerializedName("issuedTo")
    var issuedTo: LicIssueTo?,
    @SerializedName("issuedBy")
    var issuedBy: String?,
    @SerializedName("licenseHash")
    var licenseHash : String?,
    @SerializedName("permanent")
    var permanent: Boolean?
)
