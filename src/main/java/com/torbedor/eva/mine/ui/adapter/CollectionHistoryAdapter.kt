/*
 * Shows play-history VideoModel items in the same row layout as the collection list. Title,
 * progress and update count come from each item's optional collectionInfo. The cover comes from
 * getCover, which prefers the collection cover over the video's own.
 */
package com.torbedor.eva.mine.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.qihoo360.replugin.RePlugin
import com.torbedor.app.vod.scene.data.model.CollectionInfo
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.eva.mine.impl.R
import com.torbedor.imageloader.ZYImageLoader
import com.torbedor.utils.extension.dp

class CollectionHistoryAdapter(context: Context) : BaseMineAdapter<VideoModel>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return CollectionViewHolder()
    }

    /**
     * 优先使用合集封面，否则使用视频封面
     */
    private fun getCover(itemBean: VideoModel): String {
        // Example: a blank collection cover with video cover "a.jpg" gives "a.jpg". If
        // collectionInfo is null or its cover is blank, and the video cover is also blank, the
        // result is an empty string.
        var result = itemBean.collectionInfo?.cover
        // A blank cover counts the same as a missing one, so a whitespace-only collection cover
        // falls through to the video cover.
        if (result.isNullOrBlank()) {
            result = null
        }
        if (result == null) {
            result = itemBean.cover.takeIf {
                it.isNotBlank()
            } ?: ""
        }
        return result
    }

    inner class CollectionViewHolder : AppViewHolder(R.layout.item_collection_list) {
        private val ivCover by lazy { findViewById<ImageView>(R.id.iv_cover) }
        private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
        private val tvDesc by lazy { findViewById<TextView>(R.id.tv_desc) }

        override fun onBindView(position: Int) {
            val itemBean = getItem(position)
            val resources = RePlugin.getPluginContext().resources
            val stringBuilder = StringBuilder()
            stringBuilder.append(
                String.format(
                    resources.getString(R.string.format_of_watch_episodes),
                    itemBean.collectionInfo?.order,
                )
            )
            // Without collectionInfo this check fails and only the progress part is built, with
            // order passed as null. For type 2, a missing currentCount is shown as 1.
            if (itemBean.collectionInfo?.collectionType == 2) {
                stringBuilder.append(" | ")
                stringBuilder.append(
                    String.format(
                        resources.getString(R.string.format_of_updated_to_episode),
                        itemBean.collectionInfo?.currentCount ?: 1,
                    )
                )
            }
            val desc = stringBuilder.toString()
            // The title is the collection's playName. It is null when the item has no
            // collectionInfo.
            tvTitle?.text = itemBean.collectionInfo?.playName
            tvDesc?.text = desc
            ZYImageLoader.loadRoundImage(
                ivCover,
                getCover(itemBean),
                6f.dp.toInt(),
                placeholderDrawableId = R.drawable.plugin_mine_bg_f5f5f5_corner_6dp,
                failUrlDrawableId = R.drawable.plugin_mine_bg_f5f5f5_corner_6dp,
            )
        }
    }
}
