// Stand-in for the maker's SmartRefreshLayout package (not served): the served kernel's type.
package com.torbedor.ui.smartrefresh.constant

typealias RefreshState = com.scwang.smart.refresh.layout.constant.RefreshState
