package com.torbedor.eva.mine.entity

/**
 * 反馈记录中的一条；status "1" 为已回复
 */
data class FeedbackItemBean(
    val id: String = "",
    val content: String = "",
    val createDate: String = "",
    val status: String = "",
    val isTitle: Boolean = false
)
