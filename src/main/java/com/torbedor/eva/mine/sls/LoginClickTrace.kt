package com.torbedor.eva.mine.sls

import com.google.gson.annotations.SerializedName
import com.torbedor.app.tech.trace.api.AbsTechTrace

/**
 * login_click 登录点击 技术上报：点了哪种登录
 */
class LoginClickTrace(
    @SerializedName("type")
    val type: String
) : AbsTechTrace("login_click")
