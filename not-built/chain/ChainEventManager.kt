/*
 * Watches a contract for new ActivateDevice logs whose indexed wallet and device-id topics match
 * this device, and reports the first match. The filter is built from the wallet derived from
 * productId and the local device id. The subscription runs on a background executor, passes the
 * decoded values to AuthManager, then disposes itself.
 */
package com.pax.eagledex.chain

import com.pax.eagledex.auth.AuthManager
import com.pax.eagledex.auth.EasyThreadManager
import com.pax.eagledex.util.DeviceIdUtil
import io.reactivex.disposables.Disposable
import org.web3j.abi.EventEncoder
import org.web3j.abi.TypeEncoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Event
import org.web3j.abi.datatypes.generated.Bytes32
import org.web3j.protocol.admin.Admin
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.EthFilter
import org.web3j.tx.Contract
import timber.log.Timber

object ChainEventManager {

    /**
     * 監聽 ActivateDevice 事件，匹配 wallet + deviceId，成功後通知 GUI
     *
     * @param web3jPrv Admin Web3j client
     * @param contractAddress 智能合約地址
     * @param productId 用來推導 wallet address
     */
    fun startListening(web3jPrv: Admin?, contractAddress: String?, productId: String) {
        // 事件發生時需要的參數 define
        val activateEvent = Event(
            "ActivateDevice",
            listOf(
                object : TypeReference<Address>(true) {}, // wallet address (indexed)
                object : TypeReference<Bytes32>(true) {}  // deviceId bytes (indexed)
            )
        )

        // Both block bounds are LATEST, so events already mined before subscribing are not
        // replayed.
        val filter = EthFilter(
            DefaultBlockParameterName.LATEST,
            DefaultBlockParameterName.LATEST,
            contractAddress
        ).apply {
            val walletAddress = WalletManager.getWalletAddress(productId)
            val deviceId = DeviceIdUtil.getDeviceId()

            // topics[1] 為 wallet，topics[2] 為補齊至 32 bytes 的 deviceId
            val addressTopic = "0x" + TypeEncoder.encode(Address(walletAddress))
            // copyOf(32) pads with zero bytes or truncates, since Bytes32 needs exactly 32 bytes;
            // a 16-byte id becomes 16 bytes followed by 16 zeros.
            val deviceIdTopic = "0x" + TypeEncoder.encode(Bytes32(deviceId.toByteArray().copyOf(32)))

            // Topics match by position, so the event signature hash must be added first, then
            // wallet, then deviceId.
            addSingleTopic(EventEncoder.encode(activateEvent))
            addSingleTopic(addressTopic)
            addSingleTopic(deviceIdTopic)
        }

        // If web3jPrv is null, nothing subscribes and no error is logged.
        EasyThreadManager.easyThread.execute(Runnable {
            var mDisposable: Disposable? = null
            mDisposable = (web3jPrv?.ethLogFlowable(filter))?.subscribe({ log ->
                // 取出 indexed values
                val params = Contract.staticExtractEventParameters(activateEvent, log)
                val indexed = params.indexedValues

                // The two indexed values follow the order declared in activateEvent: wallet, then
                // deviceId.
                if (indexed.size == 2) {
                    val eventWalletAddress: String = indexed[0].value as String
                    val eventDeviceIdBytes: ByteArray = indexed[1].value as ByteArray
                    // Decoded with the platform default charset.
                    val eventDeviceId = String(eventDeviceIdBytes)

                    // 通知 GUI
                    AuthManager.notifyAuthSuccess(eventWalletAddress, eventDeviceId)

                    // 清除 log 通知
                    mDisposable?.dispose()
                    // Disposing after the first match means AuthManager is notified only once.
                    mDisposable = null
                }
            }, { e -> Timber.e(e, "ActivateDevice listening failed") })
        })

    }
}
