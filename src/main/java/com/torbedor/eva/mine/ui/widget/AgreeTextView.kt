/*
 * Shows a small grey consent sentence whose two bracketed document titles are tappable,
 * accent-colored, non-underlined links. The init block styles the view and installs the spannable
 * text. A tap calls agreementClick, which looks up a web provider through the plugin router and
 * opens the matching channel-configured URL under a page title.
 */
package com.torbedor.eva.mine.ui.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.torbedor.eva.config.impl.ChannelConfigManager
import com.torbedor.eva.mine.constant.AgreementType
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.web.api.IWebProvider
import com.torbedor.modulep.router.PluginRouterClient
import com.torbedor.router.api.Router

class AgreeTextView(context: Context) : AppCompatTextView(context) {

    init {
        setTextColor(Color.parseColor("#999999"))
        setTextSize(11f)
        gravity = Gravity.TOP or Gravity.LEFT
        setText(this)
    }

    private fun setText(tv: TextView) {
        val message = "我已阅读并同意《用户协议》和《隐私政策》"
        val ssp = SpannableStringBuilder(message)
        ssp.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                agreementClick(AgreementType.USER_AGREEMENT)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = context.resources.getColor(R.color.color_accent)
                ds.isUnderlineText = false
            }
        }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssp.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                agreementClick(AgreementType.PRIVACY_AGREEMENT)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = context.resources.getColor(R.color.color_accent)
                ds.isUnderlineText = false
            }
        }, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.run {
            setText(ssp, TextView.BufferType.SPANNABLE)
            // Without LinkMovementMethod the ClickableSpans are drawn, but taps never reach
            // onClick.
            movementMethod = LinkMovementMethod.getInstance()
            linksClickable = true
        }
    }

    private fun agreementClick(type: AgreementType) {
        Router.getInstance()
        // If the provider is absent or is not an IWebProvider, the as? cast yields null and the
        // tap does nothing.
        val provider = PluginRouterClient.getProvider("pluginwebdiff_mine_sukan_eva",
            "/main/web/provider/") as? IWebProvider
        // Every type other than PRIVACY_AGREEMENT, USER_AGREEMENT included, opens the user
        // protocol URL.
        when (type) {
            AgreementType.PRIVACY_AGREEMENT -> {
                val privacyUrl: String = ChannelConfigManager.getPrivacyAgreement()
                provider?.startToH5(privacyUrl, "隐私政策")
            }
            else -> {
                val protocolUrl: String = ChannelConfigManager.getUseProtocal()
                provider?.startToH5(protocolUrl, "用户协议")
            }
        }
    }

}
