package com.torbedor.eva.mine.entity

/**
 * 用户（作者）的社交数据；follow_status 2 为已关注
 */
data class UserSocializeInfoBean(
    val follow_count: Int = 0,
    val like_count: Int = 0,
    val collect_count: Int = 0,
    var get_likes_count: Int = 0,
    var fans_count: Int = 0,
    var follow_status: Int = 0,
    val isFollow: Boolean = false,
    // 客户端标记：登录后打开页面时代为关注
    var isFollowFromLogin: Boolean = false
) {
    /** Takes a follow (status 2) or an unfollow of this author: the follow state and the fans count. */
    fun syncFollow(status: Int) {
        // Only a switch between followed and not followed moves fans_count, so repeating a status
        // has no effect. For example, 10 fans plus status 2 gives 11.
        if ((follow_status == 2) != (status == 2)) {
            fans_count += if (status == 2) 1 else -1
            follow_status = status
        }
    }
}
