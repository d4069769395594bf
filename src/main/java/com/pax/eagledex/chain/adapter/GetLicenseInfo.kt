/*
 * Reads a license's two Uint256 values from its contract as decimal strings. getLicenseDate takes
 * a product id and delegates entirely. getLicenseDateFromOrgData checks an already loaded
 * LicenseData and derives a wallet from its key, then doGetLicenseData makes a read-only
 * getLicenseInfo call and decodes the result. Every failure becomes ("", ""), so callers test for
 * empty strings.
 */
package com.pax.eagledex.chain.adapter

import com.baidu.protect.sdk.Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa
import com.pax.eagledex.chain.WalletManager
import com.pax.eagledex.chain.Web3Manager
import com.pax.eagledex.model.LicenseData
import com.pax.eagledex.util.Bytes32Util
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.FunctionReturnDecoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import kotlin.Pair

class GetLicenseInfo {

    companion object {

        fun getLicenseDate(productId: String): Pair<String, String> {
            // The cast checks only that the result is a Pair; its String type arguments are erased
            // and not checked.
            return Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.L(-15994, this, productId) as Pair<String, String>
        }

        /**
         * Takes an already loaded LicenseData instead of a productId, and returns the same Pair
         * shape as getLicenseDate; ("", "") when the license lacks what the call needs.
         */
        fun getLicenseDateFromOrgData(data: LicenseData): Pair<String, String> {
            val licenseId = data.licenseId
            val contractAddress = data.contractAddress
            // A null private key gives a null wallet without calling getWallet.
            val wallet = data.privateKey?.let { WalletManager.getWallet(it) }
            val serviceUrl = data.serviceUrl
            // Missing data returns the same ("", "") as a failed query, so a caller cannot tell
            // the two apart.
            if (licenseId.isNullOrBlank() || contractAddress.isNullOrBlank() || null == wallet || serviceUrl.isNullOrBlank()) {
                return Pair("", "")
            }
            return doGetLicenseData(licenseId, contractAddress, wallet.address, serviceUrl)
        }

        /**
         * The contract's getLicenseInfo(licenseId): its start and end date as decimal strings;
         * ("", "") on any error or refusal.
         */
        private fun doGetLicenseData(
            licenseId: String,
            contractAddress: String,
            walletAddress: String,
            serviceUrl: String
        ): Pair<String, String> {
            return try {
                // This return leaves doGetLicenseData directly, inside the try.
                val web3j = Web3Manager.getWeb3(serviceUrl) ?: return Pair("", "")
                val function = Function(
                    "getLicenseInfo",
                    listOf(Bytes32Util.stringToBytes32(licenseId)),
                    listOf(object : TypeReference<Uint256>() {}, object : TypeReference<Uint256>() {})
                )
                val transaction = Transaction.createEthCallTransaction(walletAddress, contractAddress, FunctionEncoder.encode(function))
                val response = web3j.ethCall(transaction, DefaultBlockParameterName.LATEST).send()
                // An RPC error becomes an empty list, which the size check below turns into ("",
                // "").
                val dates = if (response.hasError()) listOf() else FunctionReturnDecoder.decode(response.value, function.outputParameters)
                // Exactly two outputs are required; each is a BigInteger whose toString is
                // decimal, so a value of 1000 becomes "1000".
                if (2 == dates.size) Pair(dates[0].value.toString(), dates[1].value.toString()) else Pair("", "")
            } catch (e: Exception) {
                Pair("", "")
            }

        }
    }
}
