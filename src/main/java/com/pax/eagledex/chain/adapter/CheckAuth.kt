/*
 * Queries a product's contract, through a read-only call carrying a signature over the device id
 * and a time, and reduces the answer to a Boolean. check loads the product's client, wallet and
 * license hash, and has signByProduct sign with that same product key. It then encodes checkAuth
 * and sends it as an eth_call, so every failure path ends as false.
 */
package com.pax.eagledex.chain.adapter

import com.pax.eagledex.auth.DeviceIdManager
import com.pax.eagledex.auth.ProductManager
import com.pax.eagledex.chain.WalletManager
import com.pax.eagledex.chain.Web3Manager
import com.pax.eagledex.util.Bytes32Util
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.FunctionReturnDecoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Bool
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.generated.Bytes32
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.abi.datatypes.generated.Uint8
import org.web3j.crypto.Sign
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.utils.Numeric
import kotlin.Triple

class CheckAuth {

    companion object {

        fun check(productId: String, blockChainTime: Long): Boolean {
            // Asks the product's contract, checkAuth(licenseHash, deviceId, time, v, r, s), whether
            // this device is authorized at blockChainTime. Any error or refusal is false.
            return try {
                // A `?: return false` inside the argument leaves check at once, before any client
                // is built.
                val web3j = Web3Manager.getWeb3(ProductManager.getServiceUrl(productId) ?: return false) ?: return false
                val wallet = WalletManager.getWallet(ProductManager.getPrvKey(productId)) ?: return false
                val licenseHash = ProductManager.getProductInfo(productId)?.license?.licenseHash
                // The device id and blockChainTime signed here are the same values passed as the
                // call's arguments below.
                val (v, r, s) = signByProduct(productId, blockChainTime)
                // v is a signed Byte, so the mask keeps Uint8 in 0..255; for example a byte of
                // -128 becomes 128 rather than a negative Long.
                val function = Function(
                    "checkAuth",
                    listOf(
                        Bytes32Util.stringToBytes32(licenseHash),
                        Bytes32Util.stringToBytes32(DeviceIdManager.getDeviceId(productId)),
                        Uint256(blockChainTime),
                        Uint8(v.toLong() and 0xff),
                        Bytes32(r),
                        Bytes32(s)
                    ),
                    listOf(object : TypeReference<Bool>() {})
                )
                // An eth_call executes on the node without a mined transaction, so no gas is
                // spent; the wallet address is only the call's sender.
                val transaction = Transaction.createEthCallTransaction(wallet.address, ProductManager.getContractAddress(productId), FunctionEncoder.encode(function))
                val response = web3j.ethCall(transaction, DefaultBlockParameterName.LATEST).send()
                // Returns true only with no RPC error and a first decoded value that is a Bool
                // holding true; an empty or other result gives false.
                !response.hasError() && (FunctionReturnDecoder.decode(response.value, function.outputParameters).firstOrNull() as? Bool)?.value == true
            } catch (e: Exception) {
                // Also catches signByProduct's IllegalStateException and the NullPointerException
                // from its `!!`.
                false
            }
        }

        /**
         * The product's wallet signs the device id (bytes32) and the time (uint256), packed;
         * gives (v, r, s).
         */
        private fun signByProduct(productId: String, timestamp: Long): Triple<Byte, ByteArray, ByteArray> {
            val wallet = WalletManager.getWallet(ProductManager.getPrvKey(productId)) ?: throw IllegalStateException("No valid wallet")
            // 32 bytes of device id followed by the time left-padded to 32 bytes, 64 in all; a
            // time of 1 adds 31 zero bytes and then 0x01.
            val message = Bytes32Util.stringToBytes32(DeviceIdManager.getDeviceId(productId))!!.value + Numeric.toBytesPadded(timestamp.toBigInteger(), 32)
            // This signMessage overload hashes the message with Keccak-256 before signing; r and s
            // come back as 32 bytes each.
            val signature = Sign.signMessage(message, wallet.ecKeyPair)
            return Triple(signature.v[0], signature.r, signature.s)
        }
    }
}
