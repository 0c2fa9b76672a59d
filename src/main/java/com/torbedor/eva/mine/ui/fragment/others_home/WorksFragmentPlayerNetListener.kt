/*
 * Handles the result of a works-list request for a WorksFragment. It stops the refresh and
 * load-more spinners, then shows the empty view, marks no more data, or adds the new videos to the
 * adapter. Videos whose code is already in theaterVM.cacheVideoCode are dropped, so pages that
 * overlap do not add a video twice. Upward paging inserts its videos at the top of the list. Every
 * response clears isNeedJump, isNeedClearData and isTopLoadMoreing, so the caller must set them
 * again before each request, and a null body is routed through onFail.
 */
package com.torbedor.eva.mine.ui.fragment.others_home

import android.view.View
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.eva.mine.entity.AuthorWorkListBean
import com.torbedor.eva.mine.entity.mediaBeanCastToVideoItem
import com.torbedor.eva.mine.interfaces.PlayerNetListener
import com.torbedor.eva.mine.ui.activity.others.OthersHomePageActivity2
import com.torbedor.eva.mine.util.toast

class WorksFragmentPlayerNetListener(val worksFragment: WorksFragment) :
    PlayerNetListener<AuthorWorkListBean?> {

    override fun onSuccess(t: AuthorWorkListBean?) {
        worksFragment.videoStatView.hideLoading()
        worksFragment.smartRefreshLayout.finishLoadMore()
        worksFragment.smartRefreshLayout.finishRefresh()
        if (t != null) {
            // A null media_list is not treated as empty: it takes the else branch and ends up with
            // an empty videoItems list.
            if (t.media_list?.isEmpty() == true) {
                // The no-data layout appears only for page 1 with nothing already listed; a later
                // empty page ends downward loading, but an empty upward page does not.
                if (worksFragment.theaterVM.page == 1 && worksFragment.videoMineChildAdapter.getVideoData().isEmpty()) {
                    worksFragment.videoStatView?.showNoDataLayout()
                } else if (!worksFragment.theaterVM.isTopLoadMoreing) {
                    worksFragment.smartRefreshLayout.setNoMoreData(true)
                }
            } else {
                val videoItems = ArrayList<VideoModel>()
                var mediaList = t.media_list
                if (worksFragment.theaterVM.cacheVideoCode.isNotEmpty()) {
                    // Items whose video_code is already cached are left out.
                    mediaList = t.media_list?.filter { media ->
                        !worksFragment.theaterVM.cacheVideoCode.contains(media.video_info?.video_code)
                    }
                }
                // Each kept code enters the cache before conversion, so an item that
                // mediaBeanCastToVideoItem turns into null is also skipped next time. Example:
                // codes A, B, C with cache {A} keep B and C, and the cache becomes {A, B, C}.
                mediaList?.forEach { media ->
                    worksFragment.theaterVM.cacheVideoCode.add(media.video_info?.video_code)
                    videoItems.add(mediaBeanCastToVideoItem(media) ?: return@forEach)
                }
                if (worksFragment.theaterVM.isTopLoadMoreing) {
                    worksFragment.videoMineChildAdapter.addVideoData(0, videoItems)
                    // Posted so the scroll runs after the inserted rows are laid out; index
                    // videoItems.size is where the former first item now sits, e.g. 4 inserted
                    // rows move it to index 4.
                    worksFragment.recyclerView.post {
                        worksFragment.recyclerView.smoothScrollToPosition(videoItems.size)
                    }
                } else {
                    if (worksFragment.isNeedClearData) {
                        worksFragment.videoMineChildAdapter.setVideoData(videoItems)
                    } else {
                        // The count passed is the unfiltered response size: 10 returned with 3
                        // already cached adds 7 items but passes 10.
                        worksFragment.addAdapterData(videoItems, t.media_list?.size ?: 0)
                    }
                }

                if (worksFragment.isNeedJump) {
                    worksFragment.jumpToJustLook()
                    worksFragment.handleJustNow()
                }
            }
        } else {
            // onFail already stops the spinners and resets the flags; the code below still runs
            // and sets totalRecord to null.
            onFail(-1, "")
        }
        worksFragment.isNeedJump = false
        worksFragment.isNeedClearData = false
        if (worksFragment.theaterVM.isTopLoadMoreing) {
            worksFragment.theaterVM.isTopLoadMoreing = false
        }
        if (worksFragment.theaterVM.topPage == 1 && worksFragment.isTopLoadMore) {
            worksFragment.setTopLoadMore(false)
        }
        val page = t?.page
        // A total_record of 0 keeps the previous value, e.g. 25 stays 25, while a missing response
        // or page clears it to null.
        if (t == null || page == null || page.total_record != 0) {
            worksFragment.theaterVM.totalRecord = if (t == null || page == null) {
                null
            } else {
                page.total_record
            }
        }

        (worksFragment.activity as? OthersHomePageActivity2)?.initWorksTab()
    }

    override fun onFail(code: Int?, msg: String?) {
        // Only a pending jump stops the progress bar, shows the just-now button again and raises a
        // failure toast.
        if (worksFragment.isNeedJump) {
            worksFragment.refreshProgressBar.clearAnimation()
            worksFragment.refreshProgressBar.visibility = View.GONE
            worksFragment.ivJustNow.visibility = View.VISIBLE
            "跳转失败".toast()
        }
        worksFragment.isNeedJump = false
        worksFragment.isNeedClearData = false
        if (worksFragment.theaterVM.isTopLoadMoreing) {
            worksFragment.theaterVM.isTopLoadMoreing = false
        }
        worksFragment.smartRefreshLayout.finishRefresh()
        worksFragment.smartRefreshLayout.finishLoadMore()
        worksFragment.videoStatView?.hideLoading()
        // The error layout appears only when nothing is listed, so a failed later page keeps the
        // loaded videos visible.
        if (worksFragment.videoMineChildAdapter.getVideoData().size == 0) worksFragment.videoStatView?.showNetErrorLayout()
        else if (msg?.isNotEmpty() == true) {
        }
    }
}
