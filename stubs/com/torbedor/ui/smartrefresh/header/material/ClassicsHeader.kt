// Stand-in for the maker's SmartRefreshLayout package (not served): its classic header hands on to
// the served classic header (io.github.scwang90:refresh-header-classics).
package com.torbedor.ui.smartrefresh.header.material

import android.content.Context

class ClassicsHeader(context: Context) : com.scwang.smart.refresh.header.ClassicsHeader(context)
