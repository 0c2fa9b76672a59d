/*
 * Hosts the login screen, a three-page pager with the WeChat page at 0, the verification-code page
 * at 1 and the new-user page at 2, plus a floating bottom button that switches to an alternative
 * login method. Intent extras pick the first page, supply the amounts for the new-user page and
 * carry the result callback. Every login path funnels through toLogin into LoginViewModel, and a
 * WeChat auth code arriving on LiveDataBus is forwarded to it as well. When the view model's
 * isLogin turns true, the stored callbacks receive the user info (or null) and the activity
 * finishes; page changes and resumes emit exposure tracking events.
 */
package com.torbedor.eva.mine.ui.activity.login

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.qihoo360.replugin.RePlugin
import com.torbedor.app.track.IViewTrack
import com.torbedor.app.track.ITrackPage
import com.torbedor.app.track.putIfAbsent
import com.torbedor.base.router.ProviderLoginCallback
import com.torbedor.base.router.mine
import com.torbedor.eva.mine.MineLoginCallback
import com.torbedor.eva.mine.MineProvider
import com.torbedor.eva.mine.base.MineVMBaseActivity
import com.torbedor.eva.mine.constant.LoginSource
import com.torbedor.eva.mine.constant.LoginType
import com.torbedor.eva.mine.entity.LoginResultBean
import com.torbedor.eva.mine.helper.UmengVerifyHelper
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.sls.LoginClickTrace
import com.torbedor.eva.mine.sls.LoginResultTrace
import com.torbedor.eva.mine.sls.TransUtil
import com.torbedor.eva.mine.ui.adapter.LoginPagerAdapter
import com.torbedor.eva.mine.ui.dialog.VerifyCheckDialog
import com.torbedor.eva.mine.ui.layout.NewUserLoginLayout
import com.torbedor.eva.mine.ui.layout.VerifyCodeLoginLayout
import com.torbedor.eva.mine.ui.layout.WechatLoginLayout
import com.torbedor.eva.mine.util.Env
import com.torbedor.eva.mine.util.JsonUtil
import com.torbedor.eva.mine.util.MineTrackUtil
import com.torbedor.eva.mine.util.dipToPixel
import com.torbedor.utils.livedatabus.LiveDataBus
import org.json.JSONObject

class LoginActivity : MineVMBaseActivity<LoginViewModel, LoginRepository>(), ITrackPage {
    /**
     * Shared through the companion, so the listener outlives the instance that set it; onDestroy
     * clears it, and initData only sets it when the intent carries a ProviderLoginCallback.
     */
    companion object {
        /**
         * 对外传递的登录结果监听
         */
        var providerLoginCallback: ProviderLoginCallback? = null
    }

    /**
     * Replaced by a new dialog on every toLogin call made without agreement; it is never read
     * before toLogin assigns it.
     */
    lateinit var mVerifyCheckDialog: VerifyCheckDialog

    private lateinit var mViewPager: ViewPager2

    /**
     * Nullable because it comes from intent?.getIntExtra. With a null intent it stays null and
     * initData opens page 2, not page 0. The value 2 selects the customized-page label in
     * tracking.
     */
    internal var mLoginSource: Int? = 0

    internal lateinit var mWechatLoginView: WechatLoginLayout

    internal lateinit var mVerifyCodeLoginView: VerifyCodeLoginLayout

    internal lateinit var mNewUserLoginView: NewUserLoginLayout

    private lateinit var mBottomImageView: ImageView

    private lateinit var mLastLoginTip: View

    /**
     * Lets onResume skip the exposure event on the first resume.
     */
    private var isFirstResume: Boolean = true

    /**
     * Gates exposure tracking in onPageSelected, so programmatic page changes made before the
     * first onResume send no exposure event.
     */
    private var isResume: Boolean = false

    private var mIncomeAmount: Double = 0.0

    private var mReceiveAmount: Double = 0.0

    private var mineLoginCallback: MineLoginCallback? = null

    /**
     * When true, both callbacks receive mine().getUserInfo() on login; otherwise they receive
     * null.
     */
    private var isNeedUserInfo: Boolean = false

    override fun viewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature has to be requested before the content view is set, which is why it
        // comes before super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val context = RePlugin.getPluginContext()
        // initView must run before initData, which uses the pager and the layouts it creates.
        setContentView(initView(context))
        initData()
    }

    private fun initData() {
        mLoginSource = intent?.getIntExtra("loginSources", 0)
        mViewModel.mLoginSource = mLoginSource
        mViewModel.mViewTrack = mViewTrack
        mIncomeAmount = intent?.getDoubleExtra("incomeAmount", 0.0) ?: 0.0
        mReceiveAmount = intent?.getDoubleExtra("receiveAmount", 0.0) ?: 0.0
        isNeedUserInfo = intent?.getBooleanExtra("isNeedUserInfo", false) ?: false
        // MineLoginCallback is checked first, so an object that is both types is only stored as
        // the instance-level callback.
        val loginCallbackData = intent?.getSerializableExtra("loginCallback_key")
        if(loginCallbackData is MineLoginCallback){
            mineLoginCallback = loginCallbackData
        }else if(loginCallbackData is ProviderLoginCallback){
            providerLoginCallback = loginCallbackData
        }
        mNewUserLoginView.setData(mIncomeAmount, mReceiveAmount)
        // Source 0 opens the WeChat page. Any other value, including null, opens the new-user
        // page.
        when (mLoginSource) {
            0 -> mViewPager.setCurrentItem(0, false)
            else -> {
                mViewPager.setCurrentItem(2, false)
            }
        }
        registerWechatCodeCallback()
        // Called explicitly because setCurrentItem to the page already shown (page 0 on a fresh
        // pager) does not fire onPageSelected, so the icon, status bar and last-used tip would
        // otherwise stay unset.
        updateBottomIconAndStatusBarColor(mViewPager.currentItem)
        UmengVerifyHelper.getInstance().accelerateLoginPage(3000)
        // Observed with this activity as lifecycle owner. Only a true value acts: callback errors
        // are printed and swallowed so that finish and the helper dismiss still run.
        mViewModel.isLogin().observe(this) {
            if (it) {
                try {
                    mineLoginCallback?.callback?.invoke(if(isNeedUserInfo) mine().getUserInfo() else null)
                    providerLoginCallback?.onLoginResult(if(isNeedUserInfo) mine().getUserInfo() else null)
                }catch (e: Exception){
                    e.printStackTrace()
                }
                finish()
                UmengVerifyHelper.getInstance().dismiss()
            }
        }
    }

    private fun initView(context: Context): View {
        mViewPager = createViewPager()
        // Swiping is disabled, so pages change only through setCurrentItem calls in this class.
        mViewPager.isUserInputEnabled = false
        val root = FrameLayout(context)
        root.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        root.addView(mViewPager, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        mBottomImageView = ImageView(context).apply {
            setBackgroundResource(R.drawable.login_bottom_circle_bg)
            val padding = dipToPixel(10f)
            setPadding(0, padding, 0, padding)
            setOnClickListener {
                // The button offers the alternative method: on page 1 it starts WeChat login, and
                // on pages 0 and 2 it starts one-key login. For example, page 2 gives
                // NEW_USER_LOGIN_PAGER with ONE_KEY_LOGIN.
                val loginSources = when (mViewPager.currentItem) {
                    1 -> {
                        LoginSource.VERIFY_CODE_LOGIN_PAGE
                    }
                    2 -> LoginSource.NEW_USER_LOGIN_PAGER
                    else -> LoginSource.WECHAT_LOGIN_PAGER
                }
                val loginType = if (mViewPager.currentItem == 1) {
                    LoginType.WECHAT_LOGIN
                } else {
                    LoginType.ONE_KEY_LOGIN
                }
                // 点击埋点按当前所在页面区分登录方式
                val clickLoginType = when (loginSources) {
                    LoginSource.WECHAT_LOGIN_PAGER -> LoginType.WECHAT_LOGIN
                    LoginSource.VERIFY_CODE_LOGIN_PAGE -> LoginType.VERIFY_CODE_LOGIN
                    LoginSource.ONE_KEY_LOGIN_PAGE -> LoginType.ONE_KEY_LOGIN
                    else -> LoginType.WECHAT_LOGIN
                }
                mViewModel.doClickTrack(mViewTrack, clickLoginType, if(loginType == LoginType.ONE_KEY_LOGIN)"手机登录"else "微信登录")
                // Only the verification-code page passes its checkbox state. The other pages use
                // the default isAgree = true, so no agreement dialog is shown from them.
                if (loginSources == LoginSource.VERIFY_CODE_LOGIN_PAGE) {
                    toLogin(loginType, loginSources, mVerifyCodeLoginView.mCheckBox.isChecked)
                } else {
                    toLogin(loginType, loginSources)
                }
            }
        }
        // Sits above the bottom button; updateBottomIconAndStatusBarColor decides its visibility
        // from the last stored login type.
        mLastLoginTip = TextView(context).apply {
            text = "上次使用"
            gravity = Gravity.CENTER_HORIZONTAL
            setBackgroundResource(R.drawable.login_tip_bg)
            setTextColor(Color.WHITE)
            textSize = 10f
            setPadding(0, dipToPixel(3f), 0, 0)
        }
        val bottomLayout = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(
                mLastLoginTip,
                LinearLayout.LayoutParams(
                    dipToPixel(56f),
                    dipToPixel(25f)
                )
            )
            addView(
                mBottomImageView,
                LinearLayout.LayoutParams(
                    dipToPixel(40f),
                    dipToPixel(40f)
                )
            )
        }
        val bottomParams =
            FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                // Bottom-centered with a 40dp margin, overlaying whichever pager page is current.
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                bottomMargin = dipToPixel(40f)
            }
        root.addView(bottomLayout, bottomParams)
        return root
    }

    private fun createViewPager(): ViewPager2 {
        // Uses the plugin context, like onCreate, so the layouts resolve plugin resources.
        val context = RePlugin.getPluginContext()


        return ViewPager2(context).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    updateBottomIconAndStatusBarColor(position)
                    // Returning early still leaves the UI update above in place; only the tracking
                    // is skipped while the activity is not resumed.
                    if(!isResume){
                        return
                    }
                    when (position) {
                        // Pages 0 and 2 are both reported as WeChat exposure; page 1 is reported
                        // as the other-phone login.
                        0, 2 -> {
                            exposeTrack(mViewTrack, "微信登录", "login_weixin")
                        }
                        else -> {
                            exposeTrack(mViewTrack, "登录", "login_qitashouji")
                        }
                    }
                }
            })
            // The first lambda closes the screen, the second tracks each agreement checkbox
            // toggle, and the trailing one starts WeChat login with the current agreement state.
            mWechatLoginView = WechatLoginLayout(context, {
                finish()
            }, {isChecked ->
                mViewModel.doClickTrack(mViewTrack, LoginType.WECHAT_LOGIN, if(isChecked)"协议选中"else "协议取消")
            }
            ) {isAgree->
                mViewModel.doClickTrack(mViewTrack, LoginType.WECHAT_LOGIN, "微信登录")
                toLogin(LoginType.WECHAT_LOGIN, LoginSource.WECHAT_LOGIN_PAGER, isAgree)
            }.apply {
                // Debug-only shortcut: a long click feeds a fixed LoginResultBean into
                // loginSuccess as a verification-code login, bypassing the network.
                bgImgTestLongClick = setBgImgTestLongClick@{
                    if (!Env.isDebug()) {
                        return@setBgImgTestLongClick
                    }
                    mViewModel.loginSuccess(JsonUtil.toObjFromJsonString<LoginResultBean>("""
                        {
                          "avatar": "",
                          "first_login": 0,
                          "name": "test_user",
                          "nick": "测试用户",
                          "session_id": "<session_id>",
                          "status": 1,
                          "update_time": "2024-04-11 20:13:45",
                          "user_id": "test_user_id",
                          "zyeid": "<zyeid>"
                        }
                    """),
                        LoginType.VERIFY_CODE_LOGIN
                    )
                }
            }
            mVerifyCodeLoginView = VerifyCodeLoginLayout(context, {
                finish()
            }, {isChecked ->
                mViewModel.doClickTrack(mViewTrack, LoginType.VERIFY_CODE_LOGIN, if(isChecked)"协议选中"else "协议取消")
            }, {isAgree->
                mViewModel.doClickTrack(mViewTrack, LoginType.VERIFY_CODE_LOGIN, "登录")
                toLogin(LoginType.VERIFY_CODE_LOGIN, LoginSource.VERIFY_CODE_LOGIN_PAGE,isAgree)
            }
            ) {
                // The trailing lambda requests a code for the entered phone number, and the
                // countdown starts only from the view model's success callback.
                mViewModel.getVerifyCode(
                    mVerifyCodeLoginView.phoneNum
                ) {
                    mVerifyCodeLoginView.startCountDown()
                }
            }
            mNewUserLoginView = NewUserLoginLayout(context, {
                finish()
            }, {isChecked ->
                mViewModel.doClickTrack(mViewTrack, LoginType.WECHAT_LOGIN, if(isChecked)"协议选中"else "协议取消")
            }) {isAgree->
                mViewModel.doClickTrack(mViewTrack, LoginType.WECHAT_LOGIN, "微信登录")
                toLogin(LoginType.WECHAT_LOGIN, LoginSource.NEW_USER_LOGIN_PAGER,isAgree)
            }
            // The argument order sets the page indices (0, 1, 2) that every position check in this
            // class relies on.
            adapter = LoginPagerAdapter(
                /*              微信登录页 */ mWechatLoginView,
                /*              验证码登录页 */ mVerifyCodeLoginView,
                /*              新用户登录页 */ mNewUserLoginView
            )
        }
    }

    private fun updateBottomIconAndStatusBarColor(position: Int) {
        // The bottom icon shows the method the button will start: the WeChat icon on page 1 and
        // the phone icon on pages 0 and 2. Positions outside 0–2 only change the bar color.
        val barColor = when (position) {
            1 -> {
                mBottomImageView.setImageResource(R.drawable.wechat_login_icon)
                Color.parseColor("#FFEEEEEE")
            }

            2 -> {
                mBottomImageView.setImageResource(R.drawable.black_phone_icon)
                Color.parseColor("#FFF55F53")
            }

            0 -> {
                mBottomImageView.setImageResource(R.drawable.black_phone_icon)
                resources.getColor(R.color.login_status_color)
            }

            else -> Color.parseColor("#FFFFD4BF")
        }
        val immersionBar = ImmersionBar.with(this)
        immersionBar
            .statusBarColorInt(barColor)
            .statusBarDarkFont(true)
            .navigationBarColorInt(Color.WHITE)
            .navigationBarDarkIcon(true)
            .fitsSystemWindows(true)
            .init()
        // The stored type is compared as 1 for the verification-code page and 2 or 3 for pages 0
        // and 2. For example, type 3 on page 2 shows the tip, while type 1 on page 0 hides it.
        val lastLoginType = MineProvider.getInt("mine_login_type")
        if ((position == 0 || position == 2) && (2 == lastLoginType ||3 == lastLoginType)) {
            mLastLoginTip.visibility = View.VISIBLE
        } else if (position == 1 && 1 == lastLoginType) {
            mLastLoginTip.visibility = View.VISIBLE
        } else {
            mLastLoginTip.visibility = View.GONE
        }
    }

    /**
     * Called from onPageSelected and onResume. putIfAbsent keeps the first value for each key in
     * this fresh JSONObject.
     */
    fun exposeTrack(iViewTrack: IViewTrack, content: String, position: String) {
        MineTrackUtil.doTrackEvent(
            iViewTrack,
            "get_login_content",
            JSONObject().apply {
                putIfAbsent("position", position)
                putIfAbsent("content", content)
                putIfAbsent(
                    "login_type",
                    if (mLoginSource == 2) "定制登录页" else "非定制登录页"
                )
            }
        )
    }

    internal fun toLogin(loginType: LoginType, loginSource: LoginSource, isAgree: Boolean = true) {
        // Without agreement, a click trace is reported and a dialog is shown. Confirming re-enters
        // toLogin with the default isAgree = true and proceeds; declining reports a failed result
        // with code -1.
        if(!isAgree){
            LoginClickTrace(TransUtil.trackType(loginType)).report()
            mVerifyCheckDialog = VerifyCheckDialog(
                this,
                {
                    toLogin(loginType, loginSource)
                },
                {

                    LoginResultTrace(
                        TransUtil.trackType(loginType),
                        "不同意隐私协议",
                        -1,
                        TransUtil.trackStep(loginType)
                    ).reportTechAndSensor(mViewTrack, mLoginSource)
                }
            )
            mVerifyCheckDialog.show()
            return
        }
        when (loginType) {
            LoginType.WECHAT_LOGIN -> {
                mViewModel.wechatLogin()
            }

            LoginType.ONE_KEY_LOGIN -> {
                // If one-key login reports false, the pager falls back to the verification-code
                // page; on true the screen closes directly, apart from the isLogin observer.
                mViewModel.umOneKeyLogin(mViewTrack) {
                    if (!it) {
                        mViewPager.setCurrentItem(1, false)
                    } else {
                        finish()
                        UmengVerifyHelper.getInstance().dismiss()
                    }
                }
            }

            LoginType.VERIFY_CODE_LOGIN -> {
                mViewModel.verifyCodeLogin(
                    mVerifyCodeLoginView.phoneNum,
                    mVerifyCodeLoginView.verifyCode
                )
            }

            else -> {}
        }
    }

    private fun registerWechatCodeCallback() {
        // Bound to this activity's lifecycle; each auth code string posted under this key is
        // exchanged through the view model.
        LiveDataBus.get().with("wx_auth_code", String::class.java).observe(this) {
            mViewModel.wechatLoginByAuthCode(it)
        }
    }

    override fun onPause() {
        super.onPause()
        isResume = false
    }

    override fun onResume() {
        super.onResume()
        isResume = true

        // Sent on every resume, including the first, unlike the exposure event below.
        MineTrackUtil.doTrackEvent(
            mViewTrack,
            "enter_login_page",
            JSONObject().apply {
                putIfAbsent("page_type", pageType)
                putIfAbsent("page", pageName)
                putIfAbsent(
                    "login_type",
                    if (mLoginSource == 2) "定制登录页" else "非定制登录页"
                )
            }
        )
        // The first resume is skipped, so the exposure event is sent only when the page is
        // returned to, using whichever page is current at that point.
        if (isFirstResume) {
            isFirstResume = false
        } else {
            when (mViewPager.currentItem) {
                0, 2 -> {
                    exposeTrack(
                        mViewTrack,
                        "微信登录",
                        "login_weixin"
                    )
                }
                else -> {
                    exposeTrack(
                        mViewTrack,
                        "登录",
                        "login_qitashouji"
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared listener so that a later activity does not report to a stale one. The
        // bus is also torn down here, which ends the auth-code observation.
        providerLoginCallback = null
        LiveDataBus.get().destroy()
    }

    override fun getPageName(): String {
        return "登录页"
    }

    override fun getPageType(): String {
        return "login"
    }
}
