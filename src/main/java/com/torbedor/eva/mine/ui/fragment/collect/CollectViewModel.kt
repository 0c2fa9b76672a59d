package com.torbedor.eva.mine.ui.fragment.collect

import androidx.lifecycle.viewModelScope
import com.torbedor.app.account.api.account
import com.torbedor.eva.mine.base.BaseViewModel
import com.torbedor.eva.mine.entity.CollectionInfo
import com.torbedor.eva.mine.entity.VideoItemBean
import com.torbedor.eva.mine.interfaces.PlayerNetListener
import kotlinx.coroutines.launch

/**
 * 收藏的短剧/合集列表：按服务端游标分页，每项带上本地最近看到的一集
 */
class CollectViewModel : BaseViewModel<CollectRepository>() {

    /** 已加载到第几页 */
    var page = 1

    /** 下一页的游标，-1 为没有更多 */
    var pageCursor = 0L

    val size = 10

    /** 最近一次请求是否为刷新 */
    var isRefresh = true
        private set

    val isNoMoreData get() = pageCursor == -1L

    /** 刷新从头取，否则从 [pageCursor] 接着取；结果在主线程交给 [listener] */
    fun getCollectionGroup(pageType: Int, isRefresh: Boolean, listener: PlayerNetListener<ArrayList<CollectionInfo>>) {
        this.isRefresh = isRefresh
        val cursor = if (isRefresh) 0L else pageCursor
        val nextPage = if (isRefresh) 1 else page + 1
        viewModelScope.launch {
            handleCollectionGroupResult(repository.getCollectionGroup(account().name, pageType, size, cursor), listener, nextPage)
        }
    }

    /** 合集 [collectionCode] 里最近播放的一集，在主线程交给 [callback] */
    fun getLatestPlayedVideoOfCollection(collectionCode: String, callback: (VideoItemBean?) -> Unit) {
        viewModelScope.launch {
            callback(repository.getLatestPlayedVideoOfCollection(account().name, collectionCode))
        }
    }

    /** 退出登录后回到初始状态 */
    fun resetData() {
        page = 1
        pageCursor = 0L
        isRefresh = true
    }
}
