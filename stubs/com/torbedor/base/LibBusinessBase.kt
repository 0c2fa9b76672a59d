// Stand-in for the maker's base business library (not served): app-wide set-up of shared widgets.
package com.torbedor.base

import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

object LibBusinessBase {
    /** Pull-to-refresh lists get the material header unless they set their own. */
    fun initSmartRefreshLayout() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> MaterialHeader(context) }
    }
}
