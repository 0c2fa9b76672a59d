/*
 * Callbacks for scrolling, logout reset and resume handling; only the tracking sub-tab title has a
 * default, null.
 */
package com.torbedor.eva.mine.interfaces

interface IChildBridgeListener {
    fun scrollToTop()
    fun isShowReturnTop(): Boolean
    fun resetWhenLogout()
    fun onResumeExpose()
    fun onResumeRefreshPageOne()
    //点击按钮相关
    fun getSubTabTitleOfTrack(): String? {
        return null
    }
}
