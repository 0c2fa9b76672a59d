package com.torbedor.eva.mine.ui.fragment.collect

/**
 * 收藏与观看历史的子 tab 类型：视频、短剧、合集
 */
enum class VideoType {
    SHORT_VIDEO,
    SHORT_PLAY,
    COLLECTION
}
