package com.torbedor.eva.mine.entity

/**
 * 合集信息
 *
 */

data class CollectionInfo(
    val collection_code: String = "",
    val collection_title: String = "",
    val cp_id: Int = 0,
    val collection_type: Int = 0,
    val author_code: String = "",
    val video_count: Int = 0,
    val collection_desc: String = "",
    val collection_cover: String = "",
    val publish_time: String = "",
    val update_time: String = "",
    val create_time: String = "",

    var lastWatchedEpisodes: Int = 0, // 合集上次观看到的剧集标识
    var watchProcess: Long = 0, // 观看进度
    var zy_record_numer: String = "", // 阅读记录
    var collect_num: Int = 0, // 收藏此合集用户数
)
