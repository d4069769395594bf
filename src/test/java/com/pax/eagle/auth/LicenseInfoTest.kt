/*
 * Tests of reading licences. getLicenseInfo must give "" for content that is not a valid signed
 * licence. Dates from a chain that reverts must come back as an empty pair. LicenseData.fromXml
 * must turn the XML of testLicenseXml into a model that JsonUtil.exportLicense writes out with its
 * nested objects and lists.
 */
package com.pax.eagle.auth

import android.content.Context
import com.google.gson.JsonParser
import com.pax.eagle.api.IAuth
import com.pax.eagledex.EagleConst
import com.pax.eagledex.auth.license.LicenseData
import com.pax.eagledex.chain.ChainStandIn
import com.pax.eagledex.chain.adapter.GetLicenseInfo
import com.pax.eagledex.util.JsonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LicenseInfoTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val auth: IAuth = EagleApi.getInstance().createAuth(context) { "SN0001" }

    @Test
    fun getLicenseInfoIsEmptyForInvalidLicences() {
        // Empty content is no licence file, so the result is "".
        assertEquals("", auth.getLicenseInfo(byteArrayOf()))
        // The XML parses, but the test key's signature does not pass, so the info is still "".
        assertEquals("", auth.getLicenseInfo(testSignedLicenseFile(testLicenseXml("com.example.app"))))
    }

    @Test
    fun licenceDatesFromARefusingChainAreEmpty() {
        ChainStandIn().use { chain ->
            val license = testLicense("com.example.app", EagleConst.EAGLE_SDK_PLATFORM_ANDROID, chain.url, "2.00")
            // A reverted contract call gives empty start and end dates instead of an exception.
            assertEquals(Pair("", ""), GetLicenseInfo.getLicenseDateFromOrgData(license))
        }
    }

    @Test
    fun licenceXmlIsExportedAsJson() {
        // In readElement, <products> of <product> and <platforms> of <platform> become arrays, and
        // <issuedTo> with mixed children becomes an object.
        val license = LicenseData.fromXml(testLicenseXml("com.example.app"))!!.first
        val json = JsonParser.parseString(JsonUtil.exportLicense(license)).asJsonObject

        assertEquals("2.00", json["version"].asString)
        // The exported timestamp must keep all 13 digits of the XML text.
        assertEquals(1650000000000, json["issuedDate"].asLong)
        assertEquals(true, json["permanent"].asBoolean)
        assertEquals("Example Ltd", json["issuedTo"].asJsonObject["companyName"].asString)
        val product = json["products"].asJsonArray[0].asJsonObject
        assertEquals("com.example.app", product["id"].asString)
        assertEquals(listOf("Android", "PayDroid"), product["platforms"].asJsonArray.map { it.asString })

        // The root is named "licence", not "license", so fromXml returns null.
        assertNull(LicenseData.fromXml("<licence><version>2.00</version></licence>"))
        // Text that is not XML makes the parser throw, and fromXml catches that and returns null.
        assertNull(LicenseData.fromXml("not a licence"))
    }
}
