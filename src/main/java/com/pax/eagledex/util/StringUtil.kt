package com.pax.eagledex.util

class StringUtil {

    companion object {

        /**
         * The lower-case hex of the bytes, two digits a byte.
         */
        fun byteToHex(bytes: ByteArray): String {
            // A negative byte prints as unsigned: -1 gives "ff", not "-1".
            return bytes.joinToString("") { "%02x".format(it) }
        }
    }
}
