package com.torbedor.eva.mine.entity

/**
 * 用户（作者）信息：资料与社交数据
 */
data class UserInfoBean(
    val author_info: AuthorInfo? = null,
    val socialize_info: UserSocializeInfoBean? = null
)
