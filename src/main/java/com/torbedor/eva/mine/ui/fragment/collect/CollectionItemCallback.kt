package com.torbedor.eva.mine.ui.fragment.collect

import com.torbedor.eva.mine.entity.CollectionInfo
import com.torbedor.eva.mine.entity.VideoItemBean
import com.torbedor.eva.mine.entity.customWatchedEpisodes
import kotlin.jvm.functions.Function1

/**
 * Updates the watch state of a collection entry from the given video and
 * puts it at the top of the collection list.
 */
internal class CollectionItemCallback(
    private val collectionInfo: CollectionInfo,
    private val hasCollected: Boolean,
    private val fragment: CollectionFragment
) : Function1<VideoItemBean?, Unit> {
    override fun invoke(bean: VideoItemBean?) {
        collectionInfo.lastWatchedEpisodes =
            customWatchedEpisodes(bean?.video_sort ?: 0, collectionInfo.video_count)
        // A null bean resets progress to 0, and episode 0 is passed above.
        collectionInfo.watchProcess = bean?.watch_progress ?: 0L

        // Only an already-collected entry is removed first, so re-adding it at index 0 below moves
        // it to the top instead of listing it twice.
        if (hasCollected) {
            fragment.removeCollectionItem(collectionInfo, false)
        }
        // All placeholder layouts are hidden because the list is no longer empty once this item is
        // added.
        fragment.statView?.hideNoDataLayout()
        fragment.statView?.hideLoading()
        fragment.statView?.hideNetErrorLayout()
        fragment.collectionAdapter?.addItem(0, collectionInfo)
    }
}
