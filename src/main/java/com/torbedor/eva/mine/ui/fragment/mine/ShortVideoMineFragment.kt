/*
 * Shows the user's "mine" page: a header with avatar, nick, code and follow count, a tab strip,
 * and a ViewPager of three child pages (liked, chase, history). onViewCreated wires the view
 * model, views, scroll effect, tabs and clicks, then selects page 1. Each onResume first fills the
 * header from values cached in MineProvider, then asks the view model for fresh data. The LiveData
 * observers update the views and write the values back to MineProvider for the next resume. Child
 * pages are driven through IChildBridgeListener and call back through ShortVideoPageListListener,
 * while the routed chase fragment has its onResume and onPause called directly from here.
 */
package com.torbedor.eva.mine.ui.fragment.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.gyf.immersionbar.ImmersionBar
import com.qihoo360.replugin.RePlugin
import com.torbedor.app.account.api.IAccount
import com.torbedor.app.account.api.account
import com.torbedor.app.account.api.IAccountStatusListener
import com.torbedor.app.track.ITrackPage
import com.torbedor.app.track.putIfAbsent
import com.torbedor.base.FragmentBase
import com.torbedor.eva.mine.MineProvider
import com.torbedor.eva.mine.cancel.callback.HistoryNumCallBack
import com.torbedor.eva.mine.entity.MineTabBean
import com.torbedor.eva.mine.entity.MineUserInfoBean
import com.torbedor.eva.mine.entity.UserInfoBean
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.interfaces.IChildBridgeListener
import com.torbedor.eva.mine.interfaces.ShortVideoPageListListener
import com.torbedor.eva.mine.ui.activity.SettingActivity
import com.torbedor.eva.mine.ui.activity.follow.FollowActivity
import com.torbedor.eva.mine.ui.activity.message.MessageActivity
import com.torbedor.eva.mine.ui.adapter.ShortVideoMineTabAdapter
import com.torbedor.eva.mine.ui.fragment.collect.CollectContainerFragment
import com.torbedor.eva.mine.ui.fragment.history.HistoryContainerFragment
import com.torbedor.eva.mine.ui.widget.HeaderScrollView
import com.torbedor.eva.mine.ui.widget.MineRedDotView
import com.torbedor.eva.mine.ui.widget.NestedViewPager
import com.torbedor.eva.mine.ui.widget.StickyLinearLayout
import com.torbedor.eva.mine.util.dipToPixel
import com.torbedor.eva.mine.util.getTextNum
import com.torbedor.eva.mine.util.MineTrackUtil
import com.torbedor.eva.mine.util.SingleClickUtil
import com.torbedor.eva.resource.BuildConfig
import com.torbedor.imageloader.ZYImageLoader
import com.torbedor.router.api.Router
import com.torbedor.utils.LOG
import com.torbedor.utils.Util
import com.torbedor.utils.ViewUtil

import java.util.ArrayList

import org.json.JSONObject

// The short-video build shows the "chase" tab in place of "collect"
internal val tabTitles = arrayOf(
    RePlugin.getPluginContext().resources.getString(R.string.tab_like),
    RePlugin.getPluginContext().resources.getString(
        if ("MINE_TYPE_SHORT" == "MINE_TYPE_SHORT") R.string.tab_chase else R.string.tab_collect
    ),
    RePlugin.getPluginContext().resources.getString(R.string.tab_history)
)

class ShortVideoMineFragment : FragmentBase(), ITrackPage,ShortVideoPageListListener {
    private var vSpLine: View? = null
    private var scrollView: HeaderScrollView? = null
    private var stickyLinear: StickyLinearLayout? = null
    private var tabRecycler: RecyclerView? = null
    private var viewPager: NestedViewPager? = null
    private var mHeaderImg: ImageView? = null
    private var mUserNameTv: TextView? = null
    private var mUserCode: TextView? = null
    private lateinit var mViewModel: MineViewModel
    private val fragmentList = ArrayList<Fragment>()
    private var shortVideoMineTabAdapter: ShortVideoMineTabAdapter? = null
    private var ivMessage: ImageView? = null
    private var ivSetting: ImageView? = null
    private var llCollect: LinearLayout? = null
    private var mtvAccountId: TextView? = null
    private var topBarLayout: LinearLayout? = null
    private var messageRedDot: MineRedDotView? = null
    private var llUserInfo: LinearLayout? = null
    private var tvTopUserName:TextView?=null
    private var llReturnTop:LinearLayout?=null
    private var mTvFollowNum: TextView? = null
    // Account name seen at the last resume; onResume compares it with the current account to clear
    // a stale avatar.
    private var userName:String?=account().name
    // True once the sticky header has scrolled at least scrollHeight; it picks the dark status bar
    // font here and in onResume.
    var isFixed = false
    // Kept on the fragment, not the view, so a recreated view does not add a second account
    // listener.
    private var accountListenerAdded = false

    // Built when the fragment is constructed, with argument TYPE set to MINE, and placed at pager
    // index 1. Its onResume and onPause are invoked by hand in refreshChildData and onPause.
    private val chaseFragment =
        Router.getInstance().getFragment("/plugin/pluginwebdiff_feed_sukan_eva/player/chase_mine").apply {
            arguments = Bundle().apply {
                putString("TYPE", "MINE")
            }
        }
    // Set in initTabViewPager; refreshChildData, onResumeExpose, the page listener and the logout
    // listener read it through getItem.
    private lateinit var mineFragmentAdapter: MineFragmentAdapter

    // Inflated from the plugin context so plugin resources resolve; with a null root, the layout_
    // attributes of the XML root are not applied.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            LayoutInflater.from(RePlugin.getPluginContext())?.inflate(R.layout.fragment_mine, null)

    // initView must run before initScrollView, initTabViewPager and initClick, because they use
    // the views it binds. Page 1 is selected last, after the adapter and page listener exist.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initView()
        initScrollView()
        initTabViewPager()
        initClick()
        if("MINE_TYPE_SHORT" == "MINE_TYPE_SHORT") {
            viewPager?.currentItem = 1
        }
    }

    // Shows the values cached by the observers before the network answers. An empty nick or code
    // falls back to the account's nick or name, and a follow count that is empty or "0" shows as
    // blank text.
    @SuppressLint("SetTextI18n")
    private fun setDefaultUserInfo() {
        ZYImageLoader.loadImage(mHeaderImg, MineProvider.getString("mine_user_avatar"), R.drawable.icon_default_user_head)
        if (MineProvider.getString("mine_nick").isNullOrEmpty()) {
            mUserNameTv?.text = account().nick
            tvTopUserName?.text = account().nick
        } else {
            mUserNameTv?.text = MineProvider.getString("mine_nick")
            tvTopUserName?.text = MineProvider.getString("mine_nick")
        }
        if (MineProvider.getString("mine_code").isNullOrEmpty()) {
            mUserCode?.text = account().name
        } else {
            mUserCode?.text = MineProvider.getString("mine_code")
        }
        val followNum: String? = MineProvider.getString("mine_follow_num")
        if(followNum.isNullOrEmpty() || followNum == "0"){
            mTvFollowNum?.text = ""
        } else {
            mTvFollowNum?.text = followNum
        }
    }

    // ViewModelProvider(this) scopes the view model to the fragment, so it outlives the view. The
    // observers use viewLifecycleOwner, so they go away with the view and are added again on each
    // onViewCreated.
    private fun initViewModel() {
        mViewModel = ViewModelProvider(this).get(MineViewModel::class.java)
        mViewModel.userInfoLiveBean.observe(viewLifecycleOwner) {userInfoBean->
            userInfoBean?.apply {
                updateUserNum(this)
                this.socialize_info?.apply {
                    // Caches the counts that getDefaultTabData and setDefaultUserInfo read on the
                    // next start.
                    MineProvider.putInt("mine_collect_num", this.collect_count)
                    MineProvider.putString("mine_follow_num", this.follow_count.toString())
                    MineProvider.putInt("mine_like_num", this.like_count)
                }
            }
        }
        mViewModel.mineInfo.observe(viewLifecycleOwner) {
            it?.apply {
                updateUserInfo(it)
                MineProvider.putString("mine_nick", it.nick)
                MineProvider.putString("mine_code", it.user_id)
                MineProvider.putString("mine_user_avatar", it.avatar)
                MineProvider.putLong("mine_create_time", it.create_time)
                // A failed cast or call on the account provider is only logged; the header has
                // already been updated.
                runCatching {
                    val provider = Router.getInstance().getProvider("/main/account/account/") as IAccount
                    provider.setExtra("create_time", it.create_time)
                }.onFailure {
                    LOG.e(it)
                }
            }
        }
        // The listener is registered once per fragment, not once per view; it is never removed
        // here.
        if (accountListenerAdded) return
        accountListenerAdded = true
        account().addAccountStatusListener (object : IAccountStatusListener{
            override fun onStatusChange(event: IAccountStatusListener.StatusChangeEvent) {
                try {
                    if (event == IAccountStatusListener.StatusChangeEvent.LOGOUT) {
                        // Indices 0 to 2 cover the three pages. Pages that are not
                        // IChildBridgeListener, such as a routed fragment, are skipped by the safe
                        // cast.
                        for (i in 0..2) {
                            (mineFragmentAdapter.getItem(i) as? IChildBridgeListener)?.resetWhenLogout()
                        }
                    }
                } catch (e: Exception) {
                    LOG.e(e)
                }
            }

        })
    }

    // An empty nick falls back to the account nick, in both the header and the top bar; an empty
    // user_id falls back to the account name.
    private fun updateUserInfo(it: MineUserInfoBean) {
        ZYImageLoader.loadImage(mHeaderImg, it.avatar, R.drawable.icon_default_user_head)
        if (it.nick.isEmpty()) {
            mUserNameTv?.text = account().nick
            tvTopUserName?.text =account().nick
        } else {
            mUserNameTv?.text = it.nick
            tvTopUserName?.text = it.nick
        }
        if (it.user_id.isEmpty()) {
            mUserCode?.text = account().name
        } else {
            mUserCode?.text = it.user_id
        }
    }

    // A follow count that is missing or 0 shows as blank. Tab 0 gets like_count and tab 1 gets
    // collect_count, formatted by getTextNum; a null result leaves that tab's number unchanged.
    @SuppressLint("UseCompatLoadingForDrawables", "NotifyDataSetChanged")
    private fun updateUserNum(it: UserInfoBean) {
        if ((it.socialize_info?.follow_count?:0) != 0) {
            mTvFollowNum?.text = it.socialize_info?.follow_count?.toString()
        } else {
            mTvFollowNum?.text = ""
        }
        //喜欢
        it.socialize_info?.apply {
            val tabText = getTextNum(like_count)
            tabText?.apply {
                shortVideoMineTabAdapter?.updateTabNum(0, tabText)
            }
        }

        //收藏
        it.socialize_info?.apply {
            val tabText = getTextNum(collect_count)
            tabText?.apply {
                shortVideoMineTabAdapter?.updateTabNum(1, tabText)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.let { ImmersionBar.with(it).statusBarDarkFont(isFixed).init() }
        // When the account has changed since the last resume, the old avatar is cleared before the
        // new one loads.
        if(userName != account().name){
            ZYImageLoader.clear(mHeaderImg)
            userName = account().name
        }
        // Cached values appear at once, and the two requests that follow replace them through the
        // observers.
        setDefaultUserInfo()
        mViewModel.getUserInfo()
        mViewModel.getMineInfo()
        // An unset currentItem counts as page 0.
        refreshChildData(viewPager?.currentItem?:0)
        onResumeExpose(viewPager?.currentItem?:0)
        refreshHistoryNum()
        MineTrackUtil.doTrackEvent(mViewTrack,"enter_mine_page", JSONObject())
    }
    override fun onPause() {
        super.onPause()
        // The chase fragment is not resumed or paused by the pager for us, so it is paused
        // together with this fragment.
        chaseFragment.onPause()
    }
    // The count arrives as a string; it is cached and put on tab 2 as given, without getTextNum
    // formatting.
    private fun refreshHistoryNum() {
        mViewModel.getHistoryVideoNum(object :HistoryNumCallBack{
            override fun getHistoryNum(num: String) {
                MineProvider.putString("mine_history_num", num)
                shortVideoMineTabAdapter?.updateTabNum(2,num)
            }
        })

    }

    // The current page reloads its first page. The chase fragment is resumed only when it is the
    // current page: position 1 gives onResume, and 0 or 2 gives onPause.
    private fun refreshChildData(currentItem: Int) {
        (mineFragmentAdapter.getItem(currentItem) as? IChildBridgeListener)?.onResumeRefreshPageOne()
        if (fragmentList.getOrNull(currentItem) == chaseFragment) {
            chaseFragment.onResume()
        } else {
            chaseFragment.onPause()
        }
    }

    // Tracks the tab exposure first, then lets the page track its own.
    private fun onResumeExpose(currentItem: Int) {
        exposeTab(currentItem)
        (mineFragmentAdapter.getItem(currentItem) as? IChildBridgeListener)?.onResumeExpose()
    }

    // An id missing from the layout leaves its field null, and later calls use ?. on them. The top
    // bar gets top padding equal to the status bar height so its content sits below the status
    // bar.
    private fun initView() {
        view?.findViewById<LinearLayout>(R.id.ll_return_top)?.also { this.llReturnTop = it }
        view?.findViewById<LinearLayout>(R.id.ll_top_like_info)?.also { this.llCollect = it }
        view?.findViewById<TextView>(R.id.tv_top_user_name)?.also { this.tvTopUserName = it }
        view?.findViewById<TextView>(R.id.tv_user_name)?.also { this.mUserNameTv = it }
        view?.findViewById<TextView>(R.id.tv_account_id)?.also { this.mtvAccountId = it }
        view?.findViewById<TextView>(R.id.tv_account_number)?.also { this.mUserCode = it }
        view?.findViewById<ImageView>(R.id.iv_head_img)?.also { this.mHeaderImg = it }
        view?.findViewById<ImageView>(R.id.iv_message)?.also { this.ivMessage = it }
        view?.findViewById<ImageView>(R.id.iv_setting)?.also { this.ivSetting = it }
        topBarLayout = (view?.findViewById<LinearLayout>(R.id.ll_top_bar))?.apply {
            setPadding(0, Util.getStatusBarHeight(), 0, 0)
        }
        view?.findViewById<HeaderScrollView>(R.id.scroll_view)?.also { this.scrollView = it }
        view?.findViewById<StickyLinearLayout>(R.id.ll_sticky)?.also { this.stickyLinear = it }
        view?.findViewById<RecyclerView>(R.id.tab_recycler)?.also { this.tabRecycler = it }
        view?.findViewById<NestedViewPager>(R.id.view_pager)?.also { this.viewPager = it }
        view?.findViewById<MineRedDotView>(R.id.red_dot_message)?.also { this.messageRedDot = it }
        view?.findViewById<LinearLayout>(R.id.ll_user_info)?.also { this.llUserInfo = it }
        view?.findViewById<TextView>(R.id.tv_follow_num)?.also { this.mTvFollowNum = it }

        if (BuildConfig.KEY_IS_VEST_BAG) {
            ViewUtil.goneView(mtvAccountId)
        } else {
            ViewUtil.showView(mtvAccountId)
        }
    }

    private fun initClick() {
        // An empty listener makes the top bar clickable, so taps on it are consumed and not passed
        // to views beneath it.
        topBarLayout?.setOnClickListener {
        }
        ivSetting?.setOnClickListener {
            // Each handler acts only when SingleClickUtil.isUnSingle() returns false.
            if (!SingleClickUtil.isUnSingle()) {
                val intent = Intent(activity, SettingActivity::class.java)
                // The activity is started from the plugin context, not from the hosting activity,
                // and that calls for FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                RePlugin.getPluginContext().startActivity(intent)
                MineTrackUtil.doTrackEvent(mViewTrack,"click_mine_content", JSONObject().apply {
                    putIfAbsent("page_type", pageType)
                    putIfAbsent("page", pageName)
                    putIfAbsent("position", "mine_button")
                    putIfAbsent("content", "设置")
                })
            }
        }

        ivMessage?.setOnClickListener {

            if (!SingleClickUtil.isUnSingle()) {
                val intent = Intent(activity, MessageActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                RePlugin.getPluginContext().startActivity(intent)
                MineTrackUtil.doTrackEvent(mViewTrack,"click_mine_content", JSONObject().apply {
                    putIfAbsent("page_type", pageType)
                    putIfAbsent("page", pageName)
                    putIfAbsent("position", "mine_button")
                    putIfAbsent("content","消息提醒")
                })
            }

        }
        llCollect?.setOnClickListener {
            if (!SingleClickUtil.isUnSingle()) {
                val intent = Intent(activity, FollowActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("author_code","")
                RePlugin.getPluginContext().startActivity(intent)
                MineTrackUtil.doTrackEvent(mViewTrack,"click_mine_content", JSONObject().apply {
                    putIfAbsent("page_type", pageType)
                    putIfAbsent("page", pageName)
                    putIfAbsent("position", "mine_button")
                    putIfAbsent("content","我的关注")
                })
            }
        }
        // The current page scrolls itself to the top, and the button hides at once rather than
        // waiting for the page's hideReturnTop call.
        llReturnTop?.setOnClickListener {
            if (!SingleClickUtil.isUnSingle()) {
                (fragmentList[viewPager?.currentItem?:0] as? IChildBridgeListener)?.scrollToTop()
                llReturnTop?.visibility = View.GONE
            }
        }
    }

    private fun initTabViewPager() {
        // The span count equals the number of titles, so all tabs share one row.
        tabRecycler?.layoutManager = GridLayoutManager(activity, tabTitles.size)
        shortVideoMineTabAdapter = ShortVideoMineTabAdapter(getDefaultTabData(), object : ShortVideoMineTabAdapter.OnItemClickListener {
            override fun onClick(position: Int) {
                // A tab tap moves the pager, and onPageSelected then moves the tab highlight,
                // keeping the two in step.
                viewPager?.setCurrentItem(position)
            }
        })
        tabRecycler?.adapter = shortVideoMineTabAdapter
        fragmentList.add(ShortVideoMineChildFragment.newInstance(ShortVideoMineChildFragment.PAGE_TYPE_LIKE, this))
        // The compared strings are equal, so index 1 is the chase fragment and index 2 is the
        // history child page.
        fragmentList.add(if ("MINE_TYPE_SHORT" == "MINE_TYPE_SHORT") {
            chaseFragment
        }else{
            CollectContainerFragment.newInstance(this)
        })

        fragmentList.add(if ("MINE_TYPE_SHORT" == "MINE_TYPE_SHORT") {
            ShortVideoMineChildFragment.newInstance(ShortVideoMineChildFragment.PAGE_TYPE_HISTORY, this)
        }else{
            HistoryContainerFragment.newInstance(this)
        })
        mineFragmentAdapter = MineFragmentAdapter(childFragmentManager, fragmentList)
        viewPager?.adapter = mineFragmentAdapter
        // A limit of 2 keeps all three pages alive, so switching tabs does not rebuild them.
        viewPager?.offscreenPageLimit = 2
        viewPager?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Last page reported by onPageSelected, starting at 0; exposure is tracked for it once
            // scrolling comes to rest.
            var currentPosition:Int=0
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    onResumeExpose(currentPosition)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
                shortVideoMineTabAdapter?.setSelectTab(position)
                refreshReturnTopBtn(position)
                // Switching tabs reloads the new page's first page and resumes or pauses the chase
                // fragment.
                refreshChildData(position)
                MineTrackUtil.doTrackEvent(mViewTrack,"click_mine_content", JSONObject().apply {
                    putIfAbsent("page_type", pageType)
                    putIfAbsent("page", pageName)
                    putIfAbsent("position", if ("MINE_TYPE_SHORT" == "MINE_TYPE_SHORT") {
                        "tab"
                    }else{
                        "list"
                    })
                    putIfAbsent("bar_tab", "我的")//一级tab
                    putIfAbsent("top_tab", when (position) {//二级tab
                        0 -> "喜欢"
                        1 -> if ("MINE_TYPE_SHORT" == "MINE_TYPE_SHORT") {
                            "在追"
                        }else{
                            "收藏"
                        }
                        2 -> "观看历史"
                        else -> "喜欢"
                    })
                    putIfAbsent("content", when (position) {//三级导航
                        0 -> "喜欢"
                        1 ->  if ("MINE_TYPE_SHORT" == "MINE_TYPE_SHORT") {
                            "在追"
                        }else{
                            "收藏"
                        }
                        2 -> "观看历史"
                        else -> "喜欢"
                    })
                    // The page can add its own sub-tab title as top2_tab.
                    val child = mineFragmentAdapter.getItem(position) as? IChildBridgeListener
                    child?.getSubTabTitleOfTrack()?.let { putIfAbsent("top2_tab", it) }
                })
            }
        })
    }

    // Sends get_mine_content for the shown tab, with the same page and tab fields as the tab click
    // event but no content field.
    private fun exposeTab(position: Int) {

        MineTrackUtil.doTrackEvent(mViewTrack,"get_mine_content", JSONObject().apply {
            putIfAbsent("page_type", pageType)
            putIfAbsent("page", pageName)
            putIfAbsent("position", if ("MINE_TYPE_SHORT" == "MINE_TYPE_SHORT") {
                "tab"
            }else{
                "list"
            })
            putIfAbsent("bar_tab", "我的")//一级tab
            putIfAbsent("top_tab", when (position) {//二级tab
                0 -> "喜欢"
                1 -> if ("MINE_TYPE_SHORT" == "MINE_TYPE_SHORT") {
                    "在追"
                }else{
                    "收藏"
                }
                2 -> "观看历史"
                else -> Unit
            })
            (mineFragmentAdapter.getItem(position) as? IChildBridgeListener)?.getSubTabTitleOfTrack()?.let { putIfAbsent("top2_tab", it) }
        })
    }

    // The button shows only when the page is an IChildBridgeListener and isShowReturnTop() says
    // so. A page that fails the cast, such as the chase fragment, hides the button.
    private fun refreshReturnTopBtn(position: Int) {
        (fragmentList[position] as? IChildBridgeListener)?.apply {
            llReturnTop?.visibility = if (isShowReturnTop()) View.VISIBLE else View.GONE
        }?:run{
            llReturnTop?.visibility = View.GONE
        }
    }

    // Builds the first tab beans from cached counts, matching each title against the known titles.
    // The like and middle tabs use getTextNum of the cached ints, keeping "" when it returns null.
    // The history tab uses the cached string, or "0". Only the like tab starts selected.
    private fun getDefaultTabData(): MutableList<MineTabBean> {
        val result = mutableListOf<MineTabBean>()
        tabTitles.forEach {
            var tabnum = ""
            when(it) {
                RePlugin.getPluginContext().resources.getString(R.string.tab_like) -> {
                    tabnum = getTextNum(MineProvider.getInt("mine_like_num"))?:tabnum
                }
                tabTitles[1] -> {
                    tabnum = getTextNum(MineProvider.getInt("mine_collect_num"))?:tabnum
                }
                RePlugin.getPluginContext().resources.getString(R.string.tab_history) -> {
                    tabnum = MineProvider.getString("mine_history_num")?:"0"
                }
            }
            result.add(MineTabBean(it,tabnum, it == RePlugin.getPluginContext().resources.getString(R.string.tab_like)))
        }
        return result
    }


    private fun initScrollView() {
        // Only runs from API 23, where a dark status bar font can be set.
        if(Build.VERSION.SDK_INT >= 23) {
            // The fade distance in pixels. At density 3 with a 72 px status bar it is 420 − 132 −
            // 72 = 216.
            val scrollHeight = (dipToPixel(140F) - dipToPixel(44F) - Util.getStatusBarHeight()).toInt()

            stickyLinear?.setScrollListener(object : StickyLinearLayout.OnScrollListener {
                override fun scroll(offsetY: Int) {
                    // The status bar is redrawn only when isFixed flips, not on every scroll
                    // event.
                    if (isFixed != (offsetY >= scrollHeight)) {
                        isFixed = offsetY >= scrollHeight
                        ImmersionBar.with(activity!!).statusBarDarkFont(isFixed).init()
                    }
                    var clampedOffsetY = offsetY
                    if (isFixed) {
                        clampedOffsetY = scrollHeight
                    }
                    // With scrollHeight 216, an offset of 108 gives percent 0.5 and an alpha of
                    // 127. Any offset at or past 216 is clamped, giving 255.
                    val percent = clampedOffsetY.toFloat() / scrollHeight
                    // 主题色透明度 255-0
                    val alphaBg = (255 * percent).toInt()

                    topBarLayout?.setBackgroundColor(ColorUtils.setAlphaComponent(Color.WHITE, alphaBg))
                    //个人名称
                    tvTopUserName?.setTextColor(ColorUtils.setAlphaComponent(RePlugin.getPluginContext().resources.getColor(R.color.black_222222), alphaBg))
                    // Under KEY_IS_VEST_BAG the icons stay solid black; otherwise they fade in
                    // together with the bar.
                    if (BuildConfig.KEY_IS_VEST_BAG) {
                        ivMessage?.setColorFilter(Color.BLACK)
                        ivSetting?.setColorFilter(Color.BLACK)
                    } else {
                        ivMessage?.setColorFilter(ColorUtils.setAlphaComponent(Color.BLACK, alphaBg))
                        ivSetting?.setColorFilter(ColorUtils.setAlphaComponent(Color.BLACK, alphaBg))
                    }
                }

            })
        }
    }

    // A child passes its pageType, and the button is shown only when that value equals the current
    // pager index.
    override fun showReturnTop(pageType: Int) {
        if (viewPager?.currentItem == pageType) {
            llReturnTop?.visibility = View.VISIBLE
        }
    }

    // As in showReturnTop, a call from a page that is not current is ignored.
    override fun hideReturnTop(pageType: Int) {
        if (viewPager?.currentItem == pageType) {
            llReturnTop?.visibility = View.GONE
        }
    }

    // The page and page_type fields of this fragment's tracking events carry these values.
    override fun getPageName(): String {
        return "我的"
    }

    override fun getPageType(): String {
        return "mine"
    }

    // getItem returns the list entries directly, so calls to it elsewhere reach the same instances
    // that are held in fragmentList.
    class MineFragmentAdapter(fragmentManager: FragmentManager, private val fragmentLists: ArrayList<Fragment>) : FragmentPagerAdapter(fragmentManager) {
        /**
         * Page count follows tabTitles rather than fragmentList, so the two lists must be kept the
         * same length by hand.
         */
        override fun getCount() = tabTitles.size
        /**
         * FragmentPagerAdapter calls this only when no fragment is attached yet for the position;
         * this class also calls it directly to reach the pages.
         */
        override fun getItem(position: Int): Fragment = fragmentLists[position]
    }



}
