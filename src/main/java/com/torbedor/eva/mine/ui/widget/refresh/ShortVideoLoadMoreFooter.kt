/*
 * A refresh-layout footer made of one 50dp text label. Its text follows the load-more state until
 * setNoMoreData(true), after which it stays on the end-of-list text until the flag is cleared.
 */
package com.torbedor.eva.mine.ui.widget.refresh

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.torbedor.eva.mine.util.dipToPixel

/**
 * 列表底部的加载更多：上拉提示、加载中、没有更多
 */
class ShortVideoLoadMoreFooter(context: Context) : SimpleComponent(context, null, 0), RefreshFooter {
    /**
     * While true, onStateChanged leaves the label alone.
     */
    private var noMoreData = false
    private val label = TextView(context).apply {
        textSize = 12f
        setTextColor(0xFF999999.toInt())
        gravity = Gravity.CENTER
        text = PULL
    }

    init {
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, dipToPixel(50f)))
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        if (noMoreData) return
        label.text = when (newState) {
            RefreshState.Loading, RefreshState.LoadReleased -> LOADING
            RefreshState.ReleaseToLoad -> RELEASE
            else -> PULL
        }
    }

    /**
     * Clearing the flag resets the label to the pull prompt; returning true tells the refresh
     * layout that this footer handles the no-more-data state itself.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        this.noMoreData = noMoreData
        label.text = if (noMoreData) NO_MORE else PULL
        return true
    }

    /**
     * Label texts shared by onStateChanged and setNoMoreData.
     */
    private companion object {
        const val PULL = "上拉加载更多"
        const val RELEASE = "释放加载更多"
        const val LOADING = "加载中…"
        const val NO_MORE = "已经到底了"
    }
}
