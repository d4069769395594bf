package com.pax.eagledex.util

import com.google.gson.Gson
import com.pax.eagledex.model.LicenseData

class JsonUtil {

    companion object {

        fun <T> jsonToObject(jsonData: String?, clazz: Class<T>?): T? {
            if (null != jsonData) {
                return Gson().fromJson(jsonData, clazz)
            }
            return null
        }

        fun objectToJson(obj: Any?): String? {
            obj?.let {
                return Gson().toJson(obj)
            }
            return null
        }

        /**
         * The license as JSON, under the keys of its @SerializedName fields. Null license gives
         * null.
         */
        fun exportLicense(license: LicenseData?) : String? {
            return objectToJson(license)
        }
    }
}
