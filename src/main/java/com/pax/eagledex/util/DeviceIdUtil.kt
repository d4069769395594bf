/*
 * Builds a device identifier from the serial number and ANDROID_ID. The serial comes from the
 * supplied fetcher, or from Build when there is no fetcher or it returns null. ANDROID_ID is read
 * through ContextManager's context. Each value's hashCode is written in decimal and its last eight
 * characters kept. The serial part followed by the ANDROID_ID part forms the id, which is returned
 * paired with the serial.
 */
package com.pax.eagledex.util

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import com.pax.eagle.api.IDeviceSNFetcher
import com.pax.eagledex.auth.ContextManager
import kotlin.Pair

class DeviceIdUtil {

    companion object {
        /**
         * Digits taken from each hash, so that the composed id stays within the 32 bytes that
         * RequestAuth sends.
         */
        private const val SIZE_COMPOSE_FIRST = 8
        private const val SIZE_COMPOSE_SECOND = 8

        /**
         * Suppresses the lint warning about reading hardware identifiers such as the serial.
         */
        @SuppressLint("HardwareIds")
        fun getDeviceId(snFetcher: IDeviceSNFetcher?) : Pair<String, String>? {
            var sn : String? = null

            snFetcher?.let {
                sn = it.deviceSN
            }
            if (null == sn) {
                sn = getSN()
            }

            log("sn = $sn")

            val androidId = getAndroidId()
            log("androidId = $androidId")

            val deviceId = getComposeId(sn, androidId)
            log("deviceId = $deviceId")

            // deviceId is non-null only if sn was non-null, so the !! holds here.
            return deviceId?.let { Pair(it, sn!!) }
        }

        private fun getComposeId(sn : String?, androidId : String?) : String? {

            var firstPart: String? = null
            var secondPart : String? = null

            sn?.let {
                // Example: a hashCode of -1234567890 gives "-1234567890", and its last eight
                // characters are "34567890".
                firstPart = it.hashCode().toLong().toString()      // 取hashCode最后的SIZE_COMPOSE_FIRST个
                firstPart?.let {
                    firstPart = it.run { substring(length - SIZE_COMPOSE_FIRST) }
                }
            }

            androidId?.let {
                secondPart = it.hashCode().toLong().toString()
                secondPart?.let {
                    secondPart = it.run { substring(length - SIZE_COMPOSE_SECOND) }
                }

            }

            // The id is null whenever the serial is null, whatever ANDROID_ID holds.
            return firstPart?.let { it + secondPart }
        }


        private fun getSN(): String? {

            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and up this requires the caller to hold the phone-state permission,
                // otherwise it throws SecurityException.
                Build.getSerial()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                Build.SERIAL
            } else {
                // Serial不存在
                null
            }
        }

        /**
         * The device's ANDROID_ID setting; null before a Context is set or when the device has none.
         */
        private fun getAndroidId(): String? {
            return ContextManager.context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }
        }

    }

}
