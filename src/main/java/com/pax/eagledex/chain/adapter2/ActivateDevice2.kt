/*
 * Returns a web3j Function for a product id and license hash from
 * Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.L, like ActivateDevice but with another first
 * argument.
 */
package com.pax.eagledex.chain.adapter2

import com.baidu.protect.sdk.Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa
import org.web3j.abi.datatypes.Function

class ActivateDevice2 {

    companion object {

        @Suppress("UNCHECKED_CAST")
        fun getAuthFunction(productId: String, licenseHash: String): Function {
            return Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.L(-15995, this, productId, licenseHash) as Function
        }
    }
}
