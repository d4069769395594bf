/*
 * Helpers shared by the auth tests. RecordingListener serves fixed file content and blocks the
 * test until the single callback. testLicense builds a model LicenseData directly, for code that
 * runs after the file check. testLicenseXml gives the XML body of a licence for one product.
 * testSignedLicenseFile packs such XML with a signature into the binary layout, signed with a
 * fresh key.
 */
package com.pax.eagle.auth

import com.pax.eagle.api.OnAuthListener
import com.pax.eagledex.model.LicIssueTo
import com.pax.eagledex.model.LicProduct
import com.pax.eagledex.model.LicenseData
import org.junit.Assert.assertTrue
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Records the one callback of an authorization.
 */
class RecordingListener(private val content: ByteArray?) : OnAuthListener {
    /**
     * One count, released by whichever callback comes first.
     */
    private val done = CountDownLatch(1)
    /**
     * Stays 0 after onSuccess, so a test reads 0 as success.
     */
    var errorCode = 0
    var licenseContentSave: String? = null

    override fun onSuccess(appletName: String?, licenseContentSave: String?) {
        this.licenseContentSave = licenseContentSave
        done.countDown()
    }

    override fun onError(appletName: String?, errorCode: Int, message: String?) {
        this.errorCode = errorCode
        done.countDown()
    }

    /**
     * A null content lets tests drive the case of a missing licence file.
     */
    override fun getLicenseFileContent(): ByteArray? = content

    fun await(): RecordingListener {
        // Fails with "no callback" when neither callback has come within 60 seconds.
        assertTrue("no callback", done.await(60, TimeUnit.SECONDS))
        return this
    }
}

/**
 * A licence as LicenseFile.check would give it, for tests of what follows the check.
 */
fun testLicense(productId: String, platform: String, serviceUrl: String?, version: String = "1.00") = LicenseData(
    version, "0x" + "11".repeat(32), serviceUrl, "0x" + "22".repeat(20), "LIC-0001", "formal", "device",
    1650000000000, "2022-01-01", "2032-01-01", "100",
    listOf(LicProduct(productId, "App", "1.0", "app", arrayListOf(platform))),
    LicIssueTo("company", "contact@example.com", "Example Ltd"), "Issuer", "HASH-0001", false
)

/**
 * Element names follow LicenseData.fromXml: a list holds children named like it without its "s".
 * The private key is 64 hex digits, that is 32 bytes. The service url points at port 1 on
 * loopback.
 */
fun testLicenseXml(productId: String) = """
    <license>
        <version>2.00</version>
        <privateKey>${"11".repeat(32)}</privateKey>
        <serviceUrl>http://127.0.0.1:1</serviceUrl>
        <licenseId>LIC-0001</licenseId>
        <issuedDate>1650000000000</issuedDate>
        <products>
            <product>
                <id>$productId</id>
                <name>App</name>
                <platforms><platform>Android</platform><platform>PayDroid</platform></platforms>
            </product>
        </products>
        <issuedTo><entityType>company</entityType><companyName>Example Ltd</companyName></issuedTo>
        <permanent>true</permanent>
    </license>
""".trimIndent()

/**
 * A licence file in the layout of the README, signed with the test's own RSA key, not the issuer's.
 */
fun testSignedLicenseFile(xml: String): ByteArray {
    // A new 2048-bit key on each call, so the signature never verifies against the issuer's key.
    val key = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    val content = xml.toByteArray(Charsets.UTF_8)
    // Signs the exact UTF-8 bytes that go into the file. A 2048-bit RSA key gives a 256-byte
    // signature.
    val signature = Signature.getInstance("SHA1withRSA").apply {
        initSign(key.private)
        update(content)
    }.sign()
    // Three little-endian ints of 4 bytes each (content length, signature length, then 0) come
    // before the content and the signature. A 500-byte XML gives 12 + 500 + 256 = 768 bytes.
    return ByteBuffer.allocate(12 + content.size + signature.size).order(ByteOrder.LITTLE_ENDIAN)
        .putInt(content.size).putInt(signature.size).putInt(0).put(content).put(signature).array()
}
