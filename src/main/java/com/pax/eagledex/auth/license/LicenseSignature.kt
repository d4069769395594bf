/*
 * Verifies a SHA1WithRSA signature over the bytes of a string, using an RSA public key given as
 * Base64-encoded X.509 text.
 */
package com.pax.eagledex.auth.license

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

class LicenseSignature {
    companion object {
        fun verify(content: String, sign: ByteArray?, publicKey: String): Boolean {
            // create Public Key
            val pubKey = getPublicKey(publicKey)

            // create signature object
            val signature = Signature.getInstance("SHA1WithRSA")

            signature.initVerify(pubKey)
            // Kotlin's toByteArray defaults to UTF-8, so the bytes checked are the re-encoded
            // text.
            signature.update(content.toByteArray())

            return signature.verify(sign)
        }

        @Throws(Exception::class)
        private fun getPublicKey(key: String): PublicKey {
            val X509_KEY_ALGORGITHM = "RSA"
            // A malformed key makes decoding or generatePublic throw, and verify lets the
            // exception propagate.
            val pubKeyByte = Base64.decode(key, Base64.DEFAULT)

            val publicKeySpec = X509EncodedKeySpec(pubKeyByte)
            val keyFactory = KeyFactory.getInstance(X509_KEY_ALGORGITHM)
            return keyFactory.generatePublic(publicKeySpec)
        }
    }
}
