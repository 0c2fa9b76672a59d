package com.torbedor.eva.mine.entity

/**
 * 关注列表的一页：page.cursor 为下一页的游标（-1 为没有更多）
 */
data class FollowListBean(
    val page: PageBean? = null,
    val list: List<FollowItemBean>? = null
)

/**
 * 关注列表中的一位作者；socialize_info.follow_status 2 为当前用户已关注
 */
data class FollowItemBean(
    val author_code: String = "",
    val author_avatar: String = "",
    val author_name: String = "",
    var socialize_info: UserSocializeInfoBean? = null
)
