package com.torbedor.eva.mine.entity

/**
 * 列表中的一条媒体：视频、作者与合集信息
 */
data class Media(
    val video_info: VideoInfo? = null,
    val author_info: AuthorInfo? = null,
    val collection_info: CollectionInfo? = null
)
