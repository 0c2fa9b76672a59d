// Stand-in for MagicIndicator (not served): a frame that holds its navigator and hands on the selected page.
package com.torbedor.ui.widget.magicindicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.torbedor.ui.widget.magicindicator.abs.IPagerNavigator

class MagicIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var navigator: IPagerNavigator? = null

    fun setNavigator(navigator: IPagerNavigator) {
        this.navigator = navigator
        removeAllViews()
        addView(navigator as View, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        navigator.onAttachToMagicIndicator()
    }

    /**
     * Unlike MagicIndicator, scroll offsets are never passed on.
     */
    fun onPageSelected(position: Int) {
        navigator?.onPageSelected(position)
    }
}
