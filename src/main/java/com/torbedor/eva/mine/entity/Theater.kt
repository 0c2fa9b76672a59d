/*
 * Holds one collection's metadata and its list of episodes, and tracks which episode was played
 * last. Assigning lastPlayVideoItemBean flags the matching entry in list. The player launch and
 * the start/continue label both read that same bean.
 */
package com.torbedor.eva.mine.entity

import android.content.Context
import com.torbedor.eva.mine.DependentLibApi
import com.torbedor.eva.mine.impl.R

class Theater(
    var publish_time: String? = null,
    var video_count: Int? = null,
    var collection_cover: String? = null,
    var video_order: Int? = null,
    var collection_code: String? = null,
    var collection_type: Int? = null,
    var author_code: String? = null,
    var collection_desc: String? = null,
    var update_time: String? = null,
    var collection_title: String? = null,
    var cp_id: Int? = null,
    var create_time: String? = null,
    val list: ArrayList<InfoPkg>? = null,
) {

    /**
     * Each assignment re-flags every entry in list. For example, with entry codes A, B, C and a
     * bean code of B, the flags become false, true, false. A null or empty code sets them all to
     * null. Entries added to list afterwards are not flagged.
     */
    var lastPlayVideoItemBean:VideoItemBean? = null
        set(value) {
            field = value
            val videoCode = value?.video_code
            if (videoCode.isNullOrEmpty()){
                list?.forEach {
                    it.lastPlayItem = null
                }
            } else {
                list?.forEach {
                    it.lastPlayItem = it.video_info?.video_code == videoCode
                }
            }
        }

    fun tryOpenTheaterFromLastPlay() {
        // Does nothing when collection_code is null or empty. With no last-played bean, the sort
        // and progress are passed as null.
        collection_code?.takeIf { it.isNotEmpty() }?.let {collectionCode->
            DependentLibApi.openTheaterPlayer(
                collectionCode,
                lastPlayVideoItemBean?.video_sort,
                lastPlayVideoItemBean?.watch_progress
            )
        }
    }

    fun getCollectionEntity() : CollectionEntity {
        // Null fields become empty strings and numbers become decimal text: a video_count of 12
        // gives "12", and null gives "". The last three arguments are always empty.
        return CollectionEntity(
            collection_code.orEmpty(),
            collection_title.orEmpty(),
            collection_type?.toString().orEmpty(),
            video_count?.toString().orEmpty(),
            collection_desc.orEmpty(),
            collection_cover.orEmpty(),
            "",
            "",
            ""
        )
    }

    fun tvContinueWatchTxt(context: Context): String =  (
            if (lastPlayVideoItemBean == null) {
                context.getString(R.string.plugin_mine_start_watch)
            } else {
                context.getString(R.string.plugin_mine_continue_watch)
            }
            )

    //剧场封面取不到时用视频封面兜底
    fun getCollectionCover(): String? {
        // Returns null when list is empty or its first entry has no video_info.
        return if(collection_cover.isNullOrEmpty()){
            list?.firstOrNull()?.video_info?.video_cover
        }else{
            collection_cover
        }
    }
}
