/*
 * Drives the provider returned by mine() the way outside callers would, against a test server
 * started for each test instance. Logins use the real login repository with the code the server
 * sent, then LoginViewModel.loginSuccess, so stored state matches an app login. Tests cover
 * visitor history after login, logout resets, Chinese numerals, like and collect broadcasts, and
 * the WX authorisation round trip.
 */
package com.torbedor.eva.mine

import android.app.Activity
import android.os.Bundle
import com.torbedor.app.account.api.account
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.base.observer.LikeOrCollectObservableBean
import com.torbedor.base.observer.LikeOrCollectObserver
import com.torbedor.base.router.mine
import com.torbedor.eva.mine.cancel.author.AuthAccessToken
import com.torbedor.eva.mine.cancel.author.AuthorHelper
import com.torbedor.eva.mine.cancel.author.IAuthorListener
import com.torbedor.eva.mine.constant.LoginType
import com.torbedor.eva.mine.ui.activity.login.LoginRepository
import com.torbedor.eva.mine.ui.activity.login.LoginViewModel
import com.torbedor.eva.mine.util.toChinese
import com.torbedor.host.Host
import kotlinx.coroutines.Dispatchers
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
import java.math.BigDecimal

/** The provider's calls as the host and other plug-ins make them. */
@RunWith(RobolectricTestRunner::class)
class MineProviderTest {
    /**
     * smsCode reads back the code the server sent to a phone.
     */
    private val server = Host.startServer()

    /**
     * A bare model: vid doubles as the description, cpId 1, 720x1280, no author, counters or
     * collection.
     */
    private fun video(vid: String) = VideoModel(vid, "", "", vid, null, null, null, 1, 720, 1280, null)

    /**
     * The first 20 history entries as vids, read on the IO dispatcher off the main thread.
     */
    private fun history() = runBlocking(Dispatchers.IO) { mine().getHistoryVideoList(0, 20) }.map { it.vid }

    /** The login page's view model stores a login by SMS code for [phone]. */
    private fun logIn(phone: String) = runBlocking {
        LoginRepository().getVerifyCode(phone)
        val bean = LoginRepository().verifyCodeLogin(phone, server.smsCode(phone)!!).getOrThrow()
        // Passing the result through loginSuccess stores the login as the login page would.
        LoginViewModel().loginSuccess(bean, LoginType.VERIFY_CODE_LOGIN)
    }

    @Test
    fun aVisitorsHistoryIsStoredReadAndMovesToTheUserWhoLogsIn() {
        runBlocking(Dispatchers.IO) {
            mine().addVideoHistory(video("v1"))
            mine().addVideoHistory(video("v2"))
        }
        assertEquals(setOf("v1", "v2"), history().toSet())
        logIn("13900000031")
        // Polls until the logged-in user's history holds both entries, because that happens after
        // loginSuccess returns.
        awaitValue { history().takeIf { it.size == 2 } }
        assertEquals(account().name, mine().getUserInfo().getString("user_id"))
    }

    @Test
    fun logoutClearsTheUserAndResetsTheStoredCountersWithTheirOwnTypes() {
        logIn("13900000032")
        MineProvider.putString(MineProvider.MINE_FOLLOW_NUM, "5")
        MineProvider.putString(MineProvider.MINE_HISTORY_NUM, "7")
        // Any nonzero value; after logout it must read back as 0L through getLong, not as a
        // string.
        MineProvider.putLong(MineProvider.MINE_CREATE_TIME, 1704067200000)
        mine().logout()
        assertFalse(mine().isLogin())
        assertFalse(account().isLogin)
        assertEquals("", mine().getUserInfo().getString("user_id"))
        assertEquals(3, mine().getLoginType())
        assertEquals("0", MineProvider.getString(MineProvider.MINE_FOLLOW_NUM))
        assertEquals("0", MineProvider.getString(MineProvider.MINE_HISTORY_NUM))
        assertEquals(0L, MineProvider.getLong(MineProvider.MINE_CREATE_TIME))
    }

    @Test
    fun aZeroDigitInAChineseNumeralTakesNoUnit() {
        // A zero digit becomes 零 with no unit, as in 105 and 1010, and the run of zeros in 100001
        // yields only one 零.
        assertEquals(listOf("一百", "一百零五", "一千零一十", "一十万零一"), listOf(100, 105, 1010, 100001).map { BigDecimal(it).toChinese() })
    }

    @Test
    fun likeAndCollectChangesReachTheSubscribers() {
        val seen = ArrayList<LikeOrCollectObservableBean>()
        val subscription = LikeOrCollectObserver.getInstance().subject.subscribe { seen += it }
        mine().handleVideoLike(1, video("v1"))
        mine().handleVideoCollect(2, video("v2"))
        // Disposed so the shared singleton subject keeps no subscriber from this test; both events
        // were delivered during the calls above.
        subscription.dispose()
        // The like call emits likeOrCollect 1 and the collect call 2, each carrying the handle
        // type passed in.
        assertEquals(listOf(1 to 1, 2 to 2), seen.map { it.likeOrCollect to it.handleType })
        assertEquals("v2", seen[1].videoItem.vid)
    }

    @Test
    fun wechatAuthorisationComesBackThroughTheProviderToTheListener() {
        var got: Pair<Int, AuthAccessToken?>? = null
        // Starting authorisation records the listener and launches an activity.
        AuthorHelper.thirdAuthor(RuntimeEnvironment.getApplication(), AuthorHelper.THIRD_AUTHOR_WEIXIN, IAuthorListener { _, status, token, _ -> got = status to token })
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The launched activity finishes as soon as it is set up.
        assertTrue(Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get().isFinishing)
        // Delivers a result as the provider's callback receives it; the code under the response
        // url key is expected as the token's mAccessToken and status 1 as the listener's status.
        mine().weixinResultCallBack(1, 0, Bundle().apply {
            putString("_wxapi_sendauth_resp_url", "auth-code")
            putString("_wxapi_sendauth_resp_token", "10003")
        })
        assertEquals(1, got!!.first)
        assertEquals("auth-code", got!!.second!!.mAccessToken)
    }
}
