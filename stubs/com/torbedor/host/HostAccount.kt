// Part of the host app's stand-in: the account provider. A visitor has a visitor id as name; a
// login gives the user's id as name and the session that the net stand-in sends; a logout makes a
// visitor again. Listeners hear each login and logout.
package com.torbedor.host

import com.torbedor.app.account.api.IAccount
import com.torbedor.app.account.api.IAccountStatusListener
import org.json.JSONObject
import java.util.UUID

class HostAccount : IAccount {
    private var visitor = newVisitor()
    override var name: String = visitor
        private set
    override var nick: String = ""
        private set
    var sessionId: String? = null
        private set
    override val status get() = if (sessionId == null) IAccount.AccountStatus.VISIT else IAccount.AccountStatus.LOGIN
    override val isLogin get() = sessionId != null
    private var loginBy = IAccount.AccountLoginBy.NONE
    private val listeners = ArrayList<IAccountStatusListener>()
    val extras = HashMap<String, Any?>()

    override fun getLoginBy() = loginBy

    override fun onLogin(info: JSONObject) {
        name = info.optString("user_id").ifEmpty { info.getString("name") }
        nick = info.optString("nick")
        sessionId = info.getString("session_id")
        loginBy = when (info.optInt("loginType")) {
            2 -> IAccount.AccountLoginBy.WECHAT
            1 -> IAccount.AccountLoginBy.SMS
            else -> IAccount.AccountLoginBy.NONE
        }
        listeners.toList().forEach { it.onStatusChange(IAccountStatusListener.StatusChangeEvent.LOGIN) }
    }

    override fun onLogout(keepVisitor: Boolean) {
        if (!keepVisitor) visitor = newVisitor()
        name = visitor
        nick = ""
        sessionId = null
        loginBy = IAccount.AccountLoginBy.NONE
        extras.clear()
        listeners.toList().forEach { it.onStatusChange(IAccountStatusListener.StatusChangeEvent.LOGOUT) }
    }

    override fun addAccountStatusListener(listener: IAccountStatusListener) {
        listeners += listener
    }

    override fun setExtra(key: String, value: Any?) {
        extras[key] = value
    }

    private fun newVisitor() = "visitor_" + UUID.randomUUID().toString().substring(0, 8)
}
