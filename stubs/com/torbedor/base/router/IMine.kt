// Stand-in for the maker's router contract with this plug-in (not served): what other plug-ins call on
// the mine provider (only what the author pages call), and the login callback.
package com.torbedor.base.router

import android.os.Bundle
import com.torbedor.router.api.IProvider
import com.torbedor.router.api.Router
import org.json.JSONObject

interface ProviderLoginCallback {
    fun onLoginResult(result: JSONObject?)
}

interface IMine : IProvider {
    fun jumpToLogin(bundle: Bundle, isNeedUserInfo: Boolean, loginCallback: ProviderLoginCallback)

    companion object {
        const val PATH = "/plugin/pluginwebdiff_mine_sukan_eva/mine/provider"
    }
}

fun mine(): IMine = Router.getInstance().getProvider(IMine.PATH) as IMine
