package com.torbedor.eva.mine.entity

/**
 * Equality, hashCode and copy cover every constructor property, including the nullable nested
 * beans. All properties are var, so changing one after the object is used as a map key or set
 * member breaks lookups.
 */
data class VideoItemBean(
    /**
     * 收藏/历史 id
     */
    var historyId: String,

    /**
     * 用户id
     */
    var userId: String,

    /**
     * 视频code
     */
    var video_code: String,

    /**
     * 视频标题
     */
    var video_title: String,

    /**
     * 视频描述
     */
    var video_desc: String,

    /**
     * 视频标签
     */
    var tags: String,

    /**
     * 视频分类
     */
    var category_id: String,

    /**
     * 分类名称
     */
    var category_name: String,

    /**
     * 清晰度
     */
    var bit_rate: Int,

    /**
     * 上传时间
     */
    var publish_time: String,

    /**
     * 视频时长
     */
    var duration: Long,

    /**
     * 首帧图
     */
    var first_frame_url: String = "",

    /**
     * 视频缩略图1
     */
    var video_cover: String,

    /**
     * 视频宽度
     */
    var video_w: Int,

    /**
     * 视频高度
     */
    var video_h: Int,

    /**
     * 视频规格大小
     */
    var video_size_type: String = "1",

    /**
     * 视频地址类型
     */
    var video_url_type: Int,

    /**
     * 所属合作商
     */
    var cp_id: Int,

    /**
     * 视频后缀名
     */
    var video_ext: String,

    /**
     * 观看时间
     */
    var watchTime: Long = 0,

    /**
     * 观看进度
     */
    var watch_progress: Long = 0,

    /**
     * 排序码
     */
    var video_sort: Int = 0,

    /**
     * 社交信息
     */
    var socialize_info: SocializeInfoBean?,

    /**
     * 作者信息
     */
    var author_info: VideoAuthorInfo?,

    /**
     * 收藏信息
     */
    var collection_info: CollectionEntity?
) {
    /**
     * Each string here must match its property name exactly, so renaming a property requires
     * updating its constant. Only some properties have one: first_frame_url, cp_id, watchTime,
     * watch_progress, video_sort, author_info and collection_info have none.
     */
    companion object {
        // VideoItemBean 字段名
        const val HISTORYID = "historyId" // 收藏/历史 id
        /**
         * The value is camelCase like the property, unlike the snake_case keys below.
         */
        const val USER_ID = "userId" // 用户Id
        const val VIDEO_CODE = "video_code" // 视频code
        const val VIDEO_TITLE = "video_title" // 视频标题
        const val VIDEO_DESC = "video_desc" // 视频描述
        const val TAGS = "tags" // 视频标签
        const val CATEGORY_ID = "category_id" // 视频分类
        const val CATEGORY_NAME = "category_name" // 分类名称
        const val BIT_RATE = "bit_rate" // 清晰度
        const val PUBLISH_TIME = "publish_time" // 上传时间
        const val DURATION = "duration" // 视频时长
        const val VIDEO_COVER = "video_cover" // 视频缩略图1
        const val VIDEO_W = "video_w" // 视频宽度
        const val VIDEO_H = "video_h" // 视频高度
        const val VIDEO_SIZE_TYPE = "video_size_type" // 视频规格大小
        const val VIDEO_URL_TYPE = "video_url_type" // 视频地址类型
        const val VIDEO_EXT = "video_ext" // 视频后缀名
        const val SOCIALIZE_INFO = "socialize_info" // 社交信息

        // VideoAuthorInfo 作者信息
        const val AUTHOR_CODE = "author_code" // 作者Code
    }
}
