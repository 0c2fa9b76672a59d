package com.torbedor.eva.mine.ui.activity.others

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.eva.mine.awaitUi
import com.torbedor.eva.mine.impl.R
import com.torbedor.host.Host
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OthersHomePageActivityTest {
    @Before
    fun setUp() {
        Host.startServer()
    }

    @Test
    fun theLegacyPageShowsTheAuthorAndWorks() {
        val app = RuntimeEnvironment.getApplication()
        OthersHomePageActivity.start("a1", flag = Intent.FLAG_ACTIVITY_NEW_TASK, context = app)
        val page = Robolectric.buildActivity(OthersHomePageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val works = page.findViewById<RecyclerView>(R.id.recycler_view)
        awaitUi { works.adapter!!.itemCount.takeIf { it == 4 } }
        assertEquals(listOf("山海剧场", "4"), listOf(R.id.tv_user_name, R.id.tv_works).map { page.findViewById<TextView>(it).text.toString() })
    }
}
