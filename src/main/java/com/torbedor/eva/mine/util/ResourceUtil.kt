/*
 * Loads drawables through the plug-in context rather than the caller's context.
 */
package com.torbedor.eva.mine.util

import android.graphics.drawable.Drawable
import com.qihoo360.replugin.RePlugin

/**
 * 按插件资源取图
 */
object ResourceUtil {
    fun getDrawable(id: Int): Drawable? = RePlugin.getPluginContext().getDrawable(id)
}
