// Stand-in for SmartRefreshHorizontal (not served): a plain frame around its list; nothing here drags
// it sideways, so the load-more switch and listener are taken and not used.
package com.scwang.smartrefresh.horizontal

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class SmartRefreshHorizontal(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun setEnableLoadMore(enabled: Boolean) {}

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {}
}
