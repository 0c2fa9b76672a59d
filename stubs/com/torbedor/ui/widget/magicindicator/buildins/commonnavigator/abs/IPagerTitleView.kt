// Stand-in for MagicIndicator's title contract (not served): a title is told when its page is selected or not.
package com.torbedor.ui.widget.magicindicator.buildins.commonnavigator.abs

interface IPagerTitleView {
    fun onSelected(index: Int, totalCount: Int)

    fun onDeselected(index: Int, totalCount: Int)
}
