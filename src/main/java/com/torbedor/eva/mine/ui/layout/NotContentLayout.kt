/*
 * Builds an empty-state view in code: a centred image with the caller's text 12dp below it.
 */
package com.torbedor.eva.mine.ui.layout

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.util.dipToPixel

/**
 * 无内容：居中的图片和提示文字
 */
class NotContentLayout(context: Context, text: String) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(ImageView(context).apply { setImageResource(R.drawable.not_content_img) })
        addView(TextView(context).apply {
            // this.text is the TextView property, and the plain text is the constructor parameter
            // it would otherwise shadow.
            this.text = text
            textSize = 14f
            setTextColor(resources.getColor(R.color.item_h3_text_color))
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { topMargin = dipToPixel(12f) })
    }
}
