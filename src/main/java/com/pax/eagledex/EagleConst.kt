/*
 * Holds the SDK's shared constants: the version string, debug switches, time gaps in seconds,
 * contract error code strings, gas values as big integers and the names of the supported
 * platforms.
 */
package com.pax.eagledex

import java.math.BigDecimal
import java.math.BigInteger

class EagleConst {
    companion object {
        const val EAGLE_SDK_VERSION = "V2.00.00_20220523" //"V" + 版本(两位); + "." + 版本(两位) + "." + 版本(两位); + "_" + 日期(八位)
        const val DEBUG_LOG = false
        const val DEBUG_PERFORMANCE = false

        /**
         * Twelve hours in seconds (43200); the status cache multiplies it by 1000 to compare it
         * with millisecond timestamps.
         */
        const val EAGLE_DEVICE_STATUS_CASH_TIME = 60 * 60 * 12
        /**
         * One week in seconds (604800), typed Long by the L suffix.
         */
        const val EAGLE_REPORT_DEVICE_INFO_TIME_GAP = 60 * 60 * 24 * 7L
        const val EAGLE_REPORT_LOCAL_SEND_GAP = 60

        const val EAGLE_CONTRACT_ERROR_LICENSE_NOT_ACTIVE = "001004"
        const val EAGLE_CONTRACT_ERROR_LICENSE_EXPIRED = "001005"
        const val EAGLE_CONTRACT_ERROR_LICENSE_REVOKED = "001006"
        const val EAGLE_CONTRACT_ERROR_LICENSE_EXHAUSTED = "001007"
        const val EAGLE_CONTRACT_ERROR_DEVICE_ACTIVE_ALREADY = "002002"
        const val EAGLE_CONTRACT_ERROR_SN_FORBIDDEN = "002003"

        val mGasPriceActive = BigInteger("2000000000")
        val mGasPriceReport = BigInteger("1000000000")
        val mGasLimit = BigInteger("500000")
        /**
         * 10^18, the number of wei in one ether, as a BigDecimal for decimal arithmetic.
         */
        val mOneEthDecimal = BigDecimal("1000000000000000000")

        //平台
        const val EAGLE_SDK_PLATFORM_ANDROID = "Android"
        const val EAGLE_SDK_PLATFORM_PAYDROID = "PayDroid"

        const val EAGLE_CONTRACT_VERSION_200 = 200
    }
}
