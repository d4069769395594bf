package com.pax.eagledex.chain

import org.web3j.crypto.Credentials
import org.web3j.crypto.WalletUtils

object WalletManager {

    /**
     * The wallet of the license's hex private key; null when it is not one.
     */
    fun getWallet(privateKey: String): Credentials? {
        // A key that fails the check gives null and never reaches Credentials.create.
        return if (WalletUtils.isValidPrivateKey(privateKey)) Credentials.create(privateKey) else null
    }
}
