/*
 * Supplies the Mine page with the user's profile and page data from the server, and with the
 * number of watch-history rows stored on the device for the current account.
 */
package com.torbedor.eva.mine.ui.fragment.mine

import com.torbedor.app.account.api.account
import com.torbedor.app.net.api.GenericResult
import com.torbedor.app.net.api.http
import com.torbedor.eva.mine.base.BaseRepository
import com.torbedor.eva.mine.db.DbUtil
import com.torbedor.eva.mine.entity.MineUserInfoBean
import com.torbedor.eva.mine.entity.UserInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MineRepository : BaseRepository() {

    /**
     * requestGeneric returns the server's GenericResult wrapped in a Kotlin Result, so callers
     * must unwrap both layers.
     */
    suspend fun getUserInfo(): Result<GenericResult<UserInfoBean>> = http().requestGeneric("/user/info")

    suspend fun getMineInfo(): Result<GenericResult<MineUserInfoBean>> = http().requestGeneric("/user/mine")

    /** 本地观看历史条数 */
    suspend fun getHistoryCount(): Int = withContext(Dispatchers.IO) {
        // The count runs on the IO dispatcher, so a caller on the main thread can suspend on it
        // without blocking.
        DbUtil.roomDb.videoHistoryDao.getHistoryCount(account().name)
    }
}
