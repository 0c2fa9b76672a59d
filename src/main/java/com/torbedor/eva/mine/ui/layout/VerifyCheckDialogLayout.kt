/*
 * Inflates the privacy tip layout into itself and turns the two bracketed titles in its message
 * into clickable spans that report which agreement was tapped. The two buttons call the agree and
 * disagree callbacks. Nothing in this layout dismisses a dialog.
 */
package com.torbedor.eva.mine.ui.layout

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.torbedor.eva.mine.constant.AgreementType
import com.torbedor.eva.mine.impl.R

/**
 * 登录前的协议确认：说明文字带《用户协议》《隐私政策》链接，"不同意" 与 "同意并登录" 两个按钮
 */
class VerifyCheckDialogLayout(
    context: Context,
    onAgreementClick: (AgreementType) -> Unit,
    onAgreeClick: () -> Unit,
    onDisagreeClick: () -> Unit
) : FrameLayout(context) {
    init {
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.dialog_privacy_tip, this, true)
        val message = "请阅读并同意《用户协议》和《隐私政策》后登录"
        val text = SpannableStringBuilder(message)
        link(text, message, "《用户协议》") { onAgreementClick(AgreementType.USER_AGREEMENT) }
        link(text, message, "《隐私政策》") { onAgreementClick(AgreementType.PRIVACY_AGREEMENT) }
        findViewById<TextView>(R.id.tv_content).apply {
            this.text = text
            // Without LinkMovementMethod, the ClickableSpans receive no taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        findViewById<View>(R.id.dialog_privacy_cancel).setOnClickListener { onDisagreeClick() }
        findViewById<View>(R.id.dialog_privacy_ensure).setOnClickListener { onAgreeClick() }
    }

    private fun link(text: SpannableStringBuilder, message: String, part: String, onClick: () -> Unit) {
        // part must occur in message, because indexOf returns -1 otherwise. For "《用户协议》", start is
        // 6 and the span covers indexes 6 to 12. "《隐私政策》" covers 13 to 19.
        val start = message.indexOf(part)
        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the span stays outside the
        // link.
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
