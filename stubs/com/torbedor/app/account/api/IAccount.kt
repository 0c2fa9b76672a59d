// Stand-in for the maker's account library (not served): the host's account, reached through the
// router at PATH. The host stand-in (com.torbedor.host) registers its implementation.
package com.torbedor.app.account.api

import com.torbedor.router.api.IProvider
import com.torbedor.router.api.Router
import org.json.JSONObject

interface IAccount : IProvider {
    /** The visitor id, or the user's name once logged in. */
    val name: String

    /** LOGIN once a login has been handed over, VISIT before. */
    val status: AccountStatus
    /** True once a login has given the account a session. */
    val isLogin: Boolean

    fun getLoginBy(): AccountLoginBy

    /** The login result: session_id, status, user_id, zyeid, name, sex, loginType, createTime. */
    fun onLogin(info: JSONObject)

    enum class AccountLoginBy { NONE, WECHAT, ONE_KEY, SMS }

    enum class AccountStatus { VISIT, LOGIN }

    companion object {
        const val PATH = "/main/account/account/"
    }
}

fun account(): IAccount = Router.getInstance().getProvider(IAccount.PATH) as IAccount

fun isLogin(account: IAccount): Boolean = account.isLogin
