/*
 * Shows an author's works as a three-column grid that is loaded page by page through the
 * activity-scoped TheaterViewModel, with a status view, a back-to-top button and a "just watched"
 * button that jumps to the video last played. onViewCreated runs initData, initView, initClick and
 * initRecyclerView in that order, then asks the view model for the collection list and the first
 * works page, passing playerNetListener with every works request. Scroll and global-layout
 * callbacks both go through bottomOptViewsUpdate, which recomputes the bottom buttons and pads
 * their group above the part of the pager that is off screen. The isNeedJump, isNeedClearData and
 * isTopLoadMore flags are internal so the listener classes can carry a pending jump across an
 * asynchronous page load. When the fragment is hidden its exposure caches are cleared, and when it
 * is shown it is tracked if the view model allows it.
 */
package com.torbedor.eva.mine.ui.fragment.others_home

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qihoo360.replugin.RePlugin
import com.torbedor.app.track.putIfAbsent
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.eva.mine.base.MineVisibilityListenerableFragment
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.ui.activity.others.OthersHomePageActivity2
import com.torbedor.eva.mine.ui.activity.play.VideoPlayActivity
import com.torbedor.eva.mine.ui.adapter.BaseAdapter
import com.torbedor.eva.mine.ui.adapter.MultiTypeShortVideoMineChildAdapter
import com.torbedor.eva.mine.ui.layout.ShortVideoStatView
import com.torbedor.eva.mine.ui.widget.NestedViewPager
import com.torbedor.eva.mine.ui.widget.refresh.LoadTopMoreHeader
import com.torbedor.eva.mine.ui.widget.refresh.ShortVideoLoadMoreFooter
import com.torbedor.eva.mine.util.CacheVideoListDataUtils
import com.torbedor.eva.mine.util.LogUtil
import com.torbedor.eva.mine.util.MineTrackUtil
import com.torbedor.eva.mine.util.RecyclerViewEventUtil
import com.torbedor.eva.mine.util.SingleClickUtil
import com.torbedor.eva.mine.util.UiUtil
import com.torbedor.eva.mine.util.dipToPixel
import com.torbedor.ui.smartrefresh.SmartRefreshLayout
import com.torbedor.ui.smartrefresh.constant.RefreshState
import org.json.JSONObject

/**
 * 作品 合集 tab
 */
class WorksFragment : MineVisibilityListenerableFragment() {

    /**
     * Root view stored in onCreateView; every lazy view lookup below reads it, so touching any of
     * them before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var rView: View

    /**
     * Set to true by goJustNowLookPosition when a page must load before the jump; while it is
     * true, bottomOptViewsUpdate skips handleJustNow.
     */
    internal var isNeedJump: Boolean = false
    /**
     * Set together with isNeedJump, and only in the branch that loads a page far from the pages
     * already shown.
     */
    internal var isNeedClearData: Boolean = false

    /**
     * 是否是下拉顶部加载更多
     */
    internal var isTopLoadMore: Boolean = false
        /**
         * Writes go through setTopLoadMore so the flag and the pull-down switch of
         * smartRefreshLayout always change together.
         */
        private set

    /**
     * Pull-down refresh starts disabled and is switched on only by setTopLoadMore; the footer and
     * SmartRefreshLoadMoreListener, which gets this fragment and the layout, handle the load-more
     * gestures.
     */
    internal val smartRefreshLayout: SmartRefreshLayout by lazy {
        rView.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).apply {
            this.setEnableRefresh(false)
            setRefreshFooter(ShortVideoLoadMoreFooter(RePlugin.getPluginContext()))
            setOnRefreshLoadMoreListener(SmartRefreshLoadMoreListener(this@WorksFragment,this))
        }
    }
    /**
     * These views are resolved from rView on first access and cached by the lazy delegate, so the
     * first access must come after onCreateView.
     */
    private val llBottomOptGroup: LinearLayout by lazy { rView.findViewById(R.id.ll_bottom_opt_group) }
    private val flVideoListGroup: FrameLayout by lazy { rView.findViewById(R.id.fl_video_list_group) }
    private val llReturnTop: LinearLayout by lazy { rView.findViewById(R.id.ll_return_top) }
    internal val recyclerView: RecyclerView by lazy { rView.findViewById(R.id.recycler_view) }
    private val llJustNowLook: LinearLayout by lazy { rView.findViewById(R.id.ll_just_now_look) }
    internal val ivJustNow: ImageView by lazy { rView.findViewById(R.id.iv_just_now) }
    internal val refreshProgressBar: ImageView by lazy { rView.findViewById(R.id.refresh_progress_bar) }

    /**
     * Scoped to the host activity, so the author code, page counters, follow state and watched
     * position are shared with the activity and other fragments using the same model.
     */
    val theaterVM: TheaterViewModel by activityViewModels()

    /**
     * Built on first use with the plugin context and attached to flVideoListGroup in initView;
     * refreshWorks shows its loading state only when a refresh runs with no data yet.
     */
    internal val videoStatView by lazy {
        ShortVideoStatView(
            RePlugin.getPluginContext(),
            flVideoListGroup,
            View(RePlugin.getPluginContext()),
            true, 230f,
            VideoStatViewFunction(this)
        )
    }

    /**
     * Reports grid item exposure; its cache is cleared whenever the fragment becomes hidden.
     */
    internal val recyclerViewEventUtil: RecyclerViewEventUtil = RecyclerViewEventUtil()
    /**
     * Read from the adapter on every access and nullable, hence the safe call when it is cleared.
     */
    internal val collectionViewEventUtil get() = videoMineChildAdapter.collectionViewEventUtil
    /**
     * A single listener instance shared by every works-list request made here.
     */
    internal val playerNetListener = WorksFragmentPlayerNetListener(this)

    /**
     * Hard cast of the RecyclerView adapter; it is valid only after initRecyclerView has installed
     * a MultiTypeShortVideoMineChildAdapter and throws ClassCastException otherwise.
     */
    internal val videoMineChildAdapter: MultiTypeShortVideoMineChildAdapter
        get() = recyclerView.adapter as MultiTypeShortVideoMineChildAdapter

    /**
     * Hiding clears both exposure caches; showing does nothing more unless
     * theaterVM.enableFragmentTrack is true.
     */
    private val visibilityChangedListener: (visible: Boolean) -> Unit = listener@{
        if(!it){
            recyclerViewEventUtil.clearCacheMap()
            collectionViewEventUtil?.clearCacheMap()
        } else {
            if (!theaterVM.enableFragmentTrack) {
                return@listener
            }
            // The runnable runs on the list's message queue 300 ms later, so trackFragment on the
            // next line always runs before it.
            recyclerView.postDelayed(VisibilityPostDelayedRunnable(this), 300)
            theaterVM.trackFragment(this, R.string.works)
        }
    }

    /**
     * Safe cast, so callers such as bottomOptReturnTop simply do nothing when the layout manager
     * is missing or of another type.
     */
    val gridLayoutManager: GridLayoutManager?
        get() = recyclerView.layoutManager as? GridLayoutManager

    /**
     * Read through from the view model; getDataFromNet, refreshWorks and goJustNowLookPosition use
     * !! on it and throw NullPointerException when it is null.
     */
    internal val authorCode: String?
        get() = theaterVM.authorCode

    /**
     * Code of the video being or last played; it is how the "just watched" item is found in the
     * adapter data.
     */
    private val nowPlayVideoCode: String?
        get() = theaterVM.nowPlayVideoCode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per fragment instance; startFragVisibleTrack checks for it first so a
        // second registration is not added.
        addOnVisibilityChangedListener(visibilityChangedListener)
    }

    /**
     * The layout is inflated with a null parent, so the root's layout_* attributes are not
     * resolved against the container.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        rView = inflater.inflate(R.layout.fragment_other_home_page_works, null)

        return rView
    }

    /**
     * initRecyclerView must run before getDataFromNet and before the adapter is used below,
     * because videoMineChildAdapter casts the adapter it installs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        initClick()
        initRecyclerView()
        getDataFromNet()
        nowPlayVideoCode?.let {
            LogUtil.debugD("传入的 code 为：$it")
            if (null != videoMineChildAdapter) {
                videoMineChildAdapter.setJustLookVideoCode(it)
            }
        }
    }

    private fun initData() {
        // A follow passes true to getVideoData, while an unfollow passes the negation of the
        // cancelFollow value.
        theaterVM.follow.observe(viewLifecycleOwner) {
            videoMineChildAdapter.getVideoData(it)
        }

        theaterVM.cancelFollow.observe(viewLifecycleOwner) {
            videoMineChildAdapter.getVideoData(!it)
        }
        // -1 means the server gave no watched position; any other value re-evaluates the "just
        // watched" button.
        theaterVM.videoPosition.observe(viewLifecycleOwner) {
            LogUtil.debugD("从服务端获取的刚刚看过的位置：$it")
            if (it != -1) {
                handleJustNow()
            }
        }

        // The adapter gets the collection list even when it is null or empty; the host's works tab
        // is initialised only for a non-empty list and only when the host is
        // OthersHomePageActivity2.
        theaterVM.theaterListWithoutVideo.observe(viewLifecycleOwner) {
            videoMineChildAdapter.setHorCollectionData(it)
            val activity = activity as? OthersHomePageActivity2 ?: return@observe
            if (it != null && it.isNotEmpty()) {
                activity.initWorksTab()
            }
        }
    }

    private fun initView() {
        // The status view is layered over the list group, and a global-layout listener is put on
        // the nearest enclosing NestedViewPager when one is found.
        flVideoListGroup.addView(videoStatView)
        UiUtil.findForward<NestedViewPager>(rView)?.let {
            it.viewTreeObserver.addOnGlobalLayoutListener(
                InitViewGlobalLayoutListener(it, this,it.viewTreeObserver)
            )
        }
    }

    private fun initClick() {
        // Back-to-top first ends any pending refresh or load-more and stops a fling so the scroll
        // below is not fought by them.
        llReturnTop.setOnClickListener {
            MineTrackUtil.doTrackEvent(mViewTrack, "click_author_content", JSONObject().apply {
                putIfAbsent("page_type", getPageType())
                putIfAbsent("page", getPageName())
                putIfAbsent("position", "saw_button")
                putIfAbsent("author_id", authorCode)
                putIfAbsent("content", "返回顶部")
            })
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
            recyclerView.stopScroll()
            // With 10 or more items the list first jumps to position 10, so the smooth scroll
            // covers at most ten positions; from position 180 it jumps to 10, then animates to 0.
            videoMineChildAdapter.getCount().let {
                if (it >= 10) recyclerView.scrollToPosition(10)
            }

            // Posted so the smooth scroll starts after the jump above has been laid out.
            recyclerView.post {
                recyclerView.smoothScrollToPosition(0)
            }
        }

        // Tracks the tap, then moves to or loads the "just watched" video.
        llJustNowLook.setOnClickListener {
            MineTrackUtil.doTrackEvent(mViewTrack, "click_author_content", JSONObject().apply {
                putIfAbsent("page_type", getPageType())
                putIfAbsent("page", getPageName())
                putIfAbsent("position", "saw_button")
                putIfAbsent("author_id", authorCode)
                putIfAbsent("content", "刚刚看过")
            })
            goJustNowLookPosition()
        }
    }


    private fun initRecyclerView() {
        // Three columns, the same width bottomOptReturnTop and jumpToJustLook reason in rows of 3.
        recyclerView.layoutManager = GridLayoutManager(requireContext(),3)
        recyclerView.addItemDecoration(WorksItemDecoration())
        // Scrolling and relayouts both refresh the bottom buttons, so they follow data changes
        // that move items without any scroll.
        recyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                bottomOptViewsUpdate(this@WorksFragment)
            }
        })
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                bottomOptViewsUpdate(this@WorksFragment)
            }
        })
        recyclerView.adapter = MultiTypeShortVideoMineChildAdapter(RePlugin.getPluginContext()).apply {
            setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
                override fun onItemClick(fromView: RecyclerView, item: View, position: Int) {
                    // Repeated fast taps are dropped before any work is done.
                    if (SingleClickUtil.isUnSingle()) return
                    // Adapter positions include header rows; with one header, position 4 becomes
                    // feed_now_index 3 and position_number 4.
                    val headerCount = videoMineChildAdapter.getHeaderCount()
                    startActivity(Intent(requireContext(), VideoPlayActivity::class.java)
                        .also {
                            // The also block runs before startActivity, so the list is cached for
                            // the player before launch, using the follow state from either the
                            // LiveData or the isFollowed flag.
                            CacheVideoListDataUtils.setData(videoMineChildAdapter.getVideoData(theaterVM.follow.value == true || theaterVM.isFollowed))
                            it.putExtra("feed_type", 3)
                            it.putExtra("author_code", authorCode)
                            it.putExtra("feed_now_index", position - headerCount)
                            it.putExtra("feed_page", theaterVM.page)
                            it.putExtra("feed_page_size", theaterVM.pageSize)
                            it.putExtra("feed_top_page", theaterVM.topPage)
                        })
                    // The player has already been started; the click is tracked only when a video
                    // item exists at that position.
                    val videoItemOrNull = videoMineChildAdapter.getVideoItemOrNull(position)?:return
                    MineTrackUtil.doTrackEvent(
                        mViewTrack,
                        "click_author_content",
                        JSONObject().apply {
                            MineTrackUtil.putDevDesc(this,"ID:1236; 作者主页>作品TAB>视频点击")
                            putIfAbsent("page_type", this@WorksFragment.getPageType())
                            putIfAbsent("position", "static_content")
                            putIfAbsent("page", this@WorksFragment.getPageName())
                            putIfAbsent("position_number",(position + 1 - headerCount).toString())
                            putIfAbsent("duanshipin_id", videoItemOrNull.vid)
                            putIfAbsent("duanshipin_name",videoItemOrNull.desc)
                            putIfAbsent("author_id", authorCode)
                            putIfAbsent("is_looked",videoItemOrNull.vid == nowPlayVideoCode)
                            putIfAbsent("top_tab", this@WorksFragment.getString(R.string.works))
                            putIfAbsent("duanshipinheji_id", videoItemOrNull.collectionInfo?.playId)
                            putIfAbsent("duanshipinheji_name", videoItemOrNull.collectionInfo?.playName)
                        })
                }
            })
        }

        // Only "shown" events are tracked; position_number here is the raw index, unlike the click
        // event, which is header-adjusted and 1-based.
        recyclerViewEventUtil.setRecyclerItemExposeListener(recyclerView) { isShow, index ->
            if(!isShow) return@setRecyclerItemExposeListener
            val videoItemOrNull = videoMineChildAdapter.getVideoItemOrNull(index)?:return@setRecyclerItemExposeListener
            MineTrackUtil.doTrackEvent(mViewTrack,"get_author_content",JSONObject().apply {
                MineTrackUtil.putDevDesc(this,"ID:1387; 作者主页>作品TAB>视频曝光")
                putIfAbsent("page_type", this@WorksFragment.getPageType())
                putIfAbsent("position", "static_content")
                putIfAbsent("page", this@WorksFragment.getPageName())
                putIfAbsent("position_number",index.toString())
                putIfAbsent("duanshipin_id", videoItemOrNull.vid)
                putIfAbsent("duanshipin_name",videoItemOrNull.desc)
                // The author id comes from the item's own author rather than from the page's
                // authorCode.
                putIfAbsent("author_id", videoItemOrNull.videoAuthor?.authorCode)
                putIfAbsent("top_tab", this@WorksFragment.getString(R.string.works))
                putIfAbsent("duanshipinheji_id", videoItemOrNull.collectionInfo?.playId)
                putIfAbsent("duanshipinheji_name", videoItemOrNull.collectionInfo?.playName)
            })
        }
    }

    /**
     * When the pager has no visible part on screen the button group is hidden; otherwise its
     * bottom padding equals the pager height that is not visible.
     */
    private fun bottomOptViewGroup(fragment: WorksFragment) {
        val nestedViewPager = UiUtil.findForward<NestedViewPager>(fragment.recyclerView)
        if(nestedViewPager == null) return
        val visibleRect = Rect()
        val isVisible = nestedViewPager.getGlobalVisibleRect(visibleRect)
        fragment.llBottomOptGroup.visibility = if(isVisible) View.VISIBLE else View.GONE
        if(!isVisible) return
        val top = visibleRect.top
        val bottom = visibleRect.bottom
        val visibleHeight = bottom - top
        val pagerHeight = nestedViewPager.height
        // Example: pager height 1200 px and visible rect from 600 to 1600 gives 1000 visible, so a
        // padding of 200 lifts the buttons clear of the hidden part.
        val totalIgnoreHeight = pagerHeight - visibleHeight
        ((16f.dipToPixel()).let {
            fragment.llBottomOptGroup.setPadding(
                fragment.llBottomOptGroup.paddingLeft,
                fragment.llBottomOptGroup.paddingTop,
                fragment.llBottomOptGroup.paddingRight,
                totalIgnoreHeight
            )
        })
    }

    /**
     * Integer division makes the check true once the first visible position is 2 or more: position
     * 1 gives 2 / 3 = 0 and hides the button, position 2 gives 1 and shows it, and NO_POSITION
     * gives 0.
     */
    private fun bottomOptReturnTop(fragment: WorksFragment) {
        fragment.gridLayoutManager?.let {
            val firstVisiblePosition = it.findFirstVisibleItemPosition()
            if ((firstVisiblePosition + 1) / 3 >= 1) {
                fragment.llReturnTop.visibility = View.VISIBLE
            } else {
                fragment.llReturnTop.visibility = View.GONE
            }
        }
    }

    /**
     * A pending jump suppresses the "just watched" update so the button keeps its progress spinner
     * until the jump completes.
     */
    private fun bottomOptViewsUpdate(fragment: WorksFragment) {
        if (!fragment.isNeedJump) {
            fragment.handleJustNow()
        }
        bottomOptViewGroup(fragment)
        bottomOptReturnTop(fragment)
    }

    /**
     * The loading state is shown only when the layout is already refreshing and the adapter holds
     * no data.
     */
    private fun refreshWorks() {
        if (smartRefreshLayout.state == RefreshState.Refreshing) {
            if (videoMineChildAdapter?.data.isNullOrEmpty())
                videoStatView.showLoading()
        }

        // This request passes true, while the next-page branch of goJustNowLookPosition passes
        // false.
        theaterVM.getAuthorWorkList(true, authorCode!!, playerNetListener)
    }

    /**
     * Requests the collection list first, then the works list.
     */
    internal fun getDataFromNet() {
        theaterVM.requestTheaterWithoutVideoList(authorCode!!)
        refreshWorks()
    }

    /**
     * With top load-more on, the target is the adapter index of nowPlayVideoCode; otherwise it is
     * the server's watched position.
     */
    internal fun handleJustNow() {
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        var firstPosition = layoutManager.findFirstVisibleItemPosition()
        val visibilityPosition = if (isTopLoadMore) {
            videoMineChildAdapter.getDataIndex(nowPlayVideoCode ?: "")
        } else {
            theaterVM.videoPosition.value ?: -1
        }
        // The list first needs a laid-out item, and the server position must be 1 or more (an
        // index looked up by code, 0 or more). Otherwise the "just watched" button is hidden.
        if (firstPosition >= 0 && visibilityPosition >= (if (isTopLoadMore) 0 else 1)) {
            val lastPosition = layoutManager.findLastVisibleItemPosition()
            // findViewByPosition gives null for an item that is not laid out, which counts as not
            // visible and leads to the down arrow.
            val itemView = layoutManager.findViewByPosition(visibilityPosition)
            val outRect = Rect()
            val isItemVisible = itemView?.getGlobalVisibleRect(outRect) ?: false
            LogUtil.debugD("第一个可见元素：$firstPosition" + " 最后一个可见元素：$lastPosition" + " 刚刚看过下标：$visibilityPosition" + " 刚刚看过是否可见：$isItemVisible")
            // Example: first visible 6 and last visible 14; target 3 shows the up arrow, target 10
            // on screen hides the button, and target 20 shows the down arrow.
            if (visibilityPosition < firstPosition) {
                llJustNowLook.visibility = View.VISIBLE
                ivJustNow.setImageResource(R.drawable.icon_just_now_top)
            } else if (visibilityPosition <= lastPosition && isItemVisible) {
                llJustNowLook.visibility = View.GONE
            } else {
                llJustNowLook.visibility = View.VISIBLE
                ivJustNow.setImageResource(R.drawable.icon_just_now_down)
            }

            return
        }

        llJustNowLook.visibility = View.GONE
    }

    private fun handleJustNowOld() {
        val lastPosition: Int
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val visibilityPosition = if (isTopLoadMore) {
            videoMineChildAdapter.getDataIndex(nowPlayVideoCode ?: "")
        } else {
            (theaterVM.videoPosition.value ?: -1) - 1
        }
        if (firstPosition == RecyclerView.NO_POSITION || visibilityPosition < 0) {
            llJustNowLook.visibility = View.GONE
        } else {
            lastPosition = layoutManager.findLastVisibleItemPosition()
            val outRect: Rect = Rect()
            val isItemVisible = layoutManager.findViewByPosition(visibilityPosition)?.getGlobalVisibleRect(outRect) ?: false
            LogUtil.debugD("第一个可见元素：$firstPosition" + " 最后一个可见元素：$lastPosition" + " 刚刚看过下标：$visibilityPosition" + " 刚刚看过是否可见：$isItemVisible")
            if (visibilityPosition < firstPosition) {
                llJustNowLook.visibility = View.VISIBLE
                ivJustNow.setImageResource(R.drawable.icon_just_now_top)
            } else if (visibilityPosition <= lastPosition && isItemVisible) {
                llJustNowLook.visibility = View.GONE
            } else {
                llJustNowLook.visibility = View.VISIBLE
                ivJustNow.setImageResource(R.drawable.icon_just_now_down)
            }
        }
    }

    /**
     * 回到刚刚看过位置
     * 1.刚刚看过的视频在当前列表中，直接跳转
     * 2.所在页已加载，直接跳转
     * 3.所在页为下一页，加载下一页后跳转
     * 4.否则从所在页开始加载，开启顶部加载更多后跳转
     */
    private fun goJustNowLookPosition() {
        //        1.首先判断刚刚看过位置是否在当前列表中，如果在直接跳转
        if (nowPlayVideoCode != null && videoMineChildAdapter.getDataIndex(nowPlayVideoCode!!) != -1) {
            jumpToJustLook()
        } else {
            // Page of the watched video compared with theaterVM.page, the number of pages already
            // loaded, to decide whether to jump, load one more page or load that page directly.
            val page: Int = getPage()
            if (page <= theaterVM.page) {
                jumpToJustLook()
            } else if (page == theaterVM.page + 1) {
//                显示进度条
                refreshProgressBar.setAnimation(getAnim());refreshProgressBar.visibility = View.VISIBLE
                ivJustNow.visibility = View.GONE
                //获取下一页数据 然后跳转
                isNeedJump = true
                theaterVM.getAuthorWorkList(false, authorCode!!, playerNetListener)
            } else {
//                显示进度条
                refreshProgressBar.setAnimation(getAnim());refreshProgressBar.visibility = View.VISIBLE
                ivJustNow.visibility = View.GONE
                //不是最新数据，刷新数据，显示到指定页
                isNeedJump = true
                isNeedClearData = true
                // Enables pull-down as top load-more, records the requested page as topPage, swaps
                // in LoadTopMoreHeader and then fetches that page.
                setTopLoadMore(true)
                theaterVM.topPage = page
                smartRefreshLayout.setRefreshHeader(LoadTopMoreHeader(RePlugin.getPluginContext()))
                theaterVM.getJustLookPageWorkList(authorCode!!, page, playerNetListener)
            }
        }
    }

    /**
     * 计算刚刚看过位置所在的页
     */
    private fun getPage():Int {
        var page = 1
        val position = theaterVM.videoPosition.value?:-1
        // Ceiling division of a 1-based position: with pageSize 20, position 40 gives page 2 and
        // 41 gives page 3; position -1 gives 0 with remainder -1, so page 1.
        page = if (position % theaterVM.pageSize == 0) {
            position / theaterVM.pageSize
        } else {
            position / theaterVM.pageSize + 1
        }
        return page
    }

    /**
     * Both runnables run in order on the UI queue: the host first scrolls to its sticky top, then
     * the list jumps.
     */
    internal fun jumpToJustLook() {
        recyclerView.post {
            UiUtil.findForward<OthersHomePageActivity2>(llJustNowLook)?.scrollToStickTop()
        }
        recyclerView.post {
            recyclerView.stopScroll()
            val layoutManager: GridLayoutManager = recyclerView.layoutManager as GridLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val nowVideoIndex = nowPlayVideoCode?.let { videoMineChildAdapter.getDataIndex(it) }
            val adapterDataCount = videoMineChildAdapter.data.size
            // The list is moved to one row of 3 past the target on the side it is coming from,
            // then smooth-scrolled: from first visible 30 to target 12 it jumps to 15, and for
            // target 50 from the top it jumps to 47.
            if (nowVideoIndex != null && nowVideoIndex >= 0 && adapterDataCount > nowVideoIndex) {
                if (firstVisibleItemPosition > nowVideoIndex) {
                    recyclerView.scrollToPosition(nowVideoIndex + 3)
                } else {
                    recyclerView.scrollToPosition(nowVideoIndex - 3)
                }
                recyclerView.smoothScrollToPosition(nowVideoIndex)
            }
            //            隐藏进度条
            refreshProgressBar.clearAnimation();refreshProgressBar.visibility = View.GONE
        }
    }

    /**
     * Page 1 replaces the adapter data and asks the server for the watched position of
     * nowPlayVideoCode; later pages are appended.
     */
    internal fun addAdapterData(mediaList: ArrayList<VideoModel>, pageCount: Int) {
        // A server page shorter than pageSize means no more pages, so load-more is turned off.
        smartRefreshLayout.setNoMoreData(pageCount < theaterVM.pageSize)

        if (theaterVM.page == 1) {
            nowPlayVideoCode?.let {
                theaterVM.getVideoPosition(it)
            }
            videoMineChildAdapter.setVideoData(mediaList)
        } else {
            videoMineChildAdapter.addVideoData(mediaList)
        }
    }

    /**
     * Adds the visibility listener only when it is absent, so repeated calls never register it
     * twice.
     */
    fun startFragVisibleTrack() {
        if (checkVisibilityChangedListenerExist(visibilityChangedListener)) {
            return
        }
        addOnVisibilityChangedListener(visibilityChangedListener)
    }

    /**
     * The only writer of isTopLoadMore; pull-down refresh is enabled exactly while top load-more
     * is on.
     */
    internal fun setTopLoadMore(enable: Boolean) {
        isTopLoadMore = enable
        smartRefreshLayout.setEnableRefresh(isTopLoadMore)
    }

    /**
     * A new linear rotation about the view's centre, one full turn every 700 ms, repeating until
     * cleared.
     */
    private fun getAnim(): Animation {
        val animation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.interpolator = LinearInterpolator()
        animation.duration = 700
        animation.repeatCount = Animation.INFINITE
        animation.fillAfter = true
        animation.startOffset = 0
        return animation
    }

    /**
     * Sends the page-enter event on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        MineTrackUtil.doTrackEvent(mViewTrack,"enter_author_page",JSONObject().apply {
            putIfAbsent("page_type", getPageType())
            putIfAbsent("page", getPageName())
            putIfAbsent("author_id",authorCode)
        })
    }

    /**
     * Page type and name fill page_type and page in every tracking event sent by this fragment.
     */
    override fun getPageType(): String {
        return "author"
    }

    override fun getPageName(): String {
        return "作者个人主页"
    }
}
