/*
 * Both calls carry the page type of the list that scrolled.
 */
package com.torbedor.eva.mine.interfaces

/**
 * 子列表滑动时通知我的页显示或隐藏“返回顶部”
 */
interface ShortVideoPageListListener {
    fun showReturnTop(pageType: Int)

    fun hideReturnTop(pageType: Int)
}
