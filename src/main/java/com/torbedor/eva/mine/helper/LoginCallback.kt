/*
 * Implemented by the caller of UmengVerifyHelper.oneKeyLogin, which passes the SDK's page events
 * and token results on to these methods.
 */
package com.torbedor.eva.mine.helper

import com.torbedor.eva.mine.constant.LoginType

/**
 * 一键登录页的回调：页面上的点击、取到的 token、失败、页面展示、协议勾选
 */
interface LoginCallback {
    fun onClick(loginType: LoginType)
    fun onLoginSuccess(token: String)
    fun onLoginFail(code: Int, msg: String)
    fun oneKeyShow()
    fun agreementClick(isAgree: Boolean)
}
