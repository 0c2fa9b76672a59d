/*
 * Opens the message list, checks its first load, then pulls to refresh and expects the list to
 * become empty with its placeholder shown. MineProvider().init() must run before the activity is
 * built, because the refresh header is set up there. Each asynchronous step is polled with
 * awaitUi: first that a row is bound, then the placeholder, then the refresh state.
 */
package com.torbedor.eva.mine.ui.activity.message

import androidx.recyclerview.widget.RecyclerView
import com.torbedor.eva.mine.MineProvider
import com.torbedor.eva.mine.awaitUi
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.withText
import com.torbedor.host.find
import com.torbedor.ui.smartrefresh.SmartRefreshLayout
import com.torbedor.ui.smartrefresh.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageActivityTest {
    @Test
    fun theMessagesListShowsAndARefreshEmptiesIt() {
        MineProvider().init() // as the host does at start: lists pull down to refresh with the shared header
        val page = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler)
        // Waiting for the first bound row means the list has loaded and been laid out.
        awaitUi { list.findViewHolderForAdapterPosition(0) }
        // The first load must hold exactly eleven messages, one of them showing this title.
        assertEquals(11, list.adapter!!.itemCount)
        page.find("充值记录充值记录充值记录")

        val refresh = page.findViewById<SmartRefreshLayout>(R.id.smart_layout)
        // autoRefresh reloads the list. The reload is expected to return nothing, which shows the
        // empty placeholder and leaves zero items.
        refresh.autoRefresh()
        awaitUi { page.window.decorView.withText("暂无消息").firstOrNull() }
        assertEquals(0, list.adapter!!.itemCount)
        // the pull ends: the header closes
        awaitUi { refresh.state.takeIf { it == RefreshState.None } }
    }
}
