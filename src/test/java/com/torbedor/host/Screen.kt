package com.torbedor.host

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import com.torbedor.eva.mine.awaitValue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What a person sees and does on a screen: find a view by its id name, its text or its handle, tap it, drag it, type into it. */

fun View.views(): Sequence<View> = sequence {
    yield(this@views)
    // Depth-first, parent before children, so firstOrNull in find prefers the outer view.
    if (this@views is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).views())
}

/**
 * getResourceEntryName throws for ids that have no resource entry, such as runtime-generated ones,
 * and those views are treated as having no id name.
 */
private fun View.idName(): String? =
    if (id == View.NO_ID || id == 0) null else runCatching { resources.getResourceEntryName(id) }.getOrNull()

/** A shown view that can be tapped or ticked and has neither id nor text: it gets a handle, `@1`, `@2`, … counted over the whole screen. */
private fun View.isHandle() = isShown && (isClickable || this is Checkable) && (this as? TextView)?.text.isNullOrEmpty() && idName() == null

private fun View.handles(): List<View> = rootView.views().filter { it.isHandle() }.toList()

/** The shown view whose id name, text or handle is [key] (else whose text holds it), once the main looper has brought it. */
fun View.find(key: String): View = awaitValue {
    // "@abc" throws NumberFormatException. "@0", or a number past the count, yields null for
    // awaitValue.
    if (key.startsWith("@")) return@awaitValue handles().getOrNull(key.drop(1).toInt() - 1)
    // An exact id or text match anywhere beats a partial text match that comes earlier in the
    // tree.
    views().firstOrNull { it.isShown && (it.idName() == key || (it as? TextView)?.text?.toString() == key) }
        ?: views().firstOrNull { it.isShown && (it as? TextView)?.text?.contains(key) == true }
}

fun Activity.find(key: String): View = window.decorView.find(key)

/** Taps the view, a second after whatever came before, as a person would; text inside a link taps that link; a disabled view does nothing. */
fun View.tap(key: String) {
    // A second of looper time passes first, so click handlers that ignore taps close together in
    // uptime still react.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    val view = find(key)
    val text = (view as? TextView)?.text as? Spanned
    val link = text?.getSpans(0, text.length, ClickableSpan::class.java)
        ?.firstOrNull { key in text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)) }
    if (link != null) return link.onClick(view)
    var target = view
    // Climbs to the nearest clickable ancestor. If none is clickable, the climb stops at the root,
    // which still gets performClick.
    while (!target.isClickable && target.parent is View) target = target.parent as View
    if (!target.isEnabled) return println("($key is disabled: the tap does nothing)")
    target.performClick()
    // Runs what the click posted to the main looper.
    shadowOf(Looper.getMainLooper()).idle()
}

fun Activity.tap(key: String) = window.decorView.tap(key)

/**
 * Sets the text directly: no key events and no input method are involved.
 */
fun Activity.type(key: String, text: String) = (find(key) as TextView).setText(text)

/**
 * Drags the view as a finger does: down on it, ten moves towards [direction], up. The moves cross most of the
 * first of the view and its parents that spans half the screen that way (a list, for a text in it).
 */
fun View.swipe(key: String, direction: String) {
    val (dx, dy) = when (direction) {
        "left" -> -1 to 0
        "right" -> 1 to 0
        "up" -> 0 to -1
        "down" -> 0 to 1
        else -> throw IllegalArgumentException("swipe ID|TEXT left|right|up|down")
    }
    val view = find(key)
    val spot = Rect().also { view.getGlobalVisibleRect(it) }
    val across = Rect()
    var box = view
    // width and height are those of this view, the one swipe was called on. Example: a 300 px text
    // inside a 720 px wide list on a 720 px window resolves to the list.
    while (box.getGlobalVisibleRect(across) && box.parent is View &&
        (if (dx != 0) across.width() * 2 < width else across.height() * 2 < height)) box = box.parent as View
    val start = SystemClock.uptimeMillis()
    for (step in 0..11) {
        // along runs from -0.4 at the down event to +0.4 at steps 10 and 11, so the finger crosses
        // the middle 80% of the box. Example: swiping left over a box 720 px wide goes from x 648
        // to x 72.
        val along = (minOf(step, 10) - 5) * 0.08f
        // Every event of the gesture shares the down time start, as a single drag requires.
        val event = MotionEvent.obtain(start, SystemClock.uptimeMillis(),
            when (step) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE },
            if (dx != 0) across.exactCenterX() + dx * along * across.width() else spot.exactCenterX(),
            if (dy != 0) across.exactCenterY() + dy * along * across.height() else spot.exactCenterY(), 0)
        rootView.dispatchTouchEvent(event)
        event.recycle()
        // 16 ms of looper time per event, about one frame at 60 Hz.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }
}

/** One line a shown view: class, #id name, "text", @handle, [x]/[ ] when checkable, (disabled). */
fun View.dump(depth: Int = 0, out: StringBuilder = StringBuilder(), handles: List<View> = handles()): StringBuilder {
    // A hidden view is skipped together with all its children.
    if (!isShown) return out
    // Anonymous classes have an empty simpleName, so the first named superclass is printed
    // instead.
    out.append("  ".repeat(depth)).append(generateSequence<Class<*>>(javaClass) { it.superclass }.first { it.simpleName.isNotEmpty() }.simpleName)
    idName()?.let { out.append(" #").append(it) }
    (this as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { out.append(" \"").append(it).append('"') }
    // handles is computed once at the top call, so the numbers match what find uses for @N.
    if (isHandle()) out.append(" @").append(handles.indexOf(this) + 1)
    if (this is Checkable) out.append(if (isChecked) " [x]" else " [ ]")
    if (!isEnabled) out.append(" (disabled)")
    out.append('\n')
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).dump(depth + 1, out, handles)
    return out
}
