package com.pax.eagledex.chain.adapter

import com.baidu.protect.sdk.Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa

class GetBlockChainTime {

    companion object {

        fun getTime(productId: String): Long {
            // Returns a primitive Long from J, so this call never yields null.
            return Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.J(-15998, this, productId)
        }
    }
}
