/*
 * Shows followed authors, each with an avatar, a name and a follow button whose selected state and
 * label are derived from socialize_info. getAuthorIndex returns the position of the first row
 * whose author_code matches, or -1.
 */
package com.torbedor.eva.mine.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.torbedor.eva.mine.entity.FollowItemBean
import com.torbedor.eva.mine.impl.R
import com.torbedor.imageloader.ZYImageLoader

class ShortVideoFollowAdapter(context: Context) : BaseMineAdapter<FollowItemBean>(context) {
    fun getAuthorIndex(authorCode:String):Int{
        data.forEachIndexed { index, follow ->
            if (follow.author_code == authorCode) {
                return index
            }
        }
        return -1
    }
    /**
     * A single holder type serves every row, so viewType is not consulted.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return FollowViewHolder()
    }

    inner class FollowViewHolder : AppViewHolder(R.layout.item_mine_follow_list) {
        private val ivCover: ImageView? by lazy { findViewById<ImageView>(R.id.iv_cover) }
        private val tvUserName: TextView? by lazy { findViewById<TextView>(R.id.tv_user_name) }
        private val tvCollect: TextView? by lazy { findViewById<TextView>(R.id.tv_collect) }

        override fun onBindView(position: Int) {
            val item = getItem(position)

            ZYImageLoader.loadImage(
                ivCover,
                item.author_avatar,
                R.drawable.icon_default_user_head
            )
            tvUserName?.text = item.author_name
            val socialize_info = item.socialize_info
            if (null != socialize_info) {
                // follow_status 2 means followed: the button is selected and reads "已关注"; any
                // other value, or no socialize_info, shows "关注".
                tvCollect?.isSelected = socialize_info.follow_status == 2
                tvCollect?.text = if (socialize_info.follow_status == 2) "已关注" else "关注"
            } else {
                // Setting both fields when socialize_info is missing keeps a recycled view from
                // carrying over a previous author's followed state.
                tvCollect?.isSelected = false
                tvCollect?.text = "关注"
            }


        }
    }
}
