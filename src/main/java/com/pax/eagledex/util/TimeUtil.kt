/*
 * Gives the current wall-clock time in milliseconds since the epoch.
 */
package com.pax.eagledex.util

class TimeUtil {

    companion object {
        /**
         * 获得本地时间戳
         */
        val localTime: Long
            get() = System.currentTimeMillis()
    }
}
