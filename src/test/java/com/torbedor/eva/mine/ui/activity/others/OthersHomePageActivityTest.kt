/*
 * Drives OthersHomePageActivity under Robolectric against the server that Host starts. Each test
 * starts the page through its own start method and takes the started intent from the application's
 * shadow. It builds the activity from that intent, then polls with awaitUi until network results
 * reach the views. The first test checks the header and work count for author a1. The second
 * checks that a like and an unlike of a video change the like count but leave the follow state
 * alone, both after a login-driven follow and after a confirmed unfollow.
 */
package com.torbedor.eva.mine.ui.activity.others

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.base.router.mine
import com.torbedor.eva.mine.awaitUi
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.loginAs
import com.torbedor.eva.mine.withText
import com.torbedor.host.Host
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OthersHomePageActivityTest {
    @Before
    fun setUp() {
        Host.startServer()
    }

    @Test
    fun theLegacyPageShowsTheAuthorAndWorks() {
        val app = RuntimeEnvironment.getApplication()
        // The page is started from the application context, not an activity, so it needs
        // FLAG_ACTIVITY_NEW_TASK. Robolectric only records the intent, which the next line turns
        // into a built activity.
        OthersHomePageActivity.start("a1", flag = Intent.FLAG_ACTIVITY_NEW_TASK, context = app)
        val page = Robolectric.buildActivity(OthersHomePageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val works = page.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits until all four of a1's works are in the list; the header's work count is then
        // checked as the text "4".
        awaitUi { works.adapter!!.itemCount.takeIf { it == 4 } }
        assertEquals(listOf("山海剧场", "4"), listOf(R.id.tv_user_name, R.id.tv_works).map { page.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun aLikeKeepsTheFollowStateOfTheLoginFollowAndOfTheUnfollow() {
        loginAs("13800000041")
        val app = RuntimeEnvironment.getApplication()
        OthersHomePageActivity.start("a1", flag = Intent.FLAG_ACTIVITY_NEW_TASK, context = app)
        val page = Robolectric.buildActivity(OthersHomePageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val vm = ViewModelProvider(page)[OthersHomePageViewModel::class.java]
        fun text(id: Int) = page.findViewById<TextView>(id).text.toString()
        // The fan count before the follow. awaitUi polls until the text parses as a number, and
        // the later checks compare against fans and fans + 1.
        val fans = awaitUi { text(R.id.tv_fans).toIntOrNull() }
        page.getAuthorInfo(true) // what the login callback does after "关注" was tapped logged out
        // The follow has happened once vm.follow turns true.
        awaitUi { vm.follow.value?.takeIf { it } }
        // Action 1 likes v1 and action 2 below undoes it, so the like count goes from 230 to 231
        // and back. The fan count and the 已关注 (followed) label must stay as the follow left them.
        mine().handleVideoLike(1, VideoModel("v1", "", "", "v1", null, null, null, 1, 720, 1280, null))
        awaitUi { text(R.id.tv_like).takeIf { it == "231" } }
        assertEquals(listOf("${fans + 1}", "已关注"), listOf(text(R.id.tv_fans), text(R.id.tv_follow)))

        page.findViewById<android.view.View>(R.id.ll_follow).performClick()
        // Confirms the unfollow in the dialog that the follow button opens. single() fails unless
        // exactly one view in the dialog reads 确定 (confirm).
        ShadowDialog.getLatestDialog().window!!.decorView.withText("确定").single().performClick()
        awaitUi { vm.cancelFollow.value }
        mine().handleVideoLike(2, VideoModel("v1", "", "", "v1", null, null, null, 1, 720, 1280, null))
        awaitUi { text(R.id.tv_like).takeIf { it == "230" } }
        // After the unfollow and the unlike, the fan count is back to its first value and the
        // button reads 关注 (follow) again.
        assertEquals(listOf("$fans", "关注"), listOf(text(R.id.tv_fans), text(R.id.tv_follow)))
    }
}
