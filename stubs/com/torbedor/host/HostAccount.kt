// Part of the host app's stand-in: the account provider. A visitor has a visitor id as name; a
// login gives the user's name and the session that the net stand-in sends.
package com.torbedor.host

import com.torbedor.app.account.api.IAccount
import org.json.JSONObject
import java.util.UUID

class HostAccount : IAccount {
    override var name: String = "visitor_" + UUID.randomUUID().toString().substring(0, 8)
        private set
    var sessionId: String? = null
        private set
    override val status get() = if (sessionId == null) IAccount.AccountStatus.VISIT else IAccount.AccountStatus.LOGIN
    override val isLogin get() = sessionId != null
    private var loginBy = IAccount.AccountLoginBy.NONE

    override fun getLoginBy() = loginBy

    override fun onLogin(info: JSONObject) {
        name = info.getString("name")
        sessionId = info.getString("session_id")
    }
}
