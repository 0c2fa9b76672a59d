// Stand-in for the maker's SmartRefreshLayout package (not served): hands on to the served kernel
// (io.github.scwang90:refresh-layout-kernel).
package com.torbedor.ui.smartrefresh

import android.content.Context
import android.util.AttributeSet

open class SmartRefreshLayout(context: Context, attrs: AttributeSet? = null) :
    com.scwang.smart.refresh.layout.SmartRefreshLayout(context, attrs)
