// The host app's stand-in: what the host does for the plug-in at start.
package com.torbedor.host

import com.torbedor.app.account.api.IAccount
import com.torbedor.eva.main.api.IMainProvider
import com.torbedor.eva.web.api.IWebProvider
import com.torbedor.router.api.Router

object Host {
    /** Registers the host's providers, each with a fresh state, under the paths the plug-in asks for. */
    fun install() {
        val router = Router.getInstance()
        router.addProvider(IAccount.PATH, HostAccount::class.java)
        router.addProvider(IMainProvider.PATH, HostMainProvider::class.java)
        router.addProvider(IWebProvider.PATH, HostWebProvider::class.java)
    }
}
