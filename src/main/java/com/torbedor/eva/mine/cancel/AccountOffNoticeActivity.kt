/*
 * First screen of the cancel flow. It shows the notice text and keeps the continue button disabled
 * until the box is checked. Continuing hands the listener id to AccountCancelActivity and closes
 * this screen.
 */
package com.torbedor.eva.mine.cancel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.torbedor.eva.mine.base.MineBaseActivity
import com.torbedor.eva.mine.impl.R

/**
 * 注销须知：勾选同意后才能继续，进入注销确认页
 */
class AccountOffNoticeActivity : MineBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_off_notice)
        val listenerId = intent.getStringExtra(LISTENER_ID).orEmpty()
        findViewById<TextView>(R.id.account_off_details).setText(R.string.cancel_notice)
        val checkBox = findViewById<CheckBox>(R.id.account_off_check_box)
        val button = findViewById<View>(R.id.account_off_btn)
        // Starts disabled to match the unchecked box; the change listener below keeps the two in
        // step.
        button.isEnabled = false
        checkBox.setOnCheckedChangeListener { _, checked -> button.isEnabled = checked }
        // A tap anywhere in the container toggles the box, which in turn fires the listener that
        // enables the button.
        findViewById<View>(R.id.account_off_check_box_container).setOnClickListener { checkBox.toggle() }
        button.setOnClickListener {
            AccountCancelActivity.start(this, listenerId)
            finish()
        }
    }

    companion object {
        const val LISTENER_ID = "listenerId"

        fun startAccountOffNotice(context: Context, listenerId: String) {
            context.startActivity(Intent(context, AccountOffNoticeActivity::class.java).putExtra(LISTENER_ID, listenerId))
        }
    }
}
