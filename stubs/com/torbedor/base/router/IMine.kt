// Stand-in for the maker's router contract of the mine plug-in (not served): mine() is this
// plug-in's own provider, reached through the router at PATH.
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
