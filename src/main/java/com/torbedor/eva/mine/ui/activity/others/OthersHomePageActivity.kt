/*
 * Shows another author's profile: a header with name, avatar, intro and counts, a follow button,
 * and a three-column grid of the author's videos that pages through OthersHomePageViewModel.
 * Author info and follow results arrive as LiveData observed in initData, while each page of works
 * comes back through the PlayerNetListener callbacks onSuccess and onFail, which append, prepend
 * or replace adapter data. Follow and collect changes made elsewhere arrive through two shared Rx
 * subjects and are applied to the counts and the follow button here. A just-watched button, driven
 * by the video code passed in and a position fetched from the server, can load the page holding
 * that video, even a distant one, after which pull-to-refresh loads earlier pages instead of
 * reloading. The flags isNeedJump, isNeedClearData and isTopLoadMore carry that jump across the
 * asynchronous load, and every result resets the first two.
 */
package com.torbedor.eva.mine.ui.activity.others

import android.animation.ArgbEvaluator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.qihoo360.replugin.RePlugin
import com.torbedor.app.account.api.account
import com.torbedor.app.account.api.isLogin
import com.torbedor.app.track.putIfAbsent
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.base.observer.LikeOrCollectObserver
import com.torbedor.base.router.ProviderLoginCallback
import com.torbedor.base.router.mine
import com.torbedor.eva.mine.base.MineVMBaseActivity
import com.torbedor.eva.mine.entity.AuthorWorkListBean
import com.torbedor.eva.mine.entity.mediaBeanCastToVideoItem
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.interfaces.PlayerNetListener
import com.torbedor.eva.mine.observer.FollowObserver
import com.torbedor.eva.mine.observer.FollowObserverBean
import com.torbedor.eva.mine.ui.activity.follow.FollowActivity
import com.torbedor.eva.mine.ui.activity.play.VideoPlayActivity
import com.torbedor.eva.mine.ui.adapter.BaseAdapter
import com.torbedor.eva.mine.ui.adapter.ShortVideoMineChildAdapter
import com.torbedor.eva.mine.ui.dialog.CancelFollowedDialog
import com.torbedor.eva.mine.ui.layout.ShortVideoStatView
import com.torbedor.eva.mine.ui.widget.HeaderScrollView
import com.torbedor.eva.mine.ui.widget.MineCircleImageView
import com.torbedor.eva.mine.ui.widget.StickyLinearLayout
import com.torbedor.eva.mine.ui.widget.refresh.LoadTopMoreHeader
import com.torbedor.eva.mine.ui.widget.refresh.ShortVideoLoadMoreFooter
import com.torbedor.eva.mine.util.CacheVideoListDataUtils
import com.torbedor.eva.mine.util.MineTrackUtil
import com.torbedor.eva.mine.util.RecyclerViewEventUtil
import com.torbedor.eva.mine.util.SingleClickUtil
import com.torbedor.eva.mine.util.dipToPixel
import com.torbedor.eva.mine.util.getTextNum
import com.torbedor.eva.mine.util.setTextNumAdd
import com.torbedor.eva.mine.util.setTextNumSub
import com.torbedor.eva.mine.util.toast
import com.torbedor.eva.resource.BuildConfig
import com.torbedor.imageloader.ZYImageLoader
import com.torbedor.ui.smartrefresh.SmartRefreshLayout
import com.torbedor.ui.smartrefresh.api.RefreshLayout
import com.torbedor.ui.smartrefresh.header.material.ClassicsHeader
import com.torbedor.ui.smartrefresh.listener.OnRefreshLoadMoreListener
import com.torbedor.utils.LOG
import com.torbedor.utils.Util
import com.torbedor.utils.ViewUtil

import io.reactivex.disposables.Disposable

import org.json.JSONObject

/**
 * The view model holds the paging state shared with this class (page, topPage, pageSize,
 * isTopLoadMoreing, cacheVideoCode); the activity is also its own refresh and load-more listener
 * and the callback for every work list request.
 */
class OthersHomePageActivity : MineVMBaseActivity<OthersHomePageViewModel, OthersHomePageRepository>(),
    OnRefreshLoadMoreListener, PlayerNetListener<AuthorWorkListBean> {

    /**
     * Views are looked up lazily with findViewById, so none of them may be touched before
     * setContentView runs in onCreate.
     */
    val ivBack by lazy { findViewById<ImageView>(R.id.iv_back) }
    private val scrollView by lazy { findViewById<HeaderScrollView>(R.id.scroll_view) }
    private val stickyLinear by lazy { findViewById<StickyLinearLayout>(R.id.ll_sticky) }
    val topBarLayout by lazy { findViewById<LinearLayout>(R.id.ll_top_bar) }
    val tvTopUserName by lazy { findViewById<TextView>(R.id.tv_top_user_name) }
    private val tvAccountId by lazy { findViewById<TextView>(R.id.tv_account_id) }
    private val tvUserName by lazy { findViewById<TextView>(R.id.tv_user_name) }
    private val tvAccountCode by lazy { findViewById<TextView>(R.id.tv_account_number) }
    private val ivHeadView by lazy { findViewById<MineCircleImageView>(R.id.iv_head_img) }
    private val contentFrame by lazy { findViewById<FrameLayout>(R.id.content_frame) }
    private val smartLayout by lazy { findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    private val llReturnTop by lazy { findViewById<LinearLayout>(R.id.ll_return_top) }
    private val llJustNowLook by lazy { findViewById<LinearLayout>(R.id.ll_just_now_look) }
    private val ivJustNowLook by lazy { findViewById<ImageView>(R.id.iv_just_now) }
    private val progressJustNowLook by lazy { findViewById<ImageView>(R.id.refresh_progress_bar) }
    private val tvDesc by lazy { findViewById<TextView>(R.id.tv_desc) }
    private val tvGetLikeNum by lazy { findViewById<TextView>(R.id.tv_like) }
    private val tvFollowNum by lazy { findViewById<TextView>(R.id.tv_follow_num) }
    private val tvFans by lazy { findViewById<TextView>(R.id.tv_fans) }
    private val tvFollow by lazy { findViewById<TextView>(R.id.tv_follow) }
    private val ivFollowAdd by lazy { findViewById<ImageView>(R.id.iv_follow_add) }
    private val ivFollowArrow by lazy { findViewById<ImageView>(R.id.iv_follow_arrow) }
    private val llFollow by lazy { findViewById<LinearLayout>(R.id.ll_follow) }
    private val llFollowNum by lazy { findViewById<LinearLayout>(R.id.ll_follow_num) }
    private val tvWorks by lazy { findViewById<TextView>(R.id.tv_works) }

    /**
     * Null when the intent lacks EXTRA_AUTHOR_CODE; onCreate and the retry handler then send no
     * requests.
     */
    val authorCode by lazy {
        intent.getStringExtra(
            EXTRA_AUTHOR_CODE
        )
    }
    /**
     * Loading, empty and network-error overlay built in initView; it is null until then, so every
     * call on it goes through a safe call.
     */
    private var statView: ShortVideoStatView? = null
    /**
     * Set when a load is started to reach the just-watched video; while it is true the scroll
     * listeners skip handleJustNow, and onSuccess scrolls to the video once the data lands.
     */
    private var isNeedJump = false
    /**
     * Makes the next result that is not an earlier-page load replace the adapter data instead of
     * appending, for when a distant page is loaded on its own.
     */
    private var isNeedClearData = false
    /**
     * True while the list starts at a later page: pull-to-refresh then loads earlier pages, and
     * handleJustNow finds the video by code because the server position no longer matches the
     * adapter index. Cleared once topPage reaches 1.
     */
    private var isTopLoadMore = false
    /**
     * Code of the video the user came from, read from EXTRA_NOW_PLAY_VIDEO_CODE; null when the
     * page was opened without one.
     */
    private val nowPlayVideoCode by lazy {
        intent.getStringExtra(
            EXTRA_NOW_PLAY_VIDEO_CODE
        )
    }

    /**
     * Reports item exposure for the grid; its listener is attached in initRecyclerView and its
     * record is cleared in onResume.
     */
    private val recyclerViewEventUtil = RecyclerViewEventUtil()
    /**
     * One adapter for the whole life of the activity; onSuccess and addAdapterData replace, append
     * to or prepend to its data list.
     */
    private val videoMineChildAdapter =
        ShortVideoMineChildAdapter(RePlugin.getPluginContext())

    /**
     * Kept so onDestroy can dispose them; the subjects are shared singletons and would otherwise
     * keep calling into this activity after it is gone.
     */
    private var disposableFollow: Disposable? = null
    private var disposableCollect: Disposable? = null

    /**
     * Built on first use, from handleFollow or from onResume, whose isShowing check also creates
     * it.
     */
    val cancelFollowedDialog by lazy {
        //为 false 时表示弹窗因确认取关而关闭，不上报“取消”
        var trackCancelOnDismiss = true
        val dialog = CancelFollowedDialog(
            this,
            object : CancelFollowedDialog.OnDialogClickListener {
                override fun onConfirmClick() {
                    // Set before the follow calls so the dismiss listener skips the cancel event
                    // whenever it runs.
                    trackCancelOnDismiss = false
                    // followOrUnFollow(false) lowers the fans text and sends the unfollow request;
                    // setFollowStatus then redraws the button and reports its exposure.
                    followOrUnFollow(false)
                    setFollowStatus(false)
                }
            }
        )
        dialog.setOnDismissListener {
            if (!trackCancelOnDismiss) {
                // Reset so a later dismiss without a confirm is tracked again.
                trackCancelOnDismiss = true
                return@setOnDismissListener
            }

            //埋点信息：弹窗点击取消
            val otherProperties = JSONObject()
            otherProperties.putIfAbsent("page_type", pageType)
            otherProperties.putIfAbsent("page", pageName)
            otherProperties.putIfAbsent("window_name", "取消关注弹窗")
            otherProperties.putIfAbsent("content", "取消")
            MineTrackUtil.doTrackEvent(mViewTrack, "click_window", otherProperties)
        }
        dialog
    }

    /**
     * Tells the base class which view model to create; it is reached here as mViewModel.
     */
    override fun viewModelClass() =
        OthersHomePageViewModel::class.java

    /**
     * Views, observers and subscriptions are set up before the first requests go out; without an
     * author code only the layout and observers are prepared.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        supportActionBar?.hide()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_others_home_page)
        // The status bar starts transparent with a light font; initScrollView and onFail switch to
        // a dark font when the top bar turns white.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .navigationBarColorInt(Color.WHITE)
            .statusBarDarkFont(false)
            .init()
        initData()
        initView()
        initScrollView()
        initClick()
        initRecyclerView()
        // The overlay shows loading while the first work page and the author info are requested;
        // onSuccess or onFail hides it.
        if (authorCode != null) {
            statView?.showLoading()
            refreshWorks()
            getAuthorInfo()
        }

        if (nowPlayVideoCode != null) {
            LOG.D(TAG, "传入的 code 为：$nowPlayVideoCode")
            // Lets the adapter mark the just-watched item; handleJustNow and goJustNowLookPosition
            // locate it by the same code.
            videoMineChildAdapter.setJustLookVideoCode(nowPlayVideoCode!!)
        }
    }

    /**
     * isFollowFromLogin is handed to the view model; when true, the user-info observer follows the
     * author as soon as the info arrives, which is how a follow tap carries across the login
     * screen.
     */
    internal fun getAuthorInfo(isFollowFromLogin: Boolean = false) {
        mViewModel.getUserInfo(authorCode!!, isFollowFromLogin)
    }

    /**
     * A refresh request (first argument true), as opposed to the load-more call that passes false;
     * the result comes back to onSuccess or onFail on this activity.
     */
    private fun refreshWorks() {
        mViewModel.getAuthorWorkList(true, authorCode!!, this)
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // 作者信息
        mViewModel.userInfoLiveBean.observe(this) {
            // A missing author_info or socialize_info leaves the current views untouched; an empty
            // intro hides the description row.
            it?.author_info?.let { user ->
                tvAccountCode.text = user.author_code
                tvTopUserName.text = user.author_name
                tvUserName.text = user.author_name
                ZYImageLoader.loadImage(
                    ivHeadView,
                    user.author_avatar,
                    R.drawable.icon_default_user_head
                )
                if (TextUtils.isEmpty(user.author_intro)) tvDesc.visibility = View.GONE else tvDesc.text =
                    user.author_intro
            }
            // 作者社交信息
            it?.socialize_info?.let { socialInfo ->
                tvGetLikeNum.text = getTextNum(socialInfo.get_likes_count)
                // Counts are formatted by getTextNum; from here on the fans text itself is the
                // running count that setTextNumAdd and setTextNumSub adjust.
                tvFollowNum.text = getTextNum(socialInfo.follow_count)
                tvFans.text = getTextNum(socialInfo.fans_count)

                //2-已关注
                setFollowStatus(socialInfo.follow_status == 2)

                //登录后返回的作者信息，继续执行关注
                if (socialInfo.isFollowFromLogin) {
                    // Cleared on the shared bean before following, because the same bean is posted
                    // again after every collect change and would otherwise trigger a second
                    // follow.
                    socialInfo.isFollowFromLogin = false
                    // Drawn without an exposure event, and followOrUnFollow(true) has already
                    // raised the fans count.
                    followOrUnFollow(true)
                    setFollowStatus(true, false)
                }
            }
        }

        // 关注状态
        mViewModel.follow.observe(this) {
            // Reads the LiveData value instead of the argument; a null value is ignored.
            val isFollowed = mViewModel.follow.value ?: return@observe
            // On success the fans count was already raised by followOrUnFollow, and the broadcast
            // returns through this activity's own subscription, which finds the button selected
            // and leaves the count alone.
            if (isFollowed) {
                //关注成功，通知其他页面更新关注状态
                FollowObserver.instance.getSubject()
                    .onNext(
                        FollowObserverBean(
                            2,
                            authorCode ?: ""
                        )
                    )
            } else {
                // A failed follow takes back the optimistic +1 and redraws the button without
                // reporting exposure.
                tvFans.text = setTextNumSub(tvFans.text.toString())
                setFollowStatus(false, false)
            }
        }

        // 取关状态
        mViewModel.cancelFollow.observe(this) {
            // Same pattern as follow: success is broadcast with status 0, and the subscriber finds
            // the button already unselected.
            val isCanceled = mViewModel.cancelFollow.value ?: return@observe
            if (isCanceled) {
                //取关成功，通知其他页面更新关注状态
                FollowObserver.instance.getSubject()
                    .onNext(
                        FollowObserverBean(
                            0,
                            authorCode ?: ""
                        )
                    )
            } else {
                // A failed unfollow restores the button and adds back the count that
                // followOrUnFollow(false) removed.
                setFollowStatus(true, false)
                tvFans.text = setTextNumAdd(tvFans.text.toString())
            }
        }

        // 刚刚看过video->position
        mViewModel.videoPosition.observe(this) {
            // Position for nowPlayVideoCode, requested by addAdapterData when page 1 loads;
            // handleJustNow and getPage read it as 1-based.
            LOG.D(TAG, "从服务端获取的刚刚看过的位置：$it")
            if (it == null || it != -1) {
                //位置不为 -1 时刷新刚刚看过的显示状态
                handleJustNow()
            }
        }

        /**
         * 订阅关注的观察者
         */
        disposableFollow = FollowObserver.instance.getSubject()
            .subscribe { bean ->
                bean?.let {
                    /**
                     * 如果关注变化的作者 id 和当前作者 id 相同，则同步关注状态和粉丝数
                     */
                    if (it.author_code == authorCode) {
                        // The author info follows too, so a redraw from it (a like posts it again)
                        // keeps the follow state and the fans count.
                        mViewModel.userInfoLiveBean.value?.socialize_info?.syncFollow(it.follow_status)
                        // Status 2 means followed, as in initData; the isSelected checks mean a
                        // repeated event with the same status changes the count only once, for
                        // example this activity's own follow broadcast.
                        if (it.follow_status == 2) {
                            if (!llFollow.isSelected) {
                                //当前未关注过，则需要将关注数加1
                                setFollowStatus(true, false)

                                tvFans.text = setTextNumAdd(tvFans.text.toString())
                            }
                        } else {
                            if (llFollow.isSelected) {
                                tvFans.text = setTextNumSub(tvFans.text.toString())
                                setFollowStatus(false, false)
                            }
                        }
                    }
                }
            }

        // Collect changes made elsewhere; only events with likeOrCollect == 1 for videos present
        // in this grid are applied.
        disposableCollect = LikeOrCollectObserver.instance.getSubject()
            .subscribe { collectBean ->
                collectBean?.let {
                    //收藏列表更新
                    if (collectBean.likeOrCollect == 1) {
                        // -1 when the video is not loaded here, and then nothing changes.
                        val dataIndex =
                            videoMineChildAdapter.getDataIndex(collectBean.videoItem?.vid)
                        if (dataIndex != -1) {
                            when (collectBean.handleType) {
                                1 -> {
                                    //收藏成功
                                    val getLikesCount =
                                        mViewModel.userInfoLiveBean.value?.socialize_info?.get_likes_count
                                    // The author's like count is changed on the shared bean and
                                    // the bean is posted again, so the header redraws through the
                                    // user-info observer; postValue may be called from any thread.
                                    if (getLikesCount != null) {
                                        mViewModel.userInfoLiveBean.value?.socialize_info?.get_likes_count =
                                            getLikesCount + 1
                                        mViewModel.userInfoLiveBean.postValue(mViewModel.userInfoLiveBean.value)
                                    }

                                    val favor =
                                        videoMineChildAdapter.data[dataIndex].favor
                                    if (favor != null) {
                                        // The item's own count is raised and its cell redrawn.
                                        favor.count = favor.count + 1
                                    }
                                    videoMineChildAdapter.notifyItemChanged(dataIndex)
                                }
                                else -> {
                                    //取消收藏
                                    val getLikesCount =
                                        mViewModel.userInfoLiveBean.value?.socialize_info?.get_likes_count
                                    if (getLikesCount != null) {
                                        mViewModel.userInfoLiveBean.value?.socialize_info?.get_likes_count =
                                            getLikesCount - 1
                                        mViewModel.userInfoLiveBean.postValue(mViewModel.userInfoLiveBean.value)
                                    }

                                    val favor =
                                        videoMineChildAdapter.data[dataIndex].favor
                                    // The item count is not lowered below zero, and the cell is
                                    // redrawn only when the count changed.
                                    if (favor != null && favor.count >= 1) {
                                        videoMineChildAdapter.data[dataIndex].favor!!.count =
                                            videoMineChildAdapter.data[dataIndex].favor!!.count - 1
                                        videoMineChildAdapter.notifyItemChanged(dataIndex)
                                    }
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * 根据刚刚看过的视频位置显示或隐藏“刚刚看过”按钮
     */
    private fun handleJustNow() {
        // The cast relies on the GridLayoutManager set in initRecyclerView.
        val manager = recyclerView.layoutManager as GridLayoutManager
        val firstVisibleItem = manager.findFirstVisibleItemPosition()
        // In earlier-page mode the data does not begin at the author's first video, so the code is
        // searched; otherwise the 1-based server position is converted, e.g. position 7 gives
        // index 6 and a missing position gives -2.
        val indexInData: Int =
            if (isTopLoadMore) {
                videoMineChildAdapter.getDataIndex(nowPlayVideoCode ?: "")
            } else {
                (mViewModel.videoPosition.value ?: -1) - 1
            }

        // With nothing laid out or no known index the button is hidden.
        if (firstVisibleItem == -1 || indexInData < 0) {
            llJustNowLook.visibility = View.GONE
            return
        }
        val lastVisibleItem = manager.findLastVisibleItemPosition()

        // Null when the cell is not laid out; getGlobalVisibleRect tells whether a laid-out cell
        // actually shows on screen, since the grid sits inside an outer scroll view that can clip
        // it.
        val view: View? = manager.findViewByPosition(indexInData)
        val justLookViewVisible: Boolean
        justLookViewVisible = if (view == null) {
            false
        } else {
            view.getGlobalVisibleRect(Rect())
        }
        LOG.D(
            TAG,
            "第一个可见元素：$firstVisibleItem 最后一个可见元素：$lastVisibleItem 刚刚看过下标：$indexInData 刚刚看过是否可见：$justLookViewVisible"
        )

        // Example with visible positions 9 to 17: index 4 gives the up arrow; index 12 on screen
        // hides the button; index 25, or index 12 laid out but clipped away, gives the down arrow.
        if (indexInData < firstVisibleItem) {
            //在顶部区域
            llJustNowLook.visibility = View.VISIBLE
            ivJustNowLook.setImageResource(R.drawable.icon_just_now_top)
        } else if (indexInData in firstVisibleItem..lastVisibleItem && justLookViewVisible) {
            //在可见区域且当前可见的区域的 view 已经可见，则无需显示刚刚看过
            llJustNowLook.visibility = View.GONE
        } else {
            //在底部区域
            llJustNowLook.visibility = View.VISIBLE
            ivJustNowLook.setImageResource(R.drawable.icon_just_now_down)
        }
    }

    /**
     * Chooses how to reach the just-watched video: if it is already in the adapter, scroll to it;
     * if it is on the next page, load more and then jump; if it is further on, load that page
     * alone, replace the list, and switch pull-to-refresh to loading earlier pages.
     */
    private fun goJustNowLookPosition() {
        if (nowPlayVideoCode != null && videoMineChildAdapter.getDataIndex(
                nowPlayVideoCode!!
            ) != -1
        ) {
            jumpToJustLook()
        } else {
            // Example with pageSize 20 and position 45: getPage gives 3, which is the next page
            // when page is 2 and the distant branch when page is 1.
            val page = getPage()
            // A page at or below the last loaded page should already be in the list, so it jumps
            // directly.
            if (page <= mViewModel.page) {
                jumpToJustLook()
            } else if (page == mViewModel.page + 1) {
                // A spinning progress icon replaces the arrow until jumpToJustLook or onFail
                // restores both.
                progressJustNowLook.animation =
                    getAnim()
                progressJustNowLook.visibility = View.VISIBLE
                ivJustNowLook.visibility = View.GONE

                // A load-more request; onSuccess appends the page and then, seeing isNeedJump,
                // scrolls to the video.
                isNeedJump = true
                mViewModel.getAuthorWorkList(
                    false,
                    authorCode!!,
                    this
                )
            } else {
                progressJustNowLook.animation =
                    getAnim()
                progressJustNowLook.visibility = View.VISIBLE
                ivJustNowLook.visibility = View.GONE
                isNeedJump = true
                isNeedClearData = true
                isTopLoadMore = true
                // topPage records the first loaded page; onRefresh then loads pages below it until
                // onSuccess sees topPage == 1 and restores the classic header.
                mViewModel.topPage = page
                // The refresh header is swapped so that pulling down reads as loading earlier
                // works.
                smartLayout.setRefreshHeader(LoadTopMoreHeader(RePlugin.getPluginContext()))
                mViewModel.getJustLookPageWorkList(authorCode!!, page, this)
            }
        }
    }

    /**
     * Ceiling division of the 1-based position by pageSize: with pageSize 20, position 40 gives 2
     * and 41 gives 3. A missing position (-1) gives 1 whenever pageSize is above 1.
     */
    private fun getPage(): Int {
        val videoPosition = mViewModel.videoPosition.value ?: -1
        return if (videoPosition % mViewModel.pageSize == 0) {
            videoPosition / mViewModel.pageSize
        } else {
            videoPosition / mViewModel.pageSize + 1
        }
    }

    /**
     * The scrolling runs in a posted task, so it comes after the layout of data that onSuccess has
     * just set.
     */
    private fun jumpToJustLook() {
        scrollView.scrollToTop()
        recyclerView.post {
            recyclerView.stopScroll()
            val manager = recyclerView.layoutManager as GridLayoutManager
            val firstVisibleItem = manager.findFirstVisibleItemPosition()
            val indexInData = if (nowPlayVideoCode == null) {
                null
            } else {
                videoMineChildAdapter.getDataIndex(nowPlayVideoCode!!)
            }
            val dataSize = videoMineChildAdapter.data.size
            // Scrolling is skipped when the code is null or not found, but the spinner is still
            // reset below.
            if (indexInData != null && indexInData in 0 until dataSize) {
                // Jumps to three positions away and then smooth-scrolls the rest, so the animation
                // stays short: with the target at 40 and the first visible item at 5 it jumps to
                // 37; with the target at 4 and the first visible item at 30 it jumps to 7.
                if (firstVisibleItem > indexInData) {
                    recyclerView.scrollToPosition(indexInData + 3)
                } else {
                    recyclerView.scrollToPosition(indexInData - 3)
                }
                recyclerView.smoothScrollToPosition(indexInData)
            }

            // The arrow icon returns whether or not a scroll took place.
            progressJustNowLook.clearAnimation()
            progressJustNowLook.visibility = View.GONE
            ivJustNowLook.visibility = View.VISIBLE
        }
    }

    private fun initRecyclerView() {
        smartLayout.setOnRefreshLoadMoreListener(this)
        // Three columns; the item decoration below and the exposure positions depend on this
        // count.
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Suppressed while a jump is pending so the button, showing its spinner, is not
                // hidden or changed during the load.
                if (!isNeedJump) {
                    handleJustNow()
                }
            }
        })
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                //三列网格的间距
                val position = parent.getChildAdapterPosition(view)
                // Positions 2, 5, 8 and so on are the last column and get no right gap; every cell
                // gets a 1dp gap below.
                outRect.right = if (position % 3 == 2) 0 else dipToPixel(1f)
                outRect.bottom = dipToPixel(1f)
            }
        })
        videoMineChildAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(parent: RecyclerView?, itemView: View?, position: Int) {
                // The click is handled only when SingleClickUtil.isUnSingle() returns false.
                if (!SingleClickUtil.isUnSingle()) {
                    //点击进入播放页
                    startActivity(
                        Intent(
                            this@OthersHomePageActivity,
                            VideoPlayActivity::class.java
                        ).apply {
                            // The whole adapter list goes through CacheVideoListDataUtils instead
                            // of the intent, along with the clicked index and the paging state
                            // (page, pageSize, topPage).
                            CacheVideoListDataUtils.setData(videoMineChildAdapter.data)
                            putExtra("feed_type", 3)
                            putExtra("author_code", authorCode)
                            putExtra("feed_now_index", position)
                            putExtra("feed_page", mViewModel.page)
                            putExtra("feed_page_size", mViewModel.pageSize)
                            putExtra("feed_top_page", mViewModel.topPage)
                        })
                    //埋点
                    val otherProperties = JSONObject()
                    otherProperties.putIfAbsent("page_type", pageType)
                    otherProperties.putIfAbsent("page", pageName)
                    otherProperties.putIfAbsent("position", "static_content")
                    // Positions are reported 1-based.
                    otherProperties.putIfAbsent("position_number", (position + 1).toString())
                    otherProperties.putIfAbsent(
                        "duanshipin_id",
                        videoMineChildAdapter.data[position].vid
                    )
                    otherProperties.putIfAbsent(
                        "duanshipin_name",
                        videoMineChildAdapter.data[position].desc
                    )
                    otherProperties.putIfAbsent("author_id", authorCode)
                    // True when the clicked video is the one the user came from.
                    otherProperties.putIfAbsent(
                        "is_looked",
                        videoMineChildAdapter.data[position].vid == (nowPlayVideoCode
                            ?: "")
                    )
                    MineTrackUtil.doTrackEvent(mViewTrack, "click_author_content", otherProperties)
                }
            }
        })
        recyclerView.adapter = videoMineChildAdapter

        //作品曝光埋点
        recyclerViewEventUtil.setRecyclerItemExposeListener(recyclerView) { isExpose, position ->
            if (isExpose) {
                val otherProperties = JSONObject()
                otherProperties.putIfAbsent("page_type", pageType)
                otherProperties.putIfAbsent("page", pageName)
                otherProperties.putIfAbsent("position", "static_content")
                otherProperties.putIfAbsent("position_number", (position + 1).toString()) //+1是因为数据是从0开始
                otherProperties.putIfAbsent("author_id", authorCode)
                otherProperties.putIfAbsent("duanshipin_id", videoMineChildAdapter.data[position].vid)
                otherProperties.putIfAbsent("duanshipin_name", videoMineChildAdapter.data[position].desc)
                MineTrackUtil.doTrackEvent(mViewTrack, "get_author_content", otherProperties)
            }
        }

        //setOnScrollChangeListener 需要 Android 6.0 及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Scrolling the outer view also moves the grid on screen, so the just-watched button
            // is re-evaluated here too.
            scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
                if (!isNeedJump) {
                    handleJustNow()
                }
            }
        }
    }

    /**
     * The fans text changes before the request; the follow and cancelFollow observers undo the
     * change if the request fails. A null author code is sent as an empty string.
     */
    fun followOrUnFollow(follow: Boolean) {
        tvFans.text = (if (follow) setTextNumAdd(tvFans.text.toString()) else setTextNumSub(
            tvFans.text.toString()
        ))

        if (follow) {
            //关注
            mViewModel.follow(authorCode ?: "")
        } else {
            //取消关注
            mViewModel.cancelFollow(authorCode ?: "")
        }
    }

    private fun initClick() {
        ivBack.setOnClickListener { finish() }

        //点击返回顶部
        llReturnTop.setOnClickListener {
            //埋点信息：点击box框内容
            val otherProperties = JSONObject()
            otherProperties.putIfAbsent("page_type", pageType)
            otherProperties.putIfAbsent("page", pageName)
            otherProperties.putIfAbsent("position", "saw_button")
            otherProperties.putIfAbsent("author_id", authorCode)
            otherProperties.putIfAbsent("content", "返回顶部")
            MineTrackUtil.doTrackEvent(mViewTrack, "click_author_content", otherProperties)

            // Any running refresh or load-more is finished before the list is moved.
            smartLayout.finishRefresh()
            smartLayout.finishLoadMore()
            recyclerView.stopScroll()
            // With ten or more items the list first jumps to position 10, so the posted smooth
            // scroll to 0 never animates past more than ten items, e.g. with 200 items loaded.
            if (videoMineChildAdapter.count >= 10) {
                recyclerView.scrollToPosition(10)
            }
            recyclerView.post { recyclerView.smoothScrollToPosition(0) }
            llReturnTop.visibility = View.GONE
        }

        llFollow.setOnClickListener {
            //埋点信息：点击关注按钮
            val otherProperties = JSONObject()
            otherProperties.putIfAbsent("page_type", pageType)
            otherProperties.putIfAbsent("page", pageName)
            otherProperties.putIfAbsent("position", "attention_button_content")
            otherProperties.putIfAbsent("author_id", authorCode)
            otherProperties.putIfAbsent("content", if (llFollow.isSelected) "已关注" else "未关注")
            MineTrackUtil.doTrackEvent(mViewTrack, "click_author_content", otherProperties)

            // Logged in: act on the tap. Otherwise send the user to login, and on success reload
            // the author info with isFollowFromLogin true, so the user-info observer performs the
            // follow.
            if (isLogin(account())) {
                handleFollow()
            } else {
                val callBack = object : ProviderLoginCallback {
                    override fun onSuccess() {
                        getAuthorInfo(true)
                    }
                }
                //跳转登录页面
                mine().jumpToLogin(Bundle().apply {
                    putInt("loginSources", 0)
                }, false, callBack)
            }
        }

        llJustNowLook.setOnClickListener {
            //埋点信息：点击刚刚看过
            val otherProperties = JSONObject()
            otherProperties.putIfAbsent("page_type", pageType)
            otherProperties.putIfAbsent("page", pageName)
            otherProperties.putIfAbsent("position", "saw_button")
            otherProperties.putIfAbsent("author_id", authorCode)
            otherProperties.putIfAbsent("content", "刚刚看过")
            MineTrackUtil.doTrackEvent(mViewTrack, "click_author_content", otherProperties)

            goJustNowLookPosition()
        }

        llFollowNum.setOnClickListener {
            //埋点信息：点击关注列表内容
            val otherProperties = JSONObject()
            otherProperties.putIfAbsent("page_type", pageType)
            otherProperties.putIfAbsent("page", pageName)
            otherProperties.putIfAbsent("position", "attention_list_content")
            otherProperties.putIfAbsent("author_id", authorCode)
            otherProperties.putIfAbsent("content", "关注列表")
            MineTrackUtil.doTrackEvent(mViewTrack, "click_author_content", otherProperties)

            // The follow list opens either directly or after a successful login.
            if (!isLogin(account())) {
                //跳转登录
                val callBack = object : ProviderLoginCallback {
                    //登录成功后的回调
                    override fun onSuccess() {
                        startActivity(
                            Intent(this@OthersHomePageActivity, FollowActivity::class.java).apply {
                                putExtra("author_code", authorCode)
                            }
                        )
                    }
                }

                mine().jumpToLogin(Bundle().apply {
                    putInt(
                        "loginSources",
                        0
                    )
                }, false, callBack)
            } else {
                startActivity(
                    Intent(this@OthersHomePageActivity, FollowActivity::class.java).apply {
                        putExtra("author_code", authorCode)
                    }
                )
            }
        }
    }

    /**
     * isSelected holds the followed state drawn by setFollowStatus; the dialog is shown only if it
     * is not already showing, so its exposure is not reported twice.
     */
    private fun handleFollow() {
        //已关注时弹出取关确认弹窗
        if (llFollow.isSelected) {
            if (!cancelFollowedDialog.isShowing) {
                //埋点信息：曝光取关弹窗
                val otherProperties = JSONObject()
                otherProperties.putIfAbsent("window_name", "取消关注弹窗")
                MineTrackUtil.doTrackEvent(mViewTrack, "pop_window", otherProperties)
                cancelFollowedDialog.show()
            }
        } else {
            //如果检测到当前网络状态不可用
            if (!mViewModel.checkNetworkAndToast()) return
            // Reached only when the network check passes; otherwise the tap does nothing more. The
            // fans count and the button change before the server answers.
            followOrUnFollow(true)
            //直接将关注改为已关注状态
            setFollowStatus(true)
        }
    }

    private fun initScrollView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var isDarkStatusBarFont = false
            // Scroll distance over which the top bar fades in: 200dp minus 44dp minus the status
            // bar height, e.g. at density 3 with a 72px status bar, 600 - 132 - 72 = 396px.
            val totalDy = dipToPixel(200f) - dipToPixel(44f) - Util.getStatusBarHeight()
            stickyLinear.setScrollListener(object : StickyLinearLayout.OnScrollListener {
                override fun onScroll(dy: Int?, color: Int?) {
                    if (dy != null) {
                        when (dy) {
                            in 0..totalDy -> {
                                // Scaled by 0.85, so the fraction only reaches 0.85 at the end of
                                // the range, e.g. dy 198 of 396 gives 0.425; past the range the
                                // else branch sets full colors at once.
                                val dynamicDY = 0.85f * dy

                                val argbEvaluator = ArgbEvaluator()
                                // isDarkStatusBarFont tracks which status bar font is active,
                                // so ImmersionBar is only reapplied when the range boundary is
                                // crossed.
                                if (isDarkStatusBarFont) {
                                    ImmersionBar.with(this@OthersHomePageActivity)
                                        .statusBarDarkFont(false)
                                        .init()
                                    isDarkStatusBarFont = false
                                }

                                // The back icon tint moves from white toward black as the fraction
                                // grows.
                                ivBack.setColorFilter(
                                    argbEvaluator.evaluate(
                                        dynamicDY / totalDy,
                                        Color.WHITE,
                                        Color.BLACK
                                    ) as Int
                                )

                                // The background is interpolated from transparent to white, and
                                // its alpha is then replaced by the evaluator's result between
                                // 0x00 and 0xFF, so opacity grows with scroll.
                                topBarLayout.setBackgroundColor(
                                    ColorUtils.setAlphaComponent(
                                        argbEvaluator.evaluate(
                                            dynamicDY / totalDy,
                                            Color.TRANSPARENT,
                                            Color.WHITE
                                        ) as Int,
                                        argbEvaluator.evaluate(
                                            dynamicDY / totalDy,
                                            0x00,
                                            0xFF
                                        ) as Int
                                    )
                                )
                                // The top title fades in the same way, from clear white toward
                                // opaque black.
                                tvTopUserName.setTextColor(
                                    ColorUtils.setAlphaComponent(
                                        argbEvaluator.evaluate(
                                            dynamicDY / totalDy, Color.WHITE,
                                            Color.BLACK
                                        ) as Int,
                                        argbEvaluator.evaluate(
                                            dynamicDY / totalDy,
                                            0x00,
                                            0xFF
                                        ) as Int
                                    )
                                )
                            }
                            else -> {
                                // Outside 0..totalDy the bar is fully opaque white with black
                                // title and icon, and the dark status bar font is applied once.
                                if (!isDarkStatusBarFont) {
                                    ImmersionBar.with(this@OthersHomePageActivity)
                                        .statusBarDarkFont(true)
                                        .init()
                                    isDarkStatusBarFont = true
                                }

                                //滚动中会反复回调该方法，会重复赋值
                                topBarLayout.setBackgroundColor(
                                    ColorUtils.setAlphaComponent(
                                        Color.WHITE,
                                        0xFF
                                    )
                                )
                                tvTopUserName.setTextColor(
                                    ColorUtils.setAlphaComponent(
                                        Color.BLACK,
                                        0xFF
                                    )
                                )
                                ivBack.setColorFilter(
                                    ColorUtils.setAlphaComponent(
                                        Color.BLACK,
                                        0xFF
                                    )
                                )
                            }
                        }
                    }
                }
            })
        }
    }

    private fun initView() {
        // Top padding equal to the status bar height keeps the bar's content below the transparent
        // status bar.
        topBarLayout.setPadding(
            0,
            Util.getStatusBarHeight(),
            0,
            0
        )
        //拦截顶部栏的点击
        topBarLayout.setOnClickListener { }
        // Custom footer shown during load-more.
        smartLayout.setRefreshFooter(ShortVideoLoadMoreFooter(RePlugin.getPluginContext()))

        //init加载失败重试布局
        statView = ShortVideoStatView(
            RePlugin.getPluginContext(),
            scrollView,
            View(RePlugin.getPluginContext()),
            true, 230f
        ) {
            // Retry repeats the first load from onCreate.
            if (authorCode != null) {
                statView?.showLoading()
                refreshWorks()
                getAuthorInfo()
            }
        }
        // The overlay is placed inside contentFrame, above the scroll view content.
        contentFrame.addView(statView)
        //不同包隐藏显示 UID
        if (BuildConfig.KEY_IS_VEST_BAG) {
            // The account id view is hidden or shown depending on BuildConfig.KEY_IS_VEST_BAG.
            ViewUtil.goneView(tvAccountId)
        } else {
            ViewUtil.showView(tvAccountId)
        }
    }

    /**
     * 设置关注按钮状态
     *
     * @param isFollowed:已关注or 未关注
     * @param isExpose:是否上报关注按钮曝光
     */
    fun setFollowStatus(isFollowed: Boolean, isExpose: Boolean = true) {
        // The followed look is used only when the user is also logged in; a logged-out user sees
        // the follow button even when the data says followed, and the exposure then reports not
        // followed.
        var followContent = "已关注"
        if (isFollowed && isLogin(account())) {
            tvFollow.text = "已关注"
            tvFollow.typeface = Typeface.DEFAULT
            tvFollow.setTextColor(
                RePlugin.getPluginContext().resources.getColor(R.color.black_222222)
            )
            // isSelected is the state that handleFollow, the follow subscriber and the click
            // tracking read back.
            llFollow.isSelected = true
            ivFollowAdd.visibility = View.GONE
            ivFollowArrow.visibility = View.VISIBLE
        } else {
            followContent = "未关注"
            tvFollow.text = "关注"
            tvFollow.typeface = Typeface.DEFAULT_BOLD
            tvFollow.setTextColor(Color.WHITE)
            llFollow.isSelected = false
            ivFollowAdd.visibility = View.VISIBLE
            ivFollowArrow.visibility = View.GONE
        }

        // Calls from reverts, syncs and the post-login follow pass false and report nothing.
        if (!isExpose) return

        //埋点信息：曝光关注按钮
        exposeFollowButton(followContent)
    }

    /**
     * 曝光关注按钮
     * @param contentStr 内容："已关注"、“未关注”
     */
    private fun exposeFollowButton(contentStr: String) {
        // The empty string that onResume passes for an unrecognised label sends no event.
        if (contentStr.isEmpty()) return
        val otherProperties = JSONObject()
        otherProperties.putIfAbsent("position", "attention_button_content")
        otherProperties.putIfAbsent("author_id", authorCode)
        otherProperties.putIfAbsent("content", contentStr)
        MineTrackUtil.doTrackEvent(mViewTrack, "get_author_content", otherProperties)
    }

    /**
     * In earlier-page mode, isTopLoadMoreing tells onSuccess to prepend the result; otherwise the
     * list reloads from the first page.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (authorCode != null) {
            if (isTopLoadMore) {
                mViewModel.isTopLoadMoreing = true
                mViewModel.getLastPageWorkList(authorCode!!, this)
            } else {
                refreshWorks()
            }
        }
    }

    /**
     * Load-more always asks for the next page after the last one loaded, even in earlier-page
     * mode.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.getAuthorWorkList(
            false,
            authorCode!!,
            this
        )
    }

    /**
     * 作者作品列表-成功
     */
    override fun onSuccess(authorWorkListBean: AuthorWorkListBean?) {
        // Loading overlay and both refresh indicators are closed for every result.
        statView?.hideLoading()
        smartLayout.finishLoadMore()
        smartLayout.finishRefresh()

        if (authorWorkListBean != null) {
            authorWorkListBean.page?.apply {
                // A total of 0 leaves the current works count as it is.
                if (total_record != 0) {
                    tvWorks.text = total_record.toString()
                }
            }

            // An empty page shows the empty layout only on page 1 with an empty adapter; otherwise
            // it marks no more data, except while earlier pages are loading.
            if (authorWorkListBean.media_list?.isEmpty() == true) {
                if (mViewModel.page == 1 && videoMineChildAdapter.data.isEmpty()) {
                    statView?.showNoDataLayout()
                } else if (!mViewModel.isTopLoadMoreing) {
                    smartLayout.setNoMoreData(true)
                }
            } else {
                val videoList = ArrayList<VideoModel>()

                //筛选未加载过的数据
                var mediaList = authorWorkListBean.media_list
                // Items whose code is already recorded are dropped, so a video is not added to the
                // grid twice.
                if (mViewModel.cacheVideoCode.isNotEmpty()) {
                    // Every code is recorded in cacheVideoCode.
                    mediaList = authorWorkListBean.media_list?.filter {
                        !mViewModel.cacheVideoCode.contains(it.video_info?.video_code)
                    }
                }
                // The code is recorded before conversion, so an item that fails to convert is
                // still treated as loaded.
                mediaList?.forEach {
                    mViewModel.cacheVideoCode.add(it.video_info?.video_code)
                    // Items that cannot be converted are skipped, so videoList may be shorter than
                    // media_list.
                    val videoItem = mediaBeanCastToVideoItem(it) ?: return@forEach
                    videoList.add(videoItem)
                }

                //视频列表添加
                if (mViewModel.isTopLoadMoreing) {
                    // Earlier pages go before the current data. Scrolling to videoList.size brings
                    // into view the first item of the data that was there before.
                    videoMineChildAdapter.addData(0, videoList)
                    recyclerView.post {
                        //滚动到新插入数据之后的位置
                        recyclerView.smoothScrollToPosition(videoList.size)
                    }
                } else {
                    // A distant-page load replaces everything; a normal load goes through
                    // addAdapterData.
                    if (isNeedClearData) {
                        videoMineChildAdapter.data = videoList
                    } else {
                        // The unfiltered media_list size decides whether a full page came back.
                        addAdapterData(videoList, authorWorkListBean.media_list?.size ?: 0)
                    }
                }
                // The jump is posted after the data is set; handleJustNow runs now, since the
                // scroll listeners were held off during the load.
                if (isNeedJump) {
                    jumpToJustLook()
                    handleJustNow()
                }
            }
        } else {
            // A null result is handled as a failure with code -1.
            onFail(-1, "")
        }

        // Both flags are reset after every result, whatever path was taken.
        isNeedJump = false
        isNeedClearData = false

        if (mViewModel.isTopLoadMoreing) {
            mViewModel.isTopLoadMoreing = false
        }

        if (mViewModel.topPage == 1 && isTopLoadMore) {
            //如果数据加载到了第一页，则head换为原始样式
            smartLayout.setRefreshHeader(ClassicsHeader(RePlugin.getPluginContext()))
            // Leaving earlier-page mode makes onRefresh reload again and handleJustNow use the
            // server position again.
            isTopLoadMore = false
        }
    }

    private fun addAdapterData(videoList: ArrayList<VideoModel>, pageCount: Int) {
        //不足一页时没有更多数据
        smartLayout.setNoMoreData(pageCount < mViewModel.pageSize)

        //首页加载时请求刚刚看过的位置
        if (mViewModel.page == 1) {
            // Page 1 replaces the data and asks for the just-watched position, whose observer then
            // updates the button.
            nowPlayVideoCode?.let { mViewModel.getVideoPosition(it) }
            videoMineChildAdapter.data = videoList
            return
        }
        // Later pages are appended.
        videoMineChildAdapter.addData(videoList)
    }

    /**
     * 作者作品列表-失败
     */
    override fun onFail(errorCode: Int?, errorMsg: String?) {
        // A failed jump restores the arrow icon and shows a toast.
        if (isNeedJump) {
            progressJustNowLook.clearAnimation()
            progressJustNowLook.visibility = View.GONE
            ivJustNowLook.visibility = View.VISIBLE
            "跳转失败".toast()
        }

        isNeedJump = false
        isNeedClearData = false

        if (mViewModel.isTopLoadMoreing) {
            mViewModel.isTopLoadMoreing = false
        }

        smartLayout.finishRefresh()
        smartLayout.finishLoadMore()
        statView?.hideLoading()
        // With nothing loaded the error layout shows, and the top bar is drawn in its scrolled
        // state, white with a black back icon and title.
        if (videoMineChildAdapter.data.size == 0) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
            topBarLayout.setBackgroundColor(ColorUtils.setAlphaComponent(Color.WHITE, 0xFF))
            tvTopUserName.setTextColor(ColorUtils.setAlphaComponent(Color.BLACK, 0xFF))
            ivBack.setColorFilter(ColorUtils.setAlphaComponent(Color.BLACK, 0xFF))
            statView?.showNetErrorLayout()
        }
    }

    /**
     * 加载中的旋转动画
     */
    private fun getAnim(): Animation {
        // Rotation about the view's centre, one turn per 700ms, repeating until the caller clears
        // it with clearAnimation.
        val rotateAnimation = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.duration = 700L
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.fillAfter = true
        rotateAnimation.startOffset = 0
        return rotateAnimation
    }

    /**
     * The enter event is sent on every resume, including returns from the play and follow screens.
     */
    override fun onResume() {
        super.onResume()

        //埋点信息：默认/进入作者个人主页
        val otherProperties = JSONObject()
        otherProperties.putIfAbsent("page_type", pageType)
        otherProperties.putIfAbsent("page", pageName)
        otherProperties.putIfAbsent("author_id", authorCode)
        MineTrackUtil.doTrackEvent(mViewTrack, "enter_author_page", otherProperties)

        // Once author info is loaded, the follow button exposure is reported again, with the
        // button label mapped back to the content value.
        if (mViewModel.userInfoLiveBean.value != null) {
            //曝光关注按钮
            exposeFollowButton(
                if ("已关注" == tvFollow.text.toString()) {
                    "已关注"
                } else if ("关注" == tvFollow.text.toString()) {
                    "未关注"
                } else {
                    ""
                }
            )
        }

        // A dialog still showing when the page resumes has its exposure reported again.
        if (cancelFollowedDialog.isShowing) {
            //埋点信息：曝光取关弹窗
            val windowProperties = JSONObject()
            windowProperties.putIfAbsent("window_name", "取消关注弹窗")
            MineTrackUtil.doTrackEvent(mViewTrack, "pop_window", windowProperties)
        }

        // Posted so it runs after layout: the exposure record is cleared and the items now on
        // screen are handled again.
        recyclerView.post {
            recyclerViewEventUtil.clearCacheMap()
            recyclerViewEventUtil.handleCurrentVisibleItems(true)
        }
    }

    /**
     * Subscriptions to the shared subjects are released here.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposableFollow?.dispose()
        disposableCollect?.dispose()
    }

    /**
     * Sent as "page" in every tracking event on this screen.
     */
    override fun getPageName(): String {
        return "作者个人主页"
    }

    /**
     * Sent as "page_type" in every tracking event on this screen.
     */
    override fun getPageType(): String {
        return "author"
    }

    companion object {
        const val TAG = "OthersHomePageActivity"
        const val EXTRA_AUTHOR_CODE = "author_code"
        const val EXTRA_NOW_PLAY_VIDEO_CODE = "now_play_author_code"

        /**
         * Each argument is optional and is skipped when null; the context defaults to the plugin
         * context and any flag is added as given.
         */
        fun start(
            userId: String? = null,
            fromVideoId: String? = null,
            flag: Int? = null,
            context: Context = RePlugin.getPluginContext()
        ) {
            context.startActivity(
                Intent(
                    context,
                    OthersHomePageActivity::class.java
                ).apply {
                    flag?.let { addFlags(it) }
                    userId?.let { putExtra(EXTRA_AUTHOR_CODE, it) }
                    fromVideoId?.let { putExtra(EXTRA_NOW_PLAY_VIDEO_CODE, it) }
                })
        }
    }
}
