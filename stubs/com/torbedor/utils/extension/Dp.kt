// Stand-in for the maker's dp extensions (not served): dp to pixels by the running app's density.
package com.torbedor.utils.extension

import android.app.ActivityThread

private val density get() = ActivityThread.currentApplication().resources.displayMetrics.density

val Float.dp: Float get() = this * density

@JvmName("toDp")
fun Float.getDp(): Float = this * density

fun Int.getDp(): Int = (this * density + 0.5f).toInt()
