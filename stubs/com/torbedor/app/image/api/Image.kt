// Stand-in for the maker's image library (not served): loading a resource just sets it.
package com.torbedor.app.image.api

import android.widget.ImageView

class ImageOptions

fun loadImage(imageView: ImageView, resId: Int, options: ImageOptions.() -> Unit) {
    ImageOptions().options()
    imageView.setImageResource(resId)
}
