package com.torbedor.eva.mine.ui.activity.others

import com.torbedor.app.account.api.account
import com.torbedor.app.net.api.GenericResult
import com.torbedor.app.net.api.http
import com.torbedor.eva.mine.base.BaseRepository
import com.torbedor.eva.mine.entity.AuthorWorkListBean
import com.torbedor.eva.mine.entity.Theater
import com.torbedor.eva.mine.entity.UserInfoBean

class OthersHomePageRepository : BaseRepository() {

    suspend fun getUserInfo(userCode: String, authorCode: String): Result<GenericResult<UserInfoBean>> =
        http().requestGeneric("/author/info", post("user_code" to userCode, "author_code" to authorCode))

    suspend fun getUserInfo(authorCode: String) = getUserInfo(account().name, authorCode)

    suspend fun getAuthorWorks(author_code: String, page: Int, limit: Int = 15): Result<AuthorWorkListBean> =
        http().request("/author/works", post("author_code" to author_code, "page" to page, "limit" to limit))

    /** 视频在其作者作品中的位置（从 1 起），-1 为没有 */
    suspend fun getVideoPosition(videoCode: String): Result<Int> = http().request("/video/position", post("video_code" to videoCode))

    suspend fun follow(author_code: String): Result<Any> = http().request("/author/follow", post("author_code" to author_code))

    suspend fun cancelFollow(author_code: String): Result<Any> = http().request("/author/unfollow", post("author_code" to author_code))

    /** [collection_type] 为 Api.GetTheaterList 中的类型 */
    suspend fun getTheaterList(author_code: String, collection_type: String): Result<ArrayList<Theater>> =
        http().request("/author/theaters", post("author_code" to author_code, "collection_type" to collection_type))
}
