package com.torbedor.eva.mine.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.eva.mine.ui.layout.FeedbackRecordItemLayout
import com.torbedor.eva.mine.ui.widget.RecycleFootView

/**
 * 反馈记录列表的行：记录行与底部行
 */
open class FeedbackViewHolder(view: View) : RecyclerView.ViewHolder(view)

class FeedbackRecordViewHolder(layout: FeedbackRecordItemLayout) : FeedbackViewHolder(layout) {
    val dateTv: TextView = layout.mDateTv
    val contentLayout: View = layout.mContentLayout
    val contentTv: TextView = layout.mContentTv
    val replyTv: TextView = layout.mReplyTv
}

class FeedbackFootViewHolder(view: RecycleFootView) : FeedbackViewHolder(view)
