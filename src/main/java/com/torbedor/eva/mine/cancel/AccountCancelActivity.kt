/*
 * Confirmation screen of the account cancel flow. It shows the current account name, and its
 * button asks the server to send a cancel code. On success it opens the code screen with the
 * listener id and the returned phone, then closes itself; on failure it shows the error message.
 */
package com.torbedor.eva.mine.cancel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.torbedor.app.account.api.account
import com.torbedor.eva.mine.base.MineBaseActivity
import com.torbedor.eva.mine.impl.R
import com.torbedor.utils.ToastUtil
import kotlinx.coroutines.launch

/**
 * 注销确认：显示要注销的账号，确认后给账号绑定的手机发验证码，进入输入验证码页
 */
class AccountCancelActivity : MineBaseActivity() {
    private val repository = AccountCancelRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_cancel)
        // The listener id is passed on unchanged so that GetCodeActivity can find the registered
        // listener; a missing extra becomes an empty string.
        val listenerId = intent.getStringExtra(AccountOffNoticeActivity.LISTENER_ID).orEmpty()
        findViewById<TextView>(R.id.account_cancel_user_id).text = "账号ID：${account().name}"
        findViewById<View>(R.id.account_cancel_mobile_login_btn).setOnClickListener {
            lifecycleScope.launch {
                repository.sendCancelCode()
                    .onSuccess {
                        // If the response has no phone key, the phone text is empty.
                        GetCodeActivity.start(this@AccountCancelActivity, listenerId, it["phone"]?.toString().orEmpty())
                        finish()
                    }
                    .onFailure { ToastUtil.centerShow(it.message) }
            }
        }
    }

    companion object {
        fun start(context: Context, listenerId: String) {
            context.startActivity(Intent(context, AccountCancelActivity::class.java).putExtra(AccountOffNoticeActivity.LISTENER_ID, listenerId))
        }
    }
}
