package com.torbedor.eva.mine.ui.activity.message

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.eva.mine.ui.adapter.BaseAdapter

/**
 * 消息条目的点击：消息没有详情页，点击不跳转
 */
class MessageItemClickListener : BaseAdapter.OnItemClickListener {
    override fun onItemClick(parent: RecyclerView?, itemView: View?, position: Int) {
    }
}
