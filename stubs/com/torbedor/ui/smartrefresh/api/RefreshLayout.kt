// Stand-in for the maker's SmartRefreshLayout package (not served): the served kernel's type.
package com.torbedor.ui.smartrefresh.api

typealias RefreshLayout = com.scwang.smart.refresh.layout.api.RefreshLayout
