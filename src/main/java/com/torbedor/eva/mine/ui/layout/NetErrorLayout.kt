/*
 * Builds a centred network-error view in code: an image and a message. A tappable reload label is
 * added below them only when showRetry is true, and it calls retry. With showRetry false, retry is
 * never called.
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
 * 网络错误：图片、提示文字，[showRetry] 时加一个"点击重新加载"，点击调用 [retry]
 */
class NetErrorLayout(context: Context, showRetry: Boolean, retry: () -> Unit) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // The image is added without params, so it takes LinearLayout's default wrapped size.
        addView(ImageView(context).apply { setImageResource(R.drawable.net_not_connect) })
        addView(TextView(context).apply {
            setText(R.string.network_error_text)
            textSize = 14f
            setTextColor(resources.getColor(R.color.item_h3_text_color))
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { topMargin = dipToPixel(12f) })
        if (showRetry) {
            addView(TextView(context).apply {
                setText(R.string.click_reload_text)
                textSize = 14f
                setTextColor(resources.getColor(R.color.color_accent))
                // The padding enlarges the tap area around the short label.
                setPadding(dipToPixel(16f), dipToPixel(8f), dipToPixel(16f), dipToPixel(8f))
                setOnClickListener { retry() }
            })
        }
    }
}
