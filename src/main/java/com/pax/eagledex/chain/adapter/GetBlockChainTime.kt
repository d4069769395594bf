package com.pax.eagledex.chain.adapter

import com.pax.eagledex.auth.ProductManager
import com.pax.eagledex.chain.Web3Manager
import org.web3j.protocol.core.DefaultBlockParameterName

class GetBlockChainTime {

    companion object {

        fun getTime(productId: String): Long {
            // The latest block's timestamp, in seconds, at the product's service url; 0 when it
            // can't be read.
            return try {
                val web3j = Web3Manager.getWeb3(ProductManager.getServiceUrl(productId) ?: return 0) ?: return 0
                web3j.ethGetBlockByNumber(DefaultBlockParameterName.LATEST, false).send().block.timestamp.toLong()
            } catch (e: Exception) {
                0
            }
        }
    }
}
