/*
 * Listener objects that a WorksFragment builds, each reading or driving that fragment's state.
 * Pull gestures on the SmartRefreshLayout call the fragment's theaterVM, the retry callback
 * reloads the fragment, and a runnable reports visible items to two event utilities. A layout
 * listener runs handleJustNow once, and an item decoration spaces the three-column grid.
 */
package com.torbedor.eva.mine.ui.fragment.others_home

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.eva.mine.ui.adapter.MultiTypeShortVideoMineChildAdapter
import com.torbedor.eva.mine.ui.widget.NestedViewPager
import com.torbedor.eva.mine.util.dipToPixel
import com.torbedor.ui.smartrefresh.SmartRefreshLayout
import com.torbedor.ui.smartrefresh.api.RefreshLayout
import com.torbedor.ui.smartrefresh.listener.OnRefreshLoadMoreListener

/** 上拉加载下一页；列表不从第一页开始时，下拉加载上一页 */
internal class SmartRefreshLoadMoreListener(private val fragment: WorksFragment, private val layout: SmartRefreshLayout) :
    OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // When the list already starts at its first page, the pull-down is closed at once and
        // nothing is requested.
        if (!fragment.isTopLoadMore) {
            layout.finishRefresh()
            return
        }
        // The flag is set before the previous-page request starts.
        fragment.theaterVM.isTopLoadMoreing = true
        // authorCode must be non-null by the time any refresh happens, because !! throws
        // otherwise.
        fragment.theaterVM.getLastPageWorkList(fragment.authorCode!!, fragment.playerNetListener)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Loads the next page. authorCode must be non-null here as well.
        fragment.theaterVM.getAuthorWorkList(false, fragment.authorCode!!, fragment.playerNetListener)
    }
}

/** 作品加载失败后点“重试” */
internal class VideoStatViewFunction(private val fragment: WorksFragment) : () -> Unit {
    override fun invoke() {
        // The loading state goes up before the reload starts.
        fragment.videoStatView.showLoading()
        fragment.getDataFromNet()
    }
}

/** 页面可见后，对屏幕上的作品和合集做一次曝光 */
internal class VisibilityPostDelayedRunnable(private val fragment: WorksFragment) : Runnable {
    /**
     * Both lists are checked; the works grid is handled first, then the collection row.
     */
    override fun run() {
        fragment.recyclerViewEventUtil.handleCurrentVisibleItems(false)
        fragment.collectionViewEventUtil.handleCurrentVisibleItems(false)
    }
}

/** 外层 ViewPager 第一次布局完成后更新“刚刚看过”按钮，然后移除自己 */
internal class InitViewGlobalLayoutListener(
    private val view: NestedViewPager,
    private val fragment: WorksFragment,
    private val observer: ViewTreeObserver
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Layout passes while the pager has zero height are ignored, so the listener stays until
        // the pager has a real size. The captured observer may no longer be alive, and removing a
        // listener from a dead ViewTreeObserver throws, so the view's current observer is used in
        // that case.
        if (view.height <= 0) return
        (if (observer.isAlive) observer else view.viewTreeObserver).removeOnGlobalLayoutListener(this)
        // Because the listener was removed just above, handleJustNow runs once per listener.
        fragment.handleJustNow()
    }
}

/** 三列作品格子的间距：列间 1dp（第三列右侧无），行间 1dp；顶部合集行没有间距 */
internal class WorksItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Adapters of any other type count as having no headers.
        val headerCount = (parent.adapter as? MultiTypeShortVideoMineChildAdapter)?.getHeaderCount() ?: 0
        val index = parent.getChildAdapterPosition(view) - headerCount
        // Header rows, such as the collection row, get negative indexes and keep zero offsets.
        if (index < 0) return
        // Indexes 0 and 1 get a 1dp right gap, while 2, 5, 8 and so on are third-column cells and
        // get none.
        outRect.right = if (index % 3 == 2) 0 else dipToPixel(1f)
        // Every grid cell gets a 1dp bottom gap, including the cells in the last row.
        outRect.bottom = dipToPixel(1f)
    }
}
