package com.torbedor.eva.mine.entity

/**
 * 最新版本：版本号、更新说明、下载地址
 */
data class AppVersionBean(
    val version_name: String = "",
    val version_code: Long = 0,
    val content: String = "",
    val download_url: String = ""
)
