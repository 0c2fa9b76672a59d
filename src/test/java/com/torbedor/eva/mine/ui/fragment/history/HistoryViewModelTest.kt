package com.torbedor.eva.mine.ui.fragment.history

import com.torbedor.app.vod.scene.data.model.CollectionInfo
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.eva.mine.Captured
import com.torbedor.eva.mine.dao
import com.torbedor.eva.mine.watched
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryViewModelTest {
    @Before
    fun setUp() {
        dao { it.clearTable() }
    }

    @Test
    fun shortPlayHistoryPagesComeFromTheLocalDatabase() {
        watched("e1", CollectionInfo("归途", "c1", 2, 1, "", 1, ""))
        watched("f1", CollectionInfo("城市日记", "c2", 1, 2, "", 1, ""))
        watched("g1", CollectionInfo("老街", "c3", 1, 1, "", 1, ""))
        val vm = HistoryViewModel().apply { size = 1 }
        fun load(isFresh: Boolean) = Captured<ArrayList<VideoModel>>().also { vm.getCollectionHistory(1, isFresh, it) }.await().result!!.map { it.vid }

        assertEquals(listOf("g1"), load(true))
        assertEquals(listOf("e1"), load(false))
        assertEquals(emptyList<String>(), load(false))
    }
}
