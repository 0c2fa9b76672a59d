/*
 * Calls OthersHomePageViewModel directly with pageSize 3, so author a1's four works split into a
 * page of three and a page of one. Results arrive in two ways: in LiveData, read with awaitValue,
 * or through a Captured listener that works() passes in and waits on. The tests cover author info
 * and paging, a page loaded above a jump, the follow-from-login flag for followed and unfollowed
 * authors, and immediate failures when offline.
 */
package com.torbedor.eva.mine.ui.activity.others

import com.torbedor.eva.mine.Captured
import com.torbedor.eva.mine.awaitValue
import com.torbedor.eva.mine.entity.AuthorWorkListBean
import com.torbedor.eva.mine.goOffline
import com.torbedor.eva.mine.loginAs
import com.torbedor.host.Host
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OthersHomePageViewModelTest {
    /**
     * A page size of 3 against four works gives pages of 3 and 1, and the paging asserts rely on
     * that split.
     */
    private val vm = OthersHomePageViewModel().apply { pageSize = 3 }

    /**
     * Creates a Captured, hands it to load as the view model call's listener, and returns what its
     * await() gives once that call reports.
     */
    private fun works(load: (Captured<AuthorWorkListBean>) -> Unit) = Captured<AuthorWorkListBean>().also(load).await()

    @Before
    fun setUp() {
        Host.startServer()
    }

    @Test
    fun authorInfoAndWorksPagesLoad() {
        vm.getUserInfo("a1", false)
        val info = awaitValue { vm.userInfoLiveBean.value }
        assertEquals("山海剧场", info.author_info!!.author_name)
        assertEquals(41 + 9 + 77 + 103, info.socialize_info!!.get_likes_count)

        val first = works { vm.getAuthorWorkList(true, "a1", it) }.result!!
        assertEquals(4, first.page!!.total_record)
        // The first page holds the newest three works, v4 to v2. The second load (refresh false)
        // therefore holds only v1 and leaves vm.page at 2.
        assertEquals(listOf("v4", "v3", "v2"), first.media_list!!.map { it.video_info!!.video_code })
        val second = works { vm.getAuthorWorkList(false, "a1", it) }.result!!
        assertEquals(listOf("v1"), second.media_list!!.map { it.video_info!!.video_code })
        assertEquals(2, vm.page)

        vm.getVideoPosition("v1")
        // v1 is the last of the four works, and its position is reported as 4.
        assertEquals(4, awaitValue { vm.videoPosition.value })
    }

    @Test
    fun aPageLoadedAboveAJumpMovesTheTopPageOnly() {
        // Loads page 2 directly, as a jump into the list would, before the page above it is asked
        // for.
        works { vm.getJustLookPageWorkList("a1", 2, it) }
        vm.topPage = 2
        // With topPage 2 and the top-loading flag set, the next load fetches page 1 with three
        // works. Only topPage moves, down to 1, while page stays 2.
        vm.isTopLoadMoreing = true
        val above = works { vm.getLastPageWorkList("a1", it) }.result!!
        assertEquals(3, above.media_list!!.size)
        assertEquals(1 to 2, vm.topPage to vm.page)
    }

    @Test
    fun openedAfterALoginAnAuthorNotYetFollowedIsMarkedToFollow() {
        loginAs("13800000001") // follows a2, not a1
        vm.getUserInfo("a1", true)
        // a1 is not followed by this account, so opening it after a login (true) marks it to be
        // followed.
        assertTrue(awaitValue { vm.userInfoLiveBean.value }.socialize_info!!.isFollowFromLogin)
        // getUserInfoFlow is the Flow form of the same request, taken with first(). a2 is already
        // followed, so its flag stays false.
        assertFalse(runBlocking { vm.getUserInfoFlow("a2", true).first() }.socialize_info!!.isFollowFromLogin)
    }

    @Test
    fun offlineFollowAndWorksFailAtOnce() {
        goOffline()
        vm.follow("a1")
        // Offline, follow posts false without waiting for the network, and the work list fails
        // with code -1.
        assertEquals(false, awaitValue(500) { vm.follow.value })
        assertEquals(-1, works { vm.getAuthorWorkList(true, "a1", it) }.failCode)
    }
}
