/*
 * Holds one cursor-paged page of media items, and clamps a watched-episode number into a
 * collection's episode range. The String overload turns the count into an Int with toIntOnSafe and
 * hands the result to the Int overload, which does the clamping.
 */
package com.torbedor.eva.mine.entity

import com.torbedor.eva.mine.util.toIntOnSafe
import kotlin.math.max
import kotlin.math.min

/**
 * 喜欢、收藏等列表的一页，按游标分页
 */
data class MineVideoListBean(
    val media_list: List<Media>? = null,
    val page: PageBean? = null
)

/**
 * 自定义观看剧集
 */
fun customWatchedEpisodes(videoSort: Int, videoCount: String?): Int {
    /**
     * A null videoCount becomes 0, so the result is then 0.
     */
    return customWatchedEpisodes(videoSort, videoCount?.toIntOnSafe(0) ?: 0)
}

/**
 * The result stays in 1..videoCount, and is 0 when the count is zero or negative. For example, (0,
 * 5) gives 1, (8, 5) gives 5 and (3, 0) gives 0.
 */
fun customWatchedEpisodes(videoSort: Int, videoCount: Int): Int {
    // 不可以超过集合视频的最大总集数，不可以小于1
    val result = if (videoCount <= 0) 0 else min(max(videoSort, 1), videoCount)
    return result
}
