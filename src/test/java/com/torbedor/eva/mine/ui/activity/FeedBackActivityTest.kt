/*
 * Takes the feedback screen through one user's whole path and checks that a closed thread fragment
 * can be collected. The path is: an empty submission that is refused, a real submission, finding
 * it in the records, and replying in its thread. Each test starts the Host server and logs in
 * before building the activity, so every request runs as that user. Answers arrive asynchronously,
 * so the toast helper waits for a given text instead of reading the latest toast once.
 */
package com.torbedor.eva.mine.ui.activity

import android.os.Looper
import android.widget.EditText
import com.torbedor.eva.mine.awaitValue
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.loginAs
import com.torbedor.eva.mine.ui.fragment.FeedBackDescFragment
import com.torbedor.host.Host
import com.torbedor.host.find
import com.torbedor.host.tap
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.lang.ref.WeakReference
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FeedBackActivityTest {
    /**
     * awaitValue keeps waiting while the latest toast is missing or has different text, and
     * returns once it equals text.
     */
    private fun toast(text: String) = awaitValue { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }

    @Test
    fun submitFeedbackThenFindItInTheRecordsOpenItsThreadAndReply() {
        Host.startServer()
        loginAs("13800000001")
        val screen = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get().window.decorView
        screen.tap("我要反馈")
        screen.tap("提交")
        toast("缺少参数 content") // the back-end refuses an empty content and the page shows its message

        // The nanoTime suffix makes the content unique, so tapping it in the records later picks
        // this submission and no other with the same words.
        val content = "字幕不同步 ${System.nanoTime()}"
        screen.findViewById<EditText>(R.id.id_edit_content).setText(content)
        screen.findViewById<EditText>(R.id.id_edit_phone).setText("13800000001")
        screen.tap("提交")
        toast("提交成功")

        screen.tap("反馈记录") // back on the menu
        screen.tap(content)
        // The reply carries spaces around its words, and the last step looks it up by the words
        // alone.
        screen.findViewById<EditText>(R.id.id_edit_reply).setText("  第三集最明显 ")
        screen.tap("发布")
        toast("回复成功")
        screen.find("第三集最明显")
    }

    @Test
    fun aClosedThreadIsLetGo() {
        Host.startServer()
        loginAs("13800000001")
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        activity.window.decorView.tap("反馈记录")
        activity.window.decorView.tap("视频加载有点慢")
        // Only a weak reference is kept, so the test itself does not keep the thread fragment
        // alive.
        val thread = WeakReference(activity.supportFragmentManager.findFragmentById(android.R.id.content) as FeedBackDescFragment)
        activity.window.decorView.tap("iv_back") // back to the records
        // Idling the main looper a second lets the back navigation and its fragment transaction
        // finish before collection is tried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // gc runs on every retry, because a single call need not clear the weak reference.
        awaitValue { System.gc(); if (thread.get() == null) true else null } // nothing of the window holds the closed thread
    }
}
