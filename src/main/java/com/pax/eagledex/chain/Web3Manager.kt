/*
 * Hands out one web3j Admin per service url, kept in a map under the object's lock. Every Admin
 * shares one OkHttpClient, which is built lazily on the first getWeb3. Its TLS trust is every CA
 * the platform trusts plus three certificates parsed from PaxCerts. An exception while building
 * the client or an Admin is caught in getWeb3 and turns into null. The next call then tries again,
 * because nothing was stored.
 */
package com.pax.eagledex.chain

import com.pax.eagledex.cert.PaxCerts
import okhttp3.OkHttpClient
import org.web3j.protocol.admin.Admin
import org.web3j.protocol.http.HttpService
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object Web3Manager {

    private val mWeb3Map = mutableMapOf<String, Admin>()

    /**
     * One client a service url; null when the HTTP client can't be made.
     */
    @Synchronized
    fun getWeb3(serviceUrl: String): Admin? {
        return try {
            mWeb3Map.getOrPut(serviceUrl) { Admin.build(HttpService(serviceUrl, mClient)) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The HTTP client trusts the system's CA certificates and those of PaxCerts.
     */
    private val mClient: OkHttpClient by lazy {
        val systemFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default trust store.
        systemFactory.init(null as KeyStore?)
        // Collects the CA certificates that the default X509 trust managers accept.
        val systemCerts = systemFactory.trustManagers.filterIsInstance<X509TrustManager>().flatMap { it.acceptedIssuers.toList() }
        val certFactory = CertificateFactory.getInstance("X.509")
        val paxCerts = listOf(PaxCerts.CERT_DST_ROOT_CA_X3, PaxCerts.CERT_PAX_ROOT_CA, PaxCerts.CERT_PAX_ROOT_CA2)
            .map { certFactory.generateCertificate(it.byteInputStream()) as X509Certificate }

        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        // Loading with nulls makes an empty store, which must happen before any entry can be set.
        keyStore.load(null, null)
        (systemCerts + paxCerts).forEachIndexed { i, cert -> keyStore.setCertificateEntry("ca$i", cert) }
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(keyStore)
        // A single trust manager over the combined store, so a chain that ends at either kind of
        // root passes.
        val trustManager = factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        val sslContext = SSLContext.getInstance("TLS")
        // No key managers are given, so the client presents no certificate of its own.
        sslContext.init(null, arrayOf(trustManager), null)

        // Built from web3j's own builder, so only its socket factory differs from the default.
        HttpService.getOkHttpClientBuilder()
            .sslSocketFactory(sslContext.socketFactory, trustManager)
            .build()
    }
}
