/*
 * Tests the teenager mode screen against HostMainProvider, which holds the mode and counts launch
 * resets. Turning the mode on needs the consent box ticked; each change of mode restarts the app
 * and adds one to launchResets. The provider's state lasts across pages within a test, so the
 * second visit sees the mode already on and can only turn it off, moving the count from 1 to 2.
 * tapAndWait and assertRestarted run after each switch, in that order, before the provider is
 * checked.
 */
package com.torbedor.eva.mine.ui.activity

import android.content.Intent
import android.os.Looper
import android.widget.CheckBox
import com.torbedor.eva.config.impl.ChannelConfigManager
import com.torbedor.eva.main.api.IMainProvider
import com.torbedor.eva.mine.impl.R
import com.torbedor.host.HostActivity
import com.torbedor.host.HostMainProvider
import com.torbedor.host.HostWebActivity
import com.torbedor.host.tap
import com.torbedor.host.views
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TeenagerModeActivityTest {
    /**
     * The provider is looked up on every access and cast to the host's type; the cast fails if
     * another provider is registered.
     */
    private val main get() = IMainProvider.insOrNull() as HostMainProvider

    private fun page() = Robolectric.buildActivity(TeenagerModeActivity::class.java).setup().get()

    /**
     * Tapping alone may leave the restart posted. Advancing the main looper by a second runs it
     * before anything is asserted.
     */
    private fun TeenagerModeActivity.tapAndWait(key: String) {
        tap(key)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The app restarts into its launch page, the host's, as a new task. */
    private fun assertRestarted() {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(HostActivity::class.java.name, intent.component!!.className)
        // The flag test checks for the CLEAR_TASK bit, so the restart must drop the old task and
        // not just add a page on top of it.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun withoutConsentTheModeStaysOff() {
        page().tapAndWait("开启青少年模式")

        // Without consent the page only shows the tip string from resources, and neither the mode
        // nor the reset count changes.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.check_tips_teenager), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isInTeenagerMode())
        assertEquals(0, main.launchResets)
    }

    @Test
    fun withConsentTheModeTurnsOnAndTheNextVisitTurnsItOff() {
        val page = page()
        // Ticking the page's only check box gives consent.
        page.window.decorView.views().filterIsInstance<CheckBox>().single().performClick()
        page.tapAndWait("开启青少年模式")
        assertTrue(main.isInTeenagerMode())
        assertEquals(1, main.launchResets)
        assertRestarted()

        val again = page()
        // Once the mode is on, the page shows no check box, so turning it off needs no consent.
        assertTrue(again.window.decorView.views().none { it is CheckBox })
        again.tapAndWait("关闭青少年模式")
        assertFalse(main.isInTeenagerMode())
        assertEquals(2, main.launchResets)
        assertRestarted()
    }

    @Test
    fun thePolicyLinkOpensTheTeenagerPolicyPage() {
        page().tap("儿童隐私政策")

        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(HostWebActivity::class.java.name, intent.component!!.className)
        // The policy link passes the channel's teenager policy url and its own title to the host
        // web page.
        assertEquals(ChannelConfigManager.teenagerProtocal, intent.getStringExtra(HostWebActivity.URL))
        assertEquals("儿童隐私协议", intent.getStringExtra(HostWebActivity.TITLE))
    }
}
