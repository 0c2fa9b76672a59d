/*
 * Builds an about screen entirely in code, with no layout file. onCreate configures the window and
 * system bars, then installs the tree returned by createView. createView stacks a title bar over a
 * scrolling column that holds the app icon, name, version and account lines, followed by a card of
 * tappable rows. Each agreement row calls agreementClick, which maps an AgreementType to an
 * address and a title and hands both to a web provider found through the router. The last row
 * starts a software update request instead of opening a page.
 */
package com.torbedor.eva.mine.ui.activity

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.qihoo360.replugin.RePlugin
import com.torbedor.app.account.api.account
import com.torbedor.app.image.api.loadImage
import com.torbedor.app.net.api.http
import com.torbedor.eva.config.impl.ChannelConfigManager
import com.torbedor.eva.mine.base.MineBaseActivity
import com.torbedor.eva.mine.constant.AgreementType
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.ui.softupdate.SoftUpdate
import com.torbedor.eva.mine.ui.widget.CommonTitleBar
import com.torbedor.eva.mine.util.dipToPixel
import com.torbedor.eva.mine.util.Util
import com.torbedor.eva.web.api.IWebProvider
import com.torbedor.modulep.router.PluginRouterClient
import com.torbedor.router.api.Router

/**
 * 关于 activity
 */
class AboutActivity : MineBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature has to be requested before any content is set, so this call comes
        // first, ahead of super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // Status and navigation bars get light colours with dark icons, so the status bar blends
        // into the same f5f5f5 background used by the root layout and the title bar.
        ImmersionBar.with(this)
            .statusBarColorInt(resources.getColor(R.color.f5f5f5))
            .statusBarDarkFont(true)
            .navigationBarColorInt(Color.WHITE)
            .navigationBarDarkIcon(true)
            .fitsSystemWindows(true)
            .init()
        setContentView(createView())
    }

    /**
     * The root is created from the RePlugin plugin context, and every child is made from
     * parent.context or a descendant of it. All resource lookups in this tree therefore go through
     * that one context. The order of addView calls gives the order on screen: title bar, then the
     * scrolling content.
     */
    private fun createView(): LinearLayout {
        val parent = LinearLayout(RePlugin.getPluginContext())
        parent.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        parent.orientation = LinearLayout.VERTICAL
        parent.gravity = Gravity.CENTER_HORIZONTAL
        parent.setBackgroundColor(parent.resources.getColor(R.color.f5f5f5))
        // The title bar is added straight to the root rather than to the scroll view, so it stays
        // fixed while the content below it scrolls.
        addTitleBar(parent, parent.context)
        val scrollView = ScrollView(parent.context)
        val contentLayout = LinearLayout(scrollView.context)
        contentLayout.orientation = LinearLayout.VERTICAL
        contentLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        addAppInfoView(contentLayout, contentLayout.context)//添加app 信息
        addAgreementView(contentLayout, contentLayout.context)//添加协议相关

        // A blank 50dp view at the bottom of the content leaves empty space after the card when
        // the page is scrolled to its end.
        contentLayout.addView(
            View(contentLayout.context),
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Util.dipToPixel(contentLayout.context, 50)
            )
        )
        scrollView.addView(contentLayout)
        parent.addView(scrollView)
        return parent
    }

    /**
     * A tap on the back control finishes this activity. The bar spans the full width and takes
     * only the height it needs.
     */
    private fun addTitleBar(parent: LinearLayout, context: Context) {
        val titleBar = CommonTitleBar(context)
        val titleStr = titleBar.resources.getString(R.string.about_fengyi_text)
        titleBar.setTitle(titleStr)
        titleBar.setBackgroundColor(titleBar.resources.getColor(R.color.f5f5f5))
        titleBar.setBackClick {
            finish()
        }
        parent.addView(
            titleBar,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * The package manager comes from the plugin context, but it is queried with the package name
     * of the passed context. Version name, label resource and icon resource are all read from that
     * one PackageInfo.
     */
    private fun addAppInfoView(contentLayout: LinearLayout, context: Context) {
        val packageManager = RePlugin.getPluginContext().packageManager
        val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
        val versionName = packageInfo.versionName
        // labelRes is only a resource id. It becomes text later, when the name TextView resolves
        // it through its own resources.
        val label = packageInfo.applicationInfo.labelRes

        //this is image , such as @mipmap/ic_launcher
        val iconId: Int = packageInfo.applicationInfo.icon
        val imageView: ImageView = ImageView(context)
        // The icon is loaded from its resource id into a 56dp square with an empty completion
        // callback, so a finished or failed load changes nothing else.
        loadImage(imageView, iconId) { }
        val layoutParams = LinearLayout.LayoutParams(dipToPixel(56f), dipToPixel(56f))
        layoutParams.topMargin = dipToPixel(32f)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        contentLayout.addView(imageView, layoutParams)

        val textView = TextView(context)
        textView.textSize = 20f
        textView.typeface = Typeface.DEFAULT_BOLD
        textView.setTextColor(textView.resources.getColor(R.color.black_222222))
        textView.text = textView.resources.getString(label)
        val layoutParamsTextView =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParamsTextView.topMargin = dipToPixel(20f)
        layoutParamsTextView.bottomMargin = dipToPixel(12f)
        layoutParamsTextView.gravity = Gravity.CENTER_HORIZONTAL
        contentLayout.addView(textView, layoutParamsTextView)

        val versionTextView = TextView(context)
        versionTextView.textSize = 14f
        versionTextView.setTextColor(versionTextView.resources.getColor(R.color.black_A6222222))
        // The version line joins versionName with the value that http().getUrlParam returns for
        // "p2", shown in parentheses after it.
        versionTextView.text = "版本：$versionName  (" + http().getUrlParam("p2") + ")"
        val layoutParamsVersionTextView =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParamsVersionTextView.bottomMargin = dipToPixel(4f)
        layoutParamsVersionTextView.gravity = Gravity.CENTER_HORIZONTAL
        contentLayout.addView(versionTextView, layoutParamsVersionTextView)

        val phoneTextView = TextView(context)
        phoneTextView.textSize = 14f
        phoneTextView.setTextColor(phoneTextView.resources.getColor(R.color.black_A6222222))
        // The account line shows account().name exactly as it is returned.
        phoneTextView.text = "账号：" + account().name
        val layoutParamsPhoneTextView =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParamsPhoneTextView.bottomMargin = dipToPixel(4f)
        layoutParamsPhoneTextView.gravity = Gravity.CENTER_HORIZONTAL
        contentLayout.addView(phoneTextView, layoutParamsPhoneTextView)
    }

    /**
     * Builds a white rounded card with 16dp inner horizontal padding and 20dp outer side margins.
     * Rows come in this order: user agreement, privacy policy, card info, info SDK, teenagers'
     * privacy, the optional personal info list, then check update. Each row is 62dp tall. A
     * divider is added before every row except the first, so no line sits above the first row or
     * below the last.
     */
    private fun addAgreementView(contentLayout: LinearLayout, context: Context) {
        val parent = LinearLayout(context)
        parent.orientation = LinearLayout.VERTICAL
        parent.setPadding(dipToPixel(16f), 0, dipToPixel(16f), 0)
        parent.setBackgroundResource(R.drawable.white_circular_bead_bg)
        val userAgreementText = context.getString(R.string.user_agreement_text)
        parent.addView(
            createMineItemView(context, userAgreementText) {
                agreementClick(AgreementType.USER_AGREEMENT)
            },
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dipToPixel(62f)
            )
        )
        addLineView(context, parent)
        val privacyAgreementText = context.getString(R.string.privacy_agreement_text)
        parent.addView(
            createMineItemView(context, privacyAgreementText) {
                agreementClick(AgreementType.PRIVACY_AGREEMENT)
            },
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dipToPixel(62f))
        )
        addLineView(context, parent)
        val privacyAgreementCard = context.getString(R.string.privacy_agreement_card)
        parent.addView(
            createMineItemView(context, privacyAgreementCard) {
                agreementClick(AgreementType.CARD_INFO)
            },
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dipToPixel(62f))
        )
        addLineView(context, parent)
        val infoSDKAgreementText = context.getString(R.string.info_sdk_agreement_text)
        parent.addView(
            createMineItemView(context, infoSDKAgreementText) {
                agreementClick(AgreementType.INFO_SDK)
            },
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dipToPixel(62f))
        )
        addLineView(context, parent)
        val teenagersPrivacyAgreementText = context.getString(R.string.teenagers_privacy_agreement_text)
        parent.addView(
            createMineItemView(context, teenagersPrivacyAgreementText) {
                agreementClick(AgreementType.PRIVACY_AGREEMENT_TEENAGERS)
            },
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dipToPixel(62f))
        )
        // This test uses the same fixed address that agreementClick returns for INFO_PERSONAL. The
        // row and its leading divider are added only when that address is non-empty.
        if (!TextUtils.isEmpty("https://docs.example/personal-info-order.html")) {
            addLineView(context, parent)
            val infoPersonalAgreementText = context.getString(R.string.info_personal_agreement_text)
            parent.addView(
                createMineItemView(context, infoPersonalAgreementText) {
                    agreementClick(AgreementType.INFO_PERSONAL)
                },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dipToPixel(62f))
            )
        }
        // Check update is the only row without a trailing arrow. Its handler calls
        // SoftUpdate.requestSoftUpdate(true) rather than agreementClick.
        addLineView(context, parent)
        val checkUpdate = context.getString(R.string.check_update)
        parent.addView(
            createMineItemView(context, checkUpdate, isAddArrow = false) {
                SoftUpdate.requestSoftUpdate(true)
            },
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dipToPixel(62f))
        )
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.leftMargin = dipToPixel(20f)
        layoutParams.rightMargin = dipToPixel(20f)
        layoutParams.topMargin = dipToPixel(12f)
        contentLayout.addView(parent, layoutParams)
    }

    /**
     * Draws a full-width divider 0.5dp high in line_color.
     */
    private fun addLineView(context: Context, parent: LinearLayout) {
        val lineView = View(context)
        lineView.setBackgroundColor(context.resources.getColor(R.color.line_color))
        parent.addView(lineView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dipToPixel(0.5f)))
    }

    /**
     * Builds one bold 16sp row with its text centred vertically. The Kotlin lambda passed at each
     * call site is converted to View.OnClickListener. Because isAddArrow defaults to true, a
     * caller must pass false to hide the arrow.
     */
    private fun createMineItemView(
        context: Context,
        textStr: String,
        isAddArrow: Boolean = true,
        clickListener: View.OnClickListener
    ): TextView {
        val textView = TextView(context)
        textView.setTextColor(Color.parseColor("#222222"))
        textView.textSize = 16F
        textView.typeface = Typeface.DEFAULT_BOLD
        textView.text = textStr
        textView.gravity = Gravity.CENTER_VERTICAL
        if (isAddArrow) {
            val drawable = context.resources.getDrawable(R.drawable.mine_more_icon)
            // setCompoundDrawables uses the drawable's current bounds, so the bounds are set here
            // to its minimum size. Without this step the arrow could be drawn with empty bounds.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            textView.setCompoundDrawables(null, null, drawable, null)
            textView.compoundDrawablePadding = dipToPixel(6f)
        }
        textView.setOnClickListener(clickListener)
        return textView
    }

    /**
     * The provider is looked up by two fixed keys. The safe cast makes it null when the lookup
     * returns nothing or returns another type, and the safe call at the end then makes the tap do
     * nothing.
     */
    private fun agreementClick(type: AgreementType) {
        val iWebProvider = Router.getInstance()
            .getProvider("pluginwebdiff_mine_sukan_eva", "/main/web/provider/") as? IWebProvider
        // Neither when expression has an else branch, so a new AgreementType value must get a case
        // in both the address and the title mapping before this compiles. Four addresses come from
        // ChannelConfigManager, and INFO_PERSONAL and CARD_INFO use fixed strings.
        val url = when (type) {
            AgreementType.USER_AGREEMENT -> ChannelConfigManager.getUseProtocal()
            AgreementType.PRIVACY_AGREEMENT -> ChannelConfigManager.getPrivacyAgreement()
            AgreementType.INFO_SDK -> ChannelConfigManager.getInfoSDK()
            AgreementType.PRIVACY_AGREEMENT_TEENAGERS -> ChannelConfigManager.teenagerProtocal
            AgreementType.INFO_PERSONAL -> "https://docs.example/personal-info-order.html"
            AgreementType.CARD_INFO -> "https://static.example/license_pages/card-info.html"
        }
        val title = when (type) {
            AgreementType.USER_AGREEMENT -> "用户协议"
            AgreementType.PRIVACY_AGREEMENT -> "隐私政策"
            AgreementType.INFO_SDK -> "个人信息第三方共享清单"
            AgreementType.PRIVACY_AGREEMENT_TEENAGERS -> "儿童个人信息保护政策"
            AgreementType.INFO_PERSONAL -> "个人信息收集清单"
            AgreementType.CARD_INFO -> "证照信息"
        }
        // The title chosen above for the same type is passed with the address, so each opened page
        // is labelled to match the row that was tapped.
        iWebProvider?.startToH5(url, title)
    }
}
