/*
 * Code entry screen of the cancel flow. A 60-second countdown starts as soon as the screen opens,
 * and a new code can be requested only after it ends. Once six digits are entered, the screen
 * posts the cancel request. On success it takes the listener out of ZYAuthorListenerBuffer, calls
 * it with status 1 and closes; on failure it shows the message and clears the input.
 */
package com.torbedor.eva.mine.cancel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.torbedor.eva.mine.base.MineBaseActivity
import com.torbedor.eva.mine.cancel.utils.ZYAuthorListenerBuffer
import com.torbedor.eva.mine.cancel.view.VerificationCodeView
import com.torbedor.eva.mine.impl.R
import com.torbedor.utils.ToastUtil
import kotlinx.coroutines.launch

/**
 * 注销验证码：输满验证码即请求注销；成功后回调设置页登记的监听（status 1）。倒计时结束后可重新获取。
 */
class GetCodeActivity : MineBaseActivity() {
    private val repository = AccountCancelRepository()
    private lateinit var timeTip: TextView
    private lateinit var timeAfter: TextView
    /**
     * Non-null while a countdown is running; the resend click checks it so that no second request
     * is sent.
     */
    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_code)
        val listenerId = intent.getStringExtra(AccountOffNoticeActivity.LISTENER_ID).orEmpty()
        findViewById<View>(R.id.get_code_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.get_code_phone_tip).text = getString(R.string.code_sended, intent.getStringExtra(PHONE).orEmpty())
        timeTip = findViewById(R.id.get_code_time_tip)
        timeAfter = findViewById(R.id.get_code_time_after)
        timeAfter.setOnClickListener {
            if (timer == null) lifecycleScope.launch {
                repository.sendCancelCode().onSuccess { startCountDown() }.onFailure { ToastUtil.centerShow(it.message) }
            }
        }
        val codeView = findViewById<VerificationCodeView>(R.id.get_code_verification_view)
        codeView.onInputComplete = { code ->
            lifecycleScope.launch {
                repository.cancelAccount(code)
                    .onSuccess {
                        // remove makes the callback one-shot; if nothing is registered under the
                        // id, the screen still closes, without any callback.
                        ZYAuthorListenerBuffer.remove(listenerId)?.onAuthorCallback(AUTHOR_TYPE_PHONE, 1, null, "")
                        finish()
                    }
                    .onFailure {
                        ToastUtil.centerShow(it.message)
                        // Clearing lets the user type a full code again, which fires
                        // onInputComplete again.
                        codeView.setText("")
                    }
            }
        }
        startCountDown()
    }

    private fun startCountDown() {
        timeAfter.setText(R.string.after_try)
        timeTip.visibility = View.VISIBLE
        timer = object : CountDownTimer(60_000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds, so the display never reads 0 while ticking. For
                // example, 59001 ms shows 60 and 1 ms shows 1.
                timeTip.text = ((millisUntilFinished + 999) / 1000).toString()
            }

            override fun onFinish() {
                // Clearing timer lets the resend click work again.
                timer = null
                timeTip.visibility = View.GONE
                timeAfter.text = "重新获取"
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ticks from touching the views after the activity is gone.
        timer?.cancel()
    }

    companion object {
        private const val PHONE = "phone"
        const val AUTHOR_TYPE_PHONE = "phone"

        fun start(context: Context, listenerId: String, phone: String) {
            context.startActivity(Intent(context, GetCodeActivity::class.java)
                .putExtra(AccountOffNoticeActivity.LISTENER_ID, listenerId).putExtra(PHONE, phone))
        }
    }
}
