/*
 * Activates this device against a license contract on an Ethereum-style node and reports the
 * outcome to an OnAuthListener. auth checks the license fields and builds a wallet and a web3j
 * client. doRequestAuth then dry-runs the activateDevice call with eth_call, turns contract
 * refusals into error codes, and otherwise estimates gas, signs and sends the transaction. It
 * retries when the node rejects the send, and checkResult then polls for the receipt. Thread.sleep
 * and the blocking get() calls hold the calling thread for the whole run.
 */
package com.pax.eagledex.chain.adapter

import com.pax.eagle.api.EagleErrorCode
import com.pax.eagle.api.OnAuthListener
import com.pax.eagledex.EagleConst
import com.pax.eagledex.auth.AuthManager
import com.pax.eagledex.auth.DeviceIdManager
import com.pax.eagledex.chain.NonceUtil
import com.pax.eagledex.chain.WalletManager
import com.pax.eagledex.chain.Web3Manager
import com.pax.eagledex.model.LicenseData
import java.math.BigInteger
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Function
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.protocol.admin.Admin
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.core.methods.response.EthSendTransaction
import org.web3j.utils.Numeric

class RequestAuth(private val productId:String, private val listener: OnAuthListener, private val license: LicenseData){
    fun auth() {
        val licenseHash = this.license.licenseHash
        val contractAddress = this.license.contractAddress
        // Fields are checked in a fixed order, and only the first missing one is reported, with
        // ERR_LICENSE_FORMAT.
        if (licenseHash.isNullOrBlank()) {
            listener.onError(this.productId, EagleErrorCode.ERR_LICENSE_FORMAT, "No license hash")
            return
        }
        if (contractAddress.isNullOrBlank()) {
            listener.onError(this.productId, EagleErrorCode.ERR_LICENSE_FORMAT, "No contract address")
            return
        }

        val serviceUrl = this.license.serviceUrl
        val privateKey = this.license.privateKey
        if (serviceUrl.isNullOrBlank()) {
            listener.onError(this.productId, EagleErrorCode.ERR_LICENSE_FORMAT, "No service url")
            return
        }
        if (privateKey.isNullOrBlank()) {
            listener.onError(this.productId, EagleErrorCode.ERR_LICENSE_FORMAT, "No private key")
            return
        }
        val wallet = WalletManager.getWallet(privateKey)
        val web3j = Web3Manager.getWeb3(serviceUrl)
        if (wallet != null && web3j != null) {
            doRequestAuth(0, licenseHash, contractAddress, wallet, web3j)
        } else {
            // When both the wallet and the client are null, the wallet message is the one
            // reported.
            val desc = if (wallet == null) "No valid wallet" else "No valid web3j"
            listener.onError(this.productId, EagleErrorCode.ERR_LICENSE_FORMAT, desc)
        }
    }

    private fun doRequestAuth(retryCount: Int, licenseHash: String, contractAddress: String, wallet: Credentials, web3j: Admin) {
        val currentNonce: BigInteger
        try {
            // A fresh nonce is fetched on every attempt, retries included.
            currentNonce = NonceUtil.getCurrentNonce(web3j, wallet)
        } catch (e: Exception) {
            listener.onError(this.productId, EagleErrorCode.ERR_NETWORK_NO_RESPONSE, "Get nonce error")
            return
        }
        val function = getAuthFunction(licenseHash)
        // The same encoded call data is used for the dry run, the gas estimate and the signed
        // transaction, so the dry run tests exactly what is later sent.
        val ethCallTransaction = Transaction.createEthCallTransaction(wallet.address, contractAddress, FunctionEncoder.encode(function))
        val authTestResult = this.checkAuthLocal(ethCallTransaction)
        // A nonzero code means the dry run was refused. If the refusal says the device is already
        // active, it counts as success and no transaction is sent.
        if (authTestResult.first != 0) {
            if (authTestResult.second?.contains(EagleConst.EAGLE_CONTRACT_ERROR_DEVICE_ACTIVE_ALREADY) == true) {
                AuthManager.notifyAuthSuccess(this.productId, this.license, listener)
                return
            }

            this.listener.onError(this.productId, authTestResult.first, authTestResult.second as String)
        } else {
            // The constant is the fallback when estimation throws or returns an error. For
            // example, an estimate of 120000 gives a limit of 170000.
            var gasLimit = EagleConst.mGasLimit

            // Use the node's gas estimate plus a margin when available
            try {
                val ethEstimateGas = web3j.ethEstimateGas(ethCallTransaction).sendAsync().get()
                if (ethEstimateGas != null && !ethEstimateGas.hasError()) {
                    gasLimit = ethEstimateGas.amountUsed.add(BigInteger.valueOf(50000L))
                }
            } catch (e: Exception) {
            }

            // The transaction sends no value and uses the fixed activation gas price from
            // EagleConst.
            val rawTransaction = RawTransaction.createTransaction(currentNonce, EagleConst.mGasPriceActive, gasLimit, contractAddress, BigInteger.ZERO, FunctionEncoder.encode(function))
            val signedString = TransactionEncoder.signMessage(rawTransaction, wallet)
            val response: EthSendTransaction?

            try {
                response = web3j.ethSendRawTransaction(Numeric.toHexString(signedString)).sendAsync().get()
            } catch (e: Exception) {
                this.listener.onError(this.productId, EagleErrorCode.ERR_TRANSACTION_SEND, e.message.toString())
                return
            }

            if (response == null) {
                this.listener.onError(this.productId, EagleErrorCode.ERR_TRANSACTION_SEND, "")
                return
            }

            if (response.hasError()) {
                // Tracing retryCount from 0, a node error sleeps 0, 2, 4 … 12 seconds before the
                // retries numbered 1 to 7. That is up to eight sends and 42 seconds of waiting
                // before the error is reported with the attempt counter at 7.
                if (retryCount <= 6) {
                    Thread.sleep(2000L * retryCount)
                    this.doRequestAuth(retryCount + 1, licenseHash, contractAddress, wallet, web3j)
                } else {
                    this.listener.onError(this.productId, EagleErrorCode.ERR_TRANSACTION_SEND, response.error?.message.toString())
                }
            } else {
                val hash = response.transactionHash
                this.checkResult(web3j, hash)
            }
        }
    }

    private fun checkResult(web3j: Admin, hash: String) {
        // The loop makes five polls, each after a 5 second wait, so "Time out" is reported after
        // about 25 seconds without a receipt.
        for(ii in 1 until 6) {
            Thread.sleep(5000L)
            val result = web3j.ethGetTransactionReceipt(hash).sendAsync().get()
            // An absent receipt means the transaction is not yet mined, so polling continues.
            if (result.transactionReceipt.isPresent) {
                val receipt = result.transactionReceipt.get()
                // A failed status means the contract reverted. A null revert reason is reported as
                // an empty string.
                if (receipt.isStatusOK) {
                    AuthManager.notifyAuthSuccess(this.productId, this.license, listener)
                    return
                } else {
                    this.listener.onError(this.productId, EagleErrorCode.ERR_TRANSACTION_SEND, receipt.revertReason ?: "")
                    return
                }
            }
        }
        this.listener.onError(this.productId, EagleErrorCode.ERR_TRANSACTION_SEND, "Time out")
    }


    /**
     * Returns (0, "") to let the send go ahead. This also happens when there is no service url, no
     * client, no response or an exception, so a dry run that cannot run does not block sending.
     */
    private fun checkAuthLocal(transaction: Transaction): Pair<Int, String?> {
        if(this.license.serviceUrl == null) return Pair(0, "")

        try {

            val web3j = Web3Manager.getWeb3(this.license.serviceUrl!!)
            val response = web3j?.ethCall(transaction, DefaultBlockParameterName.LATEST)?.sendAsync()?.get()
            val error = response?.error
            if (error != null) {
                // The contract's refusals get their own codes; already active stays ERR_TRANSACTION_VERIFY
                val message = error.message ?: ""
                // The first matching substring wins, checked in the order listed.
                val code = when {
                    message.contains(EagleConst.EAGLE_CONTRACT_ERROR_LICENSE_EXHAUSTED) -> EagleErrorCode.ERR_LICENSE_EXHAUSTED
                    message.contains(EagleConst.EAGLE_CONTRACT_ERROR_LICENSE_EXPIRED) -> EagleErrorCode.ERR_LICENSE_EXPIRED
                    message.contains(EagleConst.EAGLE_CONTRACT_ERROR_LICENSE_NOT_ACTIVE) -> EagleErrorCode.ERR_LICENSE_NOT_ACTIVE
                    message.contains(EagleConst.EAGLE_CONTRACT_ERROR_LICENSE_REVOKED) -> EagleErrorCode.ERR_LICENSE_REVOKED
                    message.contains(EagleConst.EAGLE_CONTRACT_ERROR_SN_FORBIDDEN) -> EagleErrorCode.ERR_SN_FORBIDDEN
                    else -> EagleErrorCode.ERR_TRANSACTION_VERIFY
                }
                return Pair(code, error.message)
            }
        } catch (e: Exception) {
        }


        return Pair(0, "")
    }

    private fun getAuthFunction(licenseHash: String): Function {
        val deviceId: String = DeviceIdManager.getDeviceId(this.productId) ?: ""
        // copyOf(32) pads a shorter id with zero bytes and cuts a longer one to fit bytes32. For
        // example, a 10-byte id gives 10 bytes followed by 22 zeros.
        val deviceIdBytes = deviceId.toByteArray(Charsets.UTF_8).copyOf(32)
        val types = arrayOf("bytes32", "bytes32")
        val values = arrayOf(licenseHash.toByteArray(Charsets.UTF_8).copyOf(32), deviceIdBytes)
        // Encodes activateDevice with the license hash and the device id as two bytes32 arguments
        // and no declared outputs.
        return FunctionEncoder.makeFunction("activateDevice", arrayListOf(*types) , arrayListOf<Any>(*values) , listOf())
    }
}
