// Stand-in for MagicIndicator's SimplePagerTitleView (not served): a centred text in selectedColor when
// its page is selected, else in normalColor.
package com.torbedor.ui.widget.magicindicator.buildins.commonnavigator.titles

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.torbedor.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

open class SimplePagerTitleView(context: Context) : TextView(context), IPagerTitleView {
    var selectedColor = 0
    var normalColor = 0

    init {
        gravity = Gravity.CENTER
    }

    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(selectedColor)
        isSelected = true
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(normalColor)
        isSelected = false
    }
}
