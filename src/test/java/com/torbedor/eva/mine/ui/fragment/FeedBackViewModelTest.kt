package com.torbedor.eva.mine.ui.fragment

import com.torbedor.eva.mine.awaitValue
import com.torbedor.eva.mine.base.BaseViewModel
import com.torbedor.eva.mine.goOffline
import com.torbedor.eva.mine.loginAs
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
    fun submittedFeedbackShowsInTheRecordsAndItsThreadAndAReplyAddsARow() {
        loginAs("13800000003")
        val vm = FeedBackViewModel()
        val content = "播放卡顿 ${System.nanoTime()}"
        vm.submit(content, "13800000003")
        assertEquals(1, awaitValue { vm.submitFeedBackLiveData.value })

        vm.getFeedbackList()
        val record = awaitValue { vm.mRecordList.value }.single { it.content == content }
        assertEquals("0", record.status)

        vm.getFeedbackDesc(record.id)
        val thread = awaitValue { vm.mDescList.value }
        assertEquals(listOf(content), thread.map { it.content })
        assertEquals(10, thread[0].createDate.length) // yyyy-MM-dd

        vm.replyFeedbackDesc(record.id, "晚上更明显")
        awaitValue { vm.replyFeedBackLiveData.value }
        vm.getFeedbackDesc(record.id)
        val rows = awaitValue { vm.mDescList.value?.takeIf { it.size == 2 } }
        assertEquals(listOf("晚上更明显", "0"), rows[1].let { listOf(it.interactive_content, it.interactive_type) })
    }

    @Test
    fun offlineASubmitStopsAtOnceAndAReplyFailsWithTheNetError() {
        goOffline()
        val vm = FeedBackViewModel()
        vm.submit("内容", "")
        assertEquals(BaseViewModel.NO_NETWORK, ShadowToast.getTextOfLatestToast())

        vm.replyFeedbackDesc("1", "回复") // this one does not check the network first
        assertEquals("网络不可用", awaitValue { ShadowToast.getTextOfLatestToast().takeIf { it != BaseViewModel.NO_NETWORK } })
        assertNull(vm.submitFeedBackLiveData.value)
        assertNull(vm.replyFeedBackLiveData.value)
    }
}
