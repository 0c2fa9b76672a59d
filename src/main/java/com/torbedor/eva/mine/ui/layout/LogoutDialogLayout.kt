/*
 * Builds the logout confirmation panel in code: a 90dp tip line above a row of two equal-width,
 * 50dp-tall buttons. Cancel reports false through onResult and confirm reports true. Nothing in
 * this layout dismisses a dialog.
 */
package com.torbedor.eva.mine.ui.layout

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.util.dipToPixel

/**
 * 退出登录确认：提示文字，"取消" 与 "确定" 两个按钮，点击后回调是否确认
 */
class LogoutDialogLayout(context: Context, onResult: (confirm: Boolean) -> Unit) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.white_circular_bead_bg)
        addView(TextView(context).apply {
            text = context.getString(R.string.logout_dialog_tip)
            setTextColor(context.resources.getColor(R.color.black_222222, null))
            textSize = 16F
            gravity = Gravity.CENTER
        }, LayoutParams(LayoutParams.MATCH_PARENT, dipToPixel(90F)))
        // A LinearLayout is horizontal by default, so the two buttons sit side by side, cancel on
        // the left.
        val buttons = LinearLayout(context)
        // A width of 0 with weight 1 on both buttons splits the row evenly.
        buttons.addView(button(R.string.cancel_text, R.color.black_222222) { onResult(false) }, LayoutParams(0, dipToPixel(50F), 1F))
        buttons.addView(button(R.string.confirm_text, R.color.color_accent) { onResult(true) }, LayoutParams(0, dipToPixel(50F), 1F))
        addView(buttons, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Gives both buttons the same text style. The click passes no argument, so each caller binds
     * its own Boolean.
     */
    private fun button(textId: Int, colorId: Int, onClick: () -> Unit) = TextView(context).apply {
        text = context.getString(textId)
        setTextColor(context.resources.getColor(colorId, null))
        textSize = 16F
        typeface = Typeface.DEFAULT_BOLD
        gravity = Gravity.CENTER
        setOnClickListener { onClick() }
    }
}
