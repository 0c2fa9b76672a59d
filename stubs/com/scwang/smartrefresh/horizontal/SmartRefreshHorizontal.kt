// Stand-in for SmartRefreshHorizontal (not served): a plain frame around its list. With load-more on,
// a finger that drags the list sideways 60 dp past its last item and lets go calls the load-more
// listener, as the real footer does; the listener gets a kernel RefreshLayout whose finishLoadMore
// ends that load, so the next pull can start one.
package com.scwang.smartrefresh.horizontal

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class SmartRefreshHorizontal(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var enableLoadMore = false
    private var listener: OnLoadMoreListener? = null
    private var loading = false
    private var lastX = 0f
    private var pulled = 0f

    private val refreshLayout = object : SmartRefreshLayout(context) {
        // noMoreData is ignored here, so a later pull can load again. SmartRefreshLayout instead
        // marks that there is no more data and stops loading more.
        override fun finishLoadMore(delayed: Int, success: Boolean, noMoreData: Boolean): RefreshLayout = also {
            this@SmartRefreshHorizontal.postDelayed({ loading = false }, (delayed and 0xffff).toLong())
        }
    }

    fun setEnableLoadMore(enabled: Boolean) {
        enableLoadMore = enabled
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        this.listener = listener
    }

    /** A pager around it leaves the drag to it while it can still pull. */
    override fun canScrollHorizontally(direction: Int): Boolean =
        direction > 0 && enableLoadMore && !loading || super.canScrollHorizontally(direction)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> pulled = 0f
            MotionEvent.ACTION_MOVE -> if (getChildAt(0)?.canScrollHorizontally(1) == false) pulled = maxOf(0f, pulled + lastX - ev.x)
            MotionEvent.ACTION_UP -> if (enableLoadMore && !loading && pulled >= 60 * resources.displayMetrics.density) {
                loading = true
                listener?.onLoadMore(refreshLayout)
            }
        }
        lastX = ev.x
        return super.dispatchTouchEvent(ev)
    }
}
