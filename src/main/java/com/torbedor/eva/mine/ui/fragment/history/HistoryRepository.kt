/*
 * Reads one page of short-play or collection watch history for a user from the Room history table.
 * The DAO call runs inside withContext on the given dispatcher, which is IO unless a caller passes
 * another.
 */
package com.torbedor.eva.mine.ui.fragment.history

import com.torbedor.eva.mine.base.BaseRepository
import com.torbedor.eva.mine.db.DbUtil
import com.torbedor.eva.mine.entity.VideoItemBean

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoryRepository : BaseRepository() {
    suspend fun getCollectionHistory(userId : String?,
                                     collectionType: String?,
                                     pageIndex : Int,
                                     pageSize : Int,
                                     dispatcher: CoroutineContext = Dispatchers.IO): List<VideoItemBean> {
        return withContext(dispatcher){
            // Pages count from 1: pageIndex 3 with pageSize 15 gives offset 30, and pageIndex 0 or
            // 1 both give offset 0.
            DbUtil.roomDb.videoHistoryDao.findCollectionHistoryByType(userId, collectionType, pageSize, if (pageIndex > 1) (pageIndex - 1) * pageSize else 0)
        }
    }
}
