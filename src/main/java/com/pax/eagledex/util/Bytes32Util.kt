/*
 * Converts strings to and from web3j Bytes32 values. On the way in, text is padded with zero bytes
 * to 32; on the way out, trailing zero bytes are stripped before decoding.
 */
package com.pax.eagledex.util

import org.web3j.abi.datatypes.generated.Bytes32

class Bytes32Util {

    companion object {

        fun stringToBytes32(data: String?): Bytes32? {
            // UTF-8 bytes; copyOf(32) cuts anything longer than 32 bytes. For example, "pubkey"
            // gives 6 bytes plus 26 zeros.
            val stringBytes: ByteArray = if (data != null && data.isNotEmpty()) {
                data.toByteArray()
            } else {
                byteArrayOf()
            }
            // Bytes32 需要正好 32 个字节，不足部分补 0
            return Bytes32(stringBytes.copyOf(32))
        }

        fun bytes32ToString(data: Bytes32?): String? {
            var stringBytes: ByteArray? = byteArrayOf()
            data?.let {
                stringBytes = data.value
                // Any trailing NUL bytes that were part of the original text are also removed
                // here.
                stringBytes = trimEndingBytes(stringBytes, 0)
            }

            // A null argument yields an empty string.
            return if (stringBytes?.isEmpty() == true) "" else String(stringBytes!!)
        }

        private fun trimEndingBytes(bytes: ByteArray?, b: Byte): ByteArray? {
            bytes?.let {
                var i: Int
                // 去掉数组bytes末尾等于b的字节后剩余的长度（记为i）
                i = bytes.size
                // For example, [0x61, 0x62, 0, 0] with b = 0 stops at i = 2 and gives [0x61,
                // 0x62].
                while (i > 0 && bytes[i - 1] == b) {
                    i--
                }

                val bytes2 = ByteArray(i)
                System.arraycopy(bytes, 0, bytes2, 0, bytes2.size)
                return bytes2
            }

            return null
        }

        /**
         * Round-trips "pubkey" through both conversions and logs the result.
         */
        fun test() {
            var data = "pubkey"

            var stringBytes32 = stringToBytes32(data)

            var pubkey = bytes32ToString(stringBytes32)

            log("pubkey = $pubkey")
        }

    }
}
