/*
 * Shows one "mine" short-video grid (liked, collected or watch history), picked by the page-type
 * argument, and fills it from MineChildViewModel. Results come back through the PlayerNetListener
 * callbacks onSuccess and onFail. onViewCreated must read pageType from the arguments before it
 * subscribes to events or makes the first request, because both depend on it. The liked and
 * collected pages also patch the adapter in place from the shared like/collect event stream.
 * Scrolling drives a return-to-top flag sent to pageScrollListener, item exposures and clicks emit
 * tracking events, and a click opens VideoPlayActivity with the whole current list.
 */
package com.torbedor.eva.mine.ui.fragment.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qihoo360.replugin.RePlugin
import com.torbedor.app.account.api.account
import com.torbedor.app.track.putIfAbsent
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.base.FragmentBase
import com.torbedor.base.observer.LikeOrCollectObservableBean
import com.torbedor.base.observer.LikeOrCollectObserver
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.interfaces.IChildBridgeListener
import com.torbedor.eva.mine.interfaces.PlayerNetListener
import com.torbedor.eva.mine.interfaces.ShortVideoPageListListener
import com.torbedor.eva.mine.ui.activity.play.VideoPlayActivity
import com.torbedor.eva.mine.ui.adapter.BaseAdapter
import com.torbedor.eva.mine.ui.adapter.ShortVideoMineChildAdapter
import com.torbedor.eva.mine.ui.layout.ShortVideoMineNoContentLayout
import com.torbedor.eva.mine.ui.layout.ShortVideoStatView
import com.torbedor.eva.mine.ui.widget.refresh.ShortVideoLoadMoreFooter
import com.torbedor.eva.mine.util.CacheVideoListDataUtils
import com.torbedor.eva.mine.util.MineTrackUtil
import com.torbedor.eva.mine.util.RecyclerViewEventUtil
import com.torbedor.eva.mine.util.SingleClickUtil
import com.torbedor.ui.smartrefresh.SmartRefreshLayout
import com.torbedor.ui.smartrefresh.api.RefreshLayout
import com.torbedor.ui.smartrefresh.listener.OnRefreshLoadMoreListener

import io.reactivex.disposables.Disposable

import java.io.Serializable

import org.json.JSONObject

/**
 * The IChildBridgeListener overrides (isShowReturnTop, scrollToTop, onResumeRefreshPageOne,
 * onResumeExpose, resetWhenLogout) let code outside this page drive it without touching its views.
 */
class ShortVideoMineChildFragment : FragmentBase(), OnRefreshLoadMoreListener, PlayerNetListener<ArrayList<VideoModel>>,
    IChildBridgeListener {
    companion object {
        //喜欢，收藏，观看历史
        const val PAGE_TYPE_LIKE = 0;
        const val PAGE_TYPE_COLLECT = 1;
        const val PAGE_TYPE_HISTORY = 2;

        private const val PAGE_TYPE = "page_type"

        /**
         * Only pageType is stored in the arguments Bundle. The scroll listener lives in the field
         * alone, so a fragment rebuilt from its arguments has none.
         */
        fun newInstance(pageType: Int, pageScrollListener: ShortVideoPageListListener?): ShortVideoMineChildFragment {
            val args = Bundle()
            val fragment = ShortVideoMineChildFragment()
            fragment.pageScrollListener = pageScrollListener
            args.putInt(PAGE_TYPE, pageType)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Reports item exposures for the grid; onResumeExpose clears its cache and re-handles the
     * visible items.
     */
    private var recyclerViewEventUtil: RecyclerViewEventUtil = RecyclerViewEventUtil();
    private var smartRefreshLayout: SmartRefreshLayout? = null;
    private var shortVideoMineChildAdapter: ShortVideoMineChildAdapter? = null;
    private var recyclerView: RecyclerView? = null;
    private var pageType: Int = 0
    private var disposable: Disposable? = null;
    private var statView: ShortVideoStatView? = null;//页面要显示的所有布局（报错/空布局/加载中布局）
    private var rootLayout: FrameLayout? = null;
    private var mViewModel: MineChildViewModel? = null;
    /**
     * Read once when the fragment is created; handleData compares it with account().name to detect
     * a change of logged-in user and reload.
     */
    private var userName = account().name
    var pageScrollListener: ShortVideoPageListListener? = null;
    private var llReturnTop: LinearLayout? = null;
    /**
     * Set and cleared by the scroll listener at the twelve-row threshold, and cleared by
     * scrollToTop.
     */
    private var isShowReturnTop = false;

    fun getPageTypeValue(): Int {
        return pageType;
    }

    fun setPageType(type: Int) {
        pageType = type;
    }

    override fun isShowReturnTop(): Boolean {
        return isShowReturnTop;
    }

    /**
     * Stops any refresh or load-more animation and any fling first. With 10 or more items it jumps
     * to position 10, so the posted smooth scroll only animates the last few rows instead of the
     * whole list. Posting lets the jump lay out before the animation starts. The adapter is
     * dereferenced with !!, so initView must have run.
     */
    override fun scrollToTop() {
        isShowReturnTop = false;
        smartRefreshLayout?.finishRefresh();
        smartRefreshLayout?.finishLoadMore();
        recyclerView?.stopScroll();
        if (shortVideoMineChildAdapter!!.getCount() >= 10) {
            recyclerView?.scrollToPosition(10)
        }
        recyclerView?.post(Runnable {
            recyclerView?.smoothScrollToPosition(0);
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the plugin context so the layout resolves against the plugin's R. The
        // parent is null, so the view is not attached here and the container is not used.
        return LayoutInflater.from(RePlugin.getPluginContext()).inflate(R.layout.fragment_short_video_mine_child, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initView()
        // The history page does not listen to like/collect events; handleData reloads it in full
        // instead.
        if (pageType != PAGE_TYPE_HISTORY) {
            initObserver()
        }
        // The loading overlay stays up until onSuccess or onFail calls finishLoading.
        statView?.showLoading()
        refreshList()
    }

    private fun initObserver() {
        // The subscription is kept in disposable and disposed in onDestroy, not onDestroyView, so
        // it can outlive the view while views read through "?." become null; one left from an
        // earlier view is disposed here first.
        disposable?.dispose()
        // Events are filtered per page: getLikeOrCollect() 1 is applied only on the like page and
        // 2 only on the collect page. Every other combination, and every event on the history
        // page, is ignored.
        disposable = LikeOrCollectObserver.getInstance().subject.subscribe { bean ->
            if (pageType == PAGE_TYPE_LIKE && bean!!.getLikeOrCollect() == 1) {
                handleData(bean);
            } else if (pageType == PAGE_TYPE_COLLECT && bean!!.getLikeOrCollect() == 2) {
                handleData(bean);
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    /**
     * With a null bean, the history page reloads and the like/collect pages reload only if the
     * account name changed; otherwise nothing happens.
     */
    override fun onResumeRefreshPageOne() {
        handleData(null);
    }

    override fun onResumeExpose() {
        // Posted so it runs after the pending layout pass. The exposure cache is cleared before
        // the visible items are handled again.
        recyclerView?.post(Runnable {
            recyclerViewEventUtil.clearCacheMap();
            // 处理当前可见Item项目曝光
            recyclerViewEventUtil.handleCurrentVisibleItems(true);
        });
    }

    /**
     * Reloads on history pages or after an account switch; otherwise applies a single add or
     * remove event to the adapter without a network call. Example: the list holds [A, B]. A remove
     * event for B finds index 1 and leaves one item. A later remove for A empties the list and
     * shows the empty layout.
     */
    private fun handleData(likeOrCollectBean: LikeOrCollectObservableBean?) {
        //观看历史数据
        if (pageType == PAGE_TYPE_HISTORY) {
            refreshList();
        } else {
            //喜欢收藏列表数据
            //如果当前登录用户与之前已经不一致，则重新请求数据
            if (userName != account().name) {
                userName = account().name;
                refreshList();
            } else {
                likeOrCollectBean?.let {
                    // Any handle type other than 1 is treated as a removal.
                    if (it.getHandleType() == 1) {//添加
                        // A video already present is not inserted again; a new one goes to index
                        // 0, and all overlay layouts are hidden so the grid shows.
                        val isHaveData = shortVideoMineChildAdapter?.isHaveData(it.getVideoItem()?.vid)!!
                        if (!isHaveData) {//当前添加的数据，在列表中还不存在，则让数据添加到第一位
                            val videoItem = it.getVideoItem()
                            statView?.hideNoDataLayout()
                            statView?.hideLoading()
                            statView?.hideNetErrorLayout()
                            videoItem?.let {
                                shortVideoMineChildAdapter?.addItem(0, it)
                            }
                        }
                    } else {//删除
                        // getDataIndex yields -1 when the vid is not in the list, and then nothing
                        // is removed.
                        val dataIndex = shortVideoMineChildAdapter?.getDataIndex(it.getVideoItem()?.vid)
                        if (dataIndex != -1) {//如果数据存在，才移除
                            dataIndex?.let {
                                shortVideoMineChildAdapter?.removeItem(it)
                            }
                            shortVideoMineChildAdapter?.let {//当只剩一条数据的时候删除之后，显示暂无数据
                                if (it.getCount() == 0) {
                                    //数据为空
                                    statView?.showNoDataLayout(pageType)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun refreshList() {
        // The true flag asks for the first page; onSuccess then sees page == 1 and replaces the
        // data instead of appending.
        mViewModel?.getVideoList(pageType, true, this);
    }

    private fun initView() {
        rootLayout = view?.findViewById(R.id.frame_layout);
        recyclerView = view?.findViewById(R.id.recycler_view)
        // The stat view wraps the recycler view and overlays the loading, empty and error states.
        // Its trailing lambda is the retry action, which shows loading and reloads page one.
        statView = ShortVideoStatView(
            RePlugin.getPluginContext(), recyclerView!!, ShortVideoMineNoContentLayout(
                RePlugin.getPluginContext(),
                false
            ), false
        ) {
            statView?.showLoading()
            refreshList();
        };
        // Added at full size over the frame so its overlays cover the grid.
        rootLayout?.addView(statView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));

        smartRefreshLayout = view?.findViewById(R.id.smart_refresh_layout);
        // This fragment is both the refresh and the load-more listener; the custom footer shows
        // load-more progress.
        smartRefreshLayout?.setEnableAutoLoadMore(true);
        smartRefreshLayout?.setOnRefreshLoadMoreListener(this);
        smartRefreshLayout?.setRefreshFooter(ShortVideoLoadMoreFooter(RePlugin.getPluginContext()));
        // The three columns here are what the row arithmetic in the scroll listener assumes.
        recyclerView?.layoutManager = GridLayoutManager(activity, 3)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Captured when the listener is built, so the layout manager must be set before the
            // listener is added or the cast fails.
            private val layoutManager = recyclerView?.layoutManager as GridLayoutManager

            fun getLayoutManager() = layoutManager

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                // 3 列一行，滑过 12 行后显示返回顶部
                var row = (lastVisibleItem + 1) / 3
                // Example: last visible position 35 gives (35 + 1) / 3 = 12 rows, so the button
                // shows; position 34 gives 35 / 3 = 11, so it hides. The listener is called on
                // every scroll callback, not only when the state flips.
                if (row >= 12) {
                    isShowReturnTop = true
                    pageScrollListener?.showReturnTop(getPageTypeValue())
                } else {
                    isShowReturnTop = false
                    pageScrollListener?.hideReturnTop(getPageTypeValue())
                }
            }
        })
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        // Built with the plugin context, like the other views of this page.
        shortVideoMineChildAdapter = ShortVideoMineChildAdapter(RePlugin.getPluginContext(), true);
        shortVideoMineChildAdapter?.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(recyclerView: RecyclerView, itemView: View, position: Int) {
                // The click is handled only when SingleClickUtil.isUnSingle() returns false.
                if (!SingleClickUtil.isUnSingle()) {
                    /*MTA*/
                    val params = JSONObject()
                    params.putIfAbsent("page_type", getPageType())
                    params.putIfAbsent("page", getPageName())
                    params.putIfAbsent("position", "static_content")
                    if ("MINE_TYPE_SHORT" != "MINE_TYPE_SHORT") {
                        params.putIfAbsent(
                            "position_number",
                            (position + 1).toString()
                        )
                    }
                    params.putIfAbsent("bar_tab", "我的")
                    shortVideoMineChildAdapter?.getData()?.let {
                        // The model is read at the clicked adapter position from the adapter's
                        // current data.
                        val model = it.get(position)
                        if (model != null) {
                            params.putIfAbsent("duanshipin_id", model.vid);
                            params.putIfAbsent("duanshipin_name", model.desc);
                            // Any page type outside the three constants is labelled as the like
                            // page.
                            val topTab =
                                when (getPageTypeValue()) {
                                    PAGE_TYPE_LIKE -> {
                                        "喜欢"
                                    }
                                    PAGE_TYPE_COLLECT -> {
                                        "收藏"
                                    }
                                    PAGE_TYPE_HISTORY -> {
                                        "观看历史"
                                    }
                                    else -> {
                                        "喜欢"
                                    }
                                }
                            params.putIfAbsent("top_tab", topTab)
                            if ("MINE_TYPE_SHORT" != "MINE_TYPE_SHORT") {
                                if (getPageTypeValue() == PAGE_TYPE_COLLECT ||
                                    getPageTypeValue() == PAGE_TYPE_HISTORY
                                ) {
                                    params.putIfAbsent("top2_tab", "视频");
                                }
                            }
                            // Collection id and name are added only for videos that belong to a
                            // collection.
                            val collectionInfo = model.collectionInfo
                            if (collectionInfo != null) {
                                params.putIfAbsent("duanshipinheji_id", collectionInfo.playId)
                                params.putIfAbsent("duanshipinheji_name", collectionInfo.playName)
                            }
                        }
                    };
                    // The tracking event is sent before the player is started.
                    MineTrackUtil.doTrackEvent(getMViewTrack(), "click_mine_content", params)

                    // The list is copied element by element and handed over through
                    // CacheVideoListDataUtils instead of the Intent. Only the index, page, cursor
                    // and page size travel as extras.
                    val list = ArrayList<VideoModel>()
                    shortVideoMineChildAdapter?.getData()?.let {
                        it?.forEach {
                            list.add(it)
                        }
                    };
                    RePlugin.getPluginContext().startActivity(Intent(getActivity(),VideoPlayActivity::class.java).apply {
                        CacheVideoListDataUtils.setData(list)
                        // The start goes through the plugin context rather than the activity, and
                        // starting an activity from a non-Activity Context requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra("feed_type", getPageTypeValue());
                        // The clicked position lets the player open at the same item of the copied
                        // list.
                        putExtra("feed_now_index", position);
                        putExtra("feed_page", mViewModel?.page ?: 0);
                        // The like page sends cursorLike; the collect and history pages both send
                        // cursorCollect. Each falls back to -1L when the view model or cursor is
                        // null.
                        putExtra("feed_cursor",
                            if (getPageTypeValue() == PAGE_TYPE_LIKE) mViewModel?.cursorLike ?: -1L else mViewModel?.cursorCollect
                                ?: -1L);
                        // The cast selects the Serializable overload of putExtra, so a null size
                        // can still be passed.
                        putExtra("feed_page_size", mViewModel?.size as Serializable?);
                    });
                }
            }
        })
        recyclerView?.adapter = shortVideoMineChildAdapter
        // Only exposures flagged isFastExpose are tracked. They carry the same fields as the click
        // event plus author_id, under the event name "get_mine_content".
        recyclerViewEventUtil.setRecyclerItemExposeListener(recyclerView, object : RecyclerViewEventUtil.RecyclerItemExposeListener {
            override fun onExpose(isFastExpose: Boolean, position: Int) {
                if (isFastExpose) { // 列表曝光
                    /*MTA*/
                    val params = JSONObject()
                    params.putIfAbsent("page_type", getPageType())
                    params.putIfAbsent("page", getPageName())
                    params.putIfAbsent("position", "static_content")
                    if ("MINE_TYPE_SHORT" != "MINE_TYPE_SHORT") {
                        params.putIfAbsent("position_number", (position + 1).toString())
                    }
                    shortVideoMineChildAdapter?.getData()?.let {
                        val model = it.get(position)
                        if (model != null) {
                            params.putIfAbsent("duanshipin_id", model.vid);
                            params.putIfAbsent("duanshipin_name", model.desc);
                            params.putIfAbsent("author_id", model.videoAuthor?.authorCode)

                            val topTab =
                                when (getPageTypeValue()) {
                                    PAGE_TYPE_LIKE -> {//喜欢
                                        "喜欢"
                                    }
                                    PAGE_TYPE_COLLECT -> {//收藏
                                        "收藏"
                                    }
                                    PAGE_TYPE_HISTORY -> {//观看历史
                                        "观看历史"
                                    }
                                    else -> {
                                        "喜欢"
                                    }
                                }
                            params.putIfAbsent("top_tab", topTab)
                            if ("MINE_TYPE_SHORT" != "MINE_TYPE_SHORT") {
                                if (getPageTypeValue() == PAGE_TYPE_COLLECT || getPageTypeValue() == PAGE_TYPE_HISTORY) {
                                    params.putIfAbsent("top2_tab", "视频");
                                }
                            }
                            val collectionInfo = model.collectionInfo
                            if (collectionInfo != null) {
                                params.putIfAbsent("duanshipinheji_id", collectionInfo.playId)
                                params.putIfAbsent("duanshipinheji_name", collectionInfo.playName)
                            }
                        }
                    }
                    if ("MINE_TYPE_SHORT" == "MINE_TYPE_SHORT") {
                        params.putIfAbsent("bar_tab", "我的")
                    }
                    MineTrackUtil.doTrackEvent(getMViewTrack(), "get_mine_content", params)
                }
            }

        })
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(this).get(MineChildViewModel::class.java)
        // The default is the like page when the key is missing, but the !! requires arguments to
        // exist, and newInstance always sets them. This must run before initObserver and
        // refreshList in onViewCreated.
        pageType = arguments?.getInt(PAGE_TYPE, PAGE_TYPE_LIKE)!!;
    }

    /**
     * Pull-to-refresh always restarts from the first page.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshList();
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The false flag asks for the next page; onSuccess appends it because page is no longer 1.
        mViewModel?.getVideoList(pageType, false, this);
    }

    /**
     * A first page replaces the adapter data; later pages are appended, and an empty later page
     * adds nothing. The footer's no-more-data state is set to true for any empty or null result.
     * Otherwise it follows isNoMoreData(pageType, size). Example: page 3 returns 0 items, nothing
     * is appended, and loading more stops.
     */
    override fun onSuccess(t: ArrayList<VideoModel>?) {
        // Called first so the overlay and both spinners stop whatever the result.
        finishLoading();
        if (mViewModel?.page == 1) {//第一页数据加载成功
            // An empty response shows the empty layout and clears what the list still held.
            if (t.isNullOrEmpty()) {//数据为空
                statView?.showNoDataLayout(pageType)
                shortVideoMineChildAdapter?.clearData()
            }
            //数据不为0
            if (!t.isNullOrEmpty()) {
                statView?.hideNetErrorLayout()
                statView?.hideNoDataLayout()
                shortVideoMineChildAdapter?.setData(t)
            }
        } else {//更多页数据加载成功
            //数据不为0
            if (!t.isNullOrEmpty()) {
                shortVideoMineChildAdapter?.addData(t)
            }
        }

        if (!t.isNullOrEmpty()) {
            if (mViewModel?.isNoMoreData(pageType, t.size) == true) {
                smartRefreshLayout?.setNoMoreData(true)
            } else {
                smartRefreshLayout?.setNoMoreData(false)
            }
        } else {
            smartRefreshLayout?.setNoMoreData(true)
        }

    }

    /**
     * Clears the list and shows the empty layout without making a request. userName is left as it
     * was, for handleData to compare with account().name later.
     */
    override fun resetWhenLogout() {
        shortVideoMineChildAdapter?.clearData()
        statView?.showNoDataLayout(pageType);
    }

    /**
     * The error layout appears only when the adapter is empty. If rows are already shown, a failed
     * load keeps them and only the spinners stop.
     */
    override fun onFail(code: Int?, msg: String?) {
        finishLoading();
        shortVideoMineChildAdapter?.let {
            if (it.data.size == 0) {
                statView?.showNetErrorLayout();
            }
        }
    }

    /**
     * Shared by both callbacks so neither the overlay nor the refresh header or footer stays in
     * its loading state.
     */
    private fun finishLoading() {
        statView?.hideLoading()
        smartRefreshLayout?.finishRefresh();
        smartRefreshLayout?.finishLoadMore();
    }

    /**
     * Sent as "page" in both the click and the exposure tracking events.
     */
    override fun getPageName(): String {
        return "我的"
    }

    /**
     * Sent as "page_type" in both the click and the exposure tracking events.
     */
    override fun getPageType(): String {
        return "mine"
    }
}
