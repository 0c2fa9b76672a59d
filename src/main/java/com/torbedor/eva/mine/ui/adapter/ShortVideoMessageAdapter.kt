/*
 * Shows message list rows: every view type gets the same holder, and each holder copies the title,
 * content and time of the bean at its position into the item_message_list views.
 */
package com.torbedor.eva.mine.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.torbedor.eva.mine.entity.MessageListBean
import com.torbedor.eva.mine.impl.R

class ShortVideoMessageAdapter (context: Context) : BaseMineAdapter<MessageListBean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return MessageViewHolder()
    }

    inner class MessageViewHolder : AppViewHolder(R.layout.item_message_list) {

        /**
         * Each view is looked up once, on first use, and may be null if the layout lacks that id;
         * the ?. assignments in onBindView then leave that field untouched.
         */
        private val tvTitle: TextView? by lazy { findViewById<TextView>(R.id.tv_title) }
        private val tvContent: TextView? by lazy { findViewById<TextView>(R.id.tv_content) }
        private val tvTime: TextView? by lazy { findViewById<TextView>(R.id.tv_time) }

        override fun onBindView(position: Int) {
            val item = getItem(position)
            tvTitle?.text = item.title
            tvContent?.text = item.content
            tvTime?.text = item.time
        }
    }
}
