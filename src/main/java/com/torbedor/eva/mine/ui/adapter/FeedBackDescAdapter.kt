/*
 * Renders a feedback conversation as FeedBackDescLayout rows, each able to show a date, the user's
 * content and a reply. setData rebuilds the held list. Binding compares each row with the one
 * before it, so a repeated date or repeated content is shown only once.
 */
package com.torbedor.eva.mine.ui.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.eva.mine.entity.FeedbackDescItemBean
import com.torbedor.eva.mine.ui.layout.FeedBackDescLayout
import com.torbedor.eva.mine.util.Util

/**
 * 反馈详情适配器
 */
class FeedBackDescAdapter : RecyclerView.Adapter<FeedBackDescAdapter.MyHolder>() {

    private var mData: MutableList<FeedbackDescItemBean>? = null

    fun setData(data: List<FeedbackDescItemBean>?) {
        // One list is reused across calls. Items with an empty id are dropped, so getData returns
        // only the kept items.
        if (mData == null) {
            mData = mutableListOf()
        } else {
            mData!!.clear()
        }
        data?.let {
            for (i in it.indices) {
                if (it[i].id.isNotEmpty()) {
                    mData?.add(it[i])
                }
            }
        }
        notifyDataSetChanged()
    }

    fun getData(): List<FeedbackDescItemBean>? {
        return mData
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(FeedBackDescLayout(parent.context))
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // preBean is the previous row, or null at position 0. It drives the de-duplication below.
        val curBean = if (mData == null) null else mData!![position]
        val preBean = if (mData?.size!! > 0 && position > 0) {
            mData!![position - 1]
        } else {
            null
        }
        val itemLayout = holder.itemView as FeedBackDescLayout
        // Example: rows dated d1, d1, d2 show a date only on rows 0 and 2.
        if (TextUtils.isEmpty(curBean?.createDate) || curBean?.createDate == preBean?.createDate) {
            Util.hideView(itemLayout.tvDate)
        } else {
            Util.showViews(itemLayout.tvDate)
            itemLayout.tvDate.text = curBean?.createDate
        }
        // Content takes priority. When content is empty or equals the previous row's content, an
        // interactive_content of type "0" is shown in its place.
        if (!TextUtils.isEmpty(curBean?.content) && curBean?.content != preBean?.content) {
            Util.showViews(itemLayout.tvContent)
            itemLayout.tvContent.text = curBean?.content
        } else if (!TextUtils.isEmpty(curBean?.interactive_content) && curBean?.interactive_type == "0") {
            Util.showViews(itemLayout.tvContent)
            itemLayout.tvContent.text = curBean.interactive_content
        } else {
            Util.hideView(itemLayout.tvContent)
        }
        // Type "1" interactive_content goes to the reply view, independent of the content branch,
        // so one row can show both.
        if (!TextUtils.isEmpty(curBean?.interactive_content) && curBean?.interactive_type == "1") {
            Util.showViews(itemLayout.tvReply)
            itemLayout.tvReply.text = curBean.interactive_content
        } else {
            Util.hideView(itemLayout.tvReply)
        }
    }

    override fun getItemCount(): Int {
        return if (null == mData) {
            0
        } else {
            mData!!.size
        }
    }

    class MyHolder(view: View) : RecyclerView.ViewHolder(view)
}
