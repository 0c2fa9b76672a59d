/*
 * String values for the group type parameter of the theater list request.
 */
package com.torbedor.eva.mine.constant

/**
 * 接口参数常量
 */
object Api {
    object GetTheaterList {
        // 带剧集的短剧合集（剧场页）
        const val group_type_v_collection_play = "v_collection_play"
        // 不带剧集的视频合集（作品页顶部）
        const val group_type_v_collection_video = "v_collection_video"
    }
}
