/*
 * Tests the login flow opened through the mine provider: SMS login with a wrong code and then the
 * right one, one-key login, WeChat login, and the error toasts of the view model. openLoginPage
 * registers a callback that stores the JSON result and a success flag, then builds whichever
 * activity was started. Each page is built by started() from the next started intent and kept in
 * pages, so tearDown can take every page down. Login type is 3 for SMS, 2 for one-key and 1 for
 * WeChat, and the callback's user_id must match the logged-in account.
 */
package com.torbedor.eva.mine.ui.activity.login

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.widget.CheckBox
import android.widget.ImageView
import com.torbedor.app.account.api.account
import com.torbedor.base.router.ProviderLoginCallback
import com.torbedor.base.router.mine
import com.torbedor.eva.mine.awaitValue
import com.torbedor.eva.mine.base.BaseViewModel
import com.torbedor.eva.mine.goOffline
import com.torbedor.eva.mine.ui.widget.DeleteEditText
import com.torbedor.host.Host
import com.torbedor.host.tap
import com.torbedor.host.type
import com.torbedor.host.views
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * A property initializer runs for each test instance, so the server is started before every
     * test body.
     */
    private val server = Host.startServer()
    /**
     * Filled by onLoginResult; it stays null if the provider never reports a result.
     */
    private var result: JSONObject? = null
    private var succeeded = false

    /**
     * Every controller is kept so tearDown can pause, stop and destroy it, in that lifecycle
     * order.
     */
    private val pages = ArrayList<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        // Clears the number set by the one-key test so it cannot change which login path later
        // tests take.
        System.clearProperty("umeng.verify.phone")
        pages.forEach { it.pause().stop().destroy() }
    }

    /** The host's caller opens the login page through the provider, asking for the user's info. */
    private fun openLoginPage(): Activity {
        // The callback writes into the test's fields: onLoginResult stores the JSON, and onSuccess
        // sets the flag checked after an SMS login.
        mine().jumpToLogin(Bundle().apply { putInt("loginSources", 0) }, true, object : ProviderLoginCallback {
            override fun onLoginResult(result: JSONObject?) { this@LoginActivityTest.result = result }
            override fun onSuccess() { succeeded = true }
        })
        return started()
    }

    private fun started(): Activity {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The class is loaded from the started intent's component, so whichever login activity the
        // provider chose is built, with that intent's extras.
        val page = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
        pages += page
        return page.get()
    }

    /** The round button at the bottom: one-key login on the first page. */
    private fun Activity.tapBottomButton() {
        // The bottom button is the last ImageView in traversal order. The idle afterwards lets the
        // page it opens, or the fallback it shows, settle.
        window.decorView.views().filterIsInstance<ImageView>().last().performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Skips any check box that is not shown and ticks the first visible one.
     */
    private fun Activity.tickAgreement() = window.decorView.views().filterIsInstance<CheckBox>().first { it.isShown }.performClick()

    @Test
    fun withoutANumberOneKeyFallsBackToSmsLoginWhichRefusesAWrongCodeAndLogsInWithTheRightOne() {
        val page = openLoginPage()
        page.tapBottomButton()
        page.type("editText", "13900000051")
        page.tap("获取验证码")
        // Waits until the server has a code recorded for the number; it is read again on the next
        // line once it exists.
        awaitValue { server.smsCode("13900000051") }
        val sent = server.smsCode("13900000051")!!
        // Picks a code that always differs from the sent one: 000001 if 000000 was sent, otherwise
        // 000000.
        page.type("id_edit", if (sent == "000000") "000001" else "000000")
        page.tap("登录")
        // The box is not ticked: the consent dialog asks first.
        ShadowDialog.getLatestDialog().window!!.decorView.tap("同意并登录")
        awaitValue { ShadowToast.getTextOfLatestToast()?.takeIf { it == "验证码错误" } }
        assertFalse(mine().isLogin())

        page.tickAgreement()
        page.type("id_edit", sent)
        page.tap("登录")
        // A successful login finishes the page, which is what this waits for.
        awaitValue { page.isFinishing.takeIf { it } }
        assertTrue(mine().isLogin())
        assertEquals(3, mine().getLoginType())
        // The callback's user_id and the provider's user info must both equal the account's name.
        assertEquals(account().name, result!!.getString("user_id"))
        assertEquals(account().name, mine().getUserInfo().getString("user_id"))
        assertTrue(succeeded)
    }

    @Test
    fun oneKeyLoginGivesTheAccountOfTheNumberSet() {
        // The number set here is the one the one-key login is expected to log in as; its user_id
        // is checked below as 10003.
        System.setProperty("umeng.verify.phone", "13800000003")
        val page = openLoginPage()
        page.tapBottomButton()
        // With a number available, the bottom button opens a second page for one-key login, built
        // here from the next started intent.
        val oneKeyPage = started()
        oneKeyPage.tap("同意《服务条款》")
        oneKeyPage.tap("本机号码一键登录")
        awaitValue { page.isFinishing.takeIf { it } }
        // After a one-key login both the login page and the one-key page are finishing.
        assertTrue(oneKeyPage.isFinishing)
        assertEquals(2, mine().getLoginType())
        assertEquals("10003", result!!.getString("user_id"))
    }

    @Test
    fun aWechatCodeDeliveredByTheHostLogsIn() {
        val page = openLoginPage()
        page.tickAgreement()
        page.tap("微信登录")
        // No WeChat is installed under Robolectric, so the button only toasts. The host then hands
        // over a code through wechatLoginByCode.
        assertEquals("未安装微信或者版本太低", ShadowToast.getTextOfLatestToast())
        mine().wechatLoginByCode(server.issueWechatCode("10003"))
        awaitValue { page.isFinishing.takeIf { it } }
        assertEquals(1, mine().getLoginType())
        assertEquals("10003", result!!.getString("user_id"))
    }

    @Test
    fun aCodeAskedAgainTooSoonADisabledAccountAndNoNetworkEachToastTheirMessage() {
        // The view model is used without any page; its toasts still reach ShadowToast.
        val vm = LoginViewModel()
        fun toast(text: String) = awaitValue { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }
        vm.getVerifyCode("13800000002") {}
        val sent = awaitValue { server.smsCode("13800000002") }
        // Asking again for the same number right after the first code must be refused.
        vm.getVerifyCode("13800000002") {}
        toast("操作频繁")
        // This number's account is disabled, so even the right code only produces the disabled
        // toast.
        vm.verifyCodeLogin("13800000002", sent)
        toast("账号禁用中")
        goOffline()
        vm.verifyCodeLogin("13800000003", sent)
        // The toast is read without waiting, so after goOffline the call must show it before
        // verifyCodeLogin returns.
        assertEquals(BaseViewModel.NO_NETWORK, ShadowToast.getTextOfLatestToast())
        assertFalse(mine().isLogin())
    }

    @Test
    fun aDeleteEditTextFromALayoutTakesTyping() {
        // Built with an empty attribute set, as inflation from a layout would build it; text set
        // on the inner mEditText must come back from getText.
        val field = DeleteEditText(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        field.mEditText.setText("1")
        assertEquals("1", field.getText())
    }
}
