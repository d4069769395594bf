package com.pax.eagledex.chain.adapter

import com.baidu.protect.sdk.Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa
import com.pax.eagledex.model.LicenseData
import kotlin.Pair

class GetLicenseInfo {

    companion object {

        /**
         * The unchecked cast only checks for a Pair, so the String element types are trusted until
         * a component is read.
         */
        fun getLicenseDate(productId: String): Pair<String, String> {
            return Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.L(-15994, this, productId) as Pair<String, String>
        }

        /**
         * Takes an already loaded LicenseData instead of a productId, and returns the same Pair
         * shape as getLicenseDate.
         */
        fun getLicenseDateFromOrgData(data: LicenseData): Pair<String, String> {
            return Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.L(-15993, this, data) as Pair<String, String>
        }

        /**
         * Private, so it is reached only from inside this companion object; the four strings are
         * forwarded in this exact order.
         */
        private fun doGetLicenseData(
            licenseId: String,
            contractAddress: String,
            walletAddress: String,
            serviceUrl: String
        ): Pair<String, String> {
            return Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.L(
                -15999,
                this,
                licenseId,
                contractAddress,
                walletAddress,
                serviceUrl
            ) as Pair<String, String>

        }
    }
}
