/*
 * Drives the about screen under Robolectric and checks three things: its agreement rows, its
 * version line and the update check. Results are read back from what the activity leaves behind,
 * namely started intents, the latest dialog, toasts and download requests. setUp calls
 * Host.startServer before the activity is built, so every test starts with a resumed screen whose
 * decor view is kept in screen and searched or tapped by visible text. The update answers arrive
 * off the main thread, so dialogs and toasts are polled with awaitValue instead of being read
 * once.
 */
package com.torbedor.eva.mine.ui.activity

import android.app.DownloadManager
import android.os.Looper
import android.view.View
import com.torbedor.eva.config.impl.ChannelConfigManager
import com.torbedor.eva.mine.awaitValue
import com.torbedor.eva.mine.ui.softupdate.SoftUpdate
import com.torbedor.host.Host
import com.torbedor.host.find
import com.torbedor.host.tap
import com.torbedor.host.HostWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    /**
     * The application's shadow is where started activities, toasts and the download manager's
     * requests are read back.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var screen: View

    @Before
    fun setUp() {
        Host.startServer()
        // setup() takes the activity through create, start and resume, so the rows are laid out
        // and clickable before any test taps them.
        screen = Robolectric.buildActivity(AboutActivity::class.java).setup().get().window.decorView
    }

    @Test
    fun eachAgreementRowOpensItsPageInTheHostWebPage() {
        // find works as an assertion here: the version line, with the version code in brackets,
        // must be on screen before any row is tried.
        screen.find("版本：2.0.0  (100)")
        // Each pair is a row label and the url its page must receive. mapOf keeps insertion order,
        // and each tap is followed straight away by one read of the next started intent. A row
        // that starts nothing therefore fails at the component check instead of being matched
        // against a later row's page.
        mapOf(
            "用户协议" to ChannelConfigManager.getUseProtocal(),
            "隐私政策" to ChannelConfigManager.getPrivacyAgreement(),
            "证照信息" to "https://static.example/license_pages/card-info.html",
            "个人信息第三方共享清单" to ChannelConfigManager.getInfoSDK(),
            "儿童个人信息保护政策" to ChannelConfigManager.teenagerProtocal,
            "个人信息收集清单" to "https://docs.example/personal-info-order.html",
        ).forEach { (row, url) ->
            screen.tap(row)
            val page = shadowOf(app).nextStartedActivity
            assertEquals(HostWebActivity::class.java.name, page.component?.className)
            // Comparing the url and title extras as one list reports both values when either one
            // differs.
            assertEquals(listOf(url, row), listOf(page.getStringExtra("url"), page.getStringExtra("title")))
        }
    }

    @Test
    fun aNewerVersionShowsTheDialogAndUpdateNowDownloadsIt() {
        screen.tap("检查更新")
        // The check answers asynchronously, so awaitValue retries until a dialog exists. Its decor
        // view must then contain the release note text.
        val dialog = awaitValue { ShadowDialog.getLatestDialog() }.window!!.decorView
        dialog.find("修复已知问题")
        dialog.tap("立即更新")
        // requestCount of 1 means the update button enqueued exactly one download, and its uri
        // must end with the offered apk's path.
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        assertTrue(shadowOf(downloads.getRequest(0)).uri.toString().endsWith("/app/download/2.1.0.apk"))
        assertEquals("已开始下载新版本，可在通知栏查看进度", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutANewerVersionOnlyTheUsersOwnCheckSaysSo() {
        // Raising the installed version code to 210 leaves no newer version on offer, so both
        // checks below must find nothing to update.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 210
        SoftUpdate.requestSoftUpdate() // as when the Mine tab is tapped
        // The silent check answers off the main thread. The sleep gives it time to reply, and
        // idleFor then runs anything it posted to the main looper, so a toast it showed would be
        // counted by the next assertion.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(0, ShadowToast.shownToastCount())
        screen.tap("检查更新")
        // Only the user's own tap may announce the result: the toast text is waited for, and no
        // dialog may be left open.
        awaitValue { ShadowToast.getTextOfLatestToast()?.takeIf { it == "已是最新版本" } }
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
