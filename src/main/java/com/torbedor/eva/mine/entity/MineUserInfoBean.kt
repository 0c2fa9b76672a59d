package com.torbedor.eva.mine.entity

/**
 * 我的资料
 */
data class MineUserInfoBean(
    val avatar: String = "",
    val nick: String = "",
    val user_id: String = "",
    val create_time: Long = 0
)
