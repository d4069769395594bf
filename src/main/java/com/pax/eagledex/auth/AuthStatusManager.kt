package com.pax.eagledex.auth

import com.pax.eagledex.EagleConst
import com.pax.eagledex.chain.adapter.CheckAuth
import com.pax.eagledex.chain.adapter.GetBlockChainTime
import com.pax.eagledex.util.NetworkUtil
import com.pax.eagledex.util.TimeUtil

object AuthStatusManager {

    /**
     * Maps productId to the local time (ms) its authorization was last confirmed. Access is
     * guarded only where a method holds the object lock.
     */
    private val mStatusMap = mutableMapOf<String, Long>()

    /**
     * Locked, so concurrent status queries are serialized. A fresh cached status answers at once;
     * offline, the cache answers; else the chain is asked.
     */
    @Synchronized
    fun getStatus(productId: String?): Boolean {
        if (null == productId || null == ProductManager.getProductInfo(productId)) {
            return false
        }
        val updateTime = mStatusMap[productId]
        if (null != updateTime && !needUpdate(updateTime)) {
            return true
        }
        if (!NetworkUtil.isOnline(ContextManager.context)) {
            return getOfflineStatus(productId)
        }
        return updateStatus(productId, GetBlockChainTime.getTime(productId))
    }

    /**
     * 联网查询授权状态
     */
    private fun updateStatus(productId: String?, blockChainTime: Long): Boolean {
        if (null == productId) {
            return false
        }
        val status = CheckAuth.check(productId, blockChainTime)
        if (status) {
            setAuthorized(productId)
        } else {
            mStatusMap.remove(productId)
        }
        return status
    }

    /**
     * 判断本地缓存是否超过截止时间即重新去链上查询授权状态
     */
    private fun needUpdate(updateTime: Long): Boolean {
        return TimeUtil.localTime - updateTime > EagleConst.EAGLE_DEVICE_STATUS_CASH_TIME * 1000L
    }

    /**
     * Records productId as authorized now.
     */
    @Synchronized
    fun setAuthorized(productId: String) {
        mStatusMap[productId] = TimeUtil.localTime
    }

    /**
     * 获取当前缓存中的授权状态
     */
    fun getOfflineStatus(productId: String?): Boolean {
        return mStatusMap.containsKey(productId)
    }
}
