// Stand-in for MagicIndicator's CommonNavigator (not served): a row of the adapter's title views; the
// selected page's title is told it is selected, the others that they are not. It draws no indicator.
package com.torbedor.ui.widget.magicindicator.buildins.commonnavigator

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.torbedor.ui.widget.magicindicator.abs.IPagerNavigator
import com.torbedor.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.torbedor.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CommonNavigator(context: Context) : LinearLayout(context), IPagerNavigator {
    var adapter: CommonNavigatorAdapter? = null

    private val titles = ArrayList<IPagerTitleView>()

    /**
     * Titles are built only on attach; unlike MagicIndicator, adapter changes are not observed.
     */
    override fun onAttachToMagicIndicator() {
        removeAllViews()
        titles.clear()
        gravity = Gravity.CENTER_VERTICAL
        val adapter = adapter ?: return
        for (i in 0 until adapter.getCount()) {
            val title = adapter.getTitleView(context, i)
            titles += title
            addView(title as View, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
            title.onDeselected(i, adapter.getCount())
        }
    }

    override fun onPageSelected(position: Int) {
        titles.forEachIndexed { i, title ->
            if (i == position) title.onSelected(i, titles.size) else title.onDeselected(i, titles.size)
        }
    }
}
