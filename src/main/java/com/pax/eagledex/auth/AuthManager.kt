/*
 * Checks a parsed license against the requested product before chain authorization starts, and
 * reports the final success. applyLicense checks, in this order, that the license lists the
 * product, that the product allows Android or PayDroid, and that a device id is cached; it stops
 * at the first failing check and reports its error. After that it stores the license in
 * ProductManager and starts RequestAuth. notifyAuthSuccess marks the product as authorized and
 * passes the license file back to the app.
 */
package com.pax.eagledex.auth

import android.util.Base64
import com.pax.eagle.api.EagleErrorCode
import com.pax.eagle.api.OnAuthListener
import com.pax.eagledex.EagleConst
import com.pax.eagledex.chain.adapter.RequestAuth
import com.pax.eagledex.model.LicenseData

object AuthManager {

    fun applyLicense(productId: String?, listener: OnAuthListener, license: LicenseData) {
        if (!checkProductIdValid(productId, license)) {
            listener.onError(productId, EagleErrorCode.ERR_PRODUCT_ID_NOT_MATCH, "Product id not match")
            return
        }
        if (!checkPlatformValid(productId, license)) {
            listener.onError(productId, EagleErrorCode.ERR_PLATFORM_NOT_SUPPORTED, "Platform not supported")
            return
        }
        // The id is cached by checkDeviceId in AuthImpl.authorize, and a device without an SN
        // leaves it absent.
        if (null == productId || null == DeviceIdManager.getDeviceId(productId)) {
            listener.onError(productId, EagleErrorCode.ERR_NO_DEVICE_ID, "No device id")
            return
        }

        // The license is stored before auth(), because AuthStatusManager.getStatus returns false
        // for any product that ProductManager does not know.
        ProductManager.setProductInfo(productId, license)
        RequestAuth(productId, listener, license).auth()
    }

    private fun checkProductIdValid(productId: String?, license: LicenseData): Boolean {
        return license.products?.any { it.id == productId } == true
    }

    private fun checkPlatformValid(productId: String?, license: LicenseData): Boolean {
        // The check fails for a product missing from the license or one without a platform list;
        // platform names must match exactly.
        val platforms = license.products?.firstOrNull { it.id == productId }?.platforms ?: return false
        return platforms.contains(EagleConst.EAGLE_SDK_PLATFORM_ANDROID) || platforms.contains(EagleConst.EAGLE_SDK_PLATFORM_PAYDROID)
    }

    /**
     * Synchronized on the object, so concurrent success notifications for different products run
     * one at a time. The app gets the license file content in Base64 to save, and hands it back
     * decoded through getLicenseFileContent and getLicenseInfo.
     */
    @Synchronized
    fun notifyAuthSuccess(productId: String, license: LicenseData, listener: OnAuthListener) {
        AuthStatusManager.setAuthorized(productId)
        val licenceContentSave = listener.licenseFileContent?.let { Base64.encodeToString(it, Base64.NO_WRAP) } ?: ""
        listener.onSuccess(productId, licenceContentSave)
    }
}
