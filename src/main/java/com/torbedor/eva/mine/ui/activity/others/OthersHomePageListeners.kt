package com.torbedor.eva.mine.ui.activity.others

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.torbedor.app.track.putIfAbsent
import com.torbedor.base.router.ProviderLoginCallback
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.ui.activity.follow.FollowActivity
import com.torbedor.eva.mine.ui.dialog.CancelFollowedDialog
import com.torbedor.eva.mine.util.MineTrackUtil
import com.torbedor.utils.LOG
import org.json.JSONObject

/** 作者页加载失败后点“重试”：重新请求作者信息与短剧列表 */
internal class StatViewCallback(private val activity: OthersHomePageActivity2) : () -> Unit {
    override fun invoke() {
        activity.getDataFromNet()
    }
}

/** 选中的 tab 文字加粗 */
internal class TabSelectedListener(private val activity: OthersHomePageActivity2) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = setBold(tab, true)

    override fun onTabUnselected(tab: TabLayout.Tab) = setBold(tab, false)

    override fun onTabReselected(tab: TabLayout.Tab) {}

    private fun setBold(tab: TabLayout.Tab, bold: Boolean) {
        tab.customView?.findViewById<TextView>(R.id.tab_text)?.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}

/** tab 的自定义视图布局后，文字粗细跟随选中状态 */
internal class TabGlobalLayoutListener(private val view: View, private val activity: OthersHomePageActivity2) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val text = view.findViewById<TextView>(R.id.tab_text) ?: return
        val typeface = if (view.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        if (text.typeface != typeface) text.typeface = typeface
    }
}

/** 未登录时点关注，登录后重新取作者信息，由作者信息的观察者接着关注 */
internal class LoginCallbackForFollow(private val activity: OthersHomePageActivity2) : ProviderLoginCallback {
    override fun onLoginResult(result: JSONObject?) {
        activity.getAuthorInfo(true)
    }
}

/** 未登录时点关注数，登录后打开关注列表 */
internal class LoginCallbackForNumber(private val activity: OthersHomePageActivity2) : ProviderLoginCallback {
    override fun onLoginResult(result: JSONObject?) {
        activity.startActivity(Intent(activity, FollowActivity::class.java).putExtra("author_code", activity.authorCode))
    }
}

/** 取消关注弹窗的按钮：确定则取关；两个按钮都先经 hasAnyClick 告知页面这次关闭由按钮引起 */
internal class CancelFollowedDialogClickListener(
    private val activity: OthersHomePageActivity2,
    private val hasAnyClick: () -> Unit
) : CancelFollowedDialog.OnDialogClickListener {
    override fun onConfirmClick() {
        hasAnyClick()
        track("确定")
        activity.followOrUnFollow(false)
        activity.setFollowStatus(false)
    }

    override fun onCancelClick() {
        hasAnyClick()
        track("取消")
    }

    private fun track(content: String) {
        MineTrackUtil.doTrackEvent(activity.mViewTrack, "click_window", JSONObject().apply {
            putIfAbsent("page_type", activity.pageType)
            putIfAbsent("page", activity.pageName)
            putIfAbsent("window_name", "取消关注弹窗")
            putIfAbsent("content", content)
        })
    }
}

/** 按路径打开本插件内的页面（torbedor://包名/路径） */
internal fun startActivityInModule(context: Context, path: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("torbedor://${context.packageName}/$path")).setPackage(context.packageName)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        LOG.e(e)
    }
}
