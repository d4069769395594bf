/*
 * Keeps an in-memory map from each product id to its ProductInfo, which is the stored license plus
 * a last-activity time, and exposes the license fields through null-tolerant getters.
 * setProductInfo and getProductInfo lock the object, and every getter reads through
 * getProductInfo. The ProductInfo it returns is the shared map entry, so updateLastActivity
 * changes it in place.
 */
package com.pax.eagledex.auth

import com.baidu.protect.sdk.Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa
import com.pax.eagledex.model.LicenseData
import com.pax.eagledex.model.ProductInfo

object ProductManager {

    private val mProductMap = mutableMapOf<String, ProductInfo>()

    /**
     * A replaced entry keeps its lastActivity; a new one starts at 0.
     */
    @Synchronized
    fun setProductInfo(productId: String?, data: LicenseData) {
        productId?.let {
            mProductMap[it] = ProductInfo(it, data, mProductMap[it]?.lastActivity ?: 0L)
        }
    }


    @Synchronized
    fun getProductInfo(productId: String?): ProductInfo? {
        try {
            return mProductMap[productId]
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * Returns an empty string when the product or its key is unknown.
     */
    fun getPrvKey(productId: String?): String {
        return getProductInfo(productId)?.license?.privateKey ?: ""
    }

    /**
     * 获取合约地址
     */
    fun getContractAddress(productId: String?): String? {
        return getProductInfo(productId)?.license?.contractAddress
    }

    /**
     * 获取licenseId
     * @param productId String
     * @return String?
     */
    fun getLicenseId(productId: String?): String? {
        return getProductInfo(productId)?.license?.licenseId
    }

    /**
     * 获取合约monitor服务地址
     */
    fun getServiceUrl(productId: String?): String? {
        return getProductInfo(productId)?.license?.serviceUrl
    }

    /**
     * An unknown product yields 0, so this never returns null despite the nullable type.
     */
    fun getLastActivity(productId: String?): Long? {
        return getProductInfo(productId)?.lastActivity ?: 0L
    }

    /**
     * An unknown product is ignored, and a later setProductInfo carries the stored value over into
     * the new entry.
     */
    fun updateLastActivity(productId: String?, time: Long) {
        val productInfo = getProductInfo(productId)
        productInfo?.let {
            it.lastActivity = time
        }
    }

    /**
     * 获取License有效期
     */
    fun getLicenseValidPeriod(productId: String?): Pair<Long, Long>? {
        return Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.L(-15887, this, productId) as Pair<Long, Long>?
    }
}
