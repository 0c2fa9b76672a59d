// Stand-in for the host's developer-options contract (not served); the host stand-in registers it at PATH.
package com.torbedor.eva.developer.api

import android.app.Activity
import com.torbedor.router.api.IProvider
import com.torbedor.router.api.Router

interface IDeveloperProvider : IProvider {
    fun openDeveloper(activity: Activity)

    companion object {
        const val PATH = "/main/developer/provider/"

        fun developerProvider(): IDeveloperProvider = Router.getInstance().getProvider(PATH) as IDeveloperProvider
    }
}
