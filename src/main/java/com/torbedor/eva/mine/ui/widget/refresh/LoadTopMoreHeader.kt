/*
 * A refresh-layout header made only of a 50dp text label whose prompt follows the layout's refresh
 * state.
 */
package com.torbedor.eva.mine.ui.widget.refresh

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.torbedor.eva.mine.util.dipToPixel

/**
 * 列表顶部的加载上一页：列表不从第一页开始时，下拉加载前一页
 */
class LoadTopMoreHeader(context: Context) : SimpleComponent(context, null, 0), RefreshHeader {
    private val label = TextView(context).apply {
        textSize = 12f
        setTextColor(0xFF999999.toInt())
        gravity = Gravity.CENTER
        text = "下拉加载上一页"
    }

    init {
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, dipToPixel(50f)))
    }

    /**
     * Refreshing and RefreshReleased show the loading text, ReleaseToRefresh the release prompt,
     * and every other state, including the end of a refresh, resets the label to the pull prompt.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        label.text = when (newState) {
            RefreshState.Refreshing, RefreshState.RefreshReleased -> "加载中…"
            RefreshState.ReleaseToRefresh -> "释放加载上一页"
            else -> "下拉加载上一页"
        }
    }
}
