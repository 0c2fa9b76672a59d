/*
 * Loads one page of the user's liked, collected or history videos and hands the converted
 * VideoModel list to a PlayerNetListener on the main thread. Liked and collected lists are fetched
 * by cursor, with one cursor kept for each list. History is fetched by page number, and page
 * tracks the last page that returned data. Callers call getVideoList, then pass the size of the
 * page they got to isNoMoreData to decide whether to stop loading more.
 */
package com.torbedor.eva.mine.ui.fragment.mine

import androidx.lifecycle.viewModelScope
import com.torbedor.app.account.api.account
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.eva.mine.base.BaseViewModel
import com.torbedor.eva.mine.entity.likeMediaBeanCastToVideoItem
import com.torbedor.eva.mine.entity.videoItemBeanCastToVideoItem
import com.torbedor.eva.mine.interfaces.PlayerNetListener
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MineChildViewModel() : BaseViewModel<MineChildRepository>() {

    /**
     * Last page that returned data. It is updated for every list type, but only the history
     * request uses the page number derived from it.
     */
    var page: Int = 1
    /**
     * Items asked for in each request; isNoMoreData also uses it as the threshold for the history
     * list.
     */
    var size: Int = 15
    /**
     * Cursor for the next liked-list request, reset to 0 on refresh; isNoMoreData treats -1 as the
     * end of the list.
     */
    var cursorLike: Long = 0
    var cursorCollect: Long = 0

    fun getVideoList(
        pageType: Int,
        isFresh: Boolean,
        netListener: PlayerNetListener<ArrayList<VideoModel>>
    ) {
        // With no network the listener fails at once with code -1, and no paging state changes.
        if (!checkNetworkAndToast()) {
            netListener.onFail(-1, "")
            return
        }
        // Page to request: a refresh always asks for page 1, otherwise the next one, e.g. page 3
        // requests 4. A refresh sets page to 1 at once, so its result is taken as page one even
        // when empty; a later page is stored in page only after a non-empty result.
        val requestPage = if (isFresh) 1 else page + 1
        if (isFresh) page = 1
        try {
            when (pageType) {
                // 0: liked videos, 1: collected videos; both are paged by cursor
                0, 1 -> {
                    if (pageType == 0) {
                        cursorLike = if (isFresh) 0 else cursorLike
                    } else {
                        cursorCollect = if (isFresh) 0 else cursorCollect
                    }
                    // The cursor is read before the coroutine starts, so the request uses the
                    // value as it stands at call time.
                    val cursor = if (pageType == 0) cursorLike else cursorCollect
                    viewModelScope.launch(Dispatchers.IO) {
                        try {
                            repository.getLikeOrCollectVideoList(
                                account().name,
                                pageType,
                                size,
                                cursor
                            ).apply {
                                withContext(Dispatchers.Main) {
                                    getOrNull()?.let { mediaListBean ->
                                        if (mediaListBean.media_list?.isEmpty() == true) {
                                            netListener.onSuccess(arrayListOf())
                                        } else {
                                            if (pageType == 0) {
                                                // Stores the server's cursor for the next request;
                                                // with no page info it falls back to 0, the same
                                                // value a refresh starts from.
                                                cursorLike = mediaListBean.page?.cursor ?: 0
                                            } else {
                                                cursorCollect = mediaListBean.page?.cursor ?: 0
                                            }
                                            page = requestPage
                                            val dataList = arrayListOf<VideoModel>().apply {
                                                mediaListBean.media_list?.let { list ->
                                                    for (item in list) {
                                                        // Items the converter maps to null are dropped, so a
                                                        // page can hold fewer than size items.
                                                        val videoModel =
                                                            likeMediaBeanCastToVideoItem(item)
                                                        videoModel?.let { add(it) }
                                                    }
                                                }
                                            }
                                            netListener.onSuccess(dataList)
                                        }
                                    }
                                    // A failed Result reports code -1 with an empty message.
                                    exceptionOrNull()?.let {
                                        netListener.onFail(-1, "")
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Cancellation ends the request quietly; any other exception from the
                            // repository or the callbacks ends as a failure with code -1, on the
                            // main thread.
                            if (e is CancellationException) throw e
                            withContext(Dispatchers.Main) { netListener.onFail(-1, "") }
                        }
                    }
                }
                else -> {
                    viewModelScope.launch(Dispatchers.IO) {
                        // History is requested by page number rather than by cursor.
                        val videoBeans = repository.getHistoryList(requestPage, size)
                        withContext(Dispatchers.Main) {
                            if (videoBeans.isNotEmpty()) {
                                page = requestPage
                                val dataList = arrayListOf<VideoModel>().apply {
                                    for (item in videoBeans) {
                                        val videoModel = videoItemBeanCastToVideoItem(item)
                                        videoModel?.let { add(it) }
                                    }
                                }
                                netListener.onSuccess(dataList)
                            } else {
                                netListener.onSuccess(arrayListOf())
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Only exceptions raised on the calling thread, before the coroutines run, land here.
            netListener.onFail(-1, "")
        }
    }

    /**
     * 是否已加载完所有数据
     * @param pageType
     */
    fun isNoMoreData(pageType: Int, curPageSize: Int): Boolean {
        // For the liked and collected lists the end is known only from a cursor of -1. For history
        // a short page ends the list: with size 15, a 12-item page returns true and a 15-item page
        // returns false.
        return when (pageType) {
            0 -> {
                cursorLike == -1L
            }
            1 -> {
                cursorCollect == -1L
            }
            else -> {
                curPageSize < size
            }
        }
    }
}
