/*
 * Loads short-play and collection watch history one page at a time and turns the stored rows into
 * VideoModel items for the caller's listener. The page field holds the last page that returned
 * rows, and refresh or load-more is chosen from it. Callers use isRefresh and isNoMoreData after a
 * load to tell a first page from later ones and to decide whether paging can stop.
 */
package com.torbedor.eva.mine.ui.fragment.history

import androidx.lifecycle.viewModelScope

import com.torbedor.app.account.api.account
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.eva.mine.base.BaseViewModel
import com.torbedor.eva.mine.entity.videoItemBeanCastToVideoItem
import com.torbedor.eva.mine.interfaces.PlayerNetListener

import kotlinx.coroutines.launch

class HistoryViewModel : BaseViewModel<HistoryRepository>() {
    // 初始化 当前参数
    var page: Int = 1
    /**
     * Page size passed to the repository, also used by isNoMoreData as the full-page threshold.
     */
    var size: Int = 15

    /**
     * 查询短剧and合集类型观看历史
     * [collectionType] 类型
     * [isFresh] 是否刷新   (下拉刷新数据,数据重新获取)
     *
     */
    fun getCollectionHistory(collectionType: Int, isFresh:Boolean, netListener: PlayerNetListener<ArrayList<VideoModel>>) {
        // 网络检测
        if (checkNetworkAndToast().not()) {
            // Without a network the query is skipped and the listener gets code -1 with an empty
            // message.
            netListener.onFail(-1, "")
            return
        }

        // A refresh always asks for page 1; otherwise the next page is requested, so page 2 leads
        // to a query for page 3.
        val curPage = 1.let {
            if (!isFresh) page + it else it
        }
        viewModelScope.launch {
            // The account name is used as the user id for the history query.
            val list = repository.getCollectionHistory(account().name, collectionType.toString(), curPage, size)
            val videoList = arrayListOf<VideoModel>()
            if (list.isNotEmpty()) {
                // page moves only when rows come back, so an empty load-more keeps the old page
                // and a retry asks for the same page again; an empty refresh also leaves page as
                // it was.
                page = curPage
                list.forEach {
                    val videoItem = videoItemBeanCastToVideoItem(it)
                    if (videoItem != null) {
                        videoList.add(videoItem)
                    }
                }
            }
            // onSuccess is called even for an empty list; items that fail conversion are dropped,
            // so videoList may be shorter than the page.
            netListener.onSuccess(videoList)
        }
    }

    /**
     * 是否是刷新
     */
    fun isRefresh(): Boolean {
        // True only while the last page that returned rows is page 1.
        return page == 1
    }

    /**
     * 判断当前页的数据量是否不足，剩余数据已查询完毕
     */
    fun isNoMoreData(curPageSize: Int): Boolean {
        // With size 15, a page of 12 items returns true and a page of 15 returns false.
        return curPageSize < size
    }
}
