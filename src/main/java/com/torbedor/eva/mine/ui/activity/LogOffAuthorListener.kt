/*
 * Acts only on status 1. It logs out, then, if the activity is still alive, opens the main feature
 * screen and finishes the activity.
 */
package com.torbedor.eva.mine.ui.activity

import android.app.Activity
import com.torbedor.base.router.mine
import com.torbedor.eva.main.api.IMainProvider
import com.torbedor.eva.mine.cancel.author.AuthAccessToken
import com.torbedor.eva.mine.cancel.author.IAuthorListener
import java.lang.ref.WeakReference

/**
 * 设置页发起的注销：注销成功（status 1）后退出登录、回到首页并关闭设置页
 */
class LogOffAuthorListener(activity: Activity) : IAuthorListener {
    /**
     * Weak, so a pending listener does not keep the settings activity alive.
     */
    private val activityRef = WeakReference(activity)

    override fun onAuthorCallback(authorType: String?, status: Int, token: AuthAccessToken?, msg: String?) {
        if (status != 1) return
        mine().logout()
        activityRef.get()?.let {
            IMainProvider.insOrNull()?.goFeature(it)
            it.finish()
        }
    }
}
