package com.torbedor.eva.mine.ui.activity.login

import com.torbedor.app.net.api.GenericResult
import com.torbedor.app.net.api.http
import com.torbedor.eva.mine.base.BaseRepository
import com.torbedor.eva.mine.entity.LoginResultBean
import com.torbedor.eva.mine.entity.UserInfoBean

class LoginRepository : BaseRepository() {

    suspend fun getVerifyCode(phoneNum: String): Result<Any> =
        http().request("/user/sms/code", post("phone" to phoneNum))

    suspend fun verifyCodeLogin(phoneNum: String, verifyCode: String): Result<LoginResultBean> =
        http().request("/user/login/sms", post("phone" to phoneNum, "code" to verifyCode))

    suspend fun oneKeyLogin(umToken: String): Result<LoginResultBean> =
        http().request("/user/login/onekey", OneKeyLoginConfigurer(umToken))

    /** 微信授权码登录 */
    suspend fun authLogin(code: String): Result<LoginResultBean> =
        http().request("/user/login/wechat", post("code" to code))

    suspend fun getUserInfo(user_id: String, session_id: String): Result<GenericResult<UserInfoBean>> =
        http().requestGeneric("/user/info", post("user_id" to user_id, "session_id" to session_id))
}
