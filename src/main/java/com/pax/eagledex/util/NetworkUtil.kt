/*
 * Reports whether the device's active network is connected, via
 * ConnectivityManager.activeNetworkInfo. A null context or no active network gives false.
 */
package com.pax.eagledex.util

import android.content.Context
import android.net.ConnectivityManager

class NetworkUtil {

    companion object {
        /**
         * 设备是否联网
         * @return true 表示联网
         */
        fun isOnline(context: Context?): Boolean {
            context?.let {
                val connMgr =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connMgr.activeNetworkInfo
                if (null != networkInfo) {
                    return networkInfo.isConnected
                }
            }
            return false
        }
    }
}
