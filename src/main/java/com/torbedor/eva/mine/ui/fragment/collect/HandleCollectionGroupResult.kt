/*
 * Turns a paged media-list response into collection cards for netListener. Only items that carry
 * collection_info are kept, and for each one the repository is asked for the user's latest played
 * video in that collection, to fill in watch progress and the watched-episodes text. Paging state
 * (pageCursor and page) changes only when at least one card survives, so empty pages leave the
 * cursor where it was.
 */
package com.torbedor.eva.mine.ui.fragment.collect

import com.torbedor.app.account.api.account
import com.torbedor.eva.mine.entity.CollectionInfo
import com.torbedor.eva.mine.entity.MineVideoListBean
import com.torbedor.eva.mine.entity.customWatchedEpisodes
import com.torbedor.eva.mine.interfaces.PlayerNetListener

internal suspend fun CollectViewModel.handleCollectionGroupResult(
    result: Result<MineVideoListBean>,
    netListener: PlayerNetListener<ArrayList<CollectionInfo>>,
    currentPage: Int
) {
    // For a success whose value is null, neither this block nor the failure block runs, so the
    // listener is never called.
    result.getOrNull()?.run {
        // An empty page reports an empty list and leaves pageCursor and page unchanged.
        if (media_list.isNullOrEmpty()) {
            netListener.onSuccess(arrayListOf())
            return
        }
        val mediaList = arrayListOf<CollectionInfo>()
        for (data in media_list) {
            //只保留带合集信息的数据
            val collectionInfo = data.collection_info
            if (collectionInfo != null) {
                //查询用户账号下指定合集最近一次播放的视频
                val latestPlayedVideo = repository.getLatestPlayedVideoOfCollection(
                    account().name,
                    collectionInfo.collection_code
                )
                // With no played video, progress and episode both fall back to 0.
                collectionInfo.watchProcess = latestPlayedVideo?.watch_progress ?: 0
                //显示几集看到几集的文字
                collectionInfo.lastWatchedEpisodes = customWatchedEpisodes(latestPlayedVideo?.video_sort ?: 0, collectionInfo.video_count)
                mediaList.add(collectionInfo)
            }
        }
        //过滤后结果为空
        if (mediaList.isEmpty()) {
            netListener.onSuccess(arrayListOf())
            return
        }

        // The cursor falls back to 0 when the response has no page. page is set to currentPage
        // only on this non-empty path.
        pageCursor = page?.cursor ?: 0
        this@handleCollectionGroupResult.page = currentPage
        netListener.onSuccess(mediaList)
    }

    result.exceptionOrNull()?.run {
        // Every failure reaches the listener as code -1 with an empty message.
        netListener.onFail(-1, "")
    }
}
