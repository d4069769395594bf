package com.pax.eagledex.auth

import com.baidu.protect.sdk.Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa
import com.pax.eagle.api.OnAuthListener
import com.pax.eagledex.model.LicenseData

object AuthManager {

    /**
     * Called from the pool thread in AuthImpl.authorize, after the license has passed
     * LicenseFile.check.
     */
    fun applyLicense(productId: String?, listener: OnAuthListener, license: LicenseData) {
        Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.V(-15935, this, productId, listener, license)
    }

    private fun checkProductIdValid(productId: String?, license: LicenseData): Boolean {
        return Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.Z(-15936, this, productId, license)
    }

    private fun checkPlatformValid(productId: String?, license: LicenseData): Boolean {
        return Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.Z(-15933, this, productId, license)
    }

    /**
     * Synchronized on the object, so concurrent success notifications for different products run
     * one at a time.
     */
    @Synchronized
    fun notifyAuthSuccess(productId: String, license: LicenseData, listener: OnAuthListener) {
        Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.V(-15930, this, productId, license, listener)
    }
}
