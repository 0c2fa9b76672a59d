/*
 * Fetches the user's liked or collected videos from the server one cursor page at a time, and
 * reads the local watch history from the Room database one numbered page at a time.
 */
package com.torbedor.eva.mine.ui.fragment.mine

import com.torbedor.app.account.api.account
import com.torbedor.app.net.api.http
import com.torbedor.eva.mine.base.BaseRepository
import com.torbedor.eva.mine.db.DbUtil
import com.torbedor.eva.mine.entity.MineVideoListBean
import com.torbedor.eva.mine.entity.VideoItemBean

/**
 * The history query turns a 1-based page into a row offset of (page - 1) * size, so page 3 with
 * size 20 skips 40 rows. Only rows for the current account name are read.
 */
class MineChildRepository : BaseRepository() {

    /** [pageType] 0 喜欢，1 收藏；按游标分页 */
    suspend fun getLikeOrCollectVideoList(userName: String, pageType: Int, size: Int, cursor: Long): Result<MineVideoListBean> =
        http().request("/user/videos", post("user_name" to userName, "type" to pageType, "size" to size, "cursor" to cursor))

    /** 本地观看历史的第 [page] 页（从 1 起），查询数据库，需在后台线程调用 */
    fun getHistoryList(page: Int, size: Int): List<VideoItemBean> =
        DbUtil.roomDb.videoHistoryDao.findVideoHistoryByPage(account().name, (page - 1) * size, size)
}
