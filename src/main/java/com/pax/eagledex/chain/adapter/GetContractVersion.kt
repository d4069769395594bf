/*
 * Passes a license, wallet credentials and an Admin client to
 * Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.L and returns the result cast to String; a non-String
 * result throws ClassCastException.
 */
package com.pax.eagledex.chain.adapter

import com.baidu.protect.sdk.Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa
import com.pax.eagledex.model.LicenseData
import org.web3j.crypto.Credentials
import org.web3j.protocol.admin.Admin

class GetContractVersion {

    companion object {

        fun getVersion(
            license: LicenseData,
            wallet: Credentials,
            web3j: Admin
        ): String {

            return Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.L(-15997, this, license, wallet, web3j) as String
        }
    }
}
