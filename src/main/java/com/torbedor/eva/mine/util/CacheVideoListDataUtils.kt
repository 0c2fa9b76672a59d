/*
 * Keeps one shared in-memory list of video models that callers fill and read back.
 */
package com.torbedor.eva.mine.util

import com.torbedor.app.vod.scene.data.model.VideoModel

object CacheVideoListDataUtils {

    private val cacheListData = arrayListOf<VideoModel?>()
    fun setData(list: List<VideoModel?>) {
        cacheListData.clear()
        cacheListData.addAll(list)
    }
    /**
     * Returns the stored list itself, so caller changes alter the cache.
     */
    fun getData(): ArrayList<VideoModel?> {
        return cacheListData
    }

}
