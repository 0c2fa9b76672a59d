/*
 * Tests the author home page: the header counts, the works and short-play tabs, opening the
 * player, follow and unfollow, resuming a watched short play, and liking. open() starts the page
 * the way the player's avatar does and waits until the works list has loaded. Follow state lives
 * in TheaterViewModel, whose follow and cancelFollow values are polled once the server answers.
 * The header's fans count and follow label change at once on a click and must still hold after the
 * answer arrives. The works adapter puts the collections strip at position 0, so works sit at
 * positions 1 to 4.
 */
package com.torbedor.eva.mine.ui.activity.others

import android.content.Intent
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.torbedor.app.vod.scene.data.model.CollectionInfo
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.base.router.mine
import com.torbedor.eva.mine.awaitUi
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.loginAs
import com.torbedor.eva.mine.ui.activity.play.VideoPlayActivity
import com.torbedor.eva.mine.ui.fragment.others_home.TheaterFragment
import com.torbedor.eva.mine.ui.fragment.others_home.TheaterViewModel
import com.torbedor.eva.mine.ui.fragment.others_home.WorksFragment
import com.torbedor.eva.mine.util.UiUtil
import com.torbedor.eva.mine.watched
import com.torbedor.eva.mine.withText
import com.torbedor.host.Host
import com.torbedor.host.HostWebActivity
import com.torbedor.host.swipe
import com.torbedor.host.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OthersHomePageActivity2Test {
    /**
     * The application is used both as the context for starting pages and as the place where
     * started intents are read back.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Host.startServer()
    }

    /** Opens a1's page as the player's author avatar does, and waits for its works. */
    private fun open(): OthersHomePageActivity2 {
        // start only records an intent. FLAG_ACTIVITY_NEW_TASK is needed because the context is
        // the application and not an activity.
        OthersHomePageActivity2.start("a1", flag = Intent.FLAG_ACTIVITY_NEW_TASK, context = app)
        val page = Robolectric.buildActivity(OthersHomePageActivity2::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // More than one item means the strip and at least one work are bound.
        awaitUi { works(page)?.takeIf { it.adapter!!.itemCount > 1 } }
        return page
    }

    /**
     * Returns null until a WorksFragment is attached and has a view, so awaitUi can keep polling
     * it.
     */
    private fun works(page: OthersHomePageActivity2) =
        page.supportFragmentManager.fragments.filterIsInstance<WorksFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Scoped to the activity, so every call for the same page returns the same TheaterViewModel
     * and its values can be polled.
     */
    private fun vm(page: OthersHomePageActivity2) = ViewModelProvider(page)[TheaterViewModel::class.java]

    private fun text(page: OthersHomePageActivity2, id: Int) = page.findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheAuthorWithWorksAndShortPlays() {
        val page = open()
        assertEquals("山海剧场", text(page, R.id.tv_user_name))
        // The header shows 230 likes and 12 follows for this author.
        assertEquals(listOf("230", "12"), listOf(text(page, R.id.tv_like), text(page, R.id.tv_follow_num)))
        // the collections strip, then the four works
        assertEquals(5, works(page)!!.adapter!!.itemCount)
        // The tab labels are custom views filled asynchronously, so this polls until neither label
        // is null.
        val tabs = awaitUi { (0..1).map { page.tabLayout.getTabAt(it)?.customView?.findViewById<TextView>(R.id.tab_text)?.text?.toString() }.takeIf { null !in it } }
        // Each label is the tab name, two spaces, then its count: four works and one short play.
        assertEquals(listOf("作品  4", "短剧  1"), tabs)

        page.tabLayout.getTabAt(1)!!.view.performClick()
        val theater = page.supportFragmentManager.fragments.filterIsInstance<TheaterFragment>().single()
        awaitUi { theater.view?.withText("归途")?.firstOrNull() }
        // The short play's two episodes must appear once in total between the 第1集 and 第2集 labels.
        assertEquals(2, theater.view!!.withText("第1集").size + theater.view!!.withText("第2集").size)
    }

    @Test
    fun tappingAWorkPlaysTheListFromIt() {
        val page = open()
        val grid = works(page)!!
        // Adapter position 2 is the second work because position 0 is the strip, so the player
        // starts at index 1 with feed type 3.
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(VideoPlayActivity::class.java.name, intent.component!!.className)
        assertEquals(listOf(1, 3), listOf(intent.getIntExtra("feed_now_index", -1), intent.getIntExtra("feed_type", -1)))

        val player = Robolectric.buildActivity(VideoPlayActivity::class.java, intent).setup().get()
        val shown = (player.supportFragmentManager.findFragmentById(R.id.frame_layout)!!.view as TextView).text.toString()
        // The player's text marks the current video with ▶: v3, the second work, with v4, v2 and
        // v1 also in the list.
        assertTrue(shown, shown.contains("▶ v3") && listOf("v4", "v2", "v1").all { shown.contains(it) })
    }

    @Test
    fun followThenUnfollowMovesTheFansCount() {
        loginAs("13800000003")
        val page = open()
        // The fans count is parsed once as a number, so later checks compare against fans plus or
        // minus one.
        val fans = awaitUi { text(page, R.id.tv_fans).toIntOrNull() }
        page.findViewById<android.view.View>(R.id.ll_follow).performClick()
        // The count and the label change as soon as the button is clicked. The awaitUi that
        // follows waits for the server's confirmation.
        assertEquals(listOf("${fans + 1}", "已关注"), listOf(text(page, R.id.tv_fans), text(page, R.id.tv_follow)))
        awaitUi { vm(page).follow.value?.takeIf { it } }

        page.findViewById<android.view.View>(R.id.ll_follow).performClick()
        // Unfollowing asks for confirmation; the state changes only after 确定 is tapped.
        ShadowDialog.getLatestDialog().window!!.decorView.withText("确定").single().performClick()
        assertEquals(listOf("$fans", "关注"), listOf(text(page, R.id.tv_fans), text(page, R.id.tv_follow)))
        awaitUi { vm(page).cancelFollow.value }
        // Checked again after cancelFollow answers, so the server's reply must not undo the change
        // already shown.
        assertEquals(listOf("$fans", "关注"), listOf(text(page, R.id.tv_fans), text(page, R.id.tv_follow)))
    }

    @Test
    fun draggingAShortPlayPastItsLastEpisodeResumesItInThePlayer() {
        // Records v2 as watched within the short play 归途 (c1), so the page knows where to resume.
        watched("v2", CollectionInfo("归途", "c1", 2, 1, "", 2, ""))
        val page = open()
        page.viewPager.setCurrentItem(1, false)
        awaitUi { page.window.decorView.withText("第2集").firstOrNull() }
        // Dragging the theater row left past its last episode must open the player with the title
        // c1 2.
        page.window.decorView.swipe("smartRefreshHorizontal", "left")
        assertEquals("c1 2", shadowOf(app).nextStartedActivity.getStringExtra(HostWebActivity.TITLE))
    }

    @Test
    fun tappingAShortPlaysTitleResumesItInThePlayer() {
        watched("v2", CollectionInfo("归途", "c1", 2, 1, "", 2, ""))
        val page = open()
        page.viewPager.setCurrentItem(1, false)
        val theater = awaitUi { page.supportFragmentManager.fragments.filterIsInstance<TheaterFragment>().firstOrNull()?.view }
        theater.tap("归途")
        assertEquals("c1 2", shadowOf(app).nextStartedActivity.getStringExtra(HostWebActivity.TITLE))
    }

    @Test
    fun aVerticalListYieldsADownwardDragOnlyAtItsTop() {
        var atTop = true
        val list = object : RecyclerView(app) {
            // At the top the list can only scroll down (positive direction); otherwise it can only
            // scroll up.
            override fun canScrollVertically(direction: Int) = if (atTop) direction > 0 else direction < 0
        }
        FrameLayout(app).addView(list)
        // with(UiUtil) brings the extension into scope and installs the intercept behaviour on the
        // list.
        with(UiUtil) { list.resolveRvVerticalSlidingConflict() }
        // Sends DOWN, then a MOVE 50 px lower, and returns what the list answered for the MOVE.
        fun dragDown(): Boolean {
            list.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            return list.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0f, 50f, 0))
        }
        // At the top the MOVE must be intercepted; once the list can scroll back up, it must not
        // be.
        assertTrue(dragDown())
        atTop = false
        assertFalse(dragDown())
    }

    @Test
    fun aLikedWorkCountsOnThePageAndKeepsTheFollowStateOfTheLoginFollowAndTheUnfollow() {
        loginAs("13800000042")
        val page = open()
        val fans = awaitUi { text(page, R.id.tv_fans).toIntOrNull() }
        page.getAuthorInfo(true) // what the login callback does after "关注" was tapped logged out
        awaitUi { vm(page).follow.value?.takeIf { it } }
        assertEquals(listOf("${fans + 1}", "已关注"), listOf(text(page, R.id.tv_fans), text(page, R.id.tv_follow)))
        // Like action 1 on v1 must raise the page's likes from 230 to 231, while the follow state
        // set above stays.
        mine().handleVideoLike(1, VideoModel("v1", "", "", "v1", null, null, null, 1, 720, 1280, null))
        awaitUi { text(page, R.id.tv_like).takeIf { it == "231" } }
        // Position 4 is v1, the last of the four works after the strip; its own count must read
        // 104.
        val v1 = works(page)!!.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<TextView>(R.id.tv_like_num)
        assertEquals(listOf("104", "${fans + 1}", "已关注"), listOf(v1.text.toString(), text(page, R.id.tv_fans), text(page, R.id.tv_follow)))

        page.findViewById<android.view.View>(R.id.ll_follow).performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.withText("确定").single().performClick()
        awaitUi { vm(page).cancelFollow.value }
        // Action 2 on v1 must bring the likes back to 230, with the unfollowed state kept.
        mine().handleVideoLike(2, VideoModel("v1", "", "", "v1", null, null, null, 1, 720, 1280, null))
        awaitUi { text(page, R.id.tv_like).takeIf { it == "230" } }
        assertEquals(listOf("$fans", "关注"), listOf(text(page, R.id.tv_fans), text(page, R.id.tv_follow)))
    }
}
