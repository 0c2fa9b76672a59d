/*
 * Builds the settings screen entirely in code and wires each row to its action: opening another
 * screen, toggling a stored flag, logging out, or opening the dialer. onCreate styles the system
 * bars and then builds the view tree through createView. createView stacks three parts in order:
 * the title bar, a rounded card of rows followed by a spacer, and a logout button. While building,
 * addLogOffView and addLogoutView fill the two lateinit fields. onCreate then shows or hides those
 * two views from the stored login flag, and showLogoutDialog hides them again after a confirmed
 * logout.
 */
package com.torbedor.eva.mine.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.qihoo360.replugin.RePlugin
import com.torbedor.base.router.mine
import com.torbedor.eva.developer.api.IDeveloperProvider
import com.torbedor.eva.main.api.IMainProvider
import com.torbedor.eva.mine.MineProvider
import com.torbedor.eva.mine.base.MineBaseActivity
import com.torbedor.eva.mine.cancel.AccountOffNoticeActivity
import com.torbedor.eva.mine.cancel.utils.ZYAuthorListenerBuffer
import com.torbedor.eva.mine.cancel.utils.ZYAuxiliaryUtils
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.ui.dialog.LogoutDialog
import com.torbedor.eva.mine.ui.widget.CommonTitleBar
import com.torbedor.eva.mine.util.dipToPixel
import com.torbedor.utils.APPUtil
import com.torbedor.utils.ToastUtil
import com.torbedor.utils.Util
import com.torbedor.utils.config.CommonConfig

/**
 * Settings screen; the content view is created programmatically from a plugin context, not
 * inflated.
 */
class SettingActivity : MineBaseActivity() {

    /**
     * Set in addLogoutView during createView; onCreate and the logout confirmation read it, so it
     * must not be touched before setContentView(createView()) runs.
     */
    lateinit var mLogoutTv: TextView
    /**
     * Holds the log-off row from addLogOffView; it is typed View because getItemView returns View.
     */
    lateinit var mCancelTv: View
    /**
     * CommonConfig key for the personalised-recommendation switch; a missing value reads as true.
     */
    private val PERSONRECOMMEND = "PersonRecommend"
    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature has to be requested before any content is attached, so this call comes
        // first in onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // The status bar takes the page background colour, and dark font is enabled so its icons
        // stay readable on that light colour.
        ImmersionBar.with(this).statusBarColorInt(resources.getColor(R.color.f5f5f5)).statusBarDarkFont(true).navigationBarColorInt(Color.WHITE).navigationBarDarkIcon(true).fitsSystemWindows(true).init()
        // createView runs first because it initialises both lateinit fields; reading them earlier
        // would throw UninitializedPropertyAccessException.
        setContentView(createView())
        // When the flag is false, both the logout button and the log-off row are hidden, since
        // neither action applies to a guest.
        val isLogined = MineProvider.getBoolean("mine_islogin")
        if (isLogined) {
            mLogoutTv.visibility = View.VISIBLE
            mCancelTv.visibility = View.VISIBLE
        } else {
            mLogoutTv.visibility = View.GONE
            mCancelTv.visibility = View.GONE
        }
    }

    private fun createView(): LinearLayout {
        // The root uses the plugin context from RePlugin, and every child below receives
        // view.context, so all views resolve resources through that one context.
        val view = LinearLayout(RePlugin.getPluginContext())
        view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        view.orientation = LinearLayout.VERTICAL
        view.setBackgroundColor(view.resources.getColor(R.color.f5f5f5))
        // The call order sets the vertical order: the title, then the card and its weighted
        // spacer, then the logout button at the bottom.
        addTitleBar(view, view.context)
        addContentView(view, view.context)
        addLogoutView(view, view.context)
        return view
    }

    private fun addTitleBar(view: LinearLayout, context: Context) {
        val titleBar = CommonTitleBar(context)
        var str = titleBar.resources.getString(R.string.setting_text)
        titleBar.setTitle(str)
        titleBar.setBackgroundColor(titleBar.resources.getColor(R.color.f5f5f5))
        titleBar.setBackClick {
            finish()
        }
        view.addView(titleBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    private fun addContentView(view: LinearLayout, context: Context) {
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.setBackgroundResource(R.drawable.white_circular_bead_bg)
        val aboutStr = linearLayout.resources.getString(R.string.about_fengyi_text)
        // In this SAM-converted lambda, `this` is the activity, so the Intent is built from the
        // activity and not from the view.
        val aboutView = getItemView(context, aboutStr) {
            val intent = Intent(this, AboutActivity::class.java)
            startActivity(intent)
        }
        linearLayout.addView(aboutView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dipToPixel(62f)))
        // The teenager row appears only when a main provider exists and reports a whitelisted
        // channel; a null provider skips the row without error.
        var mainProvider = IMainProvider.insOrNull()
        mainProvider?.let {
            if (it.isInWhiteChannelList()) {
                // Each divider is added just before the next row, so lines appear only between
                // rows and never at the card's top or bottom.
                addLineView(context, linearLayout)
                val teenStr = linearLayout.resources.getString(R.string.teenager_mode)
                val teenView = getItemView(context, teenStr) {
                    val intent = Intent(this, TeenagerModeActivity::class.java)
                    startActivity(intent)
                }
                linearLayout.addView(teenView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dipToPixel(62f)))
            }
        }
        addLineView(context, linearLayout)
        val feedBackStr = linearLayout.resources.getString(R.string.feedback_text)
        val feedView = getItemView(context, feedBackStr) {
            val intent = Intent(this, FeedBackActivity::class.java)
            startActivity(intent)
        }
        linearLayout.addView(feedView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dipToPixel(62f)))
        addLineView(context, linearLayout)
        addRecommendView(linearLayout, context)
        addLineView(context, linearLayout)
        // The developer entry and its divider are added only in debug builds.
        if (APPUtil.IS_DEBUG) {
            addDeveloper(linearLayout, context)
            addLineView(context, linearLayout)
        }
        // This row is also kept in mCancelTv so that it can be hidden by login state.
        addLogOffView(context,linearLayout)
        addLineView(context, linearLayout)
        var kefuStr = context.getString(R.string.about_setting_kefu)
        val kefuView = getItemView(context, kefuStr) { kefuClick() }
        linearLayout.addView(kefuView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dipToPixel(62f)))
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.leftMargin = dipToPixel(20f)
        layoutParams.rightMargin = dipToPixel(20f)
        layoutParams.topMargin = dipToPixel(24f)
        view.addView(linearLayout, layoutParams)

        // A zero-height view with weight 1 absorbs all leftover height, which pushes the logout
        // button to the bottom of the screen.
        val area = View(context)
        val layoutParams2 = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0)
        layoutParams2.weight = 1f
        view.addView(area, layoutParams2)
    }

    /**
     * Repeats getItemView's styling, but also sets its own rounded background and a direct click
     * handler that opens the developer screen.
     */
    private fun addDeveloper(linearLayout: LinearLayout, context: Context) {
        val developerTv = TextView(context)
        developerTv.setBackgroundResource(R.drawable.white_circular_bead_bg)
        developerTv.setTextColor(developerTv.resources.getColor(R.color.black_222222))
        developerTv.setPadding(dipToPixel(16f), 0, dipToPixel(16f), 0)
        developerTv.textSize = 16f
        developerTv.typeface = Typeface.DEFAULT_BOLD
        developerTv.text = developerTv.resources.getString(R.string.developer_text)
        developerTv.gravity = Gravity.CENTER_VERTICAL
        val drawable = context.resources.getDrawable(R.drawable.mine_more_icon)
        // setCompoundDrawables draws a drawable only within bounds set beforehand, so the bounds
        // are set to the icon's minimum size first.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        developerTv.setCompoundDrawables(null, null, drawable, null)
        developerTv.compoundDrawablePadding = dipToPixel(6f)
        developerTv.setOnClickListener {
            IDeveloperProvider.developerProvider().openDeveloper(this)
        }
        linearLayout.addView(developerTv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dipToPixel(62f)))
    }

    private fun addLogOffView(context: Context, linearLayout: LinearLayout){
        val str=resources.getString(R.string.logoff_text)
        val view = getItemView(context, str) {
            // A new id is generated, a LogOffAuthorListener holding this activity is stored under
            // it, and only the id is passed to the notice screen.
            val listenerId = ZYAuxiliaryUtils.createAuthorListenerUUID()
            ZYAuthorListenerBuffer.add(listenerId, LogOffAuthorListener(this))
            AccountOffNoticeActivity.startAccountOffNotice(this, listenerId)
        }
        mCancelTv=view
        linearLayout.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dipToPixel(62f)))
    }

    private fun addLineView(context: Context, linearLayout: LinearLayout) {
        val lineView = View(context)
        lineView.setBackgroundColor(context.resources.getColor(R.color.line_color))
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dipToPixel(0.5f))
        layoutParams.leftMargin = dipToPixel(16f)
        layoutParams.rightMargin = dipToPixel(16f)
        linearLayout.addView(lineView, layoutParams)
    }

    /**
     * Builds one bold row with a trailing arrow icon. The listener may be null; the row then stays
     * clickable but does nothing.
     */
    private fun getItemView(context: Context, str: String, listener: View.OnClickListener?): View {
        val textView = TextView(context)
        textView.setTextColor(textView.resources.getColor(R.color.black_222222))
        textView.setPadding(dipToPixel(16f), 0, dipToPixel(16f), 0)
        textView.textSize = 16f
        textView.typeface = Typeface.DEFAULT_BOLD
        textView.text = str
        textView.gravity = Gravity.CENTER_VERTICAL
        val drawable = context.resources.getDrawable(R.drawable.mine_more_icon)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        textView.setCompoundDrawables(null, null, drawable, null)
        textView.compoundDrawablePadding = dipToPixel(6f)
        textView.setOnClickListener {
            listener?.onClick(it)
        }
        return textView
    }

    private fun addRecommendView(linearLayout: LinearLayout, context: Context) {
        val relativeLayout = RelativeLayout(context)
        relativeLayout.setOnClickListener { }
        val recommendTv = TextView(context)
        recommendTv.setTextColor(recommendTv.resources.getColor(R.color.black_222222))
        recommendTv.setPadding(dipToPixel(16f), 0, dipToPixel(16f), 0)
        recommendTv.typeface = Typeface.DEFAULT_BOLD
        recommendTv.textSize = 16f
        recommendTv.text = "个性化推荐"
        recommendTv.gravity = Gravity.CENTER_VERTICAL
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        relativeLayout.addView(recommendTv, params)

        val switch = Switch(context)
        switch.thumbDrawable = switch.resources.getDrawable(R.drawable.switch_thumb)
        switch.trackDrawable = switch.resources.getDrawable(R.drawable.switch_track)
        // The switch starts checked unless the user has turned it off before. The listener is
        // attached only after this assignment, so setting the initial state writes nothing back.
        switch.isChecked = CommonConfig.getBoolean(PERSONRECOMMEND, true)
        // Every toggle is saved at once, so the stored value always matches the switch.
        switch.setOnCheckedChangeListener { buttonView, isChecked ->
            CommonConfig.setBoolean(PERSONRECOMMEND, isChecked)
        }
        val switchParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        switchParams.addRule(RelativeLayout.CENTER_VERTICAL)
        // The switch is pinned to the right edge, 20dp in, and centred vertically; the label sits
        // on the left with 16dp padding.
        switchParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        switchParams.rightMargin = dipToPixel(20f)

        relativeLayout.addView(switch, switchParams)
        linearLayout.addView(relativeLayout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dipToPixel(62f)))
        linearLayout.addView(View(context), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0))
    }

    /**
     * Added to the root after the spacer, so the button sits 20dp above the bottom edge with 20dp
     * side margins, outside the card.
     */
    private fun addLogoutView(linearLayout: LinearLayout, context: Context) {
        val logoutTv = TextView(context)
        logoutTv.textSize = 16f
        logoutTv.setTextColor(logoutTv.resources.getColor(R.color.color_accent))
        logoutTv.typeface = Typeface.DEFAULT_BOLD
        logoutTv.setBackgroundResource(R.drawable.white_circular_bead_bg)
        logoutTv.text = logoutTv.resources.getString(R.string.logout_text)
        logoutTv.gravity = Gravity.CENTER
        logoutTv.setOnClickListener {
            showLogoutDialog()
        }
        mLogoutTv = logoutTv
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dipToPixel(62f))
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.leftMargin = dipToPixel(20f)
        layoutParams.rightMargin = dipToPixel(20f)
        layoutParams.bottomMargin = dipToPixel(20f)
        linearLayout.addView(logoutTv, layoutParams)
    }

    private fun showLogoutDialog() {
        // The lambda passed to LogoutDialog logs out, hands navigation to the main provider when
        // one exists, and hides both login-only views so the open screen matches the logged-out
        // state.
        val dialog = LogoutDialog(this) {
            mine().logout()
            val mainProvider = IMainProvider.insOrNull()
            mainProvider?.let {
                it.goFeature(this)
            }
            mLogoutTv.visibility = View.GONE
            mCancelTv.visibility = View.GONE
        }
        dialog.show()
    }

    private fun kefuClick() {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place a call.
        // If no app handles the intent, startActivity throws, the catch shows a toast, and the
        // transition is skipped.
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_DIAL
            intent.data = Uri.parse("tel:" + "4000000000")
            startActivity(intent)
            Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out)
        } catch (e: Exception) {
            ToastUtil.centerShow(R.string.telphone_null)
        }

    }
}
