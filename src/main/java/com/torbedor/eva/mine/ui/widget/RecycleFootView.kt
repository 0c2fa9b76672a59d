/*
 * A fixed footer row for a RecyclerView: full width, 50dp tall, centered 12sp text with a fixed
 * label, and a fixed id that callers can look up.
 */
package com.torbedor.eva.mine.ui.widget

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.util.dipToPixel

/**
 * 列表底部：没有更多了
 */
class RecycleFootView(context: Context) : TextView(context) {
    init {
        id = R.id.id_footer_tip
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, dipToPixel(50f))
        gravity = Gravity.CENTER
        textSize = 12f
        setTextColor(resources.getColor(R.color.item_h3_text_color))
        text = "没有更多了"
    }
}
