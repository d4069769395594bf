/*
 * Sends a device report for a product, at most once per time gap. It compares the current time in
 * seconds with the product's last activity in ProductManager and records the new time before any
 * other work. It then builds a ReportInfo from the device id, package name and Build fields, and
 * hands its JSON to ReportDeviceInfo on the EasyThreadManager pool.
 */
package com.pax.eagledex.chain

import android.os.Build
import com.pax.eagledex.EagleConst
import com.pax.eagledex.auth.ContextManager
import com.pax.eagledex.auth.DeviceIdManager
import com.pax.eagledex.auth.EasyThreadManager
import com.pax.eagledex.auth.ProductManager
import com.pax.eagledex.chain.adapter.ReportDeviceInfo
import com.pax.eagledex.model.ReportInfo
import com.pax.eagledex.util.JsonUtil
import com.pax.eagledex.util.TimeUtil

object ReportManager {

    /**
     * Reports the device to the product's contract at most once per
     * EAGLE_REPORT_DEVICE_INFO_TIME_GAP seconds, on the pool, so the caller never waits on the
     * network.
     */
    fun reportDeviceInfo(productId: String) {
        // Divided by 1000 so that it compares in the same unit as
        // EagleConst.EAGLE_REPORT_DEVICE_INFO_TIME_GAP.
        val now = TimeUtil.localTime / 1000
        // A product with no recorded activity counts as 0, so its first report goes ahead whenever
        // now is at least the gap.
        if (now - (ProductManager.getLastActivity(productId) ?: 0L) < EagleConst.EAGLE_REPORT_DEVICE_INFO_TIME_GAP) {
            return
        }
        // The time is recorded before the JSON is built or the task runs. A null JSON or a failed
        // report still holds back the next try until the gap has passed.
        ProductManager.updateLastActivity(productId, now)

        val info = ReportInfo(
            DeviceIdManager.getDeviceId(productId) ?: "",
            ContextManager.context?.packageName ?: "",
            Build.DEVICE,
            Build.MODEL,
            Build.BRAND,
            EagleConst.EAGLE_SDK_VERSION,
            EagleConst.EAGLE_SDK_PLATFORM_ANDROID
        )
        val deviceInfo = JsonUtil.objectToJson(info) ?: return
        // The task is not awaited, and its result and any exception stay on the pool.
        EasyThreadManager.easyThread.submit {
            ReportDeviceInfo.doReport(productId, deviceInfo)
        }
    }
}
