/*
 * Checks FeedBackViewModel offline. submit checks the network first and toasts
 * BaseViewModel.NO_NETWORK without sending anything, while replyFeedbackDesc sends its request and
 * toasts the network error text once that fails. Neither call puts a value into its LiveData.
 */
package com.torbedor.eva.mine.ui.fragment

import com.torbedor.eva.mine.awaitValue
import com.torbedor.eva.mine.base.BaseViewModel
import com.torbedor.eva.mine.goOffline
import com.torbedor.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedBackViewModelTest {
    @Before
    fun setUp() {
        Host.startServer()
    }

    @Test
    fun offlineASubmitStopsAtOnceAndAReplyFailsWithTheNetError() {
        goOffline()
        val vm = FeedBackViewModel()
        vm.submit("内容", "")
        assertEquals(BaseViewModel.NO_NETWORK, ShadowToast.getTextOfLatestToast())

        vm.replyFeedbackDesc("1", "回复") // this one does not check the network first
        // Polls until a toast other than NO_NETWORK shows, so the toast left by submit is not
        // taken for the reply's error 网络不可用 (network unavailable).
        assertEquals("网络不可用", awaitValue { ShadowToast.getTextOfLatestToast().takeIf { it != BaseViewModel.NO_NETWORK } })
        assertNull(vm.submitFeedBackLiveData.value)
        assertNull(vm.replyFeedBackLiveData.value)
    }
}
