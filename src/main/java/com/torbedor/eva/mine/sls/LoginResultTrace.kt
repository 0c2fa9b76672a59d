/*
 * Defines the login-result event name and the labels for login types and steps, plus a trace
 * record that reports one login outcome in two ways. It always sends a technical trace through the
 * base class first. It then sends an analytics event only for a failure, or for a success at a
 * final account-request step. That event goes straight to the tracker when no view track is given,
 * and otherwise through MineTrackUtil with that view track.
 */
package com.torbedor.eva.mine.sls

import android.text.TextUtils

import com.google.gson.annotations.SerializedName
import com.torbedor.app.analytics.SensorEventTracker
import com.torbedor.app.tech.trace.api.AbsTechTrace
import com.torbedor.app.track.IViewTrack
import com.torbedor.app.track.doTrackEvent
import com.torbedor.app.track.putIfAbsent
import com.torbedor.eva.mine.util.MineTrackUtil

import org.json.JSONObject

/**
 *   com.torbedor.eva.mine.sls   task_login_result 登录结果 埋点
 */
const val EVENT_LOGIN_RESULT = "task_login_result"
const val TYPE_YIJIAN = "一键登录"
const val TYPE_CODE = "验证码登录"
const val TYPE_WEIXIN = "微信登录"
const val STEP_GET_YIJIAN_TOKEN = "获取一键登录token"
const val STEP_YIJIAN = "一键登录请求账号"
const val STEP_GET_WEIXIN_TOKEN = "获取微信token"
const val STEP_WEIXIN = "微信登录请求账号"
const val STEP_GET_CODE = "获取验证码"
const val STEP_CODE = "验证码登录请求账号"
const val ERROR_INFO_UMENG_ELSE = "else登录失败"

data class LoginResultTrace(
    /**
     * 来源
     */
    @SerializedName("type")
    val type: String,

    /**
     * 登录结果
     */
    @SerializedName("msg")
    val msg: String,

    /**
     * 错误码
     */
    @SerializedName("code")
    val code: Int,

    /**
     * 阶段
     */
    @SerializedName("step")
    var step: String

) : AbsTechTrace("login_result") {

    /**
     * A loginSource of 2 marks a customized login page; any other value, including null, counts as
     * non-customized. flush is used only by the technical report.
     */
    fun reportTechAndSensor(viewTrack: IViewTrack? = null, loginSource: Int? = 0, flush: Boolean = false) {
        //技术上报
        report(flush)
        //神策上报
        val report = if (msg == "success") {
            // A success at a token or code fetch step, such as STEP_GET_WEIXIN_TOKEN, gives null,
            // so only the technical trace is sent.
            if (step == STEP_WEIXIN || step == STEP_YIJIAN || step == STEP_CODE) {
                "success"
            } else {
                null
            }
        } else {
            "fail"
        }
        if (TextUtils.isEmpty(report)) {
            return
        }
        // Code login is labelled as phone-number login; other types pass through unchanged.
        val content = if (type == TYPE_CODE) "手机号登录" else type
        //添加登录页类型
        val sourceType = if (loginSource == 2) "定制登录页" else "非定制登录页"
        if (viewTrack == null) {
            SensorEventTracker.trackEvent(EVENT_LOGIN_RESULT, JSONObject().apply {
                put("page", "登录页")
                put("page_type", "login")
                put("req_result", report)
                put("content", content)
                putIfAbsent("login_type", sourceType)
            })
        } else {
            MineTrackUtil.doTrackEvent(viewTrack, EVENT_LOGIN_RESULT, JSONObject().apply {
                viewTrack.doTrackEvent(apiKey = "__event_page_on_resume_force", props = this)
                put("req_result", report)
                put("content", content)
                putIfAbsent("login_type", sourceType)
            })
        }
    }
}
