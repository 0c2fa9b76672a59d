/*
 * Tracks which list positions are on screen and reports each change. The scroll and global-layout
 * listeners added by setRecyclerItemExposeListener both run handleCurrentVisibleItems, which
 * compares the positions now visible with the exposed set, reports hides first and then new shows.
 * Without a view, listener and LinearLayoutManager it does nothing.
 */
package com.torbedor.eva.mine.util

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表条目曝光：条目出现在屏幕上时回调一次 (true, 位置)，离开时回调 (false, 位置)；
 * clearCacheMap() 之后，仍在屏幕上的条目下次会再曝光一次
 */
class RecyclerViewEventUtil {

    fun interface RecyclerItemExposeListener {
        fun onExpose(isVisible: Boolean, position: Int)
    }

    private val exposed = HashSet<Int>()
    private var recyclerView: RecyclerView? = null
    private var listener: RecyclerItemExposeListener? = null

    fun setRecyclerItemExposeListener(rv: RecyclerView?, listener: RecyclerItemExposeListener) {
        rv ?: return
        recyclerView = rv
        this.listener = listener
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = handleCurrentVisibleItems(false)
        })
        rv.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener { handleCurrentVisibleItems(false) })
    }

    fun clearCacheMap() = exposed.clear()

    /** 按当前屏幕上的条目回调；force 为 true 时已曝光的条目也再回调一次 */
    fun handleCurrentVisibleItems(force: Boolean) {
        val rv = recyclerView ?: return
        val listener = listener ?: return
        val manager = rv.layoutManager as? LinearLayoutManager ?: return
        // A hidden list is skipped entirely: exposed positions are neither reported hidden nor
        // cleared.
        if (!rv.isShown) return
        val first = manager.findFirstVisibleItemPosition()
        val last = manager.findLastVisibleItemPosition()
        // first is negative when nothing is laid out; a position in range whose view is fully
        // clipped counts as not visible.
        val visible = if (first < 0) emptySet() else (first..last).filter {
            manager.findViewByPosition(it)?.getGlobalVisibleRect(Rect()) == true
        }.toSet()
        (exposed - visible).forEach {
            exposed.remove(it)
            listener.onExpose(false, it)
        }
        visible.forEach {
            // Example: exposed {3, 4, 5} and visible {4, 5, 6} give (false, 3) then (true, 6);
            // with force also (true, 4) and (true, 5).
            if (exposed.add(it) || force) listener.onExpose(true, it)
        }
    }
}
