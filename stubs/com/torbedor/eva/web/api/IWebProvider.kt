// Stand-in for the host's web-page contract (not served); the host stand-in registers it at PATH.
package com.torbedor.eva.web.api

import com.torbedor.router.api.IProvider

interface IWebProvider : IProvider {
    fun startToH5(url: String, title: String)

    companion object {
        const val PATH = "/main/web/provider/"
    }
}
