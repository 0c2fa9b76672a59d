/*
 * Binds a grid of video cover cards from VideoModel items. The host names the video now playing
 * through setJustLookVideoCode, and each bind compares that code with the item's vid to show or
 * hide the playing badge. isHaveData and getDataIndex let the caller find a video by the same vid.
 */
package com.torbedor.eva.mine.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.util.getTextNum
import com.torbedor.imageloader.ZYImageLoader

class ShortVideoMineChildAdapter(
    context: Context,
    private val isShowExtInfo: Boolean = false,
    private val isShowTag: Boolean = false
) :
    BaseMineAdapter<VideoModel>(context) {

    /**
     * Starts empty and is only read during binding.
     */
    private var nowPlayVideoCode = ""

    /**
     * Does not refresh any row by itself, so the playing badge moves only when rows are bound
     * again.
     */
    fun setJustLookVideoCode(code: String) {
        nowPlayVideoCode = code
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return ShortVideoMineChildHolder()
    }

    /**
     * Linear scan that returns on the first match; a null videoCode matches only items whose vid
     * is also null.
     */
    fun isHaveData(videoCode: String?): Boolean {
        data.apply {
            this.forEach {
                if (it.vid == videoCode) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns -1 when no item has this vid; if a vid appears twice, the lower index wins, e.g.
     * vids [a, b, a] give 0 for a.
     */
    fun getDataIndex(videoCode: String?): Int {
        data.apply {
            return this.indexOfFirst { videoCode == it.vid }
        }
    }

    inner class ShortVideoMineChildHolder : AppViewHolder(R.layout.item_video_grid) {

        private val tvLikeNum: TextView? by lazy { findViewById<TextView>(R.id.tv_like_num) }
        private val llPlaying: LinearLayout? by lazy { findViewById<LinearLayout>(R.id.ll_playing) }
        private val ivCover: ImageView by lazy { findViewById<ImageView>(R.id.iv_cover) }
        private val tvVideoTag: TextView? by lazy { findViewById<TextView>(R.id.tv_video_tag) }
        private val tvWhichEpisode: TextView? by lazy { findViewById<TextView>(R.id.tv_which_episode) }

        override fun onBindView(position: Int) {
            val item = getItem(position)
            // A missing favor object counts as 0 likes; getTextNum formats the number for display.
            tvLikeNum?.text = getTextNum(item.favor?.count ?: 0)
            llPlaying?.visibility = if (nowPlayVideoCode == item.vid) View.VISIBLE else View.GONE
            tvVideoTag?.visibility =
                if (isShowExtInfo && item.collectionInfo?.collectionType == 1) View.VISIBLE else View.GONE

            //短剧不显示标签
            if ("MINE_TYPE_SHORT" == "MINE_TYPE_SHORT") {
                tvVideoTag?.visibility = View.GONE
            } else {
                tvVideoTag?.visibility = View.VISIBLE
            }

            // The tag text is the same short-play string for every item, whatever its data.
            tvVideoTag?.text = tvVideoTag?.resources?.getString(R.string.video_tag_of_short_play)

            ZYImageLoader.loadImage(
                ivCover,
                item.cover,
                R.drawable.bg_f5f5f5
            )
        }
    }
}
