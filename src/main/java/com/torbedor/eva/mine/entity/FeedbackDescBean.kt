package com.torbedor.eva.mine.entity

/**
 * 反馈详情：反馈内容与往来回复
 */
data class FeedbackDescBean(
    val id: String = "",
    val content: String = "",
    var createDate: String = "",
    val interactiveList: List<FeedbackInteractiveBean> = emptyList()
)
