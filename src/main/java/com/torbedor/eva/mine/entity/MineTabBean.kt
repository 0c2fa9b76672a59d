package com.torbedor.eva.mine.entity

/**
 * 我的页 tab 栏的一项：标题、数量、是否选中
 */
data class MineTabBean(val title: String, var num: String, var selected: Boolean)
