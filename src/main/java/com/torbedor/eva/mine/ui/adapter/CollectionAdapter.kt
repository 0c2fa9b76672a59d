/*
 * Shows CollectionInfo items as rows with a title, a progress line and a rounded cover, and finds
 * collections by collection_code. Both lookups scan the adapter's data from the start and stop at
 * the first match. updateVideoOfCollection finds the CollectionFragment that hosts this adapter's
 * RecyclerView. It then hands the work to a CollectionItemCallback, passing along whether the code
 * is already in the list. Until the adapter is attached to a RecyclerView, that update does
 * nothing.
 */
package com.torbedor.eva.mine.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.qihoo360.replugin.RePlugin
import com.torbedor.eva.mine.entity.CollectionInfo
import com.torbedor.eva.mine.entity.VideoItemBean
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.ui.fragment.collect.CollectionFragment
import com.torbedor.eva.mine.ui.fragment.collect.CollectionItemCallback
import com.torbedor.eva.mine.util.UiUtil
import com.torbedor.imageloader.ZYImageLoader
import com.torbedor.utils.extension.dp

class CollectionAdapter(context: Context) : BaseMineAdapter<CollectionInfo>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return CollectionViewHolder()
    }

    /**
     * 本地是否存在该收藏
     */
    fun isHaveData(collectionCode: String?): Boolean {
        // Linear scan with ==. It returns true at the first item whose collection_code matches,
        // and false for an empty list.
        data.forEach {
            if (it.collection_code == collectionCode) return true
        }
        return false
    }

    /**
     * 获取该收藏在列表中的位置
     */
    fun getDataIndex(collectionCode: String?): Int {
        // Returns the index of the first match, so with duplicate codes the earlier row wins.
        // Returns -1 when nothing matches, including on an empty list.
        data.forEachIndexed { index, collectionInfo ->
            if (collectionInfo.collection_code == collectionCode) return index
        }
        return -1
    }

    /**
     * 用合集最近播放的一集 [video] 更新 [collectionInfo] 的观看进度，并把它放到列表第一位（由列表所在的
     * CollectionFragment 的 CollectionItemCallback 完成）
     */
    fun updateVideoOfCollection(video: VideoItemBean?, collectionInfo: CollectionInfo) {
        // Finds the hosting CollectionFragment through the attached RecyclerView. If the adapter
        // is not attached, or no fragment is found, the update is dropped without effect.
        val fragment = recyclerView?.let { with(UiUtil) { it.getFragment<CollectionFragment>() } } ?: return
        CollectionItemCallback(collectionInfo, isHaveData(collectionInfo.collection_code), fragment).invoke(video)
    }

    inner class CollectionViewHolder : AppViewHolder(R.layout.item_collection_list) {
        private val ivCover by lazy { findViewById<ImageView>(R.id.iv_cover) }
        private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
        private val tvDesc by lazy { findViewById<TextView>(R.id.tv_desc) }

        override fun onBindView(position: Int) {
            val itemBean = getItem(position)
            // Format strings are read through the plugin context's resources, which match the
            // plugin's own R ids used here.
            val resources = RePlugin.getPluginContext().resources
            val stringBuilder = StringBuilder()
            stringBuilder.append(
                String.format(
                    resources.getString(R.string.format_of_watch_episodes),
                    itemBean.lastWatchedEpisodes,
                )
            )
            // Only collection_type 2 gets the second part. For example, lastWatchedEpisodes 3 and
            // video_count 10 give the watched format filled with 3, then " | ", then the
            // updated-to format filled with 10.
            if (itemBean.collection_type == 2) {
                stringBuilder.append(" | ")
                stringBuilder.append(
                    String.format(
                        resources.getString(R.string.format_of_updated_to_episode),
                        itemBean.video_count
                    )
                )
            }
            val desc = stringBuilder.toString()
            tvTitle?.text = itemBean.collection_title
            tvDesc?.text = desc
            // The corner radius is 6dp converted to whole pixels. The same grey rounded drawable
            // serves as placeholder while loading and as the image on failure.
            ZYImageLoader.loadRoundImage(
                ivCover,
                itemBean.collection_cover,
                6f.dp.toInt(),
                placeholderDrawableId = R.drawable.plugin_mine_bg_f5f5f5_corner_6dp,
                failUrlDrawableId = R.drawable.plugin_mine_bg_f5f5f5_corner_6dp,
            )
        }
    }
}
