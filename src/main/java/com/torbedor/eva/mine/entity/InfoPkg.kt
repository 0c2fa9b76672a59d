package com.torbedor.eva.mine.entity

/**
 * 剧场列表中的一集
 */
data class InfoPkg(
    val video_info: VideoInfo? = null,
    var lastPlayItem: Boolean? = null
)
