/*
 * Builds a title bar in code: a back icon in a 44dp square at the start edge and a title centered
 * over the whole width, both children of one FrameLayout. setTitle sets the text and setBackClick
 * installs the back action; until setBackClick is called the icon has no click handler.
 */
package com.torbedor.eva.mine.ui.widget

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.util.dipToPixel

/**
 * 通用标题栏：左侧返回，中间标题
 */
class CommonTitleBar(context: Context) : FrameLayout(context) {

    private val backView = ImageView(context).apply {
        id = R.id.iv_back
        setImageResource(R.drawable.black_back_icon)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    private val titleView = TextView(context).apply {
        id = R.id.tv_title
        setTextColor(resources.getColor(R.color.color_222222, null))
        textSize = 18F
    }

    init {
        // Keeps the bar no lower than the icon even when the title is empty.
        minimumHeight = dipToPixel(44F)
        addView(backView, LayoutParams(dipToPixel(44F), dipToPixel(44F), Gravity.START or Gravity.CENTER_VERTICAL))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setBackClick(onBack: () -> Unit) {
        backView.setOnClickListener { onBack() }
    }
}
