/*
 * Implements the public IAuth entry points for licensing a product on this device. authorize
 * checks its input and connectivity and caches the device id. It then reads the license bytes from
 * the listener on a background pool, parses them with LicenseFile.check and hands the result to
 * AuthManager.applyLicense, so every outcome reaches the app only through listener callbacks.
 * isAuthorized answers from AuthStatusManager and sends a device report when the answer is true.
 * getLicenseInfo parses raw license bytes and, for newer contract versions, fills in the dates
 * from the chain and refreshes the stored license.
 */
package com.pax.eagledex.auth

import android.content.Context
import com.pax.eagle.api.EagleErrorCode
import com.pax.eagle.api.IAuth
import com.pax.eagle.api.IDeviceSNFetcher
import com.pax.eagle.api.OnAuthListener
import com.pax.eagledex.EagleConst
import com.pax.eagledex.auth.license.LicenseFile
import com.pax.eagledex.chain.ContractVersionUtil
import com.pax.eagledex.chain.RefreshLicenseDate
import com.pax.eagledex.chain.ReportManager
import com.pax.eagledex.chain.adapter.GetLicenseInfo
import com.pax.eagledex.util.DeviceIdUtil
import com.pax.eagledex.util.JsonUtil
import com.pax.eagledex.util.NetworkUtil

class AuthImpl(private val fetcher: IDeviceSNFetcher?) : IAuth {

    override fun authorize(productId: String?, listener: OnAuthListener?) {
        // Errors are only ever reported through the listener, so a missing listener throws instead
        // of returning.
        if (null == listener) {
            throw NullPointerException("OnAuthListener is null")
        }

        if (productId.isNullOrBlank()) {
            listener.onError(productId, EagleErrorCode.ERR_PARAM_ERROR, "Parameter error")
            return
        }

        if (!NetworkUtil.isOnline(ContextManager.context)) {
            listener.onError(productId, EagleErrorCode.ERR_NETWORK_NO_CONNECT, "Network is not connected")
            return
        }

        // Runs on the caller's thread before the task is submitted, so the device id is cached by
        // the time applyLicense looks it up.
        DeviceIdManager.checkDeviceId(productId, fetcher)
        //异步去进行授权处理
        EasyThreadManager.easyThread.submit {
            // An exception from the app's licenseFileContent getter is swallowed and treated as
            // missing content, which gives ERR_LICENSE_FORMAT.
            var content: ByteArray? = null
            try {
                content = listener.licenseFileContent
            } catch (e: Exception) {
            }
            if (null == content || content.isEmpty()) {
                listener.onError(productId, EagleErrorCode.ERR_LICENSE_FORMAT, "License format error")
                return@submit
            }

            val result = LicenseFile.check(content)
            // check returns the parsed license, or null together with a message; a message
            // containing "signature" in any letter case maps to the signature error, and any other
            // message is passed on as a format error.
            if (null == result.first) {
                if (result.second.contains("signature", true)) {
                    listener.onError(productId, EagleErrorCode.ERR_LICENSE_SIGNATURE, "Invalid signature of license file")
                } else {
                    listener.onError(productId, EagleErrorCode.ERR_LICENSE_FORMAT, result.second)
                }
                return@submit
            }

            AuthManager.applyLicense(productId, listener, result.first!!)
        }
    }

    override fun isAuthorized(productId: String?): Boolean {
        if (productId.isNullOrBlank()) {
            return false
        }

        DeviceIdManager.checkDeviceId(productId, fetcher)
        val status = AuthStatusManager.getStatus(productId)
        // A device report is only triggered for an authorized product.
        if (status) {
            ReportManager.reportDeviceInfo(productId)
        }

        return status
    }

    override fun getDeviceId(): String {
        // Returns an empty string when no id can be built, for example when DeviceIdUtil returns
        // null.
        return DeviceIdUtil.getDeviceId(fetcher)?.first ?: ""
    }

    override fun getLicenseInfo(data: ByteArray?): String {
        if (data == null || data.isEmpty()) {
            return ""
        }

        // Bytes that cannot be parsed also yield an empty string.
        val orgLicense = LicenseFile.check(data).first ?: return ""

        //2.0版本授权文件日期需通过链上获取
        if (ContractVersionUtil.contractVersionAbove2(orgLicense.version)) {
            // The dates are cleared first, so if no product gets both dates from the chain, the
            // exported JSON has empty dates and no local refresh runs.
            orgLicense.startDate = ""
            orgLicense.endDate = ""
            orgLicense.products!!.forEach {
                if (it.id.isNullOrBlank()) {
                    return@forEach
                }
                // The lookup takes the whole license, so every product with an id repeats the same
                // query, and the last one that returns both dates wins.
                val licenseDate = GetLicenseInfo.getLicenseDateFromOrgData(orgLicense)
                if ("" == licenseDate.first || "" == licenseDate.second) {
                    return@forEach
                }
                orgLicense.startDate = licenseDate.first
                orgLicense.endDate = licenseDate.second
            }

            if ("" != orgLicense.startDate && "" != orgLicense.endDate) {
                orgLicense.products!!.forEach {
                    // Only products that ProductManager already holds under the same licenseId get
                    // their local dates refreshed.
                    if (it.id?.let { id -> ProductManager.getProductInfo(id) }?.license?.licenseId == orgLicense.licenseId) {
                        RefreshLicenseDate.doRefreshLocalLicense(it.id, orgLicense.startDate, orgLicense.endDate)
                    }
                }
            }
        }

        return JsonUtil.exportLicense(orgLicense) ?: ""
    }

    override fun getVersion(): String {
        return EagleConst.EAGLE_SDK_VERSION
    }

    /**
     * 传入Context后,方便SDK在任何需要的地方获取
     */
    fun setContext(context: Context) {
        ContextManager.initContext(context.applicationContext)
    }
}
