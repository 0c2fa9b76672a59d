package com.torbedor.eva.mine.util

import com.qihoo360.replugin.RePlugin

/** dp 转 px，按插件资源的屏幕密度换算 */
fun dipToPixel(dip: Float): Int = (dip * RePlugin.getPluginContext().resources.displayMetrics.density + 0.5f).toInt()

/** 同 [dipToPixel]，写作 `0.5f.dipToPixel()` */
@JvmName("floatDipToPixel")
fun Float.dipToPixel(): Int = dipToPixel(this)
