package com.pax.eagledex.auth

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak") // 添加注解忽略静态字段内存泄露警告
object ContextManager {
    // The application Context handed in through EagleApi
    var context: Context? = null

    /**
     * Accepts null and stores it unchanged, like assigning context.
     */
    fun initContext(c: Context?) {
        context = c
    }
}
