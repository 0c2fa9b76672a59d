/*
 * Runs the login screen's three sign-in paths: one-tap login through UmengVerifyHelper, WeChat
 * authorization through WXHelper, and SMS verification codes. It reports each click, exposure and
 * outcome to tracking. Each network path first validates input or connectivity, runs the
 * repository call on Dispatchers.IO inside viewModelScope, then switches to Main. There it either
 * passes the result to loginSuccess or shows a toast and traces the error. loginSuccess saves the
 * user through MineProvider, may switch a visitor account, and sets the LiveData exposed by
 * isLogin() to true. mLoginSource and mViewTrack are read by every result trace, so callers set
 * them before starting a login.
 */
package com.torbedor.eva.mine.ui.activity.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.qihoo360.replugin.RePlugin
import com.torbedor.app.account.api.IAccount
import com.torbedor.app.account.api.account
import com.torbedor.app.net.api.HttpException
import com.torbedor.app.net.api.HttpParseException
import com.torbedor.app.track.IViewTrack
import com.torbedor.app.track.putIfAbsent
import com.torbedor.eva.mine.MineProvider
import com.torbedor.eva.mine.base.BaseViewModel
import com.torbedor.eva.mine.constant.LoginType
import com.torbedor.eva.mine.entity.LoginResultBean
import com.torbedor.eva.mine.helper.LoginCallback
import com.torbedor.eva.mine.helper.UmengVerifyHelper
import com.torbedor.eva.mine.helper.WXHelper
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.sls.LoginClickTrace
import com.torbedor.eva.mine.sls.LoginResultTrace
import com.torbedor.eva.mine.sls.TransUtil
import com.torbedor.eva.mine.util.MineTrackUtil
import com.torbedor.eva.mine.util.isPhoneNum
import com.torbedor.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class LoginViewModel : BaseViewModel<LoginRepository>() {

    /**
     * Created on first access; within this class only loginSuccess sets a value, always true,
     * while failures surface as toasts and traces instead.
     */
    private val loginLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * Returns the mutable instance itself, so holders can observe it and can also write to it.
     */
    fun isLogin(): MutableLiveData<Boolean> {
        return loginLiveData
    }
    /**
     * Passed to every result trace; doClickTrack and exposeTrack label 2 as the custom login page
     * and any other value, null included, as non-custom.
     */
    var mLoginSource: Int? = 0
    /**
     * Target for result traces only, null until assigned; click and exposure events use the
     * IViewTrack passed to umOneKeyLogin instead.
     */
    var mViewTrack: IViewTrack? = null

    /**
     * 友盟一键登录
     *
     * @param onResult 一键登录失败或选择其他手机号码登录时回调
     */
    fun umOneKeyLogin(iViewTrack: IViewTrack, onResult: (Boolean) -> Unit) {
        // The callback captures iViewTrack and onResult, and routes every request started from the
        // one-tap page back into this view model.
        UmengVerifyHelper.getInstance().oneKeyLogin(RePlugin.getPluginContext(), object : LoginCallback {
            override fun onClick(loginType: LoginType){
                when (loginType) {
                    LoginType.ONE_KEY_LOGIN -> {//一键登录
                        LoginClickTrace("一键登录").report()
                        doClickTrack(iViewTrack, LoginType.ONE_KEY_LOGIN,"一键登录")
                        // Without agreement this branch only reports a failure trace; a token, if
                        // any, arrives separately through onLoginSuccess.
                        if (!UmengVerifyHelper.getInstance().isAgree) {
                            LoginResultTrace("一键登录","同意服务条款才可以登录", -1,"获取一键登录token").reportTechAndSensor(mViewTrack, mLoginSource)
                        }
                    }
                    LoginType.WECHAT_LOGIN -> {//微信登录
                        // Tracked with ONE_KEY_LOGIN, so the position is login_yijiandenglu and
                        // only the content string tells this click apart.
                        doClickTrack(iViewTrack, LoginType.ONE_KEY_LOGIN,"微信登录")
                        // WeChat authorization starts only once the agreement is accepted;
                        // otherwise the user gets a toast and a failure trace with code -1.
                        if (!UmengVerifyHelper.getInstance().isAgree) {
                            LoginClickTrace("微信登录").report()
                            ToastUtil.centerShow(R.string.custom_toast)
                            LoginResultTrace("微信登录","同意服务条款才可以登录", -1,"获取微信token").reportTechAndSensor(mViewTrack, mLoginSource)
                        } else {
                            wechatLogin()
                        }
                    } LoginType.VERIFY_CODE_LOGIN -> {//跳转其他手机号码登录
                        doClickTrack(iViewTrack, LoginType.ONE_KEY_LOGIN,"其他手机号码登录")
                        // Passing false tells the caller the user chose another number instead of
                        // one-tap login.
                        onResult(false)
                    }
                    else -> {}
                }
            }
            override fun onLoginSuccess(token: String) {//一键登录token获取成功
                LoginResultTrace("一键登录","success",200,"获取一键登录token").reportTechAndSensor(mViewTrack, mLoginSource)
                // Exchanges the one-tap token for an account; the outcome reaches loginSuccess or
                // the error toasts.
                oneKeyLoginByUmToken(token)
            }

            override fun onLoginFail(code: Int, msg: String) {//一键登录token获取失败
                // onResult receives true only for code 0; every other code passes false.
                onResult(code == 0)
                // A message of exactly "else登录失败" is not traced; any other message is reported
                // with code -1 rather than the received code.
                if ("else登录失败" != msg) {
                    LoginResultTrace("一键登录",msg,-1,"获取一键登录token").reportTechAndSensor(mViewTrack, mLoginSource)
                }
            }
            override fun oneKeyShow() {//一键登录页面展示
                exposeTrack(iViewTrack, "本机号码一键登录")
            }
            override fun agreementClick(isAgree: Boolean) {
                // Agreement toggles are tracked as clicks, with content recording checked or
                // unchecked.
                doClickTrack(iViewTrack, LoginType.ONE_KEY_LOGIN,if(isAgree) "协议选中" else "协议取消")
            }
        })
    }

    /**
     * 微信登录
     */
    fun wechatLogin() {
        // The WECHAT_LOGIN branch in umOneKeyLogin reports this click only when agreement is
        // missing, so each tap reports it once either way.
        LoginClickTrace("微信登录").report()
        WXHelper.wxLogin()
    }

    /**
     * Builds the click_login_content event; position defaults to login_weixin and is replaced for
     * one-tap or other-phone types. Example: VERIFY_CODE_LOGIN with mLoginSource 2 gives position
     * login_qitashouji and the custom-page login_type.
     */
    fun doClickTrack(iViewTrack: IViewTrack, loginType: LoginType, content:String){
        val json = JSONObject()
        json.putIfAbsent("page_type", "login")
        json.putIfAbsent("page","登录页")
        var position = "login_weixin"
        when(loginType){
            LoginType.ONE_KEY_LOGIN -> position = "login_yijiandenglu"
            LoginType.VERIFY_CODE_LOGIN -> position = "login_qitashouji"
            else -> {}
        }
        json.putIfAbsent("position",position)
        json.putIfAbsent("content", content)
        json.putIfAbsent("login_type", if(mLoginSource == 2) "定制登录页" else "非定制登录页")
        MineTrackUtil.doTrackEvent(iViewTrack, "click_login_content", json)
    }

    /**
     * Builds the get_login_content event; position is fixed to the one-tap value whatever the
     * content.
     */
    fun exposeTrack(iViewTrack: IViewTrack, content: String){
        val json = JSONObject()
        json.putIfAbsent("position","login_yijiandenglu")
        json.putIfAbsent("content", content)
        json.putIfAbsent("login_type", if(mLoginSource == 2) "定制登录页" else "非定制登录页")
        MineTrackUtil.doTrackEvent(iViewTrack, "get_login_content", json)
    }

    /**
     * 获取验证码
     */
    fun getVerifyCode(phoneNum: String, onResult: () -> Unit) {
        // Invalid numbers stop here before any network call.
        if (!phoneNum.isPhoneNum()) {
            ToastUtil.centerShow("手机号格式错误")
            LoginResultTrace("验证码登录","手机号格式错误",-1,"获取验证码").reportTechAndSensor(mViewTrack, mLoginSource)
            return
        }
        // When checkNetworkAndToast returns false, this method only adds a trace and makes no
        // request.
        if (!checkNetworkAndToast()) {
            LoginResultTrace("验证码登录","checkNetworkAndToast",-1,"获取验证码").reportTechAndSensor(mViewTrack, mLoginSource)
            return
        }
        // The request runs on IO; toasts, traces and onResult run on Main.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val getVerifyCodeResult = repository.getVerifyCode(phoneNum)
                withContext(Dispatchers.Main) {
                    // onResult runs only for a non-null success value.
                    getVerifyCodeResult.getOrNull()?.let {
                        LoginResultTrace("验证码登录","success",200,"获取验证码").reportTechAndSensor(mViewTrack, mLoginSource)
                        onResult()
                    }
                    getVerifyCodeResult.exceptionOrNull()?.let {
                        // Only HttpException errors are traced or shown: code 22 gets a fixed
                        // toast, other codes show the exception message. Any other exception type
                        // produces no feedback.
                        if (it is HttpException) {
                            if(it.code == 22){//操作频繁
                                LoginResultTrace("验证码登录","操作频繁",it.code,"获取验证码").reportTechAndSensor(mViewTrack, mLoginSource)
                                ToastUtil.centerShow("操作频繁")
                            }else{
                                LoginResultTrace("验证码登录","${it.message}",it.code,"获取验证码").reportTechAndSensor(mViewTrack, mLoginSource)
                                ToastUtil.centerShow(it.message)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions thrown by the request or the Main block are only printed, and
                // onResult is not called.
                e.printStackTrace()
            }

        }
    }

    /**
     * 验证码登录
     */
    fun verifyCodeLogin(phoneNum: String, verifyCode: String) {
        // The click is reported before validation, so rejected input still counts as a click.
        LoginClickTrace("验证码登录").report()
        if (!phoneNum.isPhoneNum()) {
            LoginResultTrace("验证码登录","手机号格式错误",-1,"验证码登录请求账号").reportTechAndSensor(mViewTrack, mLoginSource)
            ToastUtil.centerShow("手机号格式错误")
            return
        }
        if (!checkNetworkAndToast()) {
            LoginResultTrace("验证码登录","checkNetworkAndToast",-1,"验证码登录请求账号").reportTechAndSensor(mViewTrack, mLoginSource)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The repository call suspends on IO; its result is handled on Main.
                val loginResult = repository.verifyCodeLogin(phoneNum, verifyCode)
                withContext(Dispatchers.Main) {
                    loginResult.getOrNull()?.let {
                        loginSuccess(it, LoginType.VERIFY_CODE_LOGIN)
                    }
                    loginResult.exceptionOrNull()?.let {
                        // HttpParseException is checked before HttpException; 20211 gets a fixed
                        // toast, and other codes show the message. oneKeyLoginByUmToken and
                        // wechatLoginByAuthCode repeat this pattern.
                        if (it is HttpParseException) {
                            if(it.code == 20211){//账号禁用
                                LoginResultTrace("验证码登录","账号禁用中",it.code,"验证码登录请求账号").reportTechAndSensor(mViewTrack, mLoginSource)
                                ToastUtil.centerShow("账号禁用中")
                            }else {
                                ToastUtil.centerShow(it.message)
                                LoginResultTrace("验证码登录","${it.message}",it.code,"验证码登录请求账号").reportTechAndSensor(mViewTrack, mLoginSource)
                            }
                        }else if (it is HttpException) {
                            ToastUtil.centerShow(it.message)
                            LoginResultTrace("验证码登录","${it.message}",it.code,"验证码登录请求账号").reportTechAndSensor(mViewTrack, mLoginSource)
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures here are only printed; loginLiveData is not updated.
                e.printStackTrace()
            }
        }
    }

    /**
     * 友盟Token一键登录
     *
     * @param umToken 友盟一键登录Token
     */
    fun oneKeyLoginByUmToken(umToken: String) {
        // There is no phone format check on this path; connectivity is the only precondition.
        if (!checkNetworkAndToast()) {
            LoginResultTrace("一键登录","checkNetworkAndToast",-1,"一键登录请求账号").reportTechAndSensor(mViewTrack, mLoginSource)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val loginResult = repository.oneKeyLogin(umToken)
                withContext(Dispatchers.Main) {
                    loginResult.getOrNull()?.let {
                        loginSuccess(it, LoginType.ONE_KEY_LOGIN)
                    }
                    loginResult.exceptionOrNull()?.let {
                        if (it is HttpParseException) {
                            if(it.code == 20211){//账号禁用
                                LoginResultTrace("一键登录","账号禁用中",it.code,"一键登录请求账号").reportTechAndSensor(mViewTrack, mLoginSource)
                                ToastUtil.centerShow("账号禁用中")
                            }else {
                                LoginResultTrace("一键登录","${it.message}",it.code,"一键登录请求账号").reportTechAndSensor(mViewTrack, mLoginSource)
                                ToastUtil.centerShow(it.message)
                            }
                        }else if (it is HttpException) {
                            LoginResultTrace("一键登录","${it.message}",it.code,"一键登录请求账号").reportTechAndSensor(mViewTrack, mLoginSource)
                            ToastUtil.centerShow(it.message)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 微信AuthCode登录
     *
     * @param code 微信授权后回调的AuthCode
     */
    fun wechatLoginByAuthCode(code: String) {
        // Unlike the other paths, a missing network here adds no result trace.
        if (!checkNetworkAndToast()) return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val loginResult = repository.authLogin(code)
                withContext(Dispatchers.Main) {
                    loginResult.getOrNull()?.let {
                        // Dismisses the one-tap page before saving, since WeChat login can start
                        // from that page.
                        UmengVerifyHelper.getInstance().dismiss()
                        loginSuccess(it, LoginType.WECHAT_LOGIN)
                    }
                    loginResult.exceptionOrNull()?.let {
                        if (it is HttpParseException) {
                            if(it.code == 20211){//账号禁用
                                LoginResultTrace("微信登录","账号禁用中",it.code,"微信登录请求账号").reportTechAndSensor(mViewTrack, mLoginSource)
                                ToastUtil.centerShow("账号禁用中")
                            }else {
                                LoginResultTrace("微信登录","${it.message}",it.code,"微信登录请求账号").reportTechAndSensor(mViewTrack, mLoginSource)
                                ToastUtil.centerShow(it.message)
                            }
                        }else if (it is HttpException) {
                            LoginResultTrace("微信登录","${it.message}",it.code,"微信登录请求账号").reportTechAndSensor(mViewTrack, mLoginSource)
                            ToastUtil.centerShow(it.message)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A null bean returns inside the coroutine, so nothing is fetched; otherwise user_id and
     * session_id drive the request, and handleUserInfo runs on Main.
     */
    private fun getUserInfo(userInfoBean: LoginResultBean?) {
        viewModelScope.launch(Dispatchers.IO) {
            if (userInfoBean == null) return@launch
            val result = repository.getUserInfo(userInfoBean.user_id, userInfoBean.session_id)
            withContext(Dispatchers.Main) {
                handleUserInfo(result)
            }
        }
    }

    /**
     * Marks a login as successful for every login type: it may switch the account, persists the
     * user, traces success and notifies observers.
     */
    fun loginSuccess(userInfoBean: LoginResultBean?, loginType: LoginType) {
        userInfoBean?.user_id?.let {
            val oldName = account().name
            val accountStatus = account().status
            // A switch happens only when the current account is a visitor and the new user_id
            // differs from its name. Example: visitor "a" logging in as "b" switches, while "a"
            // logging in again does not.
            if (IAccount.AccountStatus.VISIT == accountStatus && it != oldName) {
                // The switch is launched without waiting, so saving and the LiveData update below
                // can finish before it.
                viewModelScope.launch(Dispatchers.IO) {
                    switchAccount(oldName, it)
                }
            }
        }
        // A null bean skips saving and the success trace, but login is still set to true below.
        userInfoBean?.let {
            MineProvider.saveUserInfo(it, loginType)
            // TransUtil maps the login type to the trace's type and step labels.
            LoginResultTrace(TransUtil.trackType(loginType),"success",200, TransUtil.trackStep(loginType)).reportTechAndSensor(mViewTrack, mLoginSource)
        }
        isLogin().value = true
    }
}
