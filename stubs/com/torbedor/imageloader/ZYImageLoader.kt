// Stand-in for the maker's image loader (not served): no network here, so an image view shows its
// placeholder (or nothing).
package com.torbedor.imageloader

import android.widget.ImageView

object ZYImageLoader {
    @JvmStatic
    fun loadImage(view: ImageView?, url: String?, placeholderRes: Int) {
        view?.setImageResource(placeholderRes)
    }

    @JvmStatic
    fun loadRoundImage(view: ImageView?, url: String?, radius: Int, placeholderDrawableId: Int, failUrlDrawableId: Int) {
        view?.setImageResource(placeholderDrawableId)
    }

    /** Drops what the view shows (the previous user's image). */
    @JvmStatic
    fun clear(view: ImageView?) {
        view?.setImageDrawable(null)
    }
}

/** Leaves the view as its layout draws it. */
fun ImageView?.loadRoundImage(imageUrl: String?, borderSize: Int) {}
