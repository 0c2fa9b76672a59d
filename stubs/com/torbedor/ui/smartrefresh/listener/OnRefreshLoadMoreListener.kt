// Stand-in for the maker's SmartRefreshLayout package (not served): the served kernel's type.
package com.torbedor.ui.smartrefresh.listener

typealias OnRefreshLoadMoreListener = com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
