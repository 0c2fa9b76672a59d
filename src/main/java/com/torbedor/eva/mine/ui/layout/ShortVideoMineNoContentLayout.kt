/*
 * Shows an empty-state block (icon, bold title, smaller tip) for one of three "mine" list types.
 * It is built hidden. show(type) picks a matching set of image, title and tip from three parallel
 * arrays and makes the block visible; hide() removes it from layout again. When asked, a
 * global-layout listener keeps the block vertically centered inside whatever part of the parent is
 * currently visible on screen.
 */
package com.torbedor.eva.mine.ui.layout

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.qihoo360.replugin.RePlugin
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.util.dipToPixel

/**
 *
 * 短视频我的页面，短视频无内容布局
 *
 */
class ShortVideoMineNoContentLayout : FrameLayout {

    /**
     * Stays 0 in this code, so the views start with the first entry of each array until show()
     * replaces them.
     */
    private var pageType: Int = 0

    /**
     * imgList, titleList and tipsList are parallel: one index selects all three, and only indices
     * 0 to 2 exist.
     */
    val imgList =
        arrayOf(R.drawable.img_mine_like_nodata, R.drawable.img_mine_collect_no_data, R.drawable.img_mine_history_no_data)

    val titleList = arrayOf(R.string.mine_no_data_like_title, R.string.mine_no_data_collect_title, R.string.mine_no_data_history_title)
    val tipsList = arrayOf(R.string.mine_no_data_like_tips, R.string.mine_no_data_collect_tips, R.string.mine_no_data_history_tips)

    private lateinit var img: ImageView
    private lateinit var title: TextView
    private lateinit var tips: TextView;

    constructor(context: Context, isCenter: Boolean, parentScrollKeepCenter: Boolean = false) : super(context) {
        val linearlayout = LinearLayout(context)
        val lp = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        // isCenter centers the block in this frame; otherwise it sits 172dp from the top, centered
        // horizontally.
        if (isCenter) {
            lp.gravity = Gravity.CENTER
        } else {
            lp.topMargin = dipToPixel(172f)
            lp.gravity = Gravity.CENTER_HORIZONTAL
        }

        linearlayout.layoutParams = lp
        linearlayout.gravity = Gravity.CENTER_HORIZONTAL
        linearlayout.orientation = LinearLayout.VERTICAL

        img = ImageView(context).also {
            it.setImageResource(imgList[pageType])
        }
        linearlayout.addView(img, LinearLayout.LayoutParams(dipToPixel(72f), dipToPixel(72f)))

        title = TextView(context).apply {
            setTextColor(Color.parseColor("#FF222222"))
            // Strings are resolved through RePlugin's plugin context, as they are in show(),
            // rather than through the view's own context.
            text = RePlugin.getPluginContext().getString(titleList[pageType])
            textSize = 14f
            typeface = Typeface.DEFAULT_BOLD
        }
        linearlayout.addView(title, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also{
            it.topMargin =  dipToPixel(8f)
        })

        tips = TextView(context).apply {
            text = RePlugin.getPluginContext().getString((tipsList[pageType]))
            setTextColor(Color.parseColor("#80333333"))
            textSize = 12f
        }
        linearlayout.addView(tips, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
            it.topMargin = dipToPixel(4f)
        })

        addView(linearlayout)

        // The block starts hidden so that a caller must call show() to display it.
        visibility = View.GONE

        if(parentScrollKeepCenter){
            var lastRect = Rect()
            val parentRect = Rect()
            // Keep this view vertically centered within the parent's visible area
            viewTreeObserver.addOnGlobalLayoutListener {
                // Before the view is attached to a parent the listener does nothing.
                val parent = parent as? View ?: return@addOnGlobalLayoutListener

                parent.getGlobalVisibleRect(parentRect)

                // Global layout fires often; skipping when the parent's visible rect is unchanged
                // stops the margin change below from starting another layout pass for nothing.
                // Nor is a margin worked out while this view has no height yet (hidden since it
                // was made): the pass after show() does it.
                if (parentRect == lastRect || this.height == 0){
                    return@addOnGlobalLayoutListener
                }

                lastRect.set(parentRect)

                // Example: a visible parent height of 800px and a view height of 200px give a top
                // margin of 300px. A view taller than the visible area gets a negative margin.
                val parentVisibleHeight = parentRect.bottom - parentRect.top
                val top = (parentVisibleHeight-this.height) / 2


                // Only the top margin is replaced; the left, right and bottom margins are carried
                // over from the current params.
                val layoutParams = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    setMargins(this?.leftMargin?:0, top,this?.rightMargin?:0,this?.bottomMargin?:0)
                }
                this.layoutParams = layoutParams

            }
        }
    }

    fun show(type : Int){
        // Any type outside 0 to 2 falls back to 0; for example, show(5) displays the same content
        // as show(0).
        val index = if (type < 0 || type > 2) 0 else type
        img.setImageResource(imgList[index])
        title.text = RePlugin.getPluginContext().getString(titleList[index])
        tips.text = RePlugin.getPluginContext().getString(tipsList[index])

        visibility = View.VISIBLE
    }

    fun hide(){
        visibility = View.GONE
    }


}
