// Stand-in for MagicIndicator's navigator contract (not served).
package com.torbedor.ui.widget.magicindicator.abs

interface IPagerNavigator {
    fun onAttachToMagicIndicator()

    fun onPageSelected(position: Int)
}
