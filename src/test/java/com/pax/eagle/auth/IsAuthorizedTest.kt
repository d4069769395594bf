/*
 * Tests of IAuth.isAuthorized over ProductManager's cache. An id that is blank or unknown is
 * false. A product whose success went through notifyAuthSuccess is true from the cache. A product
 * that is stored but has no fresh status sends isAuthorized to the chain at the licence's
 * serviceUrl. The server there reverts, so the answer is false.
 */
package com.pax.eagle.auth

import android.content.Context
import com.pax.eagle.api.IAuth
import com.pax.eagledex.EagleConst
import com.pax.eagledex.auth.AuthManager
import com.pax.eagledex.auth.ProductManager
import com.pax.eagledex.chain.ChainStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class IsAuthorizedTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val auth: IAuth = EagleApi.getInstance().createAuth(context) { "SN0001" }

    @Test
    fun isAuthorizedIsFalseForUnknownProducts() {
        // A blank id is refused before any lookup can find it.
        assertFalse(auth.isAuthorized(" "))
        assertFalse(auth.isAuthorized("com.example.never"))
    }

    @Test
    fun isAuthorizedIsTrueFromTheCacheAfterSuccess() {
        val productId = "com.example.cached"
        val license = testLicense(productId, EagleConst.EAGLE_SDK_PLATFORM_ANDROID, null)
        val content = byteArrayOf(1, 2, 3)
        val listener = RecordingListener(content)
        ProductManager.setProductInfo(productId, license)
        // Calls the success step directly, with no licence file, signature check or chain.
        AuthManager.notifyAuthSuccess(productId, license, listener)

        // The listener gets the file content as Base64. The bytes 1, 2, 3 become "AQID".
        assertEquals(Base64.getEncoder().encodeToString(content), listener.await().licenseContentSave)
        assertTrue(auth.isAuthorized(productId))
        // Reported now, so not again within the week.
        assertTrue(ProductManager.getLastActivity(productId)!! > 0)
    }

    @Test
    fun isAuthorizedAsksTheChainWithoutAFreshStatus() {
        ChainStandIn().use { chain ->
            val productId = "com.example.stale"
            ProductManager.setProductInfo(productId, testLicense(productId, EagleConst.EAGLE_SDK_PLATFORM_ANDROID, chain.url))
            // No success was recorded for this product, so the answer comes from the chain. Every
            // contract call there reverts, which gives false.
            assertFalse(auth.isAuthorized(productId))
        }
    }
}
