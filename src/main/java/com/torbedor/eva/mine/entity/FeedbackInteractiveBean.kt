package com.torbedor.eva.mine.entity

/**
 * 反馈的一条回复；interactive_type "0" 为用户，"1" 为客服
 */
data class FeedbackInteractiveBean(
    val interactive_content: String = "",
    val interactive_type: String = "0"
)
