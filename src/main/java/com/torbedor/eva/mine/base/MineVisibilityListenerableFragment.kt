/*
 * Fragment that recomputes its visibility on resume, pause, hidden changes and user-visible-hint
 * changes, and notifies listeners only when the combined value flips. visibleToUser holds the last
 * value sent and starts as false, so an initial invisible state sends nothing.
 */
package com.torbedor.eva.mine.base

import com.torbedor.base.FragmentBase

/**
 * 可见性可监听的 Fragment：页面对用户可见（已恢复、未隐藏、ViewPager 中为当前页）或不再可见时通知监听者
 */
open class MineVisibilityListenerableFragment : FragmentBase() {
    private val visibilityChangedListeners = mutableListOf<(Boolean) -> Unit>()
    private var visibleToUser = false

    /** 是否已经通知过一次可见性变化（之后才注册的监听者可据此补做一次） */
    var firstVisibilityChangedListenerCallDone = false
        private set

    fun addOnVisibilityChangedListener(listener: (Boolean) -> Unit) {
        visibilityChangedListeners += listener
    }

    fun checkVisibilityChangedListenerExist(listener: (Boolean) -> Unit): Boolean = listener in visibilityChangedListeners

    override fun onResume() {
        super.onResume()
        dispatchVisibility()
    }

    override fun onPause() {
        super.onPause()
        dispatchVisibility()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        dispatchVisibility()
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        dispatchVisibility()
    }

    private fun dispatchVisibility() {
        @Suppress("DEPRECATION")
        val visible = isResumed && !isHidden && userVisibleHint
        if (visible == visibleToUser) return
        visibleToUser = visible
        // Iterates over a copy, so a listener may add more listeners during dispatch.
        visibilityChangedListeners.toList().forEach { it(visible) }
        // Set after the first flip is sent, whichever direction it went.
        firstVisibilityChangedListenerCallDone = true
    }
}
