// Stand-in for the maker's SmartRefreshLayout package (not served): its classic header is not
// served either, so it is the served material header.
package com.torbedor.ui.smartrefresh.header.material

import android.content.Context
import com.scwang.smart.refresh.header.MaterialHeader

class ClassicsHeader(context: Context) : MaterialHeader(context)
