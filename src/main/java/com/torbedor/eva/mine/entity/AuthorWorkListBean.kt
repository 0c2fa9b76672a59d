package com.torbedor.eva.mine.entity

/**
 * 作者作品列表的一页
 */
data class AuthorWorkListBean(
    val media_list: List<Media>? = null,
    val page: PageBean? = null
)
