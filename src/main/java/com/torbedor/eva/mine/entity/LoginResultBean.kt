package com.torbedor.eva.mine.entity

/**
 * 登录结果
 */
data class LoginResultBean(
    val session_id: String = "",
    val status: Int = 0,
    val user_id: String = "",
    val zyeid: String = "",
    val name: String = "",
    val sex: Int = 0,
    val createTime: Long = 0,
    val avatar: String = "",
    val nick: String = "",
    val first_login: Int = 0,
    val update_time: String = ""
)
