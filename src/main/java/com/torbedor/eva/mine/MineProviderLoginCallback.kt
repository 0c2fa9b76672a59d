/*
 * Wraps a ProviderLoginCallback and, on each login result, passes the result on and then calls
 * onSuccess, in that order.
 */
package com.torbedor.eva.mine

import com.torbedor.base.router.ProviderLoginCallback
import org.json.JSONObject

/**
 * 调用方的登录回调：登录成功后两种回调形式都通知
 */
class MineProviderLoginCallback(private val callback: ProviderLoginCallback) : ProviderLoginCallback {
    override fun onLoginResult(result: JSONObject?) {
        callback.onLoginResult(result)
        callback.onSuccess()
    }
}
