package com.pax.eagledex.util

import com.pax.eagledex.EagleConst
import timber.log.Timber

/**
 * Debug log of the SDK, written through Timber only when EagleConst.DEBUG_LOG is on.
 */
fun log(msg: String) {
    // Callers still build msg when DEBUG_LOG is off.
    if (EagleConst.DEBUG_LOG) {
        Timber.d(msg)
    }
}
