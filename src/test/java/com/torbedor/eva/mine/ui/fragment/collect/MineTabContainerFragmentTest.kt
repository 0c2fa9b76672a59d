/*
 * Hosts the collect and history container fragments and a short-play CollectionFragment, then
 * checks what each sub-tab lists. Sub-tabs are reached by their text with tap and find. Hidden
 * sub-tabs keep their own lists in the view tree, so shownList waits for the one visible
 * RecyclerView to reach a given row count. setUp clears the local table before each test, so watch
 * history comes only from the watched calls a test makes. The account logged in decides what the
 * server returns as collected.
 */
package com.torbedor.eva.mine.ui.fragment.collect

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.app.vod.scene.data.model.CollectionInfo
import com.torbedor.eva.mine.awaitUi
import com.torbedor.eva.mine.dao
import com.torbedor.eva.mine.hosted
import com.torbedor.eva.mine.loginAs
import com.torbedor.eva.mine.tapAgain
import com.torbedor.eva.mine.ui.fragment.history.HistoryContainerFragment
import com.torbedor.eva.mine.ui.layout.ShortVideoMineNoContentLayout
import com.torbedor.eva.mine.watched
import com.torbedor.host.Host
import com.torbedor.host.HostWebActivity
import com.torbedor.host.find
import com.torbedor.host.tap
import com.torbedor.host.views
import com.torbedor.ui.smartrefresh.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineTabContainerFragmentTest {
    @Before
    fun setUp() {
        Host.startServer()
        dao { it.clearTable() }
    }

    /** The list of the sub-tab on show, once it holds [count] rows. */
    private fun shownList(root: View, count: Int) = awaitUi {
        // singleOrNull gives null while no list or more than one list is shown. awaitUi therefore
        // keeps polling through a tab switch until exactly one shown list has count rows.
        root.views().filterIsInstance<RecyclerView>().singleOrNull { it.isShown }?.takeIf { it.adapter!!.itemCount == count }
    }

    @Test
    fun theCollectContainerSwitchesSubTabsAndPagesTheCollectedShortPlays() {
        loginAs("13800000001") // collected video v3, short plays c1, c3…c12, collection c2
        val root = hosted(CollectContainerFragment.newInstance(null)).requireView()
        shownList(root, 1)
        // The short-play sub-tab loads its first page of ten while the video sub-tab is on show.
        // Any list with ten rows counts here, shown or not.
        awaitUi { root.views().filterIsInstance<RecyclerView>().firstOrNull { it.adapter!!.itemCount == 10 } }

        // Records a play of v2 under collection c1 in the local table. Reopening the short plays
        // then shows 看到第2集 (watched to episode 2) on c1.
        watched("v2", CollectionInfo("归途", "c1", 2, 1, "", 2, ""))
        root.tap("短剧") // lists the short plays again, now with the episode just watched
        val plays = shownList(root, 10)
        root.find("看到第2集")
        // Loading more appends the eleventh short play. The list then shows 已经到底了 (reached the
        // end).
        plays.rootView.views().filterIsInstance<SmartRefreshLayout>().single { it.isShown }.autoLoadMore()
        shownList(root, 11)
        root.find("已经到底了")

        // The first row is c1, last watched at episode 2, so the started page's TITLE extra reads
        // "c1 2".
        plays.findViewHolderForAdapterPosition(0)!!.itemView.let(::tapAgain)
        val player = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("c1 2", player.getStringExtra(HostWebActivity.TITLE))

        root.tap("合集")
        shownList(root, 1)
        // The collection sub-tab shows one row reading watched to episode 1 and updated to episode
        // 1.
        root.find("看到第1集 | 更新至第1集")
    }

    @Test
    fun theHistoryContainerListsShortPlayHistoryFromTheLocalDatabase() {
        watched("e1", CollectionInfo("归途", "c1", 2, 1, "", 2, ""))
        watched("f1", CollectionInfo("城市日记", "c2", 1, 2, "", 1, ""))
        // h1 has no CollectionInfo, unlike e1 and f1.
        watched("h1")
        val root = hosted(HistoryContainerFragment.newInstance(null)).requireView()
        // The default sub-tab lists all three recorded plays.
        shownList(root, 3)

        root.tap("短剧")
        // Only one row shows under 短剧 (short plays): 归途, watched to episode 2.
        shownList(root, 1)
        root.find("归途")
        root.find("看到第2集")
    }

    @Test
    fun aContainerWhoseViewIsMadeAgainShowsOnlyItsSelectedSubTab() {
        watched("h1")
        val container = hosted(HistoryContainerFragment.newInstance(null))
        shownList(container.requireView(), 1)
        // Detaching and attaching again recreates the container's view. Afterwards the selected
        // sub-tab's list must show once, and exactly one child fragment may be visible.
        container.parentFragmentManager.beginTransaction().detach(container).commitNow()
        container.parentFragmentManager.beginTransaction().attach(container).commitNow()
        shownList(container.requireView(), 1)
        assertEquals(1, container.childFragmentManager.fragments.count { it.isVisible })
    }

    @Test
    fun anEmptyShortPlayListCentresItsNote() {
        loginAs("13800000003") // has collected nothing
        val root = hosted(CollectionFragment.newInstance(CollectionFragment.PAGE_TYPE_OF_SHORT_PLAY, null)).requireView()
        // Waits until the empty note is shown, has a height and has no layout pending. Only then
        // do its margin and its parent's visible area hold final values.
        val note = awaitUi { root.views().filterIsInstance<ShortVideoMineNoContentLayout>().singleOrNull { it.isShown && it.height > 0 && !it.isLayoutRequested } }
        val shown = Rect().also { (note.parent as View).getGlobalVisibleRect(it) }
        // Centred means the top margin is half of the space left over. For example, a parent
        // showing 500 px with a 200 px note needs a margin of 150.
        assertEquals((shown.height() - note.height) / 2, (note.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
    }
}
