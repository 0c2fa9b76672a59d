/*
 * Tests ShortVideoMineChildFragment's lists by page type: 0 gives liked videos from the server,
 * and 2 gives watch history from the local table that setUp clears. tapSecond waits for a list of
 * a given size, taps its second row, and checks that VideoPlayActivity was started. It then builds
 * that activity from the intent and reads the text of the fragment in frame_layout, where the
 * tapped video is marked ▶ and the others are indented. The last test switches accounts and
 * refreshes, so the list must empty and show the no-likes note.
 */
package com.torbedor.eva.mine.ui.fragment.mine

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.eva.mine.awaitUi
import com.torbedor.eva.mine.dao
import com.torbedor.eva.mine.hosted
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.loginAs
import com.torbedor.eva.mine.tapAgain
import com.torbedor.eva.mine.ui.activity.play.VideoPlayActivity
import com.torbedor.eva.mine.watched
import com.torbedor.host.Host
import com.torbedor.host.find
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
class ShortVideoMineChildFragmentTest {
    @Before
    fun setUp() {
        Host.startServer()
        dao { it.clearTable() }
    }

    /** Opens the list of [pageType] once it shows [count] videos, taps the second, and gives what the player page shows. */
    private fun tapSecond(pageType: Int, count: Int): Pair<Intent, String> {
        val list = hosted(ShortVideoMineChildFragment.newInstance(pageType, null)).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Waits until the last row has a view holder, meaning all count rows are laid out, before
        // counting and tapping.
        awaitUi { list.findViewHolderForAdapterPosition(count - 1) }
        assertEquals(count, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(1)!!.itemView.let(::tapAgain)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(VideoPlayActivity::class.java.name, intent.component!!.className)
        val player = Robolectric.buildActivity(VideoPlayActivity::class.java, intent).setup().get()
        // The fragment in frame_layout is cast to a TextView, and its text lists the videos the
        // player page was given.
        return intent to (player.supportFragmentManager.findFragmentById(R.id.frame_layout)!!.view as TextView).text.toString()
    }

    @Test
    fun likedVideosListAndATapPlaysThatList() {
        loginAs("13800000001")
        // The liked list holds v4, v2 and v1. The second row is v2, which the player marks with ▶,
        // and the intent carries feed_type 0.
        val (intent, shown) = tapSecond(0, 3)
        assertEquals(0, intent.getIntExtra("feed_type", -1))
        assertTrue(shown, shown.contains("  v4") && shown.contains("▶ v2") && shown.contains("  v1"))
    }

    @Test
    fun watchHistoryComesFromTheLocalDatabaseAndATapPlaysIt() {
        listOf("h1", "h2", "h3").forEach { watched(it) }
        // Three plays are recorded. The second row tapped is h2, and the intent carries feed_type
        // 2.
        val (intent, shown) = tapSecond(2, 3)
        assertEquals(2, intent.getIntExtra("feed_type", -1))
        assertTrue(shown, shown.contains("  h3") && shown.contains("▶ h2") && shown.contains("  h1"))
    }

    @Test
    fun anotherAccountsEmptyLikesEmptyTheList() {
        loginAs("13800000001")
        val page = hosted(ShortVideoMineChildFragment.newInstance(0, null))
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        awaitUi { list.adapter!!.itemCount.takeIf { it == 3 } }
        loginAs("13800000003") // likes nothing
        // Refreshing page one under the new account must replace the three liked rows with none,
        // then show the no-likes title.
        page.onResumeRefreshPageOne()
        awaitUi { list.adapter!!.itemCount.takeIf { it == 0 } }
        page.requireView().find(page.getString(R.string.mine_no_data_like_title))
    }
}
