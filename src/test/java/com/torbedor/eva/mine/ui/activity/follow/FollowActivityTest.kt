/*
 * Goes from an author's page to that author's follow list, pages the list to its end, and toggles
 * follow on one row. The expected numbers are a first page of ten rows, twelve after one
 * load-more, then an end-of-list footer. Every network step is polled with awaitUi, because the
 * list and the button text update only after the server answers. The two private helpers walk the
 * whole view tree, so views can be found by type without knowing their ids.
 */
package com.torbedor.eva.mine.ui.activity.follow

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.eva.mine.awaitUi
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.loginAs
import com.torbedor.eva.mine.ui.activity.others.OthersHomePageActivity2
import com.torbedor.eva.mine.withText
import com.torbedor.host.Host
import com.torbedor.ui.smartrefresh.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Returns this view, then every descendant in depth-first pre-order. A view that is not a
 * ViewGroup yields only itself.
 */
private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

private inline fun <reified T : View> View.findAll(): List<T> = all().filterIsInstance<T>()

@RunWith(RobolectricTestRunner::class)
class FollowActivityTest {
    @Before
    fun setUp() {
        Host.startServer()
    }

    @Test
    fun anAuthorsFollowListPagesToTheEndAndItsButtonFollowsAndUnfollows() {
        loginAs("13800000001") // follows a2 of a1's twelve follows
        val app = RuntimeEnvironment.getApplication()
        val author = Robolectric.buildActivity(OthersHomePageActivity2::class.java, Intent(app, OthersHomePageActivity2::class.java).putExtra("author_code", "a1")).setup().get()
        // Waits until the author's name is filled, so the author has loaded before the follow
        // count is tapped.
        awaitUi { author.findViewById<TextView>(R.id.tv_user_name).text.takeIf { it.isNotEmpty() } }
        author.findViewById<View>(R.id.ll_follow_num).performClick()
        // The tap only records an intent. The follow page is built from that intent, so the extras
        // the author page set are carried over.
        val page = Robolectric.buildActivity(FollowActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = page.window.decorView.findAll<RecyclerView>().single()
        // The first load must hold exactly ten of the author's twelve follows.
        awaitUi { list.adapter!!.itemCount.takeIf { it == 10 } }
        assertEquals("已关注", (list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_collect)).text)

        // autoLoadMore fetches the second page. The list must then hold all twelve and show the
        // end footer.
        list.rootView.findAll<SmartRefreshLayout>().single().autoLoadMore()
        awaitUi { list.adapter!!.itemCount.takeIf { it == 12 } }
        assertEquals("已经到底了", list.rootView.withText("已经到底了").single().text)

        // The lambda fetches the row's button again on each use, so every check reads the view
        // bound at that moment instead of one captured before the clicks.
        val button = { list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_collect) }
        assertEquals("关注", button().text)
        button().performClick()
        awaitUi { button().text.takeIf { it == "已关注" } }
        button().performClick()
        awaitUi { button().text.takeIf { it == "关注" } }
    }
}
