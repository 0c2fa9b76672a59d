/*
 * Opens the episodes player. Each overload builds a Bundle holding a from-page code and a progress
 * value, then hands it to the player provider's goEpisodesPlay together with the episode number
 * and the collection id.
 */
package com.torbedor.eva.mine

import android.os.Bundle
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.base.router.IPlayerProvider
import com.torbedor.base.router.playerProvider

object DependentLibApi {

    private const val FROM_PAGE = "from_page"

    private const val FEED_NOW_VIDEO_DATA = "feed_now_video_data"

    private const val FEED_NOW_VIDEO_PROGRESS = "feed_now_video_progress"

    private const val FEED_VIDEO_INFO_DATA = "feed_video_info_data"


    /**
     * 短视频专用
     * vodPage 目前是剧场
     */
    fun openTheaterPlayer(collectionId: String, videoShort: Int? = null, videoProgress: Long? = null) {
        // This overload does nothing when no player provider is present. It always sends from page
        // 1, writes progress only when one is given, and passes no video item.
        IPlayerProvider.insOrNull()?.apply {
            val newBundle = Bundle().apply {
                putInt(FROM_PAGE, 1)
                videoProgress?.let { putLong(FEED_NOW_VIDEO_PROGRESS, it) }
            }
            this.goEpisodesPlay(videoShort, collectionId, newBundle, null)
        }
    }

    /**
     * 进剧场的封装
     * @param collectionId 剧场ID(shortCode/collectionCode)
     * @param fromPage 从哪儿进 eg: 1=历史记录, 2详情, 3搜索, 4猜你想看, 5首页, 6个人中心的喜欢剧场, 7收藏的剧场和视频, 8播放器, 9短视频片头
     * @param videoShort 短剧集分码(shortCode)
     * @param videoProgress 视频播放进度(秒)
     * @param videoItem 视频详情Bean(VideoModel)
     */
    fun openTheaterPlayer(collectionId: String, fromPage: Int, videoShort: Int? = null, videoProgress: Long = 0L, videoItem: VideoModel? = null) {
        val newBundle = Bundle().apply {
            putInt(FROM_PAGE, fromPage)
            // Progress is always written, so a caller that omits it sends 0L.
            putLong(FEED_NOW_VIDEO_PROGRESS, videoProgress)//视频播放进度
        }
        playerProvider().goEpisodesPlay(videoShort, collectionId, newBundle, videoItem)
    }


}
