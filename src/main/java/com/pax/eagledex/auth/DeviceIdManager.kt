package com.pax.eagledex.auth

import com.pax.eagle.api.IDeviceSNFetcher
import com.pax.eagledex.util.DeviceIdUtil

object DeviceIdManager {
    /**
     *缓存deviceId做为key值
     */
    private val mDeviceIdMap = mutableMapOf<String, String>()

    /**
     * 缓存deviceId的SN
     */
    private val mDeviceSNMap = mutableMapOf<String, String>()

    /**
     * A null productId, or a device without SN, does nothing. Each call overwrites the cached id
     * and SN. The maps are unsynchronized, though this is called from arbitrary caller threads.
     */
    fun checkDeviceId(productId: String?, snFetcher: IDeviceSNFetcher?) {
        productId?.let {
            val pair = DeviceIdUtil.getDeviceId(snFetcher) ?: return@let
            mDeviceIdMap[productId] = pair.first

            mDeviceSNMap[productId] = pair.second
        }
    }

    fun getDeviceId(productId: String?): String? {
        return mDeviceIdMap[productId]
    }

    fun getDeviceSN(productId: String?): String? {
        return mDeviceSNMap[productId]
    }
}
