/*
 * Rounds an ImageView's corners by giving the view an outline provider and clipping to that
 * outline. The bitmap itself is left unchanged.
 */
package com.torbedor.eva.mine.ui.layout

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import com.torbedor.app.image.api.ImageTransform
import com.torbedor.eva.mine.util.dipToPixel

/**
 * 图片圆角：按 [radiusDp] 裁剪图片视图的四角
 */
class RoundedCornersTransform(private val radiusDp: Float = 12f) : ImageTransform {
    override fun applyTo(imageView: ImageView) {
        imageView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline uses the view's size at the moment it is asked for, so the rounding
                // follows resizes. With the default 12dp, the radius is 12dp converted to pixels.
                outline.setRoundRect(0, 0, view.width, view.height, dipToPixel(radiusDp).toFloat())
            }
        }
        // Without clipToOutline, the outline only shapes the shadow and does not clip the image.
        imageView.clipToOutline = true
    }
}
