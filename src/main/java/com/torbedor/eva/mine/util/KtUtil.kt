/*
 * Small helpers: a Gson Type for a reified generic, a debug-only code runner, and a URL comparison
 * by path and query.
 */
package com.torbedor.eva.mine.util

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.torbedor.utils.ToastUtil
import java.lang.reflect.Type

object KtUtil {

    /**
     * The anonymous subclass keeps the full generic type, such as List<VideoModel>, for Gson.
     */
    inline fun <reified T> generateTypeToken(): Type {
        return object : TypeToken<T>() {}.type
    }

    /** debug 模式下执行, 在正式版本自动跳过,用于需要调试时使用的测试方法 */
    inline fun debugCode(code: () -> Unit) {
        // Env.isDebug() returns false, so the toast and block are skipped.
        if (!Env.isDebug()) return
        ToastUtil.centerShow("[Env.isDebug() == true]\n系测试代码")
        code()
    }

    /** 判断两个 url 的路径和参数是否相同 */
    fun urlPathEqual(url1: String?, url2: String?): Boolean {

        if (url1 == null && url2 == null) return true
        if (url1 == null && url2 != null) return false
        if (url1 != null && url2 == null) return false
        if (url1 != null && url2 != null) {
            val uri1 = Uri.parse(url1)
            val uri2 = Uri.parse(url2)
            // Scheme and host are ignored, and queries compare as raw text, so "?a=1&b=2" differs
            // from "?b=2&a=1".
            if (uri1.path != uri2.path) return false
            if (uri1.query != uri2.query) return false
            return true
        } else {
            return false
        }

    }

}
