/*
 * Rejects taps closer than 500 ms to the last accepted one.
 */
package com.torbedor.eva.mine.util

import android.os.SystemClock
import android.view.View

/**
 * 防连点：与上一次点击相隔不到 [INTERVAL_MS] 的点击算重复
 */
object SingleClickUtil {
    private const val INTERVAL_MS = 500L
    /**
     * Shared by every caller in the process; 0 means no tap has been accepted yet.
     */
    private var lastClick = 0L

    /** true 表示这次是重复点击 */
    fun isUnSingle(): Boolean {
        val now = SystemClock.uptimeMillis()
        val repeated = lastClick != 0L && now - lastClick < INTERVAL_MS
        // Only accepted taps move the window: taps at 1000, 1300 and 1600 ms are accepted,
        // repeated, accepted.
        if (!repeated) lastClick = now
        return repeated
    }
}

/**
 * 只把非重复的点击交给 onClick
 */
class SingleClickProxy(private val onClick: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!SingleClickUtil.isUnSingle()) onClick.invoke(v)
    }
}
