/*
 * Stores and reads product expiry values in an encrypted preference file named "license", keyed by
 * product ID. The companion object holds the context, that preference store and one shared
 * instance, which getInstance creates on its first call with a non-null Context. setProductInfo
 * writes an expiry through setValue2Internal. getProductInfo reads a JSON options string, looks up
 * the stored expiry under its productId and returns it with the given controlFlags as a
 * ProductInfo.
 */
package com.pax.eagledex.storage

import android.content.Context
import com.pax.eagledex.model.ProductInfo
import org.json.JSONObject

class MyPreferences {

    private constructor(context: Context) {
        mContext = context

        mPreferenceLicense = EncryptedPreferences.Builder(context).withPreferenceName(FILE_NAME_LICENSE).withEncryptionPassword(PASSWORD).build()
    }

    companion object {

        const val FILE_NAME_LICENSE = "license"

        const val PASSWORD = "<encryption-password>"

        private var mContext: Context? = null

        private var mPreferenceLicense : EncryptedPreferences? = null

        private var mPreference : MyPreferences? = null

        fun getInstance(context: Context?) : MyPreferences? {
            // Until a non-null context arrives this returns null; once the instance exists, later
            // context arguments are not used.
            if (null == mPreference && null != context) {
                mPreference = MyPreferences(context)
            }

            return mPreference
        }

    }


    fun setProductInfo(productInfo: ProductInfo?) {
        productInfo?.let {
            // 有产品ID时以产品ID为键保存有效期，否则使用 "expire" 键
            val key = productInfo.productID
            if (null != key) {
                setValue2Internal(mPreferenceLicense, key, productInfo.expire)
            }
            else {
                setValue2Internal(mPreferenceLicense, "expire", it.expire)
            }
        }
    }



    @Synchronized
    fun getProductInfo(options: String?) : ProductInfo? {
        // options 为包含 productId 和 controlFlags 的 JSON
        var productInfo : ProductInfo? = null
        options?.let {
            // Malformed JSON, or a missing "productId" or "controlFlags" key, makes org.json throw
            // JSONException here.
            val product = JSONObject(options)
            val productId = product.getString("productId")
            val controlFlags = product.getString("controlFlags")

            // Null when nothing was ever stored under this productId.
            var expire : String? = getValueFromInternal(mPreferenceLicense, productId)

            productInfo = ProductInfo(productId, controlFlags, expire)
        }

        return productInfo
    }


    private fun setValue2Internal(preferences: EncryptedPreferences?, key: String, value: String) {
        preferences?.let {
            // Each edit is committed synchronously, so the removal lands before the new value is
            // written.
            if (it.contains(key)) {
                preferences.edit().remove(key).commit()
            }
            preferences.edit().putString(key, value).commit()
        }
    }

    private fun getValueFromInternal(preferences: EncryptedPreferences?, key: String) : String? {
        preferences?.let {
            if (preferences.contains(key)) {
                return preferences.getString(key, "")
            }
        }

        return null
    }
}
