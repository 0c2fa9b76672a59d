// The host app's stand-in: what the host does for the plug-in at start.
package com.torbedor.host

import com.torbedor.app.account.api.IAccount
import com.torbedor.base.router.IMine
import com.torbedor.base.IPluginConfigProvider
import com.torbedor.eva.developer.api.IDeveloperProvider
import com.torbedor.base.router.IPlayerProvider
import com.torbedor.eva.main.api.IMainProvider
import com.torbedor.eva.web.api.IWebProvider
import com.torbedor.router.api.IBinder
import com.torbedor.router.api.Router
import com.torbedor.server.BackendServer

object Host {
    private const val MAPPING = "com.torbedor.router.stub.TorbedorRouterMapping_pluginwebdiff_mine_sukan_eva"
    private var server: BackendServer? = null

    /** Registers the host's providers, each with a fresh state, under the paths the plug-in asks for. */
    fun install() {
        val router = Router.getInstance()
        router.addProvider(IAccount.PATH, HostAccount::class.java)
        router.addProvider(IMainProvider.PATH, HostMainProvider::class.java)
        router.addProvider(IWebProvider.PATH, HostWebProvider::class.java)
        router.addProvider(IDeveloperProvider.PATH, HostDeveloperProvider::class.java)
        router.addProvider(IPlayerProvider.PATH, HostPlayerProvider::class.java)
        // RePlugin loads the plug-in: its router mapping registers its routes, then the host calls
        // the provider's init hook (not a member of IMine).
        (Class.forName(MAPPING).getDeclaredConstructor().newInstance() as IBinder).map()
        router.getProvider(IMine.PATH).let { it.javaClass.getMethod("init").invoke(it) }
        router.addProvider(IPluginConfigProvider.PATH, HostPluginConfig::class.java)
        for (feed in listOf("likeFeed", "collectFeed", "historyVideoFeed", "authorWorkVideoFeed")) {
            router.addFragment("/plugin/${HostPluginConfig.FEED_PLUGIN}/player/$feed", HostPlayerFragment::class.java)
        }
        router.addFragment("/plugin/${HostPluginConfig.FEED_PLUGIN}/player/chase_mine", HostChaseFragment::class.java)
    }

    /** Starts the back-end stand-in on loopback once, and points the net stand-in's base URL at it. */
    @Synchronized
    fun startServer(): BackendServer = server ?: BackendServer.start().also {
        server = it
        System.setProperty("torbedor.net.base", it.baseUrl)
    }
}
