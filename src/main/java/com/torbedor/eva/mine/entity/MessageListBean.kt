package com.torbedor.eva.mine.entity

/**
 * 消息列表的一条：标题、内容、时间
 */
data class MessageListBean(val title: String, val content: String, val time: String)
