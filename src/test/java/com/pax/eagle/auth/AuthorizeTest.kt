/*
 * Robolectric tests of IAuth.authorize and AuthManager.applyLicense, each judged by the error code
 * that a RecordingListener receives. authorizeError goes through the public path with the given
 * file content. applyError first registers the device id, then passes a ready LicenseData to
 * applyLicense, which skips parsing and the signature check. The contract test points the licence
 * at ChainStandIn's local server, which reverts every contract call.
 */
package com.pax.eagle.auth

import android.content.Context
import android.net.ConnectivityManager
import com.pax.eagle.api.EagleErrorCode
import com.pax.eagle.api.IAuth
import com.pax.eagledex.EagleConst
import com.pax.eagledex.auth.AuthManager
import com.pax.eagledex.auth.DeviceIdManager
import com.pax.eagledex.chain.ChainStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthorizeTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The SN fetcher always gives "SN0001".
     */
    private val auth: IAuth = EagleApi.getInstance().createAuth(context) { "SN0001" }

    private fun authorizeError(productId: String?, content: ByteArray?): Int {
        val listener = RecordingListener(content)
        auth.authorize(productId, listener)
        // await fails the test when no callback comes within 60 seconds. errorCode stays 0 on
        // success.
        return listener.await().errorCode
    }

    @Test
    fun authorizeRefusesBadInput() {
        // A null listener throws at once instead of calling back.
        assertThrows(NullPointerException::class.java) { auth.authorize("com.example.app", null) }
        // A blank product id such as " " is refused even when content is present.
        assertEquals(EagleErrorCode.ERR_PARAM_ERROR, authorizeError(" ", byteArrayOf(1)))
        assertEquals(EagleErrorCode.ERR_LICENSE_FORMAT, authorizeError("com.example.app", null))
    }

    @Test
    fun authorizeWithoutNetworkGives20001() {
        // The byte 1 is no licence at all, yet the result is the network error. So connectivity is
        // checked before the content.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertEquals(EagleErrorCode.ERR_NETWORK_NO_CONNECT, authorizeError("com.example.app", byteArrayOf(1)))
    }

    @Test
    fun authorizeRefusesALicenceNotSignedByTheIssuer() {
        // The file is well formed but signed with a fresh test key, so only the signature check
        // can reject it.
        val file = testSignedLicenseFile(testLicenseXml("com.example.app"))
        assertEquals(EagleErrorCode.ERR_LICENSE_SIGNATURE, authorizeError("com.example.app", file))
    }

    private fun applyError(productId: String, license: com.pax.eagledex.model.LicenseData): Int {
        // Registers the SN for the product, as authorize would before applying a licence.
        DeviceIdManager.checkDeviceId(productId) { "SN0001" }
        val listener = RecordingListener(byteArrayOf(1))
        AuthManager.applyLicense(productId, listener, license)
        return listener.await().errorCode
    }

    @Test
    fun applyLicenseChecksProductAndPlatform() {
        val otherProduct = testLicense("com.example.other", EagleConst.EAGLE_SDK_PLATFORM_ANDROID, null)
        assertEquals(EagleErrorCode.ERR_PRODUCT_ID_NOT_MATCH, applyError("com.example.app", otherProduct))
        val otherPlatform = testLicense("com.example.app", "iOS", null)
        // A licence that lists only "iOS" fails the platform check, while the PayDroid licence in
        // the next test passes it.
        assertEquals(EagleErrorCode.ERR_PLATFORM_NOT_SUPPORTED, applyError("com.example.app", otherPlatform))
    }

    @Test
    fun applyLicenseReachesTheContract() {
        ChainStandIn().use { chain ->
            val license = testLicense("com.example.app", EagleConst.EAGLE_SDK_PLATFORM_PAYDROID, chain.url)
            // Reaching the exhausted error shows that the product and platform checks passed and
            // that the reverted contract call was read as exhausted.
            assertEquals(EagleErrorCode.ERR_LICENSE_EXHAUSTED, applyError("com.example.app", license))
        }
    }
}
