/*
 * Returns a web3j Function for a product id and license hash, taken from
 * Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.L and cast to Function.
 */
package com.pax.eagledex.chain.adapter

import com.baidu.protect.sdk.Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa
import org.web3j.abi.datatypes.Function

class ActivateDevice {

    companion object {

        @Suppress("UNCHECKED_CAST")
        fun getAuthFunction(productId: String, licenseHash: String): Function {
            return Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.L(-15970, this, productId, licenseHash) as Function
        }
    }
}
