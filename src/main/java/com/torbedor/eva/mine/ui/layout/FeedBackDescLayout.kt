/*
 * Builds one feedback detail row in code: three full-width TextViews stacked vertically for the
 * date, the user's message and the reply, each with an 8dp top margin. The TextViews are public,
 * so the caller fills in their text.
 */
package com.torbedor.eva.mine.ui.layout

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.util.dipToPixel

/**
 * 反馈详情的一行：日期、用户的内容、客服的回复
 */
class FeedBackDescLayout(context: Context) : LinearLayout(context) {
    val tvDate = TextView(context).apply {
        // Each TextView has a fixed id, so findViewById on the row can reach it.
        id = R.id.id_tv_date
        textSize = 12f
        gravity = Gravity.CENTER
        setTextColor(resources.getColor(R.color.item_h3_text_color))
    }
    val tvContent = TextView(context).apply {
        id = R.id.id_tv_content
        textSize = 14f
        setTextColor(resources.getColor(R.color.item_h1_text_color))
    }
    val tvReply = TextView(context).apply {
        id = R.id.id_tv_reply
        textSize = 14f
        setTextColor(resources.getColor(R.color.color_accent))
    }

    init {
        orientation = VERTICAL
        // Set on the row itself, so a parent that adds the row without its own params gets full
        // width and wrapped height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Written as a lambda so that each child gets its own LayoutParams instance.
        val lp = { LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = dipToPixel(8f) } }
        addView(tvDate, lp())
        addView(tvContent, lp())
        addView(tvReply, lp())
    }
}
