/*
 * Hosts FeedBackFragment directly in the content view, without a layout file.
 */
package com.torbedor.eva.mine.ui.activity

import android.os.Bundle
import com.torbedor.eva.mine.base.MineBaseActivity
import com.torbedor.eva.mine.ui.fragment.FeedBackFragment

/**
 * 意见反馈：菜单页放在 android.R.id.content，提交与记录页替换它并进返回栈
 */
class FeedBackActivity : MineBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, FeedBackFragment()).commit()
        }
    }
}
