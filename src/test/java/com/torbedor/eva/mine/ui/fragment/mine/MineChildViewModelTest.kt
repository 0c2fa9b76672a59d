/*
 * Tests how MineChildViewModel.getVideoList reports to its PlayerNetListener. Offline it fails at
 * once with code -1. When onSuccess itself throws, the error comes back through onFail on the main
 * looper's thread.
 */
package com.torbedor.eva.mine.ui.fragment.mine

import android.os.Looper
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.eva.mine.Captured
import com.torbedor.eva.mine.awaitValue
import com.torbedor.eva.mine.goOffline
import com.torbedor.eva.mine.interfaces.PlayerNetListener
import com.torbedor.host.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MineChildViewModelTest {
    @Test
    fun offlineTheListFailsAtOnce() {
        goOffline()
        // No server is started here. failCode is read right after the call without waiting, so the
        // failure must be reported synchronously.
        assertEquals(-1, Captured<ArrayList<VideoModel>>().also { MineChildViewModel().getVideoList(0, true, it) }.failCode)
    }

    @Test
    fun aCallbackThatThrowsIsReportedAsAFailureOnTheMainThread() {
        Host.startServer()
        var failedOn: Thread? = null
        MineChildViewModel().getVideoList(0, true, object : PlayerNetListener<ArrayList<VideoModel>> {
            // onSuccess throws, so the test passes only if that error is caught and turned into an
            // onFail call.
            override fun onSuccess(t: ArrayList<VideoModel>?) = error("the list's page is gone")
            override fun onFail(code: Int?, msg: String?) { failedOn = Thread.currentThread() }
        })
        // awaitValue polls until onFail has run, then the thread it ran on is compared with the
        // main looper's.
        assertEquals(Looper.getMainLooper().thread, awaitValue { failedOn })
    }
}
