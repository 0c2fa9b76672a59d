package com.torbedor.eva.mine.ui.activity.follow

import com.torbedor.app.net.api.http
import com.torbedor.eva.mine.base.BaseRepository
import com.torbedor.eva.mine.entity.FollowListBean

class FollowRepository : BaseRepository() {

    /** [author_code] 作者的关注列表，为空时是当前用户自己的；按游标分页 */
    suspend fun getFollowList(author_code: String, cursor: Long, size: Int): Result<FollowListBean> =
        http().request("/author/follows", post("author_code" to author_code, "cursor" to cursor, "size" to size))

    suspend fun follow(author_code: String): Result<Any> = http().request("/author/follow", post("author_code" to author_code))

    suspend fun cancelFollow(author_code: String): Result<Any> = http().request("/author/unfollow", post("author_code" to author_code))
}
