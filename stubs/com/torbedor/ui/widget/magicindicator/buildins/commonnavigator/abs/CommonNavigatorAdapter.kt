// Stand-in for MagicIndicator's navigator adapter (not served): the titles of the pages, and their indicator.
package com.torbedor.ui.widget.magicindicator.buildins.commonnavigator.abs

import android.content.Context

abstract class CommonNavigatorAdapter {
    abstract fun getCount(): Int

    abstract fun getTitleView(context: Context, index: Int): IPagerTitleView

    abstract fun getIndicator(context: Context): IPagerIndicator?
}
