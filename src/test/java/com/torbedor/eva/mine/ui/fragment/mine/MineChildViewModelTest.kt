package com.torbedor.eva.mine.ui.fragment.mine

import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.eva.mine.Captured
import com.torbedor.eva.mine.dao
import com.torbedor.eva.mine.goOffline
import com.torbedor.eva.mine.loginAs
import com.torbedor.eva.mine.watched
import com.torbedor.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MineChildViewModelTest {
    private val vm = MineChildViewModel().apply { size = 2 }

    private fun load(pageType: Int, isFresh: Boolean) = Captured<ArrayList<VideoModel>>().also { vm.getVideoList(pageType, isFresh, it) }

    @Before
    fun setUp() {
        Host.startServer()
        dao { it.clearTable() }
    }

    @Test
    fun likedVideosLoadAndPageToTheEnd() {
        loginAs("13800000001")
        val first = load(0, true).await().result!!
        assertEquals(listOf("v4", "v2"), first.map { it.vid })
        assertTrue(first.all { it.favor!!.status })
        assertFalse(vm.isNoMoreData(0, first.size))

        val last = load(0, false).await().result!!
        assertEquals(listOf("v1"), last.map { it.vid })
        assertEquals("归途", last[0].collectionInfo!!.playName)
        assertTrue(vm.isNoMoreData(0, last.size))
    }

    @Test
    fun historyPagesComeFromTheLocalDatabase() {
        listOf("h1", "h2", "h3").forEach { watched(it) }
        assertEquals(listOf("h3", "h2"), load(2, true).await().result!!.map { it.vid })
        val last = load(2, false).await().result!!
        assertEquals(listOf("h1"), last.map { it.vid })
        assertTrue(vm.isNoMoreData(2, last.size))
    }

    @Test
    fun offlineTheListFailsAtOnce() {
        goOffline()
        assertEquals(-1, load(0, true).failCode)
    }
}
