/*
 * Returns a Long for a product id taken straight from Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.J.
 */
package com.pax.eagledex.chain.adapter

import com.baidu.protect.sdk.Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa

class GetDeviceActiveTime {

    companion object {

        fun getTime(productId: String): Long {
            return Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.J(-16000, this, productId)
        }
    }
}
