// The host app's stand-in: what the host does for the plug-in at start.
package com.torbedor.host

import com.torbedor.app.account.api.IAccount
import com.torbedor.router.api.Router

object Host {
    /** Registers the host's providers under the paths the plug-in asks for. */
    fun install() {
        Router.getInstance().addProvider(IAccount.PATH, HostAccount::class.java)
    }
}
