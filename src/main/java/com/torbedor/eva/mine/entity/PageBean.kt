package com.torbedor.eva.mine.entity

/**
 * 分页信息：按游标（-1 为没有更多）或按页码（total_record 为总条数）
 */
data class PageBean(
    val cursor: Long = 0,
    val total_record: Int = 0
)
