/*
 * Formats counts, where 10000 becomes 1万 once the replace drops the .0, and steps a shown count by
 * one through getTextNum; text already in 万 or not a number comes back unchanged.
 */
package com.torbedor.eva.mine.util

import com.torbedor.utils.ToastUtil

/**
 * 计数的显示：一万以下原样，一万起以“万”为单位保留一位小数（如 12345 为 1.2万）
 */
fun getTextNum(num: Int): String? = if (num < 10000) num.toString() else "%.1f万".format(num / 10000.0).replace(".0万", "万")

/**
 * Needed because this extension compiles to the same JVM signature as the top-level function.
 */
@JvmName("getTextNumOf")
fun Int.getTextNum(): String? = getTextNum(this)

/** 显示的计数加一；以“万”显示的计数不变 */
fun setTextNumAdd(text: String): String = text.toIntOrNull()?.let { getTextNum(it + 1) } ?: text

/** 显示的计数减一（不小于 0）；以“万”显示的计数不变 */
fun setTextNumSub(text: String): String = text.toIntOrNull()?.let { getTextNum(maxOf(it - 1, 0)) } ?: text

@JvmName("setTextNumAddOf")
fun String.setTextNumAdd(): String = setTextNumAdd(this)

@JvmName("setTextNumSubOf")
fun String.setTextNumSub(): String = setTextNumSub(this)

fun String.toast() = ToastUtil.centerShow(this)
