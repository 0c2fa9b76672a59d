// Stand-in for the Umeng one-key login SDK (not served): a plain one-key page for the phone number of
// the setting umeng.verify.phone; its login button hands back the carrier's token for that number,
// which the back-end exchanges for the account. No number set: getting a token fails (600011).
// Result codes as the SDK's: 600000 token, 600001 page shown, 600011 no number, 700000 cancelled,
// 700001 other login way; clicks: 700002 login button, 700003 agreement box (json {"isChecked"}).
package com.umeng.umverify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.torbedor.host.Host
import org.json.JSONObject

interface UMTokenResultListener {
    fun onTokenSuccess(ret: String)
    fun onTokenFailed(ret: String)
}

fun interface UMAuthUIControlClickListener {
    fun onClick(code: String, context: Context, jsonString: String)
}

class UMTokenRet(val code: String, val msg: String, val token: String) {
    companion object {
        fun fromJson(json: String) = JSONObject(json).let { UMTokenRet(it.optString("code"), it.optString("msg"), it.optString("token")) }
    }
}

class UMVerifyHelper private constructor() {
    private var tokenListener: UMTokenResultListener? = null
    private var clickListener: UMAuthUIControlClickListener? = null
    private val customViews = LinkedHashMap<String, () -> Unit>()
    private var page: Activity? = null
    /**
     * Unlike the Umeng SDK, which gets the number through the carrier's mobile network, this stub
     * reads it from a system property.
     */
    private val phone get() = System.getProperty("umeng.verify.phone")?.takeIf { it.isNotBlank() }

    fun setUIClickListener(listener: UMAuthUIControlClickListener) {
        clickListener = listener
    }

    /** A button of the app's own on the one-key page. */
    fun addAuthRegistViewConfig(text: String, onClick: () -> Unit) {
        customViews[text] = onClick
    }

    /** Gets the number ready; nothing to show without one. */
    fun accelerateLoginPage(timeout: Int, onResult: (Boolean) -> Unit) = onResult(phone != null)

    /**
     * The timeout is ignored here, while the SDK uses it as a limit on the request.
     */
    fun getLoginToken(context: Context, timeout: Int) {
        if (phone == null) {
            Handler(Looper.getMainLooper()).post { tokenListener?.onTokenFailed(ret("600011", "无本机号码")) }
            return
        }
        context.startActivity(Intent(context, UMLoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun quitLoginPage() {
        page?.finish()
        page = null
    }

    private fun ret(code: String, msg: String, token: String = "") = JSONObject().put("code", code).put("msg", msg).put("token", token).toString()

    class UMLoginActivity : Activity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val sdk = helper
            sdk.page = this
            val number = sdk.phone.orEmpty()
            val agree = CheckBox(this).apply {
                text = "同意《服务条款》"
                setOnClickListener { sdk.clickListener?.onClick("700003", context, JSONObject().put("isChecked", isChecked).toString()) }
            }
            setContentView(LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                addView(TextView(context).apply { text = number.replaceRange(3, 7.coerceAtMost(number.length), "****"); textSize = 24f })
                addView(Button(context).apply {
                    text = "本机号码一键登录"
                    setOnClickListener {
                        sdk.clickListener?.onClick("700002", context, JSONObject().put("isChecked", agree.isChecked).toString())
                        // The token is issued by Host.startServer() for the configured number, not
                        // by a carrier as it is in the SDK.
                        if (agree.isChecked) sdk.tokenListener?.onTokenSuccess(sdk.ret("600000", "", Host.startServer().issueOneKeyToken(number)))
                    }
                })
                addView(Button(context).apply {
                    text = "其他手机号码登录"
                    setOnClickListener { finish(); sdk.tokenListener?.onTokenFailed(sdk.ret("700001", "切换其他方式")) }
                })
                sdk.customViews.forEach { (label, onClick) -> addView(Button(context).apply { text = label; setOnClickListener { onClick() } }) }
                addView(agree)
            })
            sdk.tokenListener?.onTokenSuccess(sdk.ret("600001", "唤起授权页成功"))
        }

        @Deprecated("Deprecated in Java")
        override fun onBackPressed() {
            finish()
            helper.tokenListener?.onTokenFailed(helper.ret("700000", "用户取消"))
        }

        override fun onDestroy() {
            super.onDestroy()
            if (helper.page === this) helper.page = null
        }
    }

    companion object {
        private val helper = UMVerifyHelper()

        fun getInstance(context: Context, listener: UMTokenResultListener): UMVerifyHelper = helper.also { it.tokenListener = listener }
    }
}
