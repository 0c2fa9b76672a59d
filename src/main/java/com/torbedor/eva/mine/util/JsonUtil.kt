/*
 * Holds one shared Gson; toObjFromJsonString returns null for JSON it cannot parse.
 */
package com.torbedor.eva.mine.util

import com.google.gson.Gson

/**
 * JSON 与对象互转
 */
object JsonUtil {
    val gson = Gson()

    inline fun <reified T> toObjFromJsonString(json: String): T? = runCatching { gson.fromJson(json, T::class.java) }.getOrNull()
}
