/*
 * Walks account cancellation end to end against the test server: a one-key login, the notice page
 * opened with a buffered listener as the settings row opens it, consent, the SMS-verify choice and
 * the code. It then checks the user is logged out, the settings page was finished, and a new
 * one-key login for the same phone is refused.
 */
package com.torbedor.eva.mine.cancel

import android.app.Activity
import android.view.View
import com.torbedor.app.net.api.HttpParseException
import com.torbedor.base.router.mine
import com.torbedor.eva.mine.awaitValue
import com.torbedor.eva.mine.cancel.utils.ZYAuthorListenerBuffer
import com.torbedor.eva.mine.cancel.utils.ZYAuxiliaryUtils
import com.torbedor.eva.mine.constant.LoginType
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.ui.activity.LogOffAuthorListener
import com.torbedor.eva.mine.ui.activity.login.LoginRepository
import com.torbedor.eva.mine.ui.activity.login.LoginViewModel
import com.torbedor.host.Host
import com.torbedor.host.HostActivity
import com.torbedor.host.tap
import com.torbedor.host.type
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountCancelTest {
    private val server = Host.startServer()
    private val phone = "13900000041"

    /**
     * Waits for the next launched intent and builds that activity, so each page is opened in the
     * order the flow starts them.
     */
    private fun started(): Activity = awaitValue { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.let {
        Robolectric.buildActivity(Class.forName(it.component!!.className).asSubclass(Activity::class.java), it).setup().get()
    }

    private fun oneKeyLogin() = runBlocking { LoginRepository().oneKeyLogin(server.issueOneKeyToken(phone)) }

    @Test
    fun theNoticeConsentAndTheSmsCodeCancelTheAccountWhichThenCannotLogIn() {
        LoginViewModel().loginSuccess(oneKeyLogin().getOrThrow(), LoginType.ONE_KEY_LOGIN)
        // What the Settings row does.
        val settings = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val listenerId = ZYAuxiliaryUtils.createAuthorListenerUUID()
        ZYAuthorListenerBuffer.add(listenerId, LogOffAuthorListener(settings))
        // Registers the listener under a fresh id and passes only the id to the notice page.
        AccountOffNoticeActivity.startAccountOffNotice(settings, listenerId)

        val notice = started()
        // The cancel button stays disabled until the consent box is ticked.
        assertFalse(notice.findViewById<View>(R.id.account_off_btn).isEnabled)
        notice.tap("account_off_check_box_container")
        notice.tap("申请注销")
        started().tap("短信验证后注销")
        val getCode = started()
        getCode.type("get_code_verification_view", server.smsCode(phone)!!)
        // The code page finishes once the cancellation has gone through.
        awaitValue { getCode.isFinishing.takeIf { it } }
        assertFalse(mine().isLogin())
        assertTrue(settings.isFinishing)
        // The cancelled phone can no longer log in: one-key login fails with a parse error
        // carrying the code asserted here.
        assertEquals(20212, (oneKeyLogin().exceptionOrNull() as HttpParseException).code)
    }
}
