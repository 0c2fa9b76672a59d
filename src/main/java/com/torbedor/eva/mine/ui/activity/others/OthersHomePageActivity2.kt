/*
 * Shows another author's home page: a profile header, a follow button, stat counts and a pager
 * holding a works tab and a short-drama tab that can be hidden, all fed by TheaterViewModel.
 * onCreate reads the author code from the intent, registers LiveData observers and two Rx
 * subscriptions in initData, wires views and clicks, then starts the network load, whose theater
 * callback decides whether the second tab shows and which page opens first. A follow action
 * changes the fans count text at once and then sends the request through the view model. The
 * follow and cancelFollow observers then either broadcast the result on FollowObserver or undo the
 * change. Like events from LikeOrCollectObserver adjust both the author's like total and the
 * matching item in the works list, and tracking events go out through MineTrackUtil on clicks,
 * dialog shows and resumes.
 */
package com.torbedor.eva.mine.ui.activity.others

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.qihoo360.replugin.RePlugin
import com.torbedor.app.account.api.account
import com.torbedor.app.account.api.isLogin
import com.torbedor.app.track.putIfAbsent
import com.torbedor.base.observer.LikeOrCollectObserver
import com.torbedor.base.router.mine
import com.torbedor.eva.mine.base.MineVMBaseActivity
import com.torbedor.eva.mine.base.MineVisibilityListenerableFragment
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.observer.FollowObserver
import com.torbedor.eva.mine.observer.FollowObserverBean
import com.torbedor.eva.mine.ui.activity.follow.FollowActivity
import com.torbedor.eva.mine.ui.adapter.MultiTypeShortVideoMineChildAdapter
import com.torbedor.eva.mine.ui.dialog.CancelFollowedDialog
import com.torbedor.eva.mine.ui.fragment.others_home.TheaterFragment
import com.torbedor.eva.mine.ui.fragment.others_home.TheaterViewModel
import com.torbedor.eva.mine.ui.fragment.others_home.WorksFragment
import com.torbedor.eva.mine.ui.layout.ShortVideoStatView
import com.torbedor.eva.mine.ui.widget.MineCircleImageView
import com.torbedor.eva.mine.ui.widget.StickyLinearLayout
import com.torbedor.eva.mine.util.KtUtil
import com.torbedor.eva.mine.util.LogUtil
import com.torbedor.eva.mine.util.MineTrackUtil
import com.torbedor.eva.mine.util.SingleClickProxy
import com.torbedor.eva.mine.util.dipToPixel
import com.torbedor.eva.mine.util.getTextNum
import com.torbedor.eva.mine.util.setTextNumAdd
import com.torbedor.eva.mine.util.setTextNumSub
import com.torbedor.eva.resource.BuildConfig
import com.torbedor.imageloader.ZYImageLoader
import com.torbedor.utils.LOG
import com.torbedor.utils.Util
import com.torbedor.utils.ViewUtil
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The view model type is TheaterViewModel, which holds the author code, the user info bean, the
 * follow results and the theater list that this page reads and observes.
 */
class OthersHomePageActivity2 : MineVMBaseActivity<TheaterViewModel, OthersHomePageRepository>() {

    companion object {
        private const val TAG = "OthersHomePageActivity"
        private const val EXTRA_NOW_PLAY_VIDEO_CODE = "now_play_author_code"
        private const val EXTRA_AUTHOR_CODE = "author_code"

        /**
         * The author code is required, and onCreate finishes at once when it is missing. The flag
         * is added only when one is passed, and the video code extra is only written when
         * non-null, so the page can tell "no video" from an empty one.
         */
        fun start(authorCode: String, fromVideoId: String? = null, flag: Int? = null, context: Context = RePlugin.getPluginContext()) {
            val intent = Intent(context, OthersHomePageActivity2::class.java)
            intent.putExtra(EXTRA_AUTHOR_CODE, authorCode)
            flag?.let { intent.addFlags(it) }
            fromVideoId?.let { intent.putExtra(EXTRA_NOW_PLAY_VIDEO_CODE, it) }
            context.startActivity(intent)
        }
    }

    override fun viewModelClass() = TheaterViewModel::class.java

    override fun getPageName(): String =
        "作者个人主页"

    override fun getPageType(): String =
        "author"

    //---------------------------------------- MVVM -------------------------------------------------
    private val theaterViewModel: TheaterViewModel get() = mViewModel

    /**
     * Read back from the view model, where onCreate stores the intent extra, so it is null only
     * before onCreate has stored it.
     */
    internal val authorCode: String? get() = theaterViewModel.authorCode

    // 查看特定视频
    private val nowPlayVideoCode get() = theaterViewModel.nowPlayVideoCode

    //---------------------------------------- variable -------------------------------------------------
    internal val ivBack by lazy { findViewById<ImageView>(R.id.iv_back) }
    private val scrollView by lazy { findViewById<NestedScrollView>(R.id.scroll_view) }
    private val stickyLinear by lazy { findViewById<StickyLinearLayout>(R.id.ll_sticky) }
    internal val topBarLayout by lazy { findViewById<LinearLayout>(R.id.ll_top_bar) }
    internal val tvTopUserName by lazy { findViewById<TextView>(R.id.tv_top_user_name) }
    private val tvUserName by lazy { findViewById<TextView>(R.id.tv_user_name) }
    private val tvAccountCode by lazy { findViewById<TextView>(R.id.tv_account_number) }
    private val tvAccountId by lazy { findViewById<TextView>(R.id.tv_account_id) }
    private val ivHeadView by lazy { findViewById<MineCircleImageView>(R.id.iv_head_img) }
    private val contentFrame by lazy { findViewById<FrameLayout>(R.id.content_frame) }
    /**
     * Built on first use with the plugin context and wrapped around scrollView. initView adds it
     * to contentFrame, and the network callbacks switch it between content, empty and error
     * layouts.
     */
    internal val statView by lazy { ShortVideoStatView(RePlugin.getPluginContext(), scrollView, isOthers = true, topMargin = 230f, callback = StatViewCallback(this)) }
    private val tvDesc by lazy { findViewById<TextView>(R.id.tv_desc) }
    private val tvGetLikeNum by lazy { findViewById<TextView>(R.id.tv_like) }
    private val tvFollowNum by lazy { findViewById<TextView>(R.id.tv_follow_num) }
    private val tvFans by lazy { findViewById<TextView>(R.id.tv_fans) }
    private val tvFollow by lazy { findViewById<TextView>(R.id.tv_follow) }
    private val ivFollowAdd by lazy { findViewById<ImageView>(R.id.iv_follow_add) }
    private val ivFollowArrow by lazy { findViewById<ImageView>(R.id.iv_follow_arrow) }
    private val llFollow by lazy { findViewById<LinearLayout>(R.id.ll_follow) }
    private val llFollowNum by lazy { findViewById<LinearLayout>(R.id.ll_follow_num) }

    internal val viewPager by lazy { findViewById<ViewPager>(R.id.view_pager) }
    /**
     * Configured on first access. The built-in indicator is made transparent because
     * getTabViewCustomView draws its own indicator below each tab's text.
     */
    internal val tabLayout by lazy {
        findViewById<TabLayout>(R.id.tab_layout).apply {
            tabMode = TabLayout.MODE_SCROLLABLE
            isTabIndicatorFullWidth = false
            setSelectedTabIndicatorColor(Color.TRANSPARENT)
            addOnTabSelectedListener(TabSelectedListener(this@OthersHomePageActivity2))
        }
    }

    private var disposableFollow: Disposable? = null
    private var disposableCollect: Disposable? = null

    /**
     * 拖动 viewPager 导致的tab被选中
     */
    var tabLayoutTrackStart: Boolean = false

    //---------------------------------------- init -------------------------------------------------
    private fun initData() {
        // Runs for every value posted, including the reposts made by the like listener below, so
        // each like or unlike redraws the whole header and resets the follow button from
        // socialize_info.
        theaterViewModel.userInfoLiveBean.observe(this) { bean ->
            bean?.let {
                it.author_info?.let { info ->
                    tvAccountCode.text = info.author_code
                    tvTopUserName.text = info.author_name
                    tvUserName.text = info.author_name
                    // Falls back to the default head drawable when the avatar cannot be loaded.
                    ZYImageLoader.loadImage(ivHeadView,
                        info.author_avatar,
                            R.drawable.icon_default_user_head)

                    // An empty or null intro hides the description line; a non-empty one only sets
                    // its text.
                    if (TextUtils.isEmpty(info.author_intro)) {
                        tvDesc.visibility = View.GONE
                    } else {
                        tvDesc.text = info.author_intro
                    }
                }

                it.socialize_info?.let { socializeInfo ->
                    tvGetLikeNum.text = socializeInfo.get_likes_count.getTextNum()
                    tvFollowNum.text = socializeInfo.follow_count.getTextNum()
                    tvFans.text = socializeInfo.fans_count.getTextNum()
                    // 关注状态
                    setFollowStatus(socializeInfo.follow_status == 2)

                    //游客模式进行特殊处理
                    if (socializeInfo.isFollowFromLogin) {
                        // The flag is cleared before following, so a later repost of this same
                        // bean (for example after a like) does not send the follow again or add
                        // another fan.
                        socializeInfo.isFollowFromLogin = false
                        // Adds one fan to the text and sends the follow request; setFollowStatus
                        // then shows the followed state without a second exposure event.
                        followOrUnFollow(true)
                        setFollowStatus(true, false)
                    }

                }

            } ?: kotlin.run {
                // 返回数据为空
                statView.showNoDataLayout()
            }
        }


        // Reads the current value rather than the lambda argument. A null value matches neither
        // branch and changes nothing.
        theaterViewModel.follow.observe(this) {

            if (theaterViewModel.follow.value == true) {
                // On success, only the broadcast is sent here; the count and button were already
                // changed when the follow started.
                FollowObserver.instance.subject.onNext(FollowObserverBean(2, authorCode ?: ""))
            } else if (theaterViewModel.follow.value == false) {
                // A failed follow undoes the fan added by followOrUnFollow and puts the button
                // back to unfollowed.
                tvFans.text = tvFans.text.toString().setTextNumSub()
                setFollowStatus(isFollowed = false, false)
            }
        }

        theaterViewModel.cancelFollow.observe(this) {

            if (theaterViewModel.cancelFollow.value == true) {
                // Status 0 is broadcast for a finished unfollow. The listener below then finds the
                // button already unselected and leaves the count alone.
                FollowObserver.instance.subject.onNext(FollowObserverBean(0, authorCode ?: ""))
            } else if (theaterViewModel.cancelFollow.value == false) {
                // A failed unfollow restores the followed button and adds back the fan that
                // followOrUnFollow removed.
                setFollowStatus(isFollowed = true, false)
                tvFans.text = tvFans.text.toString().setTextNumAdd()
            }
        }

        // This listener syncs follow state sent by any page. It changes the fans count only when
        // the broadcast state differs from the button. A broadcast of an already-applied change,
        // such as the one the follow observer above sends after this page's own follow, therefore
        // does not count twice.
        disposableFollow = FollowObserver.instance.subject.subscribe { bean ->
            bean?.let {
                // Broadcasts about other authors are ignored.
                if (it.author_code == authorCode) {
                    // The author info follows too, so a redraw from it (a like posts it again)
                    // keeps the follow state and the fans count.
                    theaterViewModel.userInfoLiveBean.value?.socialize_info?.syncFollow(it.follow_status)
                    // Example: another page follows this author while the button here shows "关注".
                    // The button is not selected, so it turns to followed and the fans text goes
                    // up by one; a second identical broadcast finds it selected and does nothing.
                    if (it.follow_status == 2 && !llFollow.isSelected) {
                        setFollowStatus(true, isExpose = false)
                        tvFans.text = tvFans.text.toString().setTextNumAdd()
                    } else if (it.follow_status != 2 && llFollow.isSelected) {
                        tvFans.text = tvFans.text.toString().setTextNumSub()
                        setFollowStatus(isFollowed = false, isExpose = false)
                    }
                }
            }
        }

        // 收藏
        disposableCollect = LikeOrCollectObserver.instance.subject.subscribe { bean ->
            bean?.let {
                // Only events with likeOrCollect == 1 are handled here; other kinds pass through
                // untouched.
                if (it.likeOrCollect == 1) {
                    // The index is -1 when the works list has no view yet or the video is not in
                    // it. In both cases neither the author's total nor any item changes.
                    val index = videoMineChildAdapter?.getDataIndex(bean.videoItem?.vid) ?: -1
                    // 在列表中找到子条目
                    if (index != -1) {
                        // 只修改点赞数量即可
                        // 点赞
                        if (bean.handleType == 1) {
                            // 更新按钮 获赞数量 +1
                            theaterViewModel.userInfoLiveBean.value?.socialize_info?.run {
                                // The author's like total is kept in the bean, and reposting the
                                // same object makes the observer above redraw tvGetLikeNum from
                                // it.
                                get_likes_count = get_likes_count + 1

                                theaterViewModel.userInfoLiveBean.postValue(theaterViewModel.userInfoLiveBean.value)
                            }

                            // 更新子条目点赞状态
                            videoMineChildAdapter?.getVideoItemOrNull(index)?.favor?.also { favor ->
                                favor.count += 1
                            }

                            // The item is redrawn after every like, even when it had no favor
                            // object to change.
                            videoMineChildAdapter?.notifyItemChanged(index)
                        } else {
                            // 取消点赞，需要判断是否 >= 1   才能进行 -1 操作

                            // 更新按钮 获赞数量 -1
                            theaterViewModel.userInfoLiveBean.value?.socialize_info?.let { socialize_info ->
                                socialize_info.get_likes_count = socialize_info.get_likes_count - 1
                                theaterViewModel.userInfoLiveBean.postValue(theaterViewModel.userInfoLiveBean.value)
                            }

                            // 更新子条目点赞状态
                            videoMineChildAdapter?.getVideoItemOrNull(index)?.favor?.also { favor ->
                                if (favor.count >= 1) {
                                    // The item count is only lowered from 1 or more, so it never
                                    // goes below zero, and the item is redrawn only when it
                                    // changed.
                                    favor.count -= 1
                                    videoMineChildAdapter?.notifyItemChanged(index)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initView() {
        @Suppress("INACCESSIBLE_TYPE")
        topBarLayout.setPadding(0, Util.getStatusBarHeight(), 0, 0)
        // An empty click listener makes the bar clickable, so taps on it are consumed instead of
        // reaching the scrolled content under it.
        topBarLayout.setOnClickListener {}
        // statView must be in the layout before getDataFromNet shows one of its states.
        contentFrame.addView(statView)

        // Tabs are created from the adapter's page titles here. initWorksTab and initTheaterTab
        // later replace their look with custom views.
        tabLayout.setupWithViewPager(viewPager)
        ivHeadView.setOnClickListener {
            // The head click only runs what KtUtil.debugCode lets through.
            KtUtil.debugCode {
                startActivityInModule(this@OthersHomePageActivity2, "pages/debug_log")
            }
        }

        // BuildConfig.KEY_IS_VEST_BAG alone decides whether the account id line is shown.
        if (BuildConfig.KEY_IS_VEST_BAG) {
            ViewUtil.goneView(tvAccountId)
        } else {
            ViewUtil.showView(tvAccountId)
        }
    }

    private fun initScrollView() {
        // Below API 23 no listener is set, so the top bar keeps whatever visibility the layout
        // gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var showTopBar = false
            // Example: at density 3 with a 72 px status bar, 600 − 132 − 72 = 396 px of scroll
            // shows the top bar, the point where the header has scrolled under it.
            val scrollTopMax = dipToPixel(200f) - dipToPixel(44f) - Util.getStatusBarHeight()
            stickyLinear.scrollListener = object : StickyLinearLayout.OnScrollListener {
                override fun scrollOritention(dx: Int, dy: Int, scrollY: Int) {
                    if (scrollY >= scrollTopMax) {
                        // showTopBar makes each threshold crossing change visibility once, instead
                        // of on every scroll callback.
                        if (showTopBar) return
                        topBarLayout.visibility = View.VISIBLE
                        showTopBar = true
                    } else {
                        if (!showTopBar) return
                        // INVISIBLE keeps the bar's size in layout, so hiding it does not shift
                        // other views.
                        topBarLayout.visibility = View.INVISIBLE
                        showTopBar = false
                    }
                }
            }
        }
    }

    /**
     * defItem is the page to open first: 0 is works and 1 is the short-drama tab.
     */
    private fun initViewPager(defItem: Int) {
        if (defItem == 0) {
            // For page 0 tracking is turned on before the adapter is set.
            theaterViewModel.enableFragmentTrack = true
        }

        // viewPager显示默认定位
        if (viewPager.adapter == null) {
            // Set only once, so later calls from repeated loads keep the existing fragments and
            // just move the page.
            viewPager.adapter = viewPagerAdapter
        }

        // A page outside the adapter's count, such as 1 while only the works tab is shown, is
        // ignored, and tracking is then left as it was.
        if (defItem in 0 until viewPagerAdapter.count) {
            viewPager.setCurrentItem(defItem, false)
            if (defItem != 0) {
                // For a non-zero page, tracking is turned on only after the jump, so the jump
                // itself happens with the flag still in its earlier state.
                theaterViewModel.enableFragmentTrack = true
            }
        }
    }

    //---------------------------------------- network -------------------------------------------------

    /*
        请求网络数据
     */
    internal fun getDataFromNet() = theaterViewModel.getUserInfoAndTheaterList(
        true,
        onUserInfoSuccess = {
            statView.showView()
        },
        onTheaterSuccess = {
            // 短剧 tab 显示或隐藏
            enableTheaterTab(it.isNotEmpty())
            // 根据用户最后一次的播放记录进行定位
            val collectionInfo = theaterViewModel.lastPlayVideo.value?.collection_info
            val type = collectionInfo?.collection_type
            val isTheaterPlay = type != null && type.toIntOrNull() != null && type.toIntOrNull() == 1

            if (isTheaterPlay && viewPagerAdapter.count > 1) {
                // The short-drama page is chosen only when the last play was a theater video and
                // its tab is shown.
                initViewPager(1)
            } else {
                initViewPager(0)
            }
        },
        onUserInfoFailed = {
            LogUtil.debugE(it)
            statView.showNetErrorLayout()
        },
        onTheaterFailed = {
            LogUtil.debugE(it)
            theaterViewModel.tryReuseOldVal = false
            enableTheaterTab(true)
            initViewPager(0)
        }
    )

    // 获取作者信息
    internal fun getAuthorInfo(isFollowFromLogin: Boolean = false) = lifecycleScope.launch {
        theaterViewModel.getUserInfoFlow(authorCode ?: "", isFollowFromLogin)
            .catch { LogUtil.debugE(it) }
            .collect()
    }

    /**
     * Changes the fans text first and sends the request second. The follow and cancelFollow
     * observers in initData undo the text change when the result is false.
     */
    fun followOrUnFollow(follow: Boolean) {
        val fansText = tvFans.text.toString()
        fansText.let {
            // Example: "12" becomes "13" on follow and "11" on unfollow, through setTextNumAdd and
            // setTextNumSub on the displayed text.
            tvFans.text = when (follow) {
                true -> it.setTextNumAdd()
                else -> it.setTextNumSub()
            }
        }

        if (follow) {
            theaterViewModel.follow(authorCode ?: "")
        } else {
            theaterViewModel.cancelFollow(authorCode ?: "")
        }
    }

    //---------------------------------------- other -------------------------------------------------

    private fun initClick() {
        ivBack.setOnClickListener {
            finish()
        }

        // 关注按钮
        llFollow.setOnClickListener {
            // 跟踪 关注按钮 点击事件
            MineTrackUtil.doTrackEvent(mViewTrack, "click_author_content", JSONObject().apply {
                putIfAbsent("page_type", pageType)
                putIfAbsent("page", pageName)
                putIfAbsent("position", "attention_button_content")
                putIfAbsent("author_id", authorCode)
                // The content is the state before the click, since the button has not changed yet.
                putIfAbsent("content", if (llFollow.isSelected) "已关注" else "未关注")
            })

            // 登录
            if (account().isLogin) {
                handleFollow()
            } else {
                mine().jumpToLogin(Bundle().apply {
                    putInt("loginSources", 0)
                }, false, LoginCallbackForFollow(this@OthersHomePageActivity2))
            }
        }

        // 关注数
        llFollowNum.setOnClickListener {
            // 跟踪 关注列表 点击事件
            MineTrackUtil.doTrackEvent(mViewTrack, "click_author_content", JSONObject().apply {
                putIfAbsent("page_type", pageType)
                putIfAbsent("page", pageName)
                putIfAbsent("position", "attention_list_content")
                putIfAbsent("author_id", authorCode)
                putIfAbsent("content", "关注列表")
            })

            // 登录
            if (account().isLogin) {
                // The author code is passed on under the same extra key this page reads.
                startActivity(Intent(this, FollowActivity::class.java).apply {
                    putExtra(EXTRA_AUTHOR_CODE, authorCode)
                })
            } else {
                mine().jumpToLogin(Bundle().apply {
                    putInt("loginSources", 0)
                }, false, LoginCallbackForNumber(this@OthersHomePageActivity2))
            }
        }
    }

    // 点击关注按钮
    private fun handleFollow() {
        // Selected means followed. A click then asks for confirmation in the dialog instead of
        // unfollowing at once, and no request is sent from here.
        if (llFollow.isSelected) {
            // 取消关注了
            if (!cancelFollowedDialog.isShowing) {
                // 跟踪 弹窗展示
                MineTrackUtil.doTrackEvent(mViewTrack, "pop_window", JSONObject().apply {
                    putIfAbsent("window_name", "取消关注弹窗")
                })

                cancelFollowedDialog.show()
            }
            return
        }
        // 还未关注
        if (!theaterViewModel.checkNetworkAndToast()) {
            return
        }
        followOrUnFollow(true)
        // Exposure is tracked here, unlike the silent updates from observers and broadcasts.
        setFollowStatus(true)
    }

    /**
     * 取消关注按钮弹窗
     */
    internal val cancelFollowedDialog by lazy {
        // Any click on a dialog button sets trackCancelOnDismiss to false. The dismiss that follows
        // then skips the "cancel" event and resets the flag for the next showing. Only a dismiss
        // with no click, such as the back key, is tracked as cancel.
        var trackCancelOnDismiss = true
        // Created on first use; onResume's isShowing check is enough to create it.
        CancelFollowedDialog(
            this,
            CancelFollowedDialogClickListener(
                this@OthersHomePageActivity2,
                hasAnyClick = { trackCancelOnDismiss = false }
            )
        ).apply {
            setOnDismissListener {
                if (!trackCancelOnDismiss) {
                    trackCancelOnDismiss = true
                    return@setOnDismissListener
                }

                // 返回键取消 弹窗
                MineTrackUtil.doTrackEvent(mViewTrack, "click_window", JSONObject().apply {
                    putIfAbsent("page_type", pageType)
                    putIfAbsent("page", pageName)
                    putIfAbsent("window_name", "取消关注弹窗")
                    putIfAbsent("content", "取消")
                })
            }
        }
    }

    /**
     * 更新关注按钮
     */
    fun setFollowStatus(isFollowed: Boolean, isExpose: Boolean = true) {
        // The followed look needs a logged-in account as well, so a guest always sees "关注" even
        // when the server reports a follow.
        if (isFollowed && account().isLogin) {
            tvFollow.text = "已关注"
            tvFollow.typeface = Typeface.DEFAULT
            tvFollow.setTextColor(RePlugin.getPluginContext().resources.getColor(R.color.black_222222))
            llFollow.isSelected = true
            ivFollowAdd.visibility = View.GONE
            ivFollowArrow.visibility = View.VISIBLE
            // The view model's isFollowed always matches the button's selected state after this
            // call.
            theaterViewModel.isFollowed = true
        } else {
            tvFollow.text = "关注"
            tvFollow.typeface = Typeface.DEFAULT_BOLD
            tvFollow.setTextColor(Color.WHITE)
            llFollow.isSelected = false
            ivFollowAdd.visibility = View.VISIBLE
            ivFollowArrow.visibility = View.GONE
            theaterViewModel.isFollowed = false
        }

        if (isExpose) {
            // The exposure content is derived from the button text just set: "已关注" maps to "已关注"
            // and "关注" maps to "未关注".
            val txt = if ("已关注" == tvFollow.text.toString()) {
                "已关注"
            } else if ("关注" == tvFollow.text.toString()) {
                "未关注"
            } else {
                ""
            }
            exposeFollowButton(txt)
        }
    }

    /* 曝光 关注按钮 */
    private fun exposeFollowButton(content: String) {
        // An empty content sends no event.
        if (content.isEmpty()) return
        MineTrackUtil.doTrackEvent(mViewTrack, "get_author_content", JSONObject().apply {
            putIfAbsent("position", "attention_button_content")
            putIfAbsent("author_id", authorCode)
            putIfAbsent("content", content)
        })
    }

    /**
     * 作品和他的标题
     */
    fun initWorksTab() {

        // Does nothing when the tab does not exist yet.
        tabLayout.getTabAt(0)?.let {
            // Example: a totalRecord of 12 gives the title of the works string plus "  12"; a null
            // totalRecord shows the bare title.
            val tabName = theaterViewModel.totalRecord?.let {
                "  $it"
            } ?: run {
                ""
            }
            getTabViewCustomView(it).text = "${getString(R.string.works)}$tabName"
        }
    }

    /**
     * 短剧和他的标题
     */
    fun initTheaterTab() {
        tabLayout.getTabAt(1)?.let {
            // The count is the size of the loaded theater list, and a null list shows the bare
            // title.
            val tabName = theaterViewModel.theaterListWithVideo.value?.size?.let {
                "  $it"
            } ?: run {
                ""
            }
            getTabViewCustomView(it).text = "${getString(R.string.plugin_mine_theater)}$tabName"
        }
    }

    private fun getTabViewCustomView(tab: TabLayout.Tab): TextView {
        val index = tab.position
        // Each call sets a new click listener on the tab's view, replacing the one from any
        // earlier call, so calling the tab setup again does not add a second tracking listener.
        tab.view.setOnClickListener(SingleClickProxy {
            MineTrackUtil.doTrackEvent(mViewTrack, "click_author_content", JSONObject().apply {
                MineTrackUtil.putDevDesc(this, "ID:2369; 作者主页>顶部tab>点击")
                putIfAbsent("page_type", pageType)
                putIfAbsent("position", "list")
                putIfAbsent("page", pageName)
                putIfAbsent("top_tab", getTabName(index))
            })
        })

        var customView = tab.customView
        // The custom view is inflated and given its layout listener only once per tab; later calls
        // reuse it and only update the text and indicator.
        if (customView == null) {
            customView = layoutInflater.inflate(R.layout.activity_others_home_page_2_tab_item, null)
            tab.customView = customView
            customView.viewTreeObserver.addOnGlobalLayoutListener(
                TabGlobalLayoutListener(customView, this@OthersHomePageActivity2)
            )
        }

        val tvText = customView.findViewById<TextView>(R.id.tab_text)
        viewPagerAdapter?.let {
            // With one page the tab gets the plain indicator drawable. With both pages it gets the
            // selector, which marks only the selected tab.
            val bgRes = when {
                it.count <= 1 -> R.drawable.plugin_mine_tab_indicator_00222222
                else -> R.drawable.plugin_mine_selector_indicator_w36_h2_bg222222
            }
            tvText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(this@OthersHomePageActivity2, bgRes))
        }

        return tvText
    }

    /**
     * Created with the activity, so the two fragments exist before the pager is set and keep their
     * positions for its whole life.
     */
    private val viewPagerAdapter = MyFragmentPagerAdapter()

    /** The works tab's list, once its view is made: likes are shown there. */
    private val videoMineChildAdapter get() = viewPagerAdapter.getWorksFragment()?.takeIf { it.view != null }?.recyclerView?.adapter as? MultiTypeShortVideoMineChildAdapter

    /**
     * 保证fragment Index不变
     */
    inner class MyFragmentPagerAdapter : FragmentPagerAdapter(supportFragmentManager) {
        /**
         * The list is fixed, so position 0 is always WorksFragment and position 1 is always
         * TheaterFragment, whatever count is shown.
         */
        private val fragmentList = listOf<MineVisibilityListenerableFragment>(
            WorksFragment(),
            TheaterFragment()
        )

        /**
         * 所有Adapter Item 的数量
         */
        var adapterItemCount: Int? = 1

        override fun getCount(): Int = adapterItemCount ?: fragmentList.size

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        /**
         * The safe cast yields null if position 0 is not a WorksFragment.
         */
        fun getWorksFragment() = fragmentList.getOrNull(0) as? WorksFragment

    }

    /**
     * 更新短剧tab显隐
     */
    private fun enableTheaterTab(enable: Boolean) {
        // The two states are count 1 with scrollable tabs and all pages with fixed, evenly shared
        // tabs.
        viewPagerAdapter.run {
            if (enable) {
                // 显示短剧tab
                if (adapterItemCount == null) {
                    // Already showing all pages, so returning here skips a redundant
                    // notifyDataSetChanged.
                    return
                }

                adapterItemCount = null
                // 平均分配
                tabLayout.tabMode = TabLayout.MODE_FIXED
            } else {
                // 关闭短剧tab
                if (adapterItemCount != null && adapterItemCount == 1) {
                    // Already limited to one page; nothing to change.
                    return
                }
                // 固定显示条目
                adapterItemCount = 1
                // 滑动模式
                tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            }

            // Makes the pager and the tab layout rebuild from the new count.
            notifyDataSetChanged()
        }
    }

    /**
     * viewPager tab 名称跟踪
     */
    private fun getTabName(index: Int): String = when (index) {
        // Labels for tracking only; indices beyond 1 report "unknow".
        0 -> getString(R.string.works)
        1 -> getString(R.string.plugin_mine_theater)
        else -> "unknow"
    }

    /**
     * 滚动到sticky顶部
     */
    fun scrollToStickTop() {
        // Scrolls to an absolute y equal to the sticky layout's height, not by that amount.
        scrollView.scrollTo(0, stickyLinear.height)
    }

    //---------------------------------------- activity lifecycle -------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before any early finish, so the action bar is hidden
        // whichever path follows.
        supportActionBar?.hide()

        super.onCreate(savedInstanceState)

        // 如果没有传入authorCode
        val authorCode = intent.getStringExtra(EXTRA_AUTHOR_CODE)
        if (authorCode != null) {
            // Stored in the view model, which is where authorCode and all requests read it.
            theaterViewModel.authorCode = authorCode
        } else {
            finish()
            // Returning before setContentView means no lazy view is ever looked up and no
            // subscription is made; onDestroy's safe calls cover the null disposables.
            return
        }
        // 切换到特定视频
        theaterViewModel.nowPlayVideoCode = intent.getStringExtra(EXTRA_NOW_PLAY_VIDEO_CODE)

        setContentView(R.layout.activity_others_home_page_2)

        // The transparent status bar is why initView pads the top bar by the status bar height.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .navigationBarColorInt(Color.WHITE)
            .statusBarDarkFont(false)
            .init()

        // Observers and subscriptions are registered before getDataFromNet, so no result arrives
        // before something is listening.
        initData()
        initView()
        initScrollView()

        initClick()
        getDataFromNet()

        nowPlayVideoCode?.let {
            LOG.D(TAG, "传入的 code 为：$it")
            // Reaches the list only when the works tab's view already exists; the code also stays
            // in the view model either way.
            videoMineChildAdapter?.setJustLookVideoCode(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // 跟踪 进入作者主页 事件
        MineTrackUtil.doTrackEvent(mViewTrack, "enter_author_page", JSONObject().apply {
            putIfAbsent("page_type", pageType)
            putIfAbsent("page", pageName)
            putIfAbsent("author_id", authorCode)
        })
        // The follow button is only exposed once user info has loaded, so its text reflects a real
        // state.
        if( theaterViewModel.userInfoLiveBean.value !=null){
            // 跟踪 关注按钮 的曝光事件
            exposeFollowButton(if ("已关注" == tvFollow.text.toString()) {
                "已关注"
            } else if ("关注" == tvFollow.text.toString()) {
                "未关注"
            } else {
                ""
            })
        }


        // A dialog still open after returning to the page is tracked as shown again.
        if (cancelFollowedDialog.isShowing) {
            // 跟踪 弹窗 显示事件
            MineTrackUtil.doTrackEvent(mViewTrack, "pop_window", JSONObject().apply {
                putIfAbsent("window_name", "取消关注弹窗")
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both subscriptions hold references to this activity, so they are disposed when it is
        // destroyed and stop handling later broadcasts.
        disposableFollow?.dispose()
        disposableCollect?.dispose()
    }
}
