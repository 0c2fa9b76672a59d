/*
 * Tests the Mine page as HostActivity shows it. ShortVideoMineFragment holds child list fragments
 * told apart by page type, plus a strip of three tab counts. Helpers find a child list by its
 * page_type argument, read the three tab numbers, and name the activity last started. The tests
 * cover router lookups, the logged-in header and counts, cached values shown offline, history
 * stored through the mine provider, and the reset on logout. They also check that re-creating the
 * page adds no account listener and that removing it leaves no child fragments behind.
 */
package com.torbedor.eva.mine.ui.fragment.mine

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import com.torbedor.app.account.api.account
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.base.router.IMine
import com.torbedor.base.router.mine
import com.torbedor.eva.mine.MineProvider
import com.torbedor.eva.mine.PluginProvider
import com.torbedor.eva.mine.awaitUi
import com.torbedor.eva.mine.dao
import com.torbedor.eva.mine.goOffline
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.loginAs
import com.torbedor.eva.mine.tapAgain
import com.torbedor.eva.mine.ui.activity.SettingActivity
import com.torbedor.eva.mine.ui.activity.follow.FollowActivity
import com.torbedor.eva.mine.ui.activity.message.MessageActivity
import com.torbedor.host.Host
import com.torbedor.host.HostAccount
import com.torbedor.host.HostActivity
import com.torbedor.host.find
import com.torbedor.host.tap
import com.torbedor.router.api.Router
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShortVideoMineFragmentTest {
    @Before
    fun setUp() {
        Host.startServer()
        dao { it.clearTable() }
    }

    /** The host's page, which shows the Mine page at its route as the bottom tab does. */
    private fun minePage() = Robolectric.buildActivity(HostActivity::class.java).setup().get()

    /** The list of the child page of [pageType] (0 liked, 2 history). */
    private fun HostActivity.list(pageType: Int): RecyclerView = supportFragmentManager.fragments.filterIsInstance<ShortVideoMineFragment>().single()
        .childFragmentManager.fragments.filterIsInstance<ShortVideoMineChildFragment>()
        .first { it.requireArguments().getInt("page_type") == pageType }.requireView().findViewById(R.id.recycler_view)

    /**
     * Reads the value text of the first three tab cells. The !! throws while the strip is not laid
     * out, which is why the offline test wraps this in runCatching.
     */
    private fun HostActivity.tabNumbers() = (0..2).map { i ->
        findViewById<RecyclerView>(R.id.tab_recycler).findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.tv_value).text.toString()
    }

    /**
     * The class name of the next started activity. It throws if none was started, so it is called
     * once per expected start.
     */
    private fun opened() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className

    @Test
    fun theRouterGivesTheMinePageAndTheProviderByPath() {
        // Each path must resolve to exactly these classes.
        assertTrue(Router.getInstance().getFragment("/mine/shortvideo_minepage") is ShortVideoMineFragment)
        assertTrue(Router.getInstance().getProvider(IMine.PATH) is MineProvider)
        assertTrue(Router.getInstance().getProvider("/eva/provider") is PluginProvider)
    }

    @Test
    fun theMinePageShowsTheUserCountsAndLikedVideosAndItsTapsOpenPages() {
        loginAs("13800000001")
        val page = minePage()
        page.find("小林")
        // Polls until the tab counts read 3, 1 and 0; the first matches the three liked rows
        // checked below.
        awaitUi { page.tabNumbers().takeIf { it == listOf("3", "1", "0") } }
        page.tap("喜欢")
        awaitUi { page.list(0).adapter?.itemCount?.takeIf { it == 3 } }
        // Each view id opens its own page. The view is tapped, then opened() must name the target
        // class.
        for ((key, target) in listOf("iv_setting" to SettingActivity::class, "iv_message" to MessageActivity::class, "ll_top_like_info" to FollowActivity::class)) {
            tapAgain(page.find(key))
            assertEquals(target.java.name, opened())
        }
    }

    @Test
    fun offlineThePageShowsTheCachedHeaderAndCountsOnTheirTabs() {
        MineProvider.putString("mine_nick", "小林")
        MineProvider.putInt("mine_like_num", 3)
        // The nickname and counts are cached before going offline. The page must show them, and
        // the third count, with nothing cached, reads 0.
        MineProvider.putInt("mine_collect_num", 5)
        goOffline()
        val page = minePage()
        page.find("小林")
        // runCatching turns a failed read of an unbuilt strip into null, so awaitUi retries until
        // the strip is laid out.
        assertEquals(listOf("3", "5", "0"), awaitUi { runCatching { page.tabNumbers() }.getOrNull() })
    }

    @Test
    fun theHistoryTabShowsThePlaysTheProviderStored() {
        // The plays are stored on Dispatchers.IO, and runBlocking waits until both are stored
        // before the page is built.
        runBlocking(Dispatchers.IO) {
            listOf("p1", "p2").forEach { mine().addVideoHistory(VideoModel(it, "", "", it, null, null, null, 1, 720, 1280, null)) }
        }
        val page = minePage()
        page.tap("观看历史")
        awaitUi { page.list(2).adapter?.itemCount?.takeIf { it == 2 } }
        // The third tab counts the two stored plays.
        assertEquals("2", page.tabNumbers()[2])
    }

    @Test
    fun afterLogoutTheMinePageResets() {
        loginAs("13800000001")
        val page = minePage()
        page.tap("喜欢")
        awaitUi { page.list(0).adapter?.itemCount?.takeIf { it == 3 } }
        // Logging out through the provider must empty the liked list and show the no-likes title.
        mine().logout()
        awaitUi { page.list(0).adapter?.itemCount?.takeIf { it == 0 } }
        page.find(page.getString(R.string.mine_no_data_like_title))
    }

    @Test
    fun theMinePageMadeAgainListensToTheAccountOnceAndTakesItsPagesAlongWhenItGoes() {
        val page = minePage()
        // Reads HostAccount's private listeners list by reflection. The same list object is
        // checked again after detach and attach.
        val listeners = HostAccount::class.java.getDeclaredField("listeners").apply { isAccessible = true }.get(account()) as List<*>
        val before = listeners.size
        val mine = page.supportFragmentManager.fragments.filterIsInstance<ShortVideoMineFragment>().single()
        page.supportFragmentManager.beginTransaction().detach(mine).commitNow()
        page.supportFragmentManager.beginTransaction().attach(mine).commitNow()
        // Re-attaching recreates the view but must not register a second account listener.
        assertEquals(before, listeners.size)
        page.supportFragmentManager.beginTransaction().remove(mine).commitNow()
        // Once the Mine fragment is removed, no ShortVideoMineChildFragment may remain in the
        // activity's fragment manager.
        assertEquals(emptyList<Fragment>(), page.supportFragmentManager.fragments.filterIsInstance<ShortVideoMineChildFragment>())
    }
}
