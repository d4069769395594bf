package com.pax.eagledex.chain.adapter

import com.baidu.protect.sdk.Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa

class ReportDeviceInfo {

    companion object {

        fun doReport(
            productId: String,
            deviceInfo: String): Unit {
            // Returns Unit, so the caller gets no success signal from this call.
            Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.V(-15996, this, productId, deviceInfo)
        }
    }
}
