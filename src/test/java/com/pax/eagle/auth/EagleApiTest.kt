/*
 * Tests of EagleApi's factories and of the device id. getAuth must return one shared IAuth and put
 * its context into ContextManager, while createAuth builds a new IAuth with its own SN fetcher.
 * deviceIdOf makes a fresh IAuth for each SN, so every id comes from the current ANDROID_ID and
 * SN.
 */
package com.pax.eagle.auth

import android.content.Context
import android.provider.Settings
import com.pax.eagledex.EagleConst
import com.pax.eagledex.auth.ContextManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class EagleApiTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun deviceIdOf(sn: String?): String {
        return EagleApi.getInstance().createAuth(context) { sn }.deviceId
    }

    @Test
    fun getAuthGivesOneSharedAuthAndHandsOnTheContext() {
        // Clears the context first, so the next assertSame proves that getAuth set it.
        ContextManager.initContext(null)
        val shared = EagleApi.getInstance().getAuth(context)
        assertSame(context, ContextManager.context)
        assertSame(shared, EagleApi.getInstance().getAuth(context))
        assertNotSame(shared, EagleApi.getInstance().createAuth(context) { "SN0001" })
    }

    @Test
    fun getVersionGivesTheSdkVersion() {
        assertEquals(EagleConst.EAGLE_SDK_VERSION, EagleApi.getInstance().createAuth(context) { "SN0001" }.version)
    }

    @Test
    fun getDeviceIdIsComposedFromTheSnAndTheAndroidId() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val id = deviceIdOf("SN0001")
        // The id must be non-empty and at most 32 bytes in UTF-8.
        assertTrue(id.isNotEmpty() && id.toByteArray().size <= 32)
        // The same SN and ANDROID_ID must give the same id each time.
        assertEquals(id, deviceIdOf("SN0001"))
        // Changing only the SN must change the id.
        assertNotEquals(id, deviceIdOf("SN0002"))

        // Without an SN from the fetcher, the device's own serial stands in.
        ShadowBuild.setSerial("SN0001")
        assertEquals(id, deviceIdOf(null))

        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0f1e2d3c4b5a6978")
        // With the same SN, a new ANDROID_ID must give a different id. So both inputs go into it.
        assertNotEquals(id, deviceIdOf("SN0001"))
    }
}
