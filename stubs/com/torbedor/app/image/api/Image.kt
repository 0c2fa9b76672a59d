// Stand-in for the maker's image library (not served): loading a resource just sets it, then the
// options' transform (if any) is applied to the view.
package com.torbedor.app.image.api

import android.widget.ImageView

/** Changes how a loaded image shows in its view. */
fun interface ImageTransform {
    fun applyTo(imageView: ImageView)
}

class ImageOptions {
    var transform: ImageTransform? = null
}

fun loadImage(imageView: ImageView, resId: Int, options: ImageOptions.() -> Unit) {
    val opts = ImageOptions().apply(options)
    imageView.setImageResource(resId)
    opts.transform?.applyTo(imageView)
}

@JvmName("loadImageInto")
fun ImageView.loadImage(resId: Int, options: ImageOptions.() -> Unit = {}) = loadImage(this, resId, options)
