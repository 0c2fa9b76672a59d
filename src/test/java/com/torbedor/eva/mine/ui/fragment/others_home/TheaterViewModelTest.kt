/*
 * Checks TheaterViewModel for author a1 against the server and the local table, which setUp
 * clears. The first test records a play of v2 under c1. It expects the theater list to mark v2 as
 * the last-played item and to publish it in lastPlayVideo. The second test loads author info and
 * the collection strip in one call with two callbacks; strip entries come without a video list.
 */
package com.torbedor.eva.mine.ui.fragment.others_home

import com.torbedor.app.vod.scene.data.model.CollectionInfo
import com.torbedor.eva.mine.awaitValue
import com.torbedor.eva.mine.dao
import com.torbedor.eva.mine.entity.Theater
import com.torbedor.eva.mine.entity.UserInfoBean
import com.torbedor.eva.mine.watched
import com.torbedor.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TheaterViewModelTest {
    private val vm = TheaterViewModel().apply { authorCode = "a1" }

    @Before
    fun setUp() {
        Host.startServer()
        dao { it.clearTable() }
    }

    @Test
    fun theaterListLoadsWithTheEpisodeLastWatched() {
        // This local record is what makes v2 the last-played item below; without it no item would
        // be marked.
        watched("v2", CollectionInfo("归途", "c1", 2, 1, "", 2, ""))
        var list: List<Theater>? = null
        vm.requestTheaterWithVideoList("a1", onSuccess = { list = it })

        val theater = awaitValue { list }.single()
        assertEquals("c1", theater.collection_code)
        assertEquals(listOf("v1", "v2"), theater.list!!.map { it.video_info!!.video_code })
        // Only the recorded video has lastPlayItem set, so the flags follow the order v1, v2.
        assertEquals(listOf(false, true), theater.list!!.map { it.lastPlayItem })
        assertEquals("v2", awaitValue { vm.lastPlayVideo.value }.video_code)
    }

    @Test
    fun authorInfoAndTheCollectionStripLoadTogether() {
        var info: UserInfoBean? = null
        var strip: List<Theater>? = null
        // Each callback fills its own variable, and awaitValue waits for each in turn, so both
        // must be called.
        vm.getUserInfoAndTheaterList(false, onUserInfoSuccess = { info = it }, onTheaterSuccess = { strip = it })

        assertEquals("a1", awaitValue { info }.author_info!!.author_code)
        assertEquals(listOf("c2"), awaitValue { strip }.map { it.collection_code })
        assertNull(strip!![0].list)
    }
}
