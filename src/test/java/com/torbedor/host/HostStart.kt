/*
 * Runs the app under Robolectric as an interactive session. main has JUnitCore run the single run
 * test, which starts Host's server and reads commands from standard input line by line. Open pages
 * are kept in screens as activity controllers, bottom to top. After every command, settle idles
 * the main looper and draws frames. It also builds newly started activities, destroys finishing
 * ones, resumes a newly exposed top page, and prints the top page, its dialog and any new toast.
 * Taps and swipes go to the front dialog when one belongs to the top page, else to that page.
 */
package com.torbedor.host

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import android.os.Bundle
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.app.track.IViewTrack
import com.torbedor.base.router.ProviderLoginCallback
import com.torbedor.base.router.mine
import com.torbedor.eva.main.api.IMainProvider
import com.torbedor.eva.mine.cancel.AccountOffNoticeActivity
import com.torbedor.eva.mine.cancel.author.AuthorHelper
import com.torbedor.eva.mine.cancel.utils.ZYAuthorListenerBuffer
import com.torbedor.eva.mine.cancel.utils.ZYAuxiliaryUtils
import com.torbedor.eva.mine.ui.activity.LogOffAuthorListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The start (not a test): the host app's stand-in under Robolectric. The app is created from the
 * manifest, the back-end stand-in starts on loopback, the host page opens, and plain commands on
 * standard input use the screens as a person would; the screen is printed after each one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HostStart {
    /**
     * A getter, so each use asks RuntimeEnvironment for the application again.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * top() is the last entry; the list is filled and trimmed only by settle.
     */
    private val screens = ArrayList<ActivityController<out Activity>>()
    /**
     * The toast last printed, compared by identity so that each toast is printed once.
     */
    private var lastToast: Toast? = null

    private fun top(): Activity = screens.last().get()

    /** The showing dialog of the page in front (or of no page): a closed or covered page's dialogs are not on the screen. */
    private fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { dialog ->
        dialog.isShowing && generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }
            .firstOrNull { it is Activity }.let { it == null || it === top() }
    }

    /** What a finger reaches: the dialog in front, else the page. */
    private fun inFront(): View = dialog()?.window?.decorView ?: top().window.decorView

    /**
     * The one test JUnitCore runs. It loops until standard input ends or quit is read.
     */
    @Test
    fun run() {
        Host.startServer()
        // Settling before reading any input opens HostActivity, since screens starts empty, and
        // prints the first screen.
        settle()
        val input = System.`in`.bufferedReader()
        while (true) {
            // readLine gives null at end of input, which ends the session just as quit does.
            val line = input.readLine()?.trim() ?: break
            // The first word is the command and the rest its argument, or empty if there is no
            // space. For "swipe list left", command is swipe and rest is "list left".
            val command = line.substringBefore(' ')
            val rest = line.substringAfter(' ', "")
            try {
                when (command) {
                    "" -> continue
                    "quit" -> break
                    "tap" -> inFront().tap(rest)
                    "swipe" -> inFront().swipe(rest.substringBeforeLast(' '), rest.substringAfterLast(' '))
                    "type" -> top().type(rest.substringBefore(' '), rest.substringAfter(' ', ""))
                    "back" -> dialog()?.dismiss() ?: top().onBackPressed()
                    "open" -> open(rest.split(' '))
                    "host" -> host(rest.split(' '))
                    "shot" -> shot(File(rest))
                    else -> println("commands: tap TEXT|ID|@N, swipe TEXT|ID left|right|up|down, type ID TEXT, back, open CLASS [key=value…], host …, shot FILE.png, quit")
                }
            } catch (e: Throwable) {
                // Any failure, such as a view not found or a failed lookup, is printed and the
                // session goes on.
                println("! $e")
            }
            // Settling after every command, failed or not, lets its effects run and prints the new
            // screen.
            settle()
        }
    }

    /** Starts a page of the manifest by its (simple) class name, with string extras. */
    private fun open(args: List<String>) {
        // The activities the manifest declares for the app's own package.
        val pages = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities.orEmpty()
        // Matches a full class name or a simple-name suffix: "MessageActivity" matches any
        // declared class ending in ".MessageActivity". first() takes the first match and throws if
        // there is none.
        val page = pages.first { it.name == args[0] || it.name.endsWith("." + args[0]) }
        val intent = Intent().setClassName(app, page.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Each further word is put as a String extra split at '='. A word without '=' gives the
        // whole word as both key and value.
        args.drop(1).forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
        // Robolectric only records the start; settle builds the page.
        app.startActivity(intent)
    }

    /** What the host app itself (or another plug-in) would do. */
    private fun host(args: List<String>) {
        // The second word, or empty if it is missing; the first word picks the action.
        val arg = args.getOrNull(1).orEmpty()
        when (args[0]) {
            "privacy" -> (IMainProvider.insOrNull() as HostMainProvider).privacyAgreed = arg == "on"
            "login-page" -> mine().jumpToLogin(Bundle().apply { putInt("loginSources", arg.toIntOrNull() ?: 0) }, true,
                object : ProviderLoginCallback { override fun onLoginResult(result: JSONObject?) = println("(login result $result)") })
            "onekey" -> if (arg == "off") System.clearProperty("umeng.verify.phone") else System.setProperty("umeng.verify.phone", arg)
            "wechat" -> mine().wechatLoginByCode(Host.startServer().issueWechatCode(arg))
            "wxauth" -> {
                // Prints the result with status indexing the list: 1 success, 2 cancel, 3 error,
                // and 0 printing nothing. The token's mAccessToken and mUid are printed when a
                // token is given.
                AuthorHelper.thirdAuthor(top(), AuthorHelper.THIRD_AUTHOR_WEIXIN) { type, status, token, msg ->
                    println(listOfNotNull("(authorisation $type:", listOf("", "success", "cancel", "error")[status],
                        token?.run { "code $mAccessToken, uid $mUid" }, msg?.ifEmpty { null }).joinToString(" ") + ")")
                }
                // Delivers the response on the main looper 500 ms later, with -2 for cancel and 0
                // otherwise, plus a code from issueWechatCode. settle idles 2.5 s of looper time,
                // so the reply runs within the settle that follows this command.
                Handler(Looper.getMainLooper()).postDelayed({
                    mine().weixinResultCallBack(1, if (arg == "cancel") -2 else 0, Bundle().apply {
                        putString("_wxapi_sendauth_resp_url", Host.startServer().issueWechatCode(arg))
                        putString("_wxapi_sendauth_resp_token", arg)
                    })
                }, 500)
            }
            "like", "collect" -> VideoModel(arg, "", "", arg, null, null, null, 1, 720, 1280, null).let {
                // like and collect build the same VideoModel from the vid and pass action 1, the
                // value that likes a video in the activity test.
                if (args[0] == "like") mine().handleVideoLike(1, it) else mine().handleVideoCollect(1, it)
            }
            "play" -> runBlocking(Dispatchers.IO) { mine().addVideoHistory(VideoModel(arg, "", "", arg, null, null, null, 1, 720, 1280, null)) }
            "history" -> println(runBlocking(Dispatchers.IO) { mine().getHistoryVideoList(0, 50) }.joinToString(" ", "(history) ") { it.vid })
            "user" -> println("(isLogin ${mine().isLogin()}, loginType ${mine().getLoginType()}) ${mine().getUserInfo()}")
            "logout" -> mine().logout()
            "logoff" -> ZYAuxiliaryUtils.createAuthorListenerUUID().let {
                // The same fresh id goes to ZYAuthorListenerBuffer with a LogOffAuthorListener and
                // to the notice page.
                ZYAuthorListenerBuffer.add(it, LogOffAuthorListener(top()))
                AccountOffNoticeActivity.startAccountOffNotice(top(), it)
            }
            "author" -> mine().goToOthersHomePage(arg, args.getOrNull(2).orEmpty())
            "mine-tab" -> mine().run { clickMineTab(object : IViewTrack {}); requestSoftUpdate() }
            else -> println("host: privacy on|off, login-page [SOURCE], onekey PHONE|off, wechat USERID, wxauth USERID|cancel, " +
                    "like|collect|play VID, history, user, logout, logoff, author USERID [VID], mine-tab")
        }
    }

    private fun shot(file: File) {
        // Draws the top page first, then any front dialog centred over it, into one ARGB bitmap
        // that is saved as a PNG.
        val root = top().window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialog()?.window?.decorView?.let { drawCentered(it, canvas, root) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.absolutePath}")
    }

    private fun drawCentered(view: View, canvas: Canvas, root: View) {
        canvas.save()
        // Centres the dialog: on a 720×1280 root, a 600×400 dialog is drawn at offset (60, 440).
        canvas.translate((root.width - view.width) / 2f, (root.height - view.height) / 2f)
        view.draw(canvas)
        canvas.restore()
    }

    /** Draws a frame of the screen, as a display does, so that scrolls and animations move on. */
    private fun frame(root: View) {
        // Skips a view not yet laid out, since a bitmap needs a positive width and height.
        if (root.width > 0 && root.height > 0) root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    /** Lets the looper and the network work, opens the pages that were started, drops finished ones, then prints. */
    private fun settle() {
        // Runs 25 rounds of 100 ms looper time, each with a 40 ms real pause for network threads.
        // That is 2.5 s of looper time, enough for delayed posts such as the 500 ms wxauth reply.
        repeat(25) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            screens.lastOrNull()?.get()?.window?.decorView?.let { frame(it) }
            Thread.sleep(40)
            while (true) {
                val intent = shadowOf(app).nextStartedActivity ?: break
                // A started intent whose class cannot be loaded is reported instead of opened.
                val cls = runCatching { Class.forName(intent.component!!.className) }.getOrNull()
                if (cls == null) println("(not opened: $intent)")
                else {
                    // a new task (as makeRestartActivityTask starts) first closes the pages that are open
                    if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) screens.forEach { it.get().finish() }
                    // The page underneath is paused only after the new one is set up.
                    val under = screens.lastOrNull()
                    // setup() creates, starts, resumes and makes the new page visible, so it is
                    // live at once.
                    screens += Robolectric.buildActivity(cls.asSubclass(Activity::class.java), intent).setup()
                    under?.pause()
                }
            }
            // Kept so that, if removing finished pages exposes a different top page, that page is
            // resumed.
            val before = screens.lastOrNull()
            // Finishing pages are paused, stopped and destroyed in that order, then dropped from
            // screens.
            screens.removeAll { controller ->
                controller.get().isFinishing.also { if (it) controller.pause().stop().destroy() }
            }
            screens.lastOrNull()?.takeIf { it !== before }?.resume()
            // With every page closed, the host page is started again and opened on the next round.
            if (screens.isEmpty()) app.startActivity(Intent(app, HostActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        // Prints the top page's class and a dump of its content view, then the front dialog's view
        // if there is one.
        println("== " + top().javaClass.simpleName)
        print(top().findViewById<View>(android.R.id.content).dump())
        dialog()?.let { print("-- dialog\n" + it.window!!.decorView.dump()) }
        // A toast is printed only if it is not the one already printed, checked by identity
        // against lastToast.
        ShadowToast.getLatestToast()?.takeIf { it !== lastToast }?.let {
            lastToast = it
            println("-- toast \"${ShadowToast.getTextOfLatestToast()}\"")
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Runs HostStart through JUnitCore so that Robolectric sets up the app. Failures print
            // their traces, and the process exits with 1, or with 0 on success.
            val result = JUnitCore().run(HostStart::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
