/*
 * A ScrollView or NestedScrollView measures its child with an open height, so any height spec that
 * is not exact is replaced by an exact one before ViewPager measures.
 */
package com.torbedor.eva.mine.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager

/**
 * 放在滚动容器里的 ViewPager：高度不定时取容器可见区域的高度，头部滑出后页面正好占满
 */
class NestedViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        var p = parent
        while (p != null && p !is NestedScrollView && p !is ScrollView) p = p.parent
        // Example: inside a 1600px NestedScrollView the pager measures exactly 1600px. Before that
        // container is laid out its height is 0, so the screen height is used, as it is when no
        // scrolling ancestor exists.
        val viewport = (p as? View)?.height?.takeIf { it > 0 } ?: resources.displayMetrics.heightPixels
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(viewport, MeasureSpec.EXACTLY))
    }
}
