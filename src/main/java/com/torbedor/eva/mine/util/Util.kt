/*
 * Context-based dp-to-pixel conversion rounded to the nearest pixel (44dp at density 3 is 132),
 * plus helpers setting GONE or VISIBLE.
 */
package com.torbedor.eva.mine.util

import android.content.Context
import android.view.View

/**
 * 视图工具：dp 换算与显示/隐藏
 */
object Util {
    fun dipToPixel(context: Context, dip: Int): Int = (dip * context.resources.displayMetrics.density + 0.5f).toInt()

    fun hideView(view: View) {
        view.visibility = View.GONE
    }

    fun showViews(vararg views: View) {
        views.forEach { it.visibility = View.VISIBLE }
    }
}
