package com.torbedor.eva.mine.entity

/**
 * 反馈详情列表中的一行
 */
data class FeedbackDescItemBean(
    val content: String = "",
    val createDate: String = "",
    val id: String = "",
    val interactive_content: String = "",
    val interactive_type: String = "0",
    val isVerticalLineShow: Boolean = false
)
