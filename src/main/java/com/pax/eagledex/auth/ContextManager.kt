package com.pax.eagledex.auth

import android.annotation.SuppressLint
import android.content.Context
import com.baidu.protect.sdk.Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa

@SuppressLint("StaticFieldLeak") // 添加注解忽略静态字段内存泄露警告
object ContextManager {
    // The accessor bodies run in the native protection layer, selected by the numeric id
    var context: Context?
        get() = Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.L(-15925, this, null) as Context?
        set(value) { Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.V(-15927, this, value) }

    /**
     * Accepts null and passes it on unchanged; it calls id -15928, not the setter's -15927, so it
     * may not behave like assigning context.
     */
    fun initContext(c: Context?) {
        Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.V(-15928, this, c)
    }
}
