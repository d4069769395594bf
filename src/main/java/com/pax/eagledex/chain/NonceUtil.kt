package com.pax.eagledex.chain

import org.web3j.crypto.Credentials
import org.web3j.protocol.admin.Admin
import org.web3j.protocol.core.DefaultBlockParameterName
import java.math.BigInteger

class NonceUtil {

    companion object {

        /**
         * The wallet's pending transaction count; throws when the node gives none.
         */
        fun getCurrentNonce(web3j: Admin, wallet: Credentials): BigInteger {
            // PENDING also counts transactions not yet mined. send() blocks on the network.
            return web3j.ethGetTransactionCount(wallet.address, DefaultBlockParameterName.PENDING).send().transactionCount
        }
    }
}
