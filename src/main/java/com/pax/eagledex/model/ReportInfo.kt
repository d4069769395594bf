/*
 * Describes a device and app package for JSON via Gson, binding the key "package" to packageName.
 */
package com.pax.eagledex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property is a non-null String, so all seven must be given at construction.
 */
@Keep
data class ReportInfo(

    @SerializedName("deviceId")
    val deviceId: String,

    @SerializedName("package")
    val packageName: String,

    @SerializedName("deviceName")
    val deviceName: String,

    @SerializedName("model")
    val model: String,

    @SerializedName("brand")
    val brand: String,

    @SerializedName("version")
    val version: String,

    @SerializedName("platform")
    val platform: String
)
