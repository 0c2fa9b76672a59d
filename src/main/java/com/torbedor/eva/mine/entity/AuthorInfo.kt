package com.torbedor.eva.mine.entity

/**
 * 作者信息
 */
data class AuthorInfo(
    val author_code: String = "",
    val author_avatar: String = "",
    val author_name: String = "",
    val author_intro: String = ""
)
