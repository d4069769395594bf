/*
 * Submits a signed, state-changing transaction from the product's wallet to its contract, calling
 * reportDeviceInfo with the device id as bytes32 and free text. The nonce comes from NonceUtil and
 * the gas price and limit from EagleConst. The transaction hash and any node error are never read.
 */
package com.pax.eagledex.chain.adapter

import com.pax.eagledex.EagleConst
import com.pax.eagledex.auth.DeviceIdManager
import com.pax.eagledex.auth.ProductManager
import com.pax.eagledex.chain.NonceUtil
import com.pax.eagledex.chain.WalletManager
import com.pax.eagledex.chain.Web3Manager
import com.pax.eagledex.util.Bytes32Util
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Utf8String
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric
import java.math.BigInteger

class ReportDeviceInfo {

    companion object {

        fun doReport(
            productId: String,
            deviceInfo: String): Unit {
            // Sends reportDeviceInfo(deviceId, info) to the product's contract. Returns Unit, so
            // the caller gets no success signal: a failure is dropped.
            try {
                // A missing service url, client or wallet ends the report silently.
                val web3j = Web3Manager.getWeb3(ProductManager.getServiceUrl(productId) ?: return) ?: return
                val wallet = WalletManager.getWallet(ProductManager.getPrvKey(productId)) ?: return
                // The output list is empty because a sent transaction returns no decodable value.
                val function = Function(
                    "reportDeviceInfo",
                    listOf(Bytes32Util.stringToBytes32(DeviceIdManager.getDeviceId(productId)), Utf8String(deviceInfo)),
                    listOf()
                )
                // The value is zero, so no ether moves; the nonce is read immediately before
                // signing.
                val rawTransaction = RawTransaction.createTransaction(
                    NonceUtil.getCurrentNonce(web3j, wallet),
                    EagleConst.mGasPriceReport,
                    EagleConst.mGasLimit,
                    ProductManager.getContractAddress(productId),
                    BigInteger.ZERO,
                    FunctionEncoder.encode(function)
                )
                // This signMessage overload takes no chain id, and send() only submits the
                // transaction without waiting for it to be mined.
                web3j.ethSendRawTransaction(Numeric.toHexString(TransactionEncoder.signMessage(rawTransaction, wallet))).send()
            } catch (e: Exception) {
            }
        }
    }
}
