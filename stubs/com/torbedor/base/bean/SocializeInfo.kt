// Stand-in for the maker's base library bean (not served): a video's collect state.
package com.torbedor.base.bean

data class SocializeInfo(val collect_count: Int = 0, val collect_status: Int = 0)
