/*
 * Converts the server's video records (VideoInfo with its AuthorInfo and CollectionInfo, or a flat
 * VideoItemBean) into the playback scene's Favor, Collect, VideoAuthor and CollectionInfo models,
 * and turns a VideoModel back into this package's CollectionInfo. Each social status is an integer
 * where 2 means active. A missing socialize_info reads as status 1 with count 0. Every function
 * builds a new object and keeps no shared state.
 */
package com.torbedor.eva.mine.entity

import com.torbedor.app.vod.scene.data.model.Collect
import com.torbedor.app.vod.scene.data.model.Favor
import com.torbedor.app.vod.scene.data.model.VideoAuthor
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.eva.mine.util.toIntOnSafe

fun VideoInfo.getFavor(): Favor {
    return Favor().apply {
        // Only like_status 2 gives true. For example, 1 or 3 gives false, and a null
        // socialize_info gives false with count 0.
        this.status = (socialize_info?.like_status ?: 1) == 2
        this.count = socialize_info?.like_count ?: 0
    }
}

fun VideoInfo.getCollect(): Collect {
    return Collect().apply {
        this.status = (socialize_info?.collect_status ?: 1) == 2
        this.count = socialize_info?.collect_count ?: 0
    }
}

fun AuthorInfo.getVideoAuthor(videoInfo: VideoInfo): VideoAuthor {
    return VideoAuthor().also {
        // The follow flag is read from the video passed in, not from this AuthorInfo, so callers
        // must pass the video this author belongs to.
        it.follow = (videoInfo.socialize_info?.follow_status ?: 1) == 2
        it.authorCode = author_code;
        it.authorAvatar = author_avatar
        it.authorName = author_name
    }
}

/**
 * A nullable receiver lets callers pass a missing collection and get null back. The position
 * mIndex comes from the video's video_sort.
 */
fun CollectionInfo?.getCollectionInfo(videoInfo: VideoInfo): com.torbedor.app.vod.scene.data.model.CollectionInfo? {
    if (this == null) {
        return null
    }
    return com.torbedor.app.vod.scene.data.model.CollectionInfo(
        name = collection_title, id = collection_code,
        totalCount = video_count, isOver = collection_type,
        cover = collection_cover,
        mIndex = videoInfo.video_sort,
        updateTip = zy_record_numer
    )
}

fun VideoItemBean.getFavor(): Favor {
    return Favor().apply {
        // Inside apply, this is the Favor, so the label this@getFavor is needed to reach the
        // bean's socialize_info.
        this.status = (this@getFavor.socialize_info?.like_status ?: 1) == 2
        this.count = this@getFavor.socialize_info?.like_count ?: 0
    }
}

fun VideoItemBean.getCollect(): Collect {
    return Collect().apply {
        this.status = (this@getCollect.socialize_info?.collect_status ?: 1) == 2
        this.count = this@getCollect.socialize_info?.collect_count ?: 0
    }
}

fun VideoItemBean.getVideoAuthor(): VideoAuthor {
    return VideoAuthor().also {
        it.follow = (socialize_info?.follow_status ?: 1) == 2
        // Only authorCode falls back to an empty string. Avatar and name stay null when
        // author_info is absent.
        it.authorCode = author_info?.author_code ?: ""
        it.authorAvatar = author_info?.author_avatar
        it.authorName = author_info?.author_name
    }
}

/**
 * Only a null bean returns null. A bean without collection_info still yields an object with empty
 * strings, totalCount 0 and isOver 1. String counts and types are parsed with toIntOnSafe, and a
 * null result also falls back to those numbers.
 */
fun VideoItemBean?.getCollectionInfo(): com.torbedor.app.vod.scene.data.model.CollectionInfo? {
    if (this == null) {
        return null
    }
    return com.torbedor.app.vod.scene.data.model.CollectionInfo(
        name = collection_info?.collection_title ?: "", id = collection_info?.collection_code
            ?: "",
        totalCount = collection_info?.collection_video_count?.toIntOnSafe() ?: 0,
        cover = collection_info?.collection_cover ?: "",
        isOver = collection_info?.collection_type?.toIntOnSafe() ?: 1,
        mIndex = video_sort,
        updateTip = collection_info?.collection_record_number ?: ""
    )
}

/**
 * Maps back to this package's CollectionInfo; a missing collectionInfo gives empty code and title,
 * collection_type 1 and video_count 0, the same defaults used for an absent collection elsewhere in
 * this file.
 */
fun VideoModel.toCollectionInfo(): CollectionInfo {
    return CollectionInfo(
        collection_code = collectionInfo?.playId ?: "",
        collection_title = collectionInfo?.playName ?: "",
        cp_id = cpId,
        collection_type = collectionInfo?.collectionType ?: 1,
        video_count = collectionInfo?.currentCount ?: 0,
        collection_cover = cover,
    )
}
