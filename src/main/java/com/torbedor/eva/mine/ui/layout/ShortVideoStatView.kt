/*
 * Stacks three state views in one FrameLayout and shows at most one of them, while also switching
 * the overlay's own visibility and the host's. show makes exactly one state visible and reveals
 * the overlay. hide clears one state, and once none is left it hides the overlay and restores the
 * host. setHostVisible walks up the overlay's parents and never changes a host that contains the
 * overlay, because hiding that host would hide the overlay with it.
 */
package com.torbedor.eva.mine.ui.layout

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.torbedor.eva.mine.util.dipToPixel

/**
 * 列表状态层：加载中、无数据、网络错误（点“重试”回调 callback）。盖在 host 所在区域上，内容离顶部 topMargin dp
 * （为 0 时居中）；什么都不显示时自身隐藏。不在 host 之内时，无数据与网络错误会隐藏 host，showView() 或各状态都隐藏后再显示它。
 */
class ShortVideoStatView(
    context: Context,
    private val host: View,
    noData: View? = null,
    isOthers: Boolean = false,
    topMargin: Float = 0f,
    callback: () -> Unit = {}
) : FrameLayout(context) {

    // A progress bar stacked above its label.
    private val loadingView = column(ProgressBar(context), text("加载中…"))
    // A view passed by the caller replaces the default text. If it is a
    // ShortVideoMineNoContentLayout, it also receives a pageType when shown.
    private val noDataView = noData ?: text("暂无内容")
    private val netErrorView = column(text("网络不给力，请稍后重试"), text("重试").apply {
        setTextColor(0xFF479CFF.toInt())
        setPadding(dipToPixel(24f), dipToPixel(8f), dipToPixel(24f), dipToPixel(8f))
        // Hiding the error first restores the host if no other state is up, and then the callback
        // runs the load again.
        setOnClickListener {
            hideNetErrorLayout()
            callback()
        }
    })

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The overlay takes the taps of the area it covers while it shows a state.
        isClickable = true
        // A fresh LayoutParams is built for each child. A topMargin of 100f gives TOP gravity with
        // a 100dp margin, and 0f gives CENTER with no margin.
        val params = {
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                if (topMargin > 0f) Gravity.TOP else Gravity.CENTER).apply { this.topMargin = dipToPixel(topMargin) }
        }
        listOf(loadingView, noDataView, netErrorView).forEach {
            it.visibility = GONE
            addView(it, params())
        }
        // The overlay starts hidden.
        visibility = GONE
    }

    fun showLoading() {
        // The loading state leaves the host's visibility as it is. Only the no-data and error
        // states hide it.
        show(loadingView)
    }

    fun hideLoading() {
        hide(loadingView)
    }

    fun showNoDataLayout(pageType: Int = 0) {
        (noDataView as? ShortVideoMineNoContentLayout)?.show(pageType)
        // The ShortVideoMineNoContentLayout check above runs before the no-data view becomes
        // visible.
        show(noDataView)
        setHostVisible(false)
    }

    fun hideNoDataLayout() {
        hide(noDataView)
    }

    fun showNetErrorLayout() {
        show(netErrorView)
        setHostVisible(false)
    }

    fun hideNetErrorLayout() {
        hide(netErrorView)
    }

    /** 隐藏所有状态，显示内容 */
    fun showView() {
        listOf(loadingView, noDataView, netErrorView).forEach { hide(it) }
        setHostVisible(true)
    }

    private fun show(state: View) {
        // The views are compared by identity, so only the state passed in becomes visible.
        listOf(loadingView, noDataView, netErrorView).forEach { it.visibility = if (it === state) VISIBLE else GONE }
        visibility = VISIBLE
    }

    private fun hide(state: View) {
        state.visibility = GONE
        // Checked after the state is hidden. When nothing is visible any more, the overlay goes
        // GONE and the host comes back.
        if (loadingView.visibility != VISIBLE && noDataView.visibility != VISIBLE && netErrorView.visibility != VISIBLE) {
            visibility = GONE
            setHostVisible(true)
        }
    }

    // If the host is an ancestor of the overlay, the method returns without touching it.
    private fun setHostVisible(visible: Boolean) {
        var p = parent
        while (p != null) {
            if (p === host) return
            p = p.parent
        }
        // INVISIBLE hides the host but keeps its space in the layout.
        host.visibility = if (visible) VISIBLE else INVISIBLE
    }

    // The grey, centred 14sp style shared by every label in the overlay.
    private fun text(label: String) = TextView(context).apply {
        text = label
        textSize = 14f
        setTextColor(0xFF999999.toInt())
        gravity = Gravity.CENTER
    }

    // Stacks the given views vertically and centres them horizontally, each at its wrapped size.
    private fun column(vararg views: View) = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        views.forEach { addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)) }
    }
}
