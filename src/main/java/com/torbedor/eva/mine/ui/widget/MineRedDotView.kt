/*
 * Draws one anti-aliased filled circle centered in the view, its diameter the shorter side: a
 * 20x12 view gets radius 6 centered at (10, 6). The dot's size comes entirely from layout.
 */
package com.torbedor.eva.mine.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 红点：在自身区域内画一个红色圆点
 */
class MineRedDotView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFE8554D") }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f, paint)
    }
}
