/*
 * Draws a row of tabs from a list of MineTabBean that the caller passes in. The selected state is
 * kept in each bean's selected flag. A click calls setSelectTab, which marks only the clicked bean
 * and redraws every row, then reports the position to the listener. updateTabNum edits one tab's
 * counter text and redraws in the same way.
 */
package com.torbedor.eva.mine.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qihoo360.replugin.RePlugin
import com.torbedor.eva.mine.entity.MineTabBean
import com.torbedor.eva.mine.impl.R

class ShortVideoMineTabAdapter(
    private val data: MutableList<MineTabBean>,
    private val itemClickListener: OnItemClickListener
) : RecyclerView.Adapter<ShortVideoMineTabAdapter.ViewHolder>() {

    fun setSelectTab(position: Int) {
        // An out-of-range position changes nothing but still redraws. A negative position passes
        // this check and leaves every tab unselected, since no index equals it.
        if (position <= data.size - 1) {
            data.forEachIndexed { index, mineTabBean -> mineTabBean.selected = index == position }
        }
        notifyDataSetChanged()
    }

    fun updateTabNum(position: Int, num: String) {
        if (position <= data.size - 1) {
            data[position].num = num
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_mine_tab, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = data[position].title
        holder.tvNum.text = data[position].num
        holder.itemView.isSelected = data[position].selected
        // The icon shows only on the second tab (position 1), only while it is selected, and only
        // when its title equals the tab_collect string from the plugin context's resources.
        holder.ivTabIcon.visibility = if (position == 1 && data[position].selected && data[position].title == RePlugin.getPluginContext().resources.getString(R.string.tab_collect)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The flags are updated before the listener runs, so the listener already sees the new
        // selection.
        holder.itemView.setOnClickListener {
            setSelectTab(position)
            itemClickListener.onClick(position)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tv_title)
        val ivTabIcon: ImageView = itemView.findViewById(R.id.iv_tab_icon)
        val tvNum: TextView = itemView.findViewById(R.id.tv_value)
    }

    interface OnItemClickListener {
        fun onClick(position: Int)
    }
}
