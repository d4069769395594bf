package com.pax.eagledex.chain.adapter

import com.baidu.protect.sdk.Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa
import kotlin.Triple

class CheckAuth {

    companion object {

        fun check(productId: String, blockChainTime: Long): Boolean {
            // Returns the Boolean from Z directly; no check on productId or blockChainTime is made
            // on this side.
            return Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.Z(-15972, this, productId, blockChainTime)
        }

        @Suppress("UNCHECKED_CAST")
        private fun signByProduct(productId: String, timestamp: Long): Triple<Byte, ByteArray, ByteArray> {
            return Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.L(-15969, this, productId, timestamp) as Triple<Byte, ByteArray, ByteArray>
        }
    }
}
