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
         * Null license gives null. Inside activation's apply block, "it" still refers to the
         * license, because apply does not rebind "it".
         */
        fun exportLicense(license: LicenseData?) : String? {
            var activation: String? = null
            license?.let {
                // 组合成的请求类
                val registerReqBean = RegisterReqBean().apply {
                    this.rid = license.baidu_rid
                    this.signature = license.baidu_signature

                    this.activation = getActivation().apply {
                        this.serialNo = it.serialNoString
                        this.token = it.deviceToken
                        this.copyright = it.copyright
                    }
                    this.payload = getPayload().apply {
                        this.certificate = license.baidu_certificate
                        this.willExpireAt = license.baidu_refreshTime
                        this.supportName = license.supportName
                        this.supportNumber = license.supportNumber
                    }
                }

                activation = JsonUtil.objectToJson(registerReqBean)
            }
            return activation
        }
    }
}
