// Part of the host app's stand-in: the account provider. A visitor has a visitor id as name.
package com.torbedor.host

import com.torbedor.app.account.api.IAccount
import java.util.UUID

class HostAccount : IAccount {
    override var name: String = "visitor_" + UUID.randomUUID().toString().substring(0, 8)
        private set
    private var loginBy = IAccount.AccountLoginBy.NONE

    override fun getLoginBy() = loginBy
}
