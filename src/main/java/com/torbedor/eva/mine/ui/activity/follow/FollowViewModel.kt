package com.torbedor.eva.mine.ui.activity.follow

import androidx.lifecycle.viewModelScope
import com.torbedor.eva.mine.base.BaseViewModel
import com.torbedor.eva.mine.entity.FollowListBean
import com.torbedor.eva.mine.interfaces.PlayerNetListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FollowViewModel : BaseViewModel<FollowRepository>() {

    /** 下一页的游标，-1 为没有更多 */
    var cursor = 0L

    /** 已加载到第几页 */
    var page = 0

    val pageSize = 10

    /** 取关注列表：刷新从头取，否则从 cursor 接着取；结果在主线程交给 listener */
    fun getFollowList(isRefresh: Boolean, authorCode: String, listener: PlayerNetListener<FollowListBean>) {
        val from = if (isRefresh) 0L else cursor
        val pageIndex = if (isRefresh) 1 else page + 1
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getFollowList(authorCode, from, pageSize)
            withContext(Dispatchers.Main) {
                FollowListHandler(result, this@FollowViewModel, pageIndex, listener).handle()
            }
        }
    }

    /** 关注（follow 为 true）或取关作者；onResult 在主线程收到是否成功 */
    fun changeFollow(authorCode: String, follow: Boolean, onResult: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = if (follow) repository.follow(authorCode) else repository.cancelFollow(authorCode)
            withContext(Dispatchers.Main) { onResult(result.isSuccess) }
        }
    }
}
