package com.torbedor.eva.mine.entity

/**
 * 视频信息
 */
data class VideoInfo(
    val video_code: String = "",
    val video_cover: String = "",
    val video_title: String = "",
    val video_desc: String = "",
    val tags: String = "",
    val category_id: String = "",
    val category_name: String = "",
    val bit_rate: String = "",
    val publish_time: String = "",
    val duration: Long = 0,
    val first_frame_url: String = "",
    val video_w: Int = 0,
    val video_h: Int = 0,
    val video_size_type: String = "1",
    val video_url_type: Int = 0,
    val cp_id: Int = 0,
    val video_ext: String = "",
    val video_sort: Int = 0,
    val author_code: String = "",
    val socialize_info: SocializeInfoBean? = null,
    val collection_info: CollectionInfo? = null
)
