package com.torbedor.eva.mine

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torbedor.app.account.api.account
import com.torbedor.app.vod.scene.data.model.CollectionInfo
import com.torbedor.app.vod.scene.data.model.VideoAuthor
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.eva.mine.db.DbUtil
import com.torbedor.eva.mine.db.WatchHistoryDao
import com.torbedor.eva.mine.entity.videoItemCastToVideoItemBean
import com.torbedor.eva.mine.interfaces.PlayerNetListener
import com.torbedor.eva.mine.ui.activity.login.LoginRepository
import com.torbedor.eva.mine.util.SingleClickUtil
import com.torbedor.host.Host
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Runs the main looper until [read] gives a value (view models deliver there), or fails after [timeoutMs]. */
fun <T> awaitValue(timeoutMs: Long = 5000, read: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        // The check runs after the read, so a value that arrives during the last idle still
        // counts, and even a zero timeout reads once.
        check(System.currentTimeMillis() < end) { "nothing came in $timeoutMs ms" }
        // The sleep gives background threads time to post their results before the next idle.
        Thread.sleep(5)
    }
}

/** Like [awaitValue], and lets frames (layout, drawing) run too: for tests through the pages. */
fun <T> awaitUi(timeoutMs: Long = 5000, read: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        read()?.let { return it }
        check(System.currentTimeMillis() < end) { "nothing came in $timeoutMs ms" }
        Thread.sleep(5)
    }
}

/** The shown views under [root] whose text is [text]. */
fun View.withText(text: String): List<TextView> = when {
    !isShown -> emptyList()
    this is TextView && this.text.toString() == text -> listOf(this)
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).withText(text) }
    else -> emptyList()
}

/**
 * Login results are cached by phone, so later tests reuse the session instead of asking the server
 * for another SMS code.
 */
private val logins = HashMap<String, JSONObject>()

/** Logs the account in by SMS code as the user of [phone], as MineProvider does; once per phone and server. */
fun loginAs(phone: String) {
    account().onLogin(logins.getOrPut(phone) {
        val repository = LoginRepository()
        runBlocking {
            // The code has to be requested first, because smsCode reads back what the server sent
            // for this phone.
            repository.getVerifyCode(phone).getOrThrow()
            val bean = repository.verifyCodeLogin(phone, Host.startServer().smsCode(phone)!!).getOrThrow()
            JSONObject().put("session_id", bean.session_id).put("name", bean.name).put("user_id", bean.user_id)
        }
    })
}

/** Shows [fragment] in a plain page, as the host shows the plug-in's fragments. */
fun <F : Fragment> hosted(fragment: F): F = fragment.also {
    Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        .supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
}

/** Taps [view] as a person taps again: once the quick-tap guard lets a new tap through. */
fun tapAgain(view: View) {
    // Waits in 100 ms steps of clock time until the guard clears, then advances 600 ms more before
    // tapping.
    while (SingleClickUtil.isUnSingle()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun goOffline() {
    // With a null active network, the app sees no connection.
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
}

/**
 * A single thread, so DAO calls run in the order they were submitted.
 */
private val io = Executors.newSingleThreadExecutor()

/** Runs [block] on the history DAO off the main thread, as Room wants. */
fun <T> dao(block: (WatchHistoryDao) -> T): T = io.submit(Callable { block(DbUtil.roomDb.videoHistoryDao) }).get()

/** Stores a watched video of author a1 for the current account; later calls are newer. */
fun watched(vid: String, collection: CollectionInfo? = null) {
    // The 2 ms sleep gives each row a later watch time than the one before, which keeps "later
    // calls are newer" true.
    Thread.sleep(2)
    val model = VideoModel(vid, "", "", vid, null, null, VideoAuthor().apply { authorCode = "a1" }, 1, 720, 1280, collection)
    dao { it.insertVideoHistory(videoItemCastToVideoItemBean(model)!!) }
}

/** Keeps what a list request reported. */
class Captured<T> : PlayerNetListener<T> {
    var result: T? = null
    var failCode: Int? = null
    private var done = false

    override fun onSuccess(t: T?) {
        result = t
        done = true
    }

    override fun onFail(code: Int?, msg: String?) {
        failCode = code
        done = true
    }

    fun await(): Captured<T> {
        // The wait is on done, not on result, so a success with null or a failure also ends it.
        awaitValue { done.takeIf { it } }
        return this
    }
}
