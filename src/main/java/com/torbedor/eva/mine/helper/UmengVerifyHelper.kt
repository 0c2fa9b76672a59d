/*
 * Singleton wrapper around the Umeng one-key login SDK. oneKeyLogin stores the caller's
 * LoginCallback, installs the UI click handlers and a WeChat button, then asks for a token. The
 * shared token listener routes each result code to the stored callback. Because callback is a
 * single field, a later oneKeyLogin call takes over the results that earlier calls would have
 * received.
 */
package com.torbedor.eva.mine.helper

import android.content.Context
import com.qihoo360.replugin.RePlugin
import com.torbedor.eva.mine.constant.LoginType
import com.torbedor.eva.mine.sls.ERROR_INFO_UMENG_ELSE
import com.umeng.umverify.UMTokenResultListener
import com.umeng.umverify.UMTokenRet
import com.umeng.umverify.UMVerifyHelper
import org.json.JSONObject

/**
 * 友盟一键登录：唤起一键登录页，把页面上的点击和取 token 的结果转给 [LoginCallback]
 */
class UmengVerifyHelper private constructor() {
    /** 一键登录页上的协议是否勾选 */
    var isAgree = false

    /**
     * Receives token results; it is null until the first oneKeyLogin call, so any result before
     * that is dropped.
     */
    private var callback: LoginCallback? = null

    private val tokenListener = object : UMTokenResultListener {
        override fun onTokenSuccess(ret: String) {
            val result = UMTokenRet.fromJson(ret)
            when (result.code) {
                // Success codes other than page-shown and token are ignored.
                CODE_PAGE_SHOW -> callback?.oneKeyShow()
                CODE_TOKEN -> callback?.onLoginSuccess(result.token)
            }
        }

        override fun onTokenFailed(ret: String) {
            val result = UMTokenRet.fromJson(ret)
            when (result.code) {
                CODE_SWITCH -> callback?.onClick(LoginType.VERIFY_CODE_LOGIN)
                // A user cancel is reported as -1 with a fixed message instead of the SDK's
                // message.
                CODE_CANCEL -> callback?.onLoginFail(-1, ERROR_INFO_UMENG_ELSE)
                else -> callback?.onLoginFail(result.code.toIntOrNull() ?: -1, result.msg)
            }
        }
    }

    private fun sdk(context: Context) = UMVerifyHelper.getInstance(context, tokenListener)

    /** 预取号，加快一键登录页的唤起 */
    fun accelerateLoginPage(timeout: Int) {
        // The completion callback is empty, so the result of the prefetch is ignored.
        sdk(RePlugin.getPluginContext()).accelerateLoginPage(timeout) {}
    }

    fun oneKeyLogin(context: Context, loginCallback: LoginCallback) {
        callback = loginCallback
        // Reset so that each new page starts unchecked until the SDK reports the state of the box.
        isAgree = false
        val helper = sdk(context)
        helper.setUIClickListener { code, _, json ->
            when (code) {
                CODE_LOGIN_CLICK -> {
                    // Both click codes carry JSON with isChecked; a missing key reads as false.
                    isAgree = JSONObject(json).optBoolean("isChecked")
                    loginCallback.onClick(LoginType.ONE_KEY_LOGIN)
                }
                CODE_AGREEMENT_CLICK -> {
                    isAgree = JSONObject(json).optBoolean("isChecked")
                    loginCallback.agreementClick(isAgree)
                }
            }
        }
        helper.addAuthRegistViewConfig("微信登录") { loginCallback.onClick(LoginType.WECHAT_LOGIN) }
        helper.getLoginToken(context, 5000)
    }

    /** 关闭一键登录页 */
    fun dismiss() {
        sdk(RePlugin.getPluginContext()).quitLoginPage()
    }

    companion object {
        private const val CODE_TOKEN = "600000"
        private const val CODE_PAGE_SHOW = "600001"
        private const val CODE_CANCEL = "700000"
        private const val CODE_SWITCH = "700001"
        private const val CODE_LOGIN_CLICK = "700002"
        private const val CODE_AGREEMENT_CLICK = "700003"

        private val instance = UmengVerifyHelper()

        fun getInstance(): UmengVerifyHelper = instance
    }
}
