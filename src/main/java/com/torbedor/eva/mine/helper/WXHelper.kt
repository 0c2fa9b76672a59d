/*
 * Keeps one WeChat API handle, created and registered with the app id when the first login runs,
 * using the plugin context. It then sends a WeChat authorization request for the user-info scope,
 * or shows a toast when WeChat is missing or too old.
 */
package com.torbedor.eva.mine.helper

import android.content.Context

import com.qihoo360.replugin.RePlugin
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.torbedor.utils.ToastUtil

/**
 *@description: 微信工具类
 *
 */
object WXHelper {
    private var WXApi: IWXAPI? = null

    fun regToWX(context: Context) {
        WXApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true)
        WXApi?.registerApp("YOUR_WX_APP_ID")
    }

    //微信登录入口
    fun wxLogin() {
        if (WXApi == null) {
            regToWX(RePlugin.getPluginContext())
        }
        // If the handle is still null after registering, the login returns without doing anything.
        val api = WXApi ?: return
        if (!api.isWXAppInstalled) {
            ToastUtil.centerShow("未安装微信或者版本太低")

        } else {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "none"
            api.sendReq(req)
        }
    }

}
