// Part of the host app's stand-in: the names of the plug-ins that the host loads.
package com.torbedor.host

import com.torbedor.base.IPluginConfigProvider

class HostPluginConfig : IPluginConfigProvider {
    override fun getPluginName(plugin: IPluginConfigProvider.IPluginName) = when (plugin) {
        IPluginConfigProvider.IPluginName.FEED -> FEED_PLUGIN
    }

    companion object {
        const val FEED_PLUGIN = "pluginwebdiff_feed_sukan_eva"
    }
}
