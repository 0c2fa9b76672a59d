/*
 * Lists feedback records, one FeedbackRecordItemLayout each, followed by a single RecycleFootView
 * footer row. Tapping a record's content area passes its id to onClick. setData appends the footer
 * placeholder, getItemViewType marks the last position as the footer, and only record rows are
 * filled in onBindViewHolder.
 */
package com.torbedor.eva.mine.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.eva.mine.entity.FeedbackItemBean
import com.torbedor.eva.mine.ui.layout.FeedbackRecordItemLayout
import com.torbedor.eva.mine.ui.widget.RecycleFootView

/**
 * 反馈记录适配器
 */
class FeedbackRecordAdapter(
    private val mContext: Context, val onClick: ((String) -> Unit)
) : RecyclerView.Adapter<FeedbackViewHolder>() {

    private val mListData: MutableList<FeedbackItemBean> = mutableListOf()

    fun setData(data: List<FeedbackItemBean>) {
        mListData.clear()
        mListData.addAll(data)
        // 末尾追加一项作为底部视图
        if (mListData.size > 0) {
            // Empty input gets no footer, so the list stays empty. For example, 3 records become 4
            // rows, with the footer at position 3.
            mListData.add(FeedbackItemBean("", "", "", "", false))
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is the footer (type 1); every earlier position is a record (type 0).
        return if (position != (mListData.size - 1)) {
            0
        } else {
            1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
        return if (viewType == 0) {
            FeedbackRecordViewHolder(FeedbackRecordItemLayout(mContext))
        } else {
            FeedbackFootViewHolder(RecycleFootView(mContext))
        }
    }

    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
        val bean = mListData[position]
        if (holder is FeedbackRecordViewHolder) {
            // Title rows show only the date; other rows show only the content area.
            holder.dateTv.visibility = if (bean.isTitle) View.VISIBLE else View.GONE
            holder.contentLayout.visibility = if (!bean.isTitle) View.VISIBLE else View.GONE
            holder.dateTv.text = bean.createDate
            holder.contentTv.text = bean.content

            // Unreplied rows use INVISIBLE rather than GONE, so the reply slot keeps its space.
            if ("1" == bean.status) {
                holder.replyTv.visibility = View.VISIBLE
                holder.replyTv.text = "已回复"
            } else {
                holder.replyTv.visibility = View.INVISIBLE
            }

            holder.contentLayout.setOnClickListener {
                onClick.invoke(mListData[position].id)
            }
        }
    }
}
