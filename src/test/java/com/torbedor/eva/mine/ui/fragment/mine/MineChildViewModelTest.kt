package com.torbedor.eva.mine.ui.fragment.mine

import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.eva.mine.Captured
import com.torbedor.eva.mine.goOffline
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MineChildViewModelTest {
    @Test
    fun offlineTheListFailsAtOnce() {
        goOffline()
        assertEquals(-1, Captured<ArrayList<VideoModel>>().also { MineChildViewModel().getVideoList(0, true, it) }.failCode)
    }
}
