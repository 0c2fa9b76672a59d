/*
 * Builds a screen entirely in code that switches teenager mode on or off and then relaunches the
 * app. onCreate styles the window and bars, then createView stacks a title bar over a scrolling
 * column holding a top image and a white card; the card has a title, a description, an optional
 * consent row and the toggle button. Each call to isInTeenagerMode asks IMainProvider again, so
 * the button's look comes from the mode when the screen is built, while its click handler reads
 * the mode at click time. After a toggle, restartApplication clears the task and reopens the
 * launch activity.
 */
package com.torbedor.eva.mine.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import android.widget.ScrollView
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.qihoo360.replugin.RePlugin
import com.torbedor.eva.config.impl.ChannelConfigManager
import com.torbedor.eva.main.api.IMainProvider
import com.torbedor.eva.mine.base.MineBaseActivity
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.ui.widget.CommonTitleBar
import com.torbedor.eva.mine.util.dipToPixel
import com.torbedor.eva.web.api.IWebProvider
import com.torbedor.modulep.router.PluginRouterClient
import com.torbedor.router.api.Router
import com.torbedor.utils.HandlerUtil
import com.torbedor.utils.ToastUtil
import com.torbedor.utils.Util

class TeenagerModeActivity : MineBaseActivity() {

    private lateinit var mCheckBox : CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, or the framework throws, so
        // this runs ahead of super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // The status bar takes the same colour as the page background, so dark icons are needed;
        // fitsSystemWindows(true) keeps the content out from under the bars.
        ImmersionBar.with(this)
            .statusBarColorInt(resources.getColor(R.color.color_EDF5FE))
            .statusBarDarkFont(true)
            .navigationBarColorInt(Color.WHITE)
            .navigationBarDarkIcon(true)
            .fitsSystemWindows(true)
            .init()

        setContentView(createView())
    }

    private fun createView(): LinearLayout {
        // The root is created with RePlugin's plugin context, and every child below is created
        // from linearLayout.context, so they all share that context.
        val linearLayout = LinearLayout(RePlugin.getPluginContext())
        linearLayout.layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.gravity = Gravity.CENTER_HORIZONTAL
        linearLayout.setBackgroundColor(linearLayout.resources.getColor(R.color.color_EDF5FE))
        addTitleBar(linearLayout, linearLayout.context)
        // A ScrollView may hold only one direct child, so the image and card are wrapped in a
        // single inner column.
        val scrollView = ScrollView(linearLayout.context)
        val layout = LinearLayout(scrollView.context)
        layout.layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER_HORIZONTAL
        addTopImage(layout, layout.context)
        addExplainView(layout, layout.context)
        scrollView.addView(layout)
        linearLayout.addView(scrollView)
        return linearLayout
    }

    private fun addTitleBar(parent: LinearLayout, context: Context) {
        val commonTitleBar = CommonTitleBar(context)
        commonTitleBar.setTitle(commonTitleBar.resources.getString(R.string.teenager_mode))
        commonTitleBar.setBackgroundColor(commonTitleBar.resources.getColor(R.color.color_EDF5FE))
        commonTitleBar.setBackClick { finish() }
        parent.addView(commonTitleBar, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    private fun addTopImage(parent: LinearLayout, context: Context) {
        val img = ImageView(context)
        img.setImageResource(R.drawable.teenager_img)
        // With MATCH_PARENT width and WRAP_CONTENT height, adjustViewBounds lets the height follow
        // the image's aspect ratio instead of the drawable's raw size.
        img.adjustViewBounds = true
        parent.addView(img, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    private fun addExplainView(parent: LinearLayout, context: Context) {
        val view: LinearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dipToPixel(16F), 0, dipToPixel(16F), 0)
            setBackgroundResource(R.drawable.white_circular_teenager_bg)
        }
        view.addView(createExplainView(context), LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        // The card gets the same 20F margin on all four sides.
        parent.addView(view, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            leftMargin = dipToPixel(20F)
            rightMargin = dipToPixel(20F)
            topMargin = dipToPixel(20F)
            bottomMargin = dipToPixel(20F)
        })
    }

    private fun createExplainView(context: Context) : LinearLayout {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER_HORIZONTAL

        val titleTv = TextView(context)
        titleTv.setTextColor(context.resources.getColor(R.color.color_222222))
        titleTv.textSize = 18F
        titleTv.text = context.getString(R.string.teenager_mode)
        titleTv.gravity = Gravity.CENTER_VERTICAL
        val titleTvLayoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        titleTvLayoutParams.topMargin = dipToPixel(20F)
        titleTv.layoutParams = titleTvLayoutParams
        layout.addView(titleTv)

        val contentTv = TextView(context)
        contentTv.setTextColor(context.resources.getColor(R.color.color_BF333333))
        contentTv.textSize = 14F
        contentTv.text = context.getString(R.string.teenager_desc)
        contentTv.gravity = Gravity.CENTER_VERTICAL
        val contentTvLayoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        contentTvLayoutParams.topMargin = dipToPixel(20F)
        contentTv.layoutParams = contentTvLayoutParams
        layout.addView(contentTv)

        addAgreeView(context, layout)

        layout.addView(getBtnView(context))
        return layout
    }

    private fun addAgreeView(context: Context, layout: LinearLayout) {
        // The consent checkbox exists only when the mode is off at build time. mCheckBox is assigned
        // nowhere else, so the button counts a box never made as not ticked.
        if (!isInTeenagerMode()) {
            val agreeLayout = LinearLayout(context)
            agreeLayout.gravity = Gravity.CENTER
            agreeLayout.setPadding(0, dipToPixel(20F), 0, 0)
            agreeLayout.layoutParams = LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            )

            val checkBox = CheckBox(context)
            // Removing the default button drawable leaves teenager_agree_checkbox_bg as the only
            // visual, so that background must show both checked and unchecked states.
            checkBox.buttonDrawable = null
            checkBox.background =
                checkBox.resources.getDrawable(R.drawable.teenager_agree_checkbox_bg, null)
            val layoutParams = LayoutParams(Util.dipToPixel2(20), Util.dipToPixel2(20))
            layoutParams.rightMargin = Util.dipToPixel2(4)
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            checkBox.layoutParams = layoutParams
            mCheckBox = checkBox
            agreeLayout.addView(checkBox)

            val textView = TextView(context)
            textView.setTextColor(context.resources.getColor(R.color.color_BF333333))
            textView.textSize = 14F
            // setText fills the label with the consent sentence and its clickable policy link.
            setText(textView, context)
            val params = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            params.bottomMargin = Util.dipToPixel2(1)
            params.gravity = Gravity.CENTER_VERTICAL
            agreeLayout.addView(textView, params)
            layout.addView(agreeLayout)
        }

    }

    private fun getBtnView(context: Context) : TextView {
        val btn: TextView = TextView(context)
        // If IMainProvider.insOrNull() is null, every check here reads false and the button gets
        // the "open" styling. In the mode, the button gets accent text, the close background and a
        // 20F top margin; otherwise it gets white text and 12F, since the consent row above
        // already adds 20F of top padding.
        val textColor = if (isInTeenagerMode()) R.color.color_accent else R.color.color_FFFFFF
        btn.setTextColor(context.resources.getColor(textColor))
        btn.textSize = 16F
        btn.text =  if (isInTeenagerMode()) context.getString(R.string.close_teenager) else context.getString(R.string.open_teenager)
        btn.gravity = Gravity.CENTER
        val src = if (isInTeenagerMode()) R.drawable.teenager_close else R.drawable.teenager_open
        btn.setBackgroundResource(src)
        val layoutParams = LayoutParams(dipToPixel(232F), dipToPixel(46F))
        layoutParams.topMargin = if (isInTeenagerMode()) dipToPixel(20F) else dipToPixel(12F)
        layoutParams.bottomMargin = dipToPixel(20F)
        btn.layoutParams = layoutParams
        btn.setOnClickListener {
            // When Util.inQuickClick() reports true, the tap is dropped before any state is read.
            if (Util.inQuickClick()) {
                return@setOnClickListener
            }
            if (isInTeenagerMode()) {
                // With no provider, the safe call skips the toggle, but the restart below still
                // runs.
                IMainProvider.insOrNull()?.exitTeenagerMode()
            } else {
                // Entering requires the consent box to be ticked; without it (or without the box,
                // when the screen was built in the mode) only a toast is shown and nothing restarts.
                if (!::mCheckBox.isInitialized || !mCheckBox.isChecked) {
                    ToastUtil.centerShow(R.string.check_tips_teenager)
                    return@setOnClickListener
                } else {
                    IMainProvider.insOrNull()?.enterTeenagerMode()
                }
            }
            // Reached only after an enter or exit call; the toast branch returns before this.
            restartApplication(context)
        }
        return btn
    }

    private fun setText(tv: TextView, context: Context) : TextView {
        // The string has 17 characters; the span from 2 to 17 (end exclusive) covers indexes 2
        // through 16, every character after the first two, both brackets included.
        val ss = SpannableStringBuilder("同意《袋鼠点点短视频儿童隐私政策》")

        // 书名号内的文字可点击，打开儿童隐私协议页面
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (Util.inQuickClick()) {
                    return
                }
                Router.getInstance()
                // The as? cast yields null when no provider is found or it isn't an IWebProvider,
                // and then the tap opens nothing.
                val webProvider = PluginRouterClient.getProvider("pluginwebdiff_mine_sukan_eva", "/main/web/provider/") as? IWebProvider
                webProvider?.startToH5(ChannelConfigManager.teenagerProtocal,"儿童隐私协议")
            }

            // ClickableSpan underlines and tints text by default; this keeps the base styling,
            // then replaces the colour and removes the underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = context.resources.getColor(R.color.color_CC479CFF);
                ds.isUnderlineText = false;
            }
        }, 2, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A transparent highlight hides the coloured box TextView would otherwise draw over a
        // pressed link.
        tv.highlightColor = context.resources.getColor(R.color.transparent)
        tv.setText(ss, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod, touches never reach the ClickableSpan, so the link would not
        // respond.
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.linksClickable = true
        return tv
    }

    private fun restartApplication(context: Context) {
        // The restart runs 100 ms later through HandlerUtil, after the click handler has returned.
        HandlerUtil.postDelay(100L) {
            //关闭启动session
            Router.getInstance()
            val mainProvider = PluginRouterClient.getProvider("pluginwebdiff_mine_sukan_eva", "/main/main/main/") as? IMainProvider
            // The launch marker is reset only when the provider is found under that path and cast
            // succeeds.
            mainProvider?.resetLaunchSymbol()
            //以新任务栈重新打开启动页
            val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            launchIntent?.let {
                // makeRestartActivityTask adds the new-task and clear-task flags, so every
                // activity in the current task, this one included, is removed before the launch
                // activity starts again. If the package has no launch intent, nothing is started.
                val restartIntent: Intent? = Intent.makeRestartActivityTask(launchIntent.component)
                if (restartIntent != null) {
                    context.startActivity(restartIntent)
                }
            }
        }
    }
    private fun isInTeenagerMode(): Boolean {
        // A missing provider counts as the mode being off.
        return IMainProvider.insOrNull()?.isInTeenagerMode() ?: false
    }
}
