package com.torbedor.host

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import com.torbedor.eva.mine.awaitValue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What a person sees and does on a screen: find a view by its id name or its text, tap it, type into it. */

fun View.views(): Sequence<View> = sequence {
    yield(this@views)
    if (this@views is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).views())
}

private fun View.idName(): String? =
    if (id == View.NO_ID || id == 0) null else runCatching { resources.getResourceEntryName(id) }.getOrNull()

/** The shown view whose id name or text is [key] (else whose text holds it), once the main looper has brought it. */
fun View.find(key: String): View = awaitValue {
    views().firstOrNull { it.isShown && (it.idName() == key || (it as? TextView)?.text?.toString() == key) }
        ?: views().firstOrNull { it.isShown && (it as? TextView)?.text?.contains(key) == true }
}

fun Activity.find(key: String): View = window.decorView.find(key)

/** Taps the view, a second after whatever came before, as a person would; text inside a link taps that link. */
fun View.tap(key: String) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    val view = find(key)
    val text = (view as? TextView)?.text as? Spanned
    val link = text?.getSpans(0, text.length, ClickableSpan::class.java)
        ?.firstOrNull { key in text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)) }
    if (link != null) return link.onClick(view)
    var target = view
    while (!target.isClickable && target.parent is View) target = target.parent as View
    target.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun Activity.tap(key: String) = window.decorView.tap(key)

fun Activity.type(key: String, text: String) = (find(key) as TextView).setText(text)

/** One line a shown view: class, #id name, "text", [x]/[ ] when checkable, (disabled). */
fun View.dump(depth: Int = 0, out: StringBuilder = StringBuilder()): StringBuilder {
    if (!isShown) return out
    out.append("  ".repeat(depth)).append(javaClass.simpleName)
    idName()?.let { out.append(" #").append(it) }
    (this as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { out.append(" \"").append(it).append('"') }
    if (this is Checkable) out.append(if (isChecked) " [x]" else " [ ]")
    if (!isEnabled) out.append(" (disabled)")
    out.append('\n')
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).dump(depth + 1, out)
    return out
}
