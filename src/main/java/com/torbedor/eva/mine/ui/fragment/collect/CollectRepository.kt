package com.torbedor.eva.mine.ui.fragment.collect

import com.torbedor.app.net.api.http
import com.torbedor.eva.mine.base.BaseRepository
import com.torbedor.eva.mine.db.DbUtil
import com.torbedor.eva.mine.entity.MineVideoListBean
import com.torbedor.eva.mine.entity.VideoItemBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CollectRepository : BaseRepository() {

    /** 用户收藏的 [pageType]（1 短剧，2 合集），按游标分页 */
    suspend fun getCollectionGroup(userName: String, pageType: Int, size: Int, cursor: Long): Result<MineVideoListBean> =
        http().request("/user/collections", post("user_name" to userName, "type" to pageType, "size" to size, "cursor" to cursor))

    /** 本地数据库中用户 [userId] 在合集 [collectionCode] 里最近播放的一集，没有时为 null */
    suspend fun getLatestPlayedVideoOfCollection(userId: String?, collectionCode: String): VideoItemBean? =
        withContext(Dispatchers.IO) { DbUtil.roomDb.videoHistoryDao.findLatestPlayedVideoOfCollection(userId, collectionCode) }
}
