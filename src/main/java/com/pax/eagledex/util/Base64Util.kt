/*
 * Decodes Base64 text with Android's DEFAULT flags; null input gives null.
 */
package com.pax.eagledex.util

import android.util.Base64

class Base64Util {

    companion object {

        fun decode(content: String?) : ByteArray? {
            content?.let {
                return Base64.decode(content, Base64.DEFAULT)
            }
            return null
        }
    }
}
