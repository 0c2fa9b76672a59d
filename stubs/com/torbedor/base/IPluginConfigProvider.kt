// Stand-in for the maker's plug-in config contract (not served): the names of the other plug-ins;
// the host stand-in registers it at PATH.
package com.torbedor.base

import com.torbedor.router.api.IProvider
import com.torbedor.router.api.Router

interface IPluginConfigProvider : IProvider {
    fun getPluginName(plugin: IPluginName): String

    enum class IPluginName { FEED }

    companion object {
        const val PATH = "/main/plugin/config/"

        fun insOrNull(): IPluginConfigProvider? = Router.getInstance().getProvider(PATH) as? IPluginConfigProvider
    }
}
