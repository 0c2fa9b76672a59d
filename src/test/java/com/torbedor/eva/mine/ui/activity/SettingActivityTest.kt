/*
 * Checks the settings screen's rows and how its account rows depend on login state. For a visitor,
 * each plain row opens its page and the account rows stay hidden; after a one-key login,
 * cancelling the account and confirming logout both work. page() builds a fresh activity on each
 * call, so a second page shows stored state rather than a view's in-memory state. opened() pops
 * the next started intent, so each tap that starts something is read exactly once, in order.
 */
package com.torbedor.eva.mine.ui.activity

import android.content.Intent
import android.widget.Switch
import com.torbedor.app.account.api.IAccount
import com.torbedor.app.account.api.account
import com.torbedor.base.router.mine
import com.torbedor.eva.mine.cancel.AccountOffNoticeActivity
import com.torbedor.eva.mine.constant.LoginType
import com.torbedor.eva.mine.ui.activity.login.LoginRepository
import com.torbedor.eva.mine.ui.activity.login.LoginViewModel
import com.torbedor.host.Host
import com.torbedor.host.HostActivity
import com.torbedor.host.tap
import com.torbedor.host.views
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private fun page() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    private fun opened(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * A row counts as shown only if a TextView with exactly this text is visible; isShown also
     * requires every ancestor to be visible, so a row inside a hidden group counts as hidden.
     */
    private fun SettingActivity.shows(text: String) = window.decorView.views().any { it.isShown && (it as? android.widget.TextView)?.text == text }

    @Test
    fun eachRowOpensItsPageAndTheAccountRowsHideForAVisitor() {
        val page = page()
        // Each tap is checked against the very next started intent, so the rows are verified in
        // the listed order.
        for ((row, target) in listOf("关于" to AboutActivity::class, "青少年模式" to TeenagerModeActivity::class, "意见反馈" to FeedBackActivity::class)) {
            page.tap(row)
            assertEquals(target.java.name, opened().component!!.className)
        }
        page.tap("联系客服")
        // The service row dials a tel: uri rather than opening a page of the app.
        assertEquals("tel:4000000000", opened().data.toString())
        assertFalse(page.shows("退出登录") || page.shows("注销账号") || page.shows("开发者选项"))

        // With this property false, a newly built page is expected to hide the teenager row. The
        // finally block clears the property even when the assertion fails, so it cannot leak into
        // other tests.
        System.setProperty("host.white_channel", "false")
        try {
            assertFalse(page().shows("青少年模式"))
        } finally {
            System.clearProperty("host.white_channel")
        }
    }

    @Test
    fun aUserCanCancelTheAccountOrLogOutAfterConfirming() {
        val server = Host.startServer()
        // Logs in the way the one-key screen does: the server issues a token for a number, and the
        // repository exchanges it. getOrThrow fails the test at once if the exchange returns an
        // error.
        LoginViewModel().loginSuccess(runBlocking { LoginRepository().oneKeyLogin(server.issueOneKeyToken("13800000003")) }.getOrThrow(), LoginType.ONE_KEY_LOGIN)
        val page = page()
        page.tap("注销账号")
        assertEquals(AccountOffNoticeActivity::class.java.name, opened().component!!.className)

        page.tap("退出登录")
        // Logout asks first; only the confirm button in the latest dialog completes it.
        ShadowDialog.getLatestDialog().window!!.decorView.tap("确定")
        assertFalse(mine().isLogin())
        assertEquals(IAccount.AccountStatus.VISIT, account().status)
        assertFalse(page.shows("注销账号") || page.shows("退出登录"))
        // After logout, the host's launch activity is started.
        assertEquals(HostActivity::class.java.name, opened().component!!.className)
    }

    @Test
    fun theRecommendationSwitchIsKept() {
        // single() fails unless the page has exactly one Switch. The second page is a new
        // instance, so its unchecked switch shows that the click was stored and not just drawn.
        page().window.decorView.views().filterIsInstance<Switch>().single().performClick()
        assertFalse(page().window.decorView.views().filterIsInstance<Switch>().single().isChecked)
    }
}
