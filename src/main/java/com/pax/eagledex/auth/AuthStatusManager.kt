package com.pax.eagledex.auth

import com.baidu.protect.sdk.Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa

object AuthStatusManager {

    /**
     * Maps productId to a Long. Access is guarded only where a method holds the object lock.
     */
    private val mStatusMap = mutableMapOf<String, Long>()

    /**
     * Locked, so concurrent status queries are serialized.
     */
    @Synchronized
    fun getStatus(productId: String?): Boolean {
        return Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.Z(-15926, this, productId)
    }

    /**
     * 联网查询授权状态
     */
    private fun updateStatus(productId: String?, blockChainTime: Long): Boolean {
        return Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.Z(-15932, this, productId, blockChainTime)
    }

    /**
     * 判断本地缓存是否超过截止时间即重新去链上查询授权状态
     */
    private fun needUpdate(updateTime: Long): Boolean {
        return Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.Z(-15929, this, updateTime)
    }

    /**
     * 获取当前缓存中的授权状态
     */
    fun getOfflineStatus(productId: String?): Boolean {
        return Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.Z(-15931, this, productId)
    }
}
