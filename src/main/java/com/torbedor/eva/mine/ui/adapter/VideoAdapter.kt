/*
 * Shows a list of InfoPkg videos, each row with a rounded cover, an episode label and a seen
 * badge. setData diffs the held list against the incoming one with VideoAdapterDiffUtil, replaces
 * the held list, then dispatches the changes so that only altered rows rebind through
 * VH.onBindView. autoScroll scrolls to the row whose video_code matches a given code.
 */
package com.torbedor.eva.mine.ui.adapter

import android.content.Context
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil

import com.torbedor.eva.mine.entity.InfoPkg
import com.torbedor.eva.mine.entity.VideoItemBean
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.util.dipToPixel
import com.torbedor.imageloader.loadRoundImage

class VideoAdapter(
    context: Context,
    //上次播放视频
    var lastPlayVideoItemBean: VideoItemBean?
) : BaseMineAdapter<InfoPkg>(context) {

    inner class VH :
        BaseMineAdapter<InfoPkg>.AppViewHolder(R.layout.item_theater_adapter_video_item) {
        private val iv_cover by lazy { findView<ImageView?>(R.id.iv_cover) }
        private val tv_episode by lazy { findView<TextView?>(R.id.tv_episode) }
        private val tv_seen by lazy { findView<TextView?>(R.id.tv_seen) }

        override fun onBindView(position: Int) {
            // A missing item or video_info returns before anything is set, so the row keeps
            // whatever content it last showed.
            val item = getItemOrNull(position) ?: return
            val video_info = item.video_info ?: return
            //封面图
            iv_cover.loadRoundImage(
                imageUrl = video_info.video_cover,
                borderSize = dipToPixel(6f)
            )
            //第几集
            tv_episode?.apply {
                video_info.video_sort.toString().let {
                    text = if (it != null) {
                        String.format(
                            context.getString(R.string.plugin_mine_num_of_episodes),
                            it
                        )
                    } else {
                        ""
                    }
                }
            }
            //已看显示
            tv_seen?.visibility = if (item.lastPlayItem == true) {
                VISIBLE
            } else {
                GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return VH()
    }

    //自动滚动到已播放
    fun autoScroll(lastPlayVideoCode: String?) {
        // indexOfFirst gives -1 when no row matches, and takeIf turns that into null so no scroll
        // is posted; a null code matches the first row whose video_info or video_code is null.
        val position = data.indexOfFirst {
            it.video_info?.video_code == lastPlayVideoCode
        }.takeIf { it >= 0 }
        if (position != null) {
            recyclerView?.rootView?.post {
                recyclerView?.scrollToPosition(position)
            }
        }
    }

    override fun onBindViewHolder(
        holder: AppViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun setData(data: ArrayList<InfoPkg>?) {
        // The diff must be computed before the clear, because the callback reads this.data by
        // reference; a null argument counts as an empty list, so every row is removed.
        val result = DiffUtil.calculateDiff(
            VideoAdapterDiffUtil(
                this.data,
                (data ?: arrayListOf())
            )
        )
        this.data.clear()
        this.data.addAll(data ?: arrayListOf())
        result.dispatchUpdatesTo(this)
    }
}
