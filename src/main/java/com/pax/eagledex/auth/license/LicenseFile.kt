/*
 * Reads a binary license blob whose header holds three little-endian segment lengths. It takes out
 * the UTF-8 license text and the signature bytes that follow it, and verifies the text against
 * that signature with LicenseSignature.verify and mPubKeyUAT. Only if that check passes is the
 * text handed to LicenseData.fromXml. The header is parsed twice, once by each extractor, and both
 * apply the same bounds check before reading.
 */
package com.pax.eagledex.auth.license

import timber.log.Timber
import java.nio.charset.Charset

class LicenseFile {
    companion object {

        private const val mPubKeySIT =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAzIAP/rtq+yCUDhUzidJ0X6a8/" +
                    "YOWyiP+HcF+OlAQ/pqrrudKkAxDHu0gfwyjVbBUqj/Rsv3NApU+kOFM8tE8zGUbPmDNzwnN" +
                    "bRJDSJcbByEijJIgUkmMtCgjuVbE2SZUYNp90CplSwD/Tsl9ifJ6KXNSmYhbD8gob8pyLEbu" +
                    "IwFNeN8qNRMpSNIjHaFc2eMdsu7049jQZwnaCtM01OakerH4ImT93fAUzRDr0OoiA+jrQYy/" +
                    "FBG7v2UaNgB7miJYzwmyqwllmAHOhlTWsKofuxIAsu3TtGvAcJDTnAPjwJ+so9GpAc8rgK6+" +
                    "Ndm1+9PedSGL4TIw8b+yeD+G6n2yQQIDAQAB"

        private const val mPubKeyUAT =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA5132dkzYnNvZsuyguTaIbPgVDL" +
                    "HMugErl4rR245y6zwiwsPird4cEDeuvL6+6X2ah9QW+dQ2mb/4vPQT5MtnIWIbyzRzWR1VL7MIPqdV" +
                    "3RjcJvvpK9xfQvgKpyCAmvHy+sTKCkj5JJNhOgH5djAbl66oozXfIc4dQDbXTkPQg6iBx+ZA59xLd8hs" +
                    "4rLBLaDFCX9SBRAzXkyNxyumI01NIRsBIhGfAT3Vl+X4j5TQIX9zz9hJTPLjqfoWJXDY3TOx2ynZXg8+" +
                    "ZdqZM6LR7+3zBwbNep424MEBsp2lGu7PfZgC53k9HrvyZ6FfWI7H7DSe8pVHVr2wNfq8yZY9P4D8AwID" +
                    "AQAB"

        /**
         * A header that is too short, or whose lengths do not fit, makes licenseString null, so ok
         * falls to false and the result is LM_ERROR_CHECK_FAIL rather than a parse error.
         */
        fun check(content: ByteArray): Pair<com.pax.eagledex.model.LicenseData?, String> {
            // get license content
            val licenseString = getLicenseContent(content)
            Timber.d("licenseString: $licenseString")
            // get license signature
            val signature = getLicenseSignature(content)
            Timber.d("signature: ${signature?.let { com.pax.eagledex.util.StringUtil.byteToHex(it) }?.toLowerCase()}")
            // check signature
            val ok = licenseString?.let {
                LicenseSignature.verify(
                    it,
                    signature,
                    mPubKeyUAT
                )
            } ?: false

            if (ok == false) {
                Timber.e("RSA check fail, the key content may not match the key signature")
                return Pair(null, LicenseConst.LM_ERROR_CHECK_FAIL)
            }

            // licenseString is non-null here, because ok is true only when it was non-null. A null
            // from fromXml maps to LM_ERROR_PARSE_FAIL.
            return LicenseData.fromXml(licenseString ?: "")
                ?: return Pair(
                    null,
                    LicenseConst.LM_ERROR_PARSE_FAIL
                )
        }

        // The file starts with three 4-byte segment lengths, followed by the content and the signature
        private fun getLicenseContent(content: ByteArray): String? {
            if (content.size < HEADER_SIZE) {
                return null
            }
            val seg1 = bytesToInt(content, 0)
            val seg2 = bytesToInt(content, 4)
            val seg3 = bytesToInt(content, 8)
            if (!segmentsFit(content, seg1, seg2, seg3)) {
                return null
            }

            return String(content, 12, seg1, Charset.forName("UTF-8"))
        }

        private fun getLicenseSignature(content: ByteArray): ByteArray? {
            if (content.size < HEADER_SIZE) {
                return null
            }
            val seg1 = bytesToInt(content, 0)
            val seg2 = bytesToInt(content, 4)
            val seg3 = bytesToInt(content, 8)
            if (!segmentsFit(content, seg1, seg2, seg3)) {
                return null
            }

            // The signature bytes start right after the content: with seg1 = 100 and seg2 = 128,
            // offsets 112 to 239 are copied.
            return ByteArray(seg2).also { System.arraycopy(content, 12 + seg1, it, 0, it.size) }
        }

        private const val HEADER_SIZE = 12

        private fun segmentsFit(content: ByteArray, seg1: Int, seg2: Int, seg3: Int): Boolean {
            if (seg1 < 0 || seg2 < 0 || seg3 < 0) {
                return false
            }
            // Summing as Long keeps large lengths from wrapping past the Int range. For example,
            // 12 + 100 + 128 + 0 = 240, which fits a 300-byte array.
            return HEADER_SIZE.toLong() + seg1 + seg2 + seg3 <= content.size
        }

        // Little-endian 32-bit integer
        private fun bytesToInt(buffer: ByteArray, offset: Int): Int {
            // Masking with 0xff stops sign extension, so bytes 10 01 00 00 give 0x0110 = 272. A
            // top byte of 0x80 or more yields a negative length, which segmentsFit rejects.
            return (buffer[offset].toInt() and 0xff) or
                    ((buffer[offset + 1].toInt() and 0xff) shl 8) or
                    ((buffer[offset + 2].toInt() and 0xff) shl 16) or
                    ((buffer[offset + 3].toInt() and 0xff) shl 24)
        }
    }

}
