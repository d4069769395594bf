/*
 * Returns a BigDecimal for a product id, from Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.L cast to
 * BigDecimal.
 */
package com.pax.eagledex.chain.adapter

import com.baidu.protect.sdk.Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa
import java.math.BigDecimal

class GetBalance {

    companion object {

        fun balance(productId: String): BigDecimal {
            return Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.L(-15971, this, productId) as BigDecimal
        }
    }
}
