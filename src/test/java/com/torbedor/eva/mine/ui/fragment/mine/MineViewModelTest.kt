package com.torbedor.eva.mine.ui.fragment.mine

import com.torbedor.eva.mine.awaitValue
import com.torbedor.eva.mine.cancel.callback.HistoryNumCallBack
import com.torbedor.eva.mine.dao
import com.torbedor.eva.mine.loginAs
import com.torbedor.eva.mine.watched
import com.torbedor.host.Host
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MineViewModelTest {
    @Before
    fun setUp() {
        Host.startServer()
        dao { it.clearTable() }
    }

    @Test
    fun myCountsProfileAndHistoryNumberLoad() {
        loginAs("13800000001")
        watched("h1")
        watched("h2")
        val vm = MineViewModel()
        vm.getUserInfo()
        vm.getMineInfo_2()
        var historyNum: String? = null
        vm.getHistoryVideoNum(object : HistoryNumCallBack {
            override fun getHistoryNum(num: String) {
                historyNum = num
            }
        })

        val counts = awaitValue { vm.userInfoLiveBean.value }.socialize_info!!
        assertEquals(listOf(1, 3, 1), listOf(counts.follow_count, counts.like_count, counts.collect_count))
        assertEquals("10001" to "小林", awaitValue { vm.mineInfo.value }.let { it.user_id to it.nick })
        assertEquals("2", awaitValue { historyNum })
    }
}
