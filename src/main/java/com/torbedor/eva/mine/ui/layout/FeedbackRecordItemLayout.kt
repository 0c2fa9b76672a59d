/*
 * Builds one row of a feedback-record list entirely in code. The row is a vertical stack: a date
 * line, a 50dp content row, and a 1dp divider. The content row holds a one-line message, a
 * reply-status label and a forward arrow. The text views and the content row are exposed as fields
 * so an adapter or caller can bind data and click handling to each row.
 */
package com.torbedor.eva.mine.ui.layout

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.util.dipToPixel

class FeedbackRecordItemLayout constructor(context: Context)
    : LinearLayout(context) {

    /**
     * All four fields are assigned in init, so they are ready as soon as the constructor returns.
     */
    lateinit var mDateTv: TextView
    lateinit var mContentLayout: View
    lateinit var mContentTv: TextView
    lateinit var mReplyTv: TextView

    init {
        layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        setBackgroundColor(Color.parseColor("#fcfcfc"))
        orientation = VERTICAL
        // The 20dp side padding applies to the date line, the content row and the divider alike.
        setPadding(dipToPixel(20f), 0, dipToPixel(20f), 0)
        mDateTv = TextView(context).apply {
            textSize = 12f
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(resources.getColor(R.color.item_h3_text_color))
            text = "2022-05-02"
        }
        // The 16dp margins above and below set the vertical spacing around the date, because the
        // date view itself wraps its text.
        addView(mDateTv, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            topMargin = dipToPixel(16f)
            bottomMargin = dipToPixel(16f)
        })
        mContentTv = TextView(context).apply {
            textSize = 13f
            // One line with an end ellipsis keeps long feedback from making the fixed-height
            // content row grow.
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(resources.getColor(R.color.item_h1_text_color))
            text = "这是测试数据稍等 "
        }
        mReplyTv = TextView(context).apply {
            textSize = 13f
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(-10443016)
            text = "已回复"
        }
        mContentLayout = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            // Zero width with weight 1 gives the message all space left after the label and arrow
            // are measured, so a long message is cut off instead of pushing them out of the row.
            addView(mContentTv, LinearLayout.LayoutParams(0, MATCH_PARENT).apply {
                weight = 1f
            })
            addView(mReplyTv, LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT).apply {
                rightMargin = dipToPixel(8f)
            })
            addView(ImageView(context).apply {
                setImageResource(R.drawable.arrow_next)
            }, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        }
        // The content row has a fixed 50dp height; its MATCH_PARENT children fill that height, and
        // their center gravity keeps the text vertically centered.
        addView(mContentLayout, LinearLayout.LayoutParams(MATCH_PARENT, dipToPixel(50f)))
        // The divider is added last, so it sits at the bottom of each row.
        View(context).apply {
            setBackgroundResource(R.color.divider_color)
        }.also {
            addView(it, LinearLayout.LayoutParams(MATCH_PARENT, dipToPixel(1f)))
        }
    }
}
