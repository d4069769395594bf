/*
 * Runs the SDK from end to end with real inputs taken from system properties: the product id, the
 * bytes of a licence file, and the SN that the fetcher returns. It prints the version and device
 * id, authorizes, and waits for the one callback. Then it prints isAuthorized and getLicenseInfo
 * for the same product and file.
 */
package com.pax.eagle.auth

import com.pax.eagle.api.OnAuthListener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The library's example, the app's part run in its host, Robolectric (see README):
 * mvn -B test -Dtest=EagleApiExample -Dsn=<device SN> -Dproduct=<product id> -Dlicense=<licence file>
 */
@RunWith(RobolectricTestRunner::class)
class EagleApiExample {

    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        val product = System.getProperty("product")
        // When -Dlicense is unset, the null path makes the File constructor throw.
        val license = File(System.getProperty("license")).readBytes()
        // The fetcher reads the property on each call and gives null when -Dsn is unset.
        val auth = EagleApi.getInstance().createAuth(context) { System.getProperty("sn") }

        println("version: ${auth.version}")
        println("device id: ${auth.deviceId}")

        val done = CountDownLatch(1)
        auth.authorize(product, object : OnAuthListener {
            override fun onSuccess(appletName: String?, licenseContentSave: String?) {
                println("authorize: onSuccess($appletName, $licenseContentSave)")
                done.countDown()
            }

            override fun onError(appletName: String?, errorCode: Int, message: String?) {
                println("authorize: onError($appletName, $errorCode, $message)")
                done.countDown()
            }

            override fun getLicenseFileContent(): ByteArray = license
        })
        // The result of await is ignored, so after two minutes the rest still prints and the test
        // does not fail.
        done.await(2, TimeUnit.MINUTES)

        // Asked after the callback, so a successful authorize has already filled the cache that
        // this reads.
        println("isAuthorized: ${auth.isAuthorized(product)}")
        println("getLicenseInfo: \"${auth.getLicenseInfo(license)}\"")
    }
}
