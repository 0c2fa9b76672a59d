/*
 * Builds a list row for a watched video entirely in code: a fixed-size thumbnail on the left, a
 * duration label pinned to its bottom-right corner, and a vertical text column filling the
 * remaining width. The column stacks a title of up to two lines above an info line with a leading
 * icon. The init block assigns all four lateinit child views, so callers can fill them after
 * construction. The thumbnail's id is the anchor that the duration label and the text column are
 * constrained to.
 */
package com.torbedor.eva.mine.ui.layout

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.util.dipToPixel

class WatchHistoryItemLayout : ConstraintLayout {

    lateinit var videoImg: ImageView
    lateinit var durationTv: TextView
    lateinit var videoNameTv: TextView
    lateinit var otherInfoTv: TextView

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context, attributeSet
    )

    // Both constructors build the same view hierarchy
    init {

        // Sizes are given in dp and converted to pixels, so the 54×72 thumbnail keeps a 3:4
        // portrait shape at any screen density.
        val imgWidth = dipToPixel(54f)
        val imgHeight = dipToPixel(72f)
        val parentHPadding = dipToPixel(16f)
        val parentVPadding = dipToPixel(8f)
        val durationPadding = dipToPixel(6f)

        // Makes the row fill its parent's width and wrap its height, unless a parent replaces
        // these params when adding the view.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(parentHPadding, parentVPadding, parentHPadding, parentVPadding)
        videoImg = ImageView(context).apply {
            // The constraints below refer to R.id.video_img, so without this id the duration label
            // and the text column would lose their anchor.
            id = R.id.video_img
            scaleType = ImageView.ScaleType.FIT_XY
            setBackgroundResource(R.drawable.history_default_bg)
        }
        addView(
            videoImg,
            LayoutParams(
                imgWidth, imgHeight
            )
        )

        durationTv = TextView(context).apply {
            textSize = 10f
            setTextColor(Color.WHITE)
            text = "45:00"
            // GONE means the label takes no space and is not shown until a caller makes it
            // visible.
            visibility = GONE
        }
        addView(
            durationTv,
            LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                bottomToBottom = R.id.video_img
                rightToRight = R.id.video_img
                bottomMargin = durationPadding
                rightMargin = durationPadding
            })

        videoNameTv = TextView(context).apply {
            maxLines = 2
            textSize = 14f
            setTextColor(0xFF222222.toInt())
            // Each line's height is its natural height times 0.8 plus 18 raw pixels, not dp.
            setLineSpacing(18f, 0.8f)
            ellipsize = TextUtils.TruncateAt.END
            text =
                "请回答1988 第2集请回答1988 第2集请回答1988请回答198请回答1988 第2集请回答1988 第2集请回答1988请回答198"
        }

        otherInfoTv = TextView(context).apply {
            textSize = 12f
            setTextColor(0xA6222222.toInt())
            context.resources.getDrawable(R.drawable.item_history_icon).let {
                // setCompoundDrawables draws the drawable at the bounds it already has, so without
                // this the icon would have zero size.
                it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                setCompoundDrawables(it, null, null, null)
            }
            compoundDrawablePadding = dipToPixel(2f)
            text = "2023-05-15"
        }

        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_VERTICAL
            // The left padding reuses the 8dp vertical padding as the gap between the thumbnail
            // and the text.
            setPadding(parentVPadding, 0, 0, 0)
            addView(videoNameTv, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = parentVPadding
            })
            addView(
                otherInfoTv, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }.let {
            addView(
                it,
                LayoutParams(
                    0, LayoutParams.WRAP_CONTENT
                ).apply {
                    leftToRight = R.id.video_img
                    rightToRight = LayoutParams.PARENT_ID
                    topToTop = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                    horizontalWeight = 1f
                }
            )
        }
    }

    fun setData(config: Int) {

    }

    companion object {
        // 观看记录
        const val WATCH_HISTORY = 1

        // 我赞过的
        const val WATCH_LIKES = 2
    }
}
