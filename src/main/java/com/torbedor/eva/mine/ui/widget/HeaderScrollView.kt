/*
 * A ScrollView whose scrollToTop animates the content back to offset (0, 0) with smoothScrollTo.
 */
package com.torbedor.eva.mine.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * 带头部的滚动容器
 */
class HeaderScrollView(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {
    fun scrollToTop() = smoothScrollTo(0, 0)
}
