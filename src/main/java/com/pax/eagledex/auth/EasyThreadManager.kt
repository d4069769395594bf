/*
 * Shares one scheduled pool of five threads for background SDK work.
 */
package com.pax.eagledex.auth

import com.lzh.easythread.EasyThread

object EasyThreadManager {
    val easyThread: EasyThread = EasyThread.Builder.createScheduled(5).build()
}
