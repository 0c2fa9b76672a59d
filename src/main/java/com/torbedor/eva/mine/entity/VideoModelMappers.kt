/*
 * Converts between the network/history beans and the player's VideoModel in both directions, and
 * builds history beans from VideoInfo. The two Media entry points delegate to paired
 * VideoInfo/AuthorInfo mappers. Forward mappers stash title, collection description and a
 * SocializeInfo under extraInfo keys that end in a trailing space. videoItemCastToVideoItemBean
 * reads those same keys back, so the spellings must stay identical on both sides. Each nullable
 * mapper returns null on missing input or on any exception thrown while building.
 */
package com.torbedor.eva.mine.entity

import com.torbedor.app.account.api.account
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.app.vod.scene.data.model.getExtraData
import com.torbedor.base.bean.SocializeInfo
import com.torbedor.eva.mine.util.DateUtil

/**
 * A null media passes null for both infos, so objToVideoItem returns null at its first check.
 */
fun mediaBeanCastToVideoItem(media: Media?): VideoModel? {
    return objToVideoItem(media?.video_info, media?.author_info)
}

/**
 * Same delegation as mediaBeanCastToVideoItem, but routed to the mapper that takes the collect
 * count from collection_info.
 */
fun likeMediaBeanCastToVideoItem(media: Media?): VideoModel? {
    return likeBeanToVideoItem(media?.video_info, media?.author_info)
}

fun objToVideoItem(videoInfo: VideoInfo?, authorInfo: AuthorInfo?): VideoModel? {
    // Both infos are required because the author conversion is given the video info as well.
    if (videoInfo == null || authorInfo == null) return null
    // Callers get null both for absent input and for any failure inside the helper conversions,
    // and cannot tell the two apart.
    try {
        // url is left empty here. Playback address resolution is not part of this mapping.
        val videoItem = VideoModel(
            vid = videoInfo.video_code,
            cover = videoInfo.video_cover,
            url = "",
            desc = videoInfo.video_title,
            favor = videoInfo.getFavor(),
            collect = videoInfo.getCollect(),
            videoAuthor = authorInfo.getVideoAuthor(videoInfo),
            cpId = videoInfo.cp_id,
            videoWidth = videoInfo.video_w,
            videoHeight = videoInfo.video_h,
            collectionInfo = videoInfo.collection_info?.getCollectionInfo(videoInfo),
            extraInfo = hashMapOf(
                Pair("video_title ", videoInfo.video_title),
                Pair("collection_desc ", videoInfo.collection_info?.collection_desc ?: ""),
                Pair(
                    "socialize_info ",
                    SocializeInfo(
                        collect_count = videoInfo.socialize_info?.collect_count ?: 0,
                        collect_status = videoInfo.socialize_info?.collect_status ?: 0
                    )
                )
            ),
        )
        return videoItem
    } catch (e: Throwable) {
        // malformed data: fall through and return null
    }
    return null
}

/**
 * Identical to objToVideoItem except that the stored SocializeInfo takes collect_count from
 * collection_info.collect_num, defaulting to 0 when there is no collection.
 */
fun likeBeanToVideoItem(videoInfo: VideoInfo?, authorInfo: AuthorInfo?): VideoModel? {
    if (videoInfo == null || authorInfo == null) return null
    try {
        val videoItem = VideoModel(
            vid = videoInfo.video_code,
            cover = videoInfo.video_cover,
            url = "",
            desc = videoInfo.video_title,
            favor = videoInfo.getFavor(),
            collect = videoInfo.getCollect(),
            videoAuthor = authorInfo.getVideoAuthor(videoInfo),
            cpId = videoInfo.cp_id,
            videoWidth = videoInfo.video_w,
            videoHeight = videoInfo.video_h,
            collectionInfo = videoInfo.collection_info?.getCollectionInfo(videoInfo),
            extraInfo = hashMapOf(
                Pair("video_title ", videoInfo.video_title),
                Pair("collection_desc ", videoInfo.collection_info?.collection_desc ?: ""),
                Pair(
                    "socialize_info ",
                    SocializeInfo(
                        collect_count = videoInfo.collection_info?.collect_num ?: 0,
                        collect_status = videoInfo.socialize_info?.collect_status ?: 0
                    )
                )
            )
        )
        return videoItem
    } catch (e: Throwable) {
        // malformed data: fall through and return null
    }
    return null
}

fun videoItemBeanCastToVideoItem(videoItemBean: VideoItemBean?): VideoModel? {
    if (videoItemBean == null) return null
    try {
        // cover uses first_frame_url unless it is exactly "", in which case it falls back to
        // video_cover.
        val videoItem = VideoModel(
            vid = videoItemBean.video_code,
            cover = if (videoItemBean.first_frame_url == "") videoItemBean.video_cover else videoItemBean.first_frame_url,
            url = "",
            desc = videoItemBean.video_title,
            favor = videoItemBean.getFavor(),
            collect = videoItemBean.getCollect(),
            videoAuthor = videoItemBean.getVideoAuthor(),
            cpId = videoItemBean.cp_id,
            videoWidth = videoItemBean.video_w,
            videoHeight = videoItemBean.video_h,
            collectionInfo = videoItemBean.getCollectionInfo(),
            extraInfo = hashMapOf(
                Pair("video_title ", videoItemBean.video_title),
                Pair("collection_desc ", videoItemBean.collection_info?.collection_desc ?: ""),
                Pair(
                    "socialize_info ",
                    SocializeInfo(
                        collect_count = videoItemBean.socialize_info?.collect_count ?: 0,
                        collect_status = videoItemBean.socialize_info?.collect_status ?: 0
                    )
                )
            )
        )
        return videoItem
    } catch (e: Throwable) {
        // malformed data: fall through and return null
    }
    return null
}

/**
 * Rebuilds a history bean from a VideoModel and stamps it with the current account and time.
 * Fields the model does not carry, such as tags, category, bit rate and publish time, are reset to
 * empty or 0.
 */
fun videoItemCastToVideoItemBean(videoItem: VideoModel?): VideoItemBean? {
    if (videoItem == null) return null
    try {
        // The key must match the trailing-space spelling used by the forward mappers; a model
        // built elsewhere without it falls back to the collect field.
        val socializeInfo = videoItem.extraInfo["socialize_info "] as? SocializeInfo

        // The count prefers the stored SocializeInfo, then collect.count, then 0. For example,
        // with no stored info and a collect count of 7, the result is 7.
        val collectCount = socializeInfo?.collect_count ?: videoItem.collect?.count ?: 0

        // When stored info exists, only collect_status == 2 counts as collected, even if
        // collect.status is true. So a stored status of 1 yields false.
        val isCollect = if (socializeInfo != null) socializeInfo.collect_status == 2 else videoItem.collect?.status ?: false

        // status values: 2 = active, 1 = inactive
        val socializeInfoBean = SocializeInfoBean(
            if (videoItem.videoAuthor?.follow == true) 2 else 1,
            if (videoItem.favor?.status == true) 2 else 1,
            if (isCollect) 2 else 1,
            videoItem.favor?.count ?: 0,
            collectCount
        )

        // historyId joins the account name and vid with an underscore; account "u1" and vid "v9"
        // give "u1_v9".
        val videoItemBean = VideoItemBean(
            historyId = account().name + "_" + videoItem.vid,
            userId = account().name,
            video_code = videoItem.vid,
            video_title = videoItem.desc ?: "",
            video_desc = "",
            tags = "",
            category_id = "",
            category_name = "",
            bit_rate = 0,
            publish_time = "",
            duration = videoItem.duration,
            video_cover = videoItem.cover,
            video_w = videoItem.videoWidth,
            video_h = videoItem.videoHeight,
            video_url_type = 0,
            cp_id = videoItem.cpId,
            video_ext = "",
            watchTime = DateUtil.getCurrentTimeMillis(),
            watch_progress = videoItem.getExtraData("watch_progress ", 0L),

            video_sort = videoItem.collectionInfo?.order ?: 0,
            socialize_info = socializeInfoBean,
            author_info = VideoAuthorInfo(
                author_code = videoItem.videoAuthor?.authorCode ?: "", author_avatar = videoItem.videoAuthor?.authorAvatar ?: "", author_name = videoItem.videoAuthor?.authorName ?: ""
            ),

            collection_info = if (videoItem.collectionInfo == null) null
            else CollectionEntity(
                collection_code = videoItem.collectionInfo?.playId ?: "",
                collection_type = (videoItem.collectionInfo?.collectionType ?: 0).toString(),
                collection_video_count = (videoItem.collectionInfo?.currentCount ?: 0).toString(),
                collection_desc = videoItem.extraInfo.getOrDefault("collection_desc ", "") as? String ?: "",
                collection_cover = videoItem.collectionInfo?.cover ?: "",
                collection_title = videoItem.collectionInfo?.playName ?: "",
                collection_record_number = videoItem.collectionInfo?.recordNumber ?: ""
            ),
        )
        return videoItemBean
    } catch (e: Throwable) {
        // malformed data: fall through and return null
    }
    return null
}

/**
 * Builds a history entry from server video data attached to a given collection, timestamped now
 * for the current account.
 */
fun VideoInfo.toVideoItemBean(collectionEntity: CollectionEntity): VideoItemBean {

    return VideoItemBean(
        historyId = account().name + "_" + video_code,
        userId = account().name,
        video_code = video_code,
        video_title = video_title,
        video_desc = video_desc,
        tags = tags,
        category_id = category_id,
        category_name = category_name,
        bit_rate = bit_rate.toIntOrNull() ?: 0,
        publish_time = publish_time,
        duration = duration,
        first_frame_url = first_frame_url,
        video_cover = video_cover,
        video_w = video_w,
        video_h = video_h,
        video_size_type = video_size_type,
        video_url_type = video_url_type,
        cp_id = cp_id,
        video_ext = video_ext,
        watchTime = DateUtil.getCurrentTimeMillis(),
        watch_progress = 0,//视频之前播放到的时间(毫秒)
        video_sort = 1,
        socialize_info = socialize_info,
        author_info = VideoAuthorInfo(author_code = author_code),
        collection_info = collectionEntity,
    )

}
