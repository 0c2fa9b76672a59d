// Stand-in for the host's main-module contract (not served); the host stand-in registers it at PATH.
package com.torbedor.eva.main.api

import android.app.Activity
import com.torbedor.router.api.IProvider
import com.torbedor.router.api.Router

interface IMainProvider : IProvider {
    fun isPrivacyAgreed(): Boolean
    fun isInWhiteChannelList(): Boolean
    fun isInTeenagerMode(): Boolean
    fun enterTeenagerMode()
    fun exitTeenagerMode()
    fun resetLaunchSymbol()
    /** Goes to the host's home page. */
    fun goFeature(activity: Activity)

    companion object {
        const val PATH = "/main/main/main/"

        fun insOrNull(): IMainProvider? = Router.getInstance().getProvider(PATH) as? IMainProvider
    }
}
