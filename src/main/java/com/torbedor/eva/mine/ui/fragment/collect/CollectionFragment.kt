/*
 * Shows the current user's collected items as a paged list, used either for short plays or for
 * collections depending on the page type in the fragment arguments. The CollectViewModel fetches
 * pages and reports back through onSuccess and onFail, which fill the adapter and switch the
 * status overlay between loading, empty and error. Collect and uncollect events from
 * LikeOrCollectObserver are buffered per video and applied to the list only while the fragment is
 * resumed and visible. Item clicks and item exposure are reported to tracking, and a click opens
 * the theater player at the last watched episode.
 */
package com.torbedor.eva.mine.ui.fragment.collect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qihoo360.replugin.RePlugin
import com.torbedor.app.track.putIfAbsent
import com.torbedor.base.FragmentBase
import com.torbedor.base.observer.LikeOrCollectObservableBean
import com.torbedor.base.observer.LikeOrCollectObserver
import com.torbedor.eva.mine.DependentLibApi
import com.torbedor.eva.mine.entity.CollectionInfo
import com.torbedor.eva.mine.entity.toCollectionInfo
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.interfaces.IChildBridgeListener
import com.torbedor.eva.mine.interfaces.PlayerNetListener
import com.torbedor.eva.mine.interfaces.ShortVideoPageListListener
import com.torbedor.eva.mine.ui.adapter.BaseAdapter
import com.torbedor.eva.mine.ui.adapter.CollectionAdapter
import com.torbedor.eva.mine.ui.layout.ShortVideoMineNoContentLayout
import com.torbedor.eva.mine.ui.layout.ShortVideoStatView
import com.torbedor.eva.mine.ui.widget.refresh.ShortVideoLoadMoreFooter
import com.torbedor.eva.mine.util.MineTrackUtil
import com.torbedor.eva.mine.util.RecyclerViewEventUtil
import com.torbedor.eva.mine.util.SingleClickUtil
import com.torbedor.ui.smartrefresh.SmartRefreshLayout
import com.torbedor.ui.smartrefresh.api.RefreshLayout
import com.torbedor.ui.smartrefresh.listener.OnRefreshLoadMoreListener
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class CollectionFragment: FragmentBase(), IChildBridgeListener, OnRefreshLoadMoreListener,
        PlayerNetListener<ArrayList<CollectionInfo>> {

    companion object {
        private const val ARG_PAGE_TYPE: String = "page_type"
        const val PAGE_TYPE_OF_SHORT_PLAY = 1
        const val PAGE_TYPE_OF_COLLECTION = 2

        fun newInstance(
            pageType: Int,
            pageScrollListener: ShortVideoPageListListener?
        ): CollectionFragment {
            val fragment = CollectionFragment()
            // The listener is kept only on this instance and not in the arguments bundle, so every
            // use of it goes through a safe call.
            fragment.pageScrollListener = pageScrollListener
            val bundle = Bundle()
            bundle.putInt(ARG_PAGE_TYPE, pageType)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val viewModel: CollectViewModel by viewModels()

    /**
     * Falls back to PAGE_TYPE_OF_COLLECTION when there are no arguments or the key is absent.
     */
    private val pageTypeArg get() = arguments?.getInt(ARG_PAGE_TYPE, PAGE_TYPE_OF_COLLECTION) ?: PAGE_TYPE_OF_COLLECTION

    private val recyclerViewEventUtil = RecyclerViewEventUtil()

    /**
     * Fixed value passed to hideReturnTop and showNoDataLayout.
     */
    private val shortVideoPageType = 1

    var collectionAdapter: CollectionAdapter? = null

    var pageScrollListener: ShortVideoPageListListener? = null

    var statView: ShortVideoStatView? = null

    private var disposable: Disposable? = null

    private var rootLayout: FrameLayout? = null
    private var recyclerView: RecyclerView? = null

    private var smartRefreshLayout: SmartRefreshLayout? = null

    /**
     * Pending observer events, holding at most one entry per video id because a newer event
     * replaces the older one. For example, a collect and then an uncollect for the same vid while
     * the page is hidden leave only the uncollect.
     */
    private val likeOrCollectEvent: MutableList<LikeOrCollectObservableBean> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates through the plugin context so the layout id from the plugin's R resolves
        // against the plugin's resources.
        return LayoutInflater.from(RePlugin.getPluginContext())?.inflate(R.layout.fragment_short_video_mine_child,container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
        // The loading state is cleared again in finishLoading, whichever of onSuccess or onFail
        // answers this first request.
        statView?.showLoading()
        refreshList()
    }

    private fun initView() {
        rootLayout = view?.findViewById(R.id.frame_layout)
        recyclerView = view?.findViewById(R.id.recycler_view)

        smartRefreshLayout = view?.findViewById(R.id.smart_refresh_layout)

        recyclerView?.let {
            // The status view is stacked over the list in the root FrameLayout. Its retry callback
            // shows loading again and reloads the first page.
            statView = ShortVideoStatView(
                RePlugin.getPluginContext(),
                it,
                ShortVideoMineNoContentLayout(
                    RePlugin.getPluginContext(),
                    isCenter = true,
                    parentScrollKeepCenter = true
                ),
                isOthers = true
            ) {
                statView?.showLoading()
                refreshList()
            }
            rootLayout?.addView(statView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) //动态添加统计页面
        }

        // This fragment is the refresh and load-more listener, so pulling down calls onRefresh and
        // reaching the footer calls onLoadMore.
        smartRefreshLayout?.apply {
            setEnableAutoLoadMore(true)
            setOnRefreshLoadMoreListener(this@CollectionFragment)
            setRefreshFooter(ShortVideoLoadMoreFooter(RePlugin.getPluginContext()))
        }

        recyclerView?.apply {
            // Any scroll asks the page listener to hide its return-to-top control, since
            // isShowReturnTop leaves that decision here.
            addOnScrollListener(object: RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    hideReturnTop()
                }
            })
            addItemDecoration(object : RecyclerView.ItemDecoration() {})

            collectionAdapter = CollectionAdapter(RePlugin.getPluginContext()).apply {
                setOnItemClickListener(object : BaseAdapter.OnItemClickListener{
                    override fun onItemClick(parent: RecyclerView, itemView: View, position: Int) {
                        // Returns early when SingleClickUtil reports the click as not single, so
                        // neither tracking nor the player runs for it.
                        if (SingleClickUtil.isUnSingle()) {
                            return
                        }
                        val value = JSONObject()
                        value.putIfAbsent("page_type", pageType)
                        value.putIfAbsent("page", pageName)
                        value.putIfAbsent("position", "static_content")
                        // Tracking positions are one-based: adapter position 0 is sent as "1".
                        value.putIfAbsent("position_number", (position + 1).toString())
                        value.putIfAbsent("bar_tab", "我的")

                        // The collection fields are added only when the adapter has an item at
                        // this position.
                        collectionAdapter?.data?.get(position)?.let {
                            value.putIfAbsent("top_tab", "收藏")
                            value.putIfAbsent("top2_tab", if (pageTypeArg == PAGE_TYPE_OF_SHORT_PLAY) "短剧" else "合集")
                            value.putIfAbsent("duanshipinheji_id", it.collection_code)
                            value.putIfAbsent("duanshipinheji_name", it.collection_title)
                        }
                        // The click is tracked before the player is opened.
                        MineTrackUtil.doTrackEvent(mViewTrack, "click_mine_content", value)
                        collectionAdapter?.data?.get(position)?.let {
                            // The player resumes from the item's last watched episode and watch
                            // progress.
                            DependentLibApi.openTheaterPlayer(it.collection_code, 1,
                                videoShort = it.lastWatchedEpisodes, videoProgress = it.watchProcess)
                        }
                    }
                })
            }

            layoutManager = LinearLayoutManager(rootView.context)
            adapter = collectionAdapter
            // Only items becoming visible are tracked. Unlike the click event, exposure also
            // carries the author code.
            recyclerViewEventUtil.setRecyclerItemExposeListener(this) { isVisible: Boolean, position: Int ->
                if (isVisible) {
                    val value = JSONObject()
                    value.putIfAbsent("page_type", pageType)
                    value.putIfAbsent("page", pageName)
                    value.putIfAbsent("position", "static_content")
                    value.putIfAbsent("position_number", (position + 1).toString())
                    collectionAdapter?.data?.get(position)?.let {
                        value.putIfAbsent("author_id", it.author_code)
                        value.putIfAbsent("top_tab", "收藏")
                        value.putIfAbsent("top2_tab", if (pageTypeArg == PAGE_TYPE_OF_SHORT_PLAY) "短剧" else "合集")
                        value.putIfAbsent("duanshipinheji_id", it.collection_code)
                        value.putIfAbsent("duanshipinheji_name", it.collection_title)
                    }
                    MineTrackUtil.doTrackEvent(mViewTrack, "get_mine_content", value)
                }
            }
        }
    }

    private fun initObserver() {
        // Any earlier subscription is disposed first, so only one subscription feeds the buffer.
        disposable?.dispose()
        disposable = LikeOrCollectObserver.getInstance().subject.subscribe { bean ->
            if (bean.likeOrCollect == 3
                || bean.likeOrCollect == 4) {
                val index = likeOrCollectEvent.indexOfFirst { like ->
                    like.videoItem?.vid == bean.videoItem?.vid
                }
                if (index != -1) {
                    likeOrCollectEvent.removeAt(index)
                }
                likeOrCollectEvent.add(bean)
                // Applied at once when the page is showing; otherwise the buffer waits for
                // onPageResume.
                processLikeOrCollectEvent()
            }
        }
    }

    private fun processLikeOrCollectEvent() {
        // The buffer is cleared after every pass, including events whose type does not match this
        // page. A type 4 event on the collection page is dropped, not kept.
        if (isResumed && !isHidden) {
            likeOrCollectEvent.forEach { bean ->
                if (pageTypeArg == PAGE_TYPE_OF_COLLECTION
                    && bean.likeOrCollect == 3) {
                    handleData(bean)
                } else if (pageTypeArg == PAGE_TYPE_OF_SHORT_PLAY
                    && bean.likeOrCollect == 4) {
                    handleData(bean)
                }
            }
            likeOrCollectEvent.clear()
        }
    }

    override fun getPageType(): String {
        return "mine"
    }

    override fun scrollToTop() {

    }

    override fun getSubTabTitleOfTrack(): String? {
        return super<IChildBridgeListener>.getSubTabTitleOfTrack()
    }

    /**
     * Always requests the first page; onSuccess reads viewModel.isRefresh to decide between
     * replacing and appending.
     */
    private fun refreshList() {
        viewModel.getCollectionGroup(pageTypeArg, isRefresh = true, this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onPageResume()
        }
    }

    override fun onResume() {
        super.onResume()
        onPageResume()
    }

    /**
     * Runs both on resume and when the fragment is shown again, so buffered events are applied in
     * either case.
     */
    private fun onPageResume() {
        hideReturnTop()
        processLikeOrCollectEvent()
    }

    override fun isShowReturnTop(): Boolean {
        //控制返回顶部不要在这里处理，在hideReturnTop里面处理
        return false
    }

    private fun hideReturnTop() {
        pageScrollListener?.hideReturnTop(shortVideoPageType)
    }

    override fun getPageName(): String {
        return "我的"
    }

    /**
     * The list, the empty state and the view model's paging data are all reset.
     */
    override fun resetWhenLogout() {
        collectionAdapter?.clearData()
        statView?.showNoDataLayout(shortVideoPageType)

        viewModel.resetData()
    }

    /**
     * A null bean makes handleData reload the first page.
     */
    override fun onResumeRefreshPageOne() {
        handleData(null)
    }

    /**
     * 转换处理数据
     */
    private fun handleData(bean: LikeOrCollectObservableBean?) {
        // A null bean means a full reload rather than a single-item change.
        if (bean == null) {
            refreshList()
            return
        }
        // Events without collection info cannot be mapped to a list row and are ignored. After
        // this check videoItem is known to be non-null.
        if (bean.videoItem?.collectionInfo == null) {
            return
        }
        val info = bean.videoItem!!.toCollectionInfo()
        // handleType 1 adds the collection; any other value removes it.
        if (bean.handleType == 1) {
            addCollectionItem(info)
        } else {
            removeCollectionItem(info)
        }
    }

    private fun addCollectionItem(collectionInfo: CollectionInfo) {
        // Returns when there is no adapter. Whether the code was already listed is read before the
        // request, not when its answer arrives.
        val isHaveData = collectionAdapter?.isHaveData(collectionInfo.collection_code) ?: return
        // The latest played video is fetched asynchronously, and the adapter is updated only when
        // the collection was absent at request time.
        viewModel.getLatestPlayedVideoOfCollection(collectionInfo.collection_code) { t ->
            if (!isHaveData) {
                collectionAdapter?.updateVideoOfCollection(t, collectionInfo)
            }
        }
    }

    /**
     * 删除收藏
     */
    fun removeCollectionItem(collectionInfo: CollectionInfo, isShowNoDataLayout: Boolean = true) {
        // Nothing happens when there is no adapter or the code is not listed, where getDataIndex
        // gives -1.
        collectionAdapter?.getDataIndex(collectionInfo.collection_code)?.let {
            if (it == -1) {
                return
            }
            collectionAdapter?.removeItem(it)
            // Removing the last item switches to the empty layout unless the caller passed false.
            if (collectionAdapter?.count == 0 && isShowNoDataLayout) {
                statView?.showNoDataLayout(shortVideoPageType)
            }
        }
    }

    override fun onResumeExpose() {
        // Posted so it runs after the pending layout pass. Clearing the cache makes every
        // currently visible item count as a new exposure.
        rootLayout?.post {
            recyclerViewEventUtil.clearCacheMap()
            recyclerViewEventUtil.handleCurrentVisibleItems(true)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshList()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // isRefresh = false asks for the next page, which onSuccess appends.
        viewModel.getCollectionGroup(pageTypeArg, isRefresh = false, this)
    }

    override fun onSuccess(t: ArrayList<CollectionInfo>?) {
        finishLoading()
        if (viewModel.isRefresh) {
            // A first page that is null or empty shows the empty layout and clears the list.
            if (t.isNullOrEmpty()) {
                statView?.showNoDataLayout(shortVideoPageType)
                collectionAdapter?.clearData()
            } else {
                statView?.hideNetErrorLayout()
                statView?.hideNoDataLayout()
                collectionAdapter?.setData(t)
            }
        } else {
            // A null or empty later page leaves the existing items as they are.
            if (!t.isNullOrEmpty()) {
                collectionAdapter?.addData(t)
            }
        }

        // An empty answer ends paging even when the view model still expects more. For example, an
        // empty page 3 disables further loading.
        smartRefreshLayout?.setNoMoreData(t.isNullOrEmpty() || viewModel.isNoMoreData)
    }

    override fun onFail(code: Int?, msg: String?) {
        finishLoading()
        // The error layout appears only when the list is empty, so a failed load-more keeps the
        // items already shown.
        if (collectionAdapter != null && collectionAdapter!!.data.size <= 0) {
            statView?.showNetErrorLayout()
        }
    }

    /**
     * Ends both the refresh and the load-more animation, since it is shared by all request paths.
     */
    private fun finishLoading() {
        statView?.hideLoading()
        smartRefreshLayout?.finishRefresh()
        smartRefreshLayout?.finishLoadMore()
    }

    /**
     * Buffered events are dropped along with the subscription; the next onViewCreated subscribes
     * again through initObserver.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        likeOrCollectEvent.clear()
        disposable?.dispose()
    }
}
