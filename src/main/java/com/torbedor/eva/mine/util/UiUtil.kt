/*
 * Extension helpers for views. They find an enclosing view, activity or fragment of a given type,
 * name motion-event actions, and keep a RecyclerView's drags from fighting a parent that scrolls
 * the same way. The sliding-conflict listener stores the last touch point on each event. On every
 * move it weighs the drag direction against whether the RecyclerView can still scroll that way. It
 * either blocks the parent from intercepting and returns false through continueCheck, or hands the
 * gesture over and returns true through callParentHandle.
 */
package com.torbedor.eva.mine.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.torbedor.utils.LOG
import kotlin.jvm.JvmStatic

@Deprecated(message = "移动到 eva_vod_scene 了 , 编译发现冲突时候 , 删除本文件即可")
object UiUtil {


    inline fun <reified T : View> View.getParent(): T? {
        var p = parent ?: return null
        // The walk ends at a T or at the first parent that is not a View; that parent is returned
        // only if it is itself a T.
        while (p !is T && p is View) p = p.parent ?: return null
        return p as? T
    }

    inline fun <reified T : Activity> Context.getActivity(): T? {
        var context = this
        // 找到的是 Activity
        while (context is ContextWrapper) if (context is T) return context
        else context = context.baseContext
        // 这里表示从上下文中找不到 Activity 了
        return null
    }

    inline fun <reified T : Activity> View.getActivity(): T? = context.getActivity()

    inline fun <reified T : Fragment> View.getFragment(): T? = try {
        // findFragment throws when the view has no fragment; any Throwable from the lookup is
        // logged and turns into null.
        FragmentManager.findFragment(this)
    } catch (e: Throwable) {
        LOG.e(e)
        null
    }

    /**
     * The nearest T from this view outwards: the view, its parents, then the context it runs in
     * (such as the activity); null when there is none.
     */
    inline fun <reified T> findForward(view: View): T? {
        var p: Any? = view
        while (p != null) {
            if (p is T) return p
            // A View steps to its parent and a non-View ViewParent to its own parent; the context
            // chain is searched only after the top of the hierarchy returns null.
            p = (p as? View)?.parent ?: (p as? ViewParent)?.parent
        }
        var context: Context? = view.context
        while (context is ContextWrapper) {
            if (context is T) return context
            context = context.baseContext
        }
        return null
    }

    /**
     * actionMasked strips the pointer index bits, so pointer actions still fall inside the named
     * table.
     */
    val MotionEvent.actionMaskedName get() = actionMasked.asMotionEventName()

    fun View.canScrollToLeft(): Boolean {
        return canScrollHorizontally(-1)
    }

    fun View.canScrollToTop(): Boolean {
        return canScrollVertically(1)
    }

    fun View.canScrollToRight(): Boolean {
        return canScrollHorizontally(1)
    }


    fun View.canScrollToBottom(): Boolean {
        return canScrollVertically(1)
    }

    /**
     * Asks the parent not to intercept and returns false, so the gesture stays with the
     * RecyclerView.
     */
    fun ViewParent.continueCheck() = false.also { requestDisallowInterceptTouchEvent(true) }

    /**
     * Lets the parent intercept and returns true, so this listener claims the gesture.
     * RecyclerView then routes the later events to the empty onTouchEvent and does not scroll.
     */
    fun ViewParent.callParentHandle() = true.also { requestDisallowInterceptTouchEvent(false) }

    fun RecyclerView.resolveRvHorizontalSlidingConflict() {
        // Each call adds another listener; none is removed here.
        addOnItemTouchListener(object : SlidingConflictBase() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean =
                forHorSlidingConflict(rv, e)
        })
    }

    fun RecyclerView.resolveRvVerticalSlidingConflict() {
        addOnItemTouchListener(object : SlidingConflictBase() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean =
                forVerSlidingConflict(rv, e)
        })
    }

    abstract class SlidingConflictBase : RecyclerView.OnItemTouchListener {
        /**
         * Holds the previous event's point, so each move judges its direction against the last
         * step and not against the down point.
         */
        protected var position = PointF(0f, 0f)


        fun forHorSlidingConflict(rv: RecyclerView, e: MotionEvent): Boolean {
            return when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Blocking the parent on down keeps it from taking the gesture before the
                    // first move is judged.
                    position.set(e.x, e.y)
                    rv.parent.continueCheck()
                }
                // Example: a down at x=100 and a move to x=90 is a left drag. A list that can
                // still scroll right keeps it; at its right end this returns true and the parent
                // takes over.
                MotionEvent.ACTION_MOVE -> {
                    // moveLeft && hasScrollRight -> false
                    val moveLeft = e.x < position.x
                    val moveRight = e.x > position.x
                    val moveNone = e.x == position.x
                    position.set(e.x, e.y)
                    if (moveNone) return rv.parent.continueCheck()
                    // 1 向左移动尝试滑动 recycleView 向右滑动
                    val moveToRightBoolean = moveLeft && rv.canScrollToRight()
                    // 1-- 能向右滑动 , 拦截事件
                    // 1-- 不能向右滑动 , 给父容器处理
                    if (moveToRightBoolean) return rv.parent.continueCheck()
            // (-1) 向左尝试滑动
                    val moveToLeftBoolean = moveRight && rv.canScrollToLeft()
                    // (-1) 能向左滑动 , 拦截事件
                    // (-1) 不能向左滑动 , 给父容器处理
                    if (moveToLeftBoolean) return rv.parent.continueCheck()
                    // 消费触摸事件 , 让父容器进行滑动分发处理
                    rv.parent.callParentHandle()
                }
                MotionEvent.ACTION_UP -> {
                    // Only up resets the point; cancel and other actions leave it, and the next
                    // down overwrites it.
                    position.set(0f, 0f)
                    rv.parent.continueCheck()
                }
                else -> rv.parent.continueCheck()
            }
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }

        /**
         * The same scheme on the y axis: an upward drag is checked with canScrollToTop and a
         * downward drag with canScrollVertically(-1). A drag the list cannot follow goes to the
         * parent.
         */
        fun forVerSlidingConflict(rv: RecyclerView, e: MotionEvent): Boolean {
            return when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    position.set(e.x, e.y)
                    rv.parent.continueCheck()
                }
                MotionEvent.ACTION_MOVE -> {
                    val moveToTop = e.y < position.y
                    val moveToBottom = e.y > position.y
                    val moveNone = e.y == position.y
                    position.set(e.x, e.y)
                    if (moveNone) return rv.parent.continueCheck()
                    val scrollDownBoolean = moveToTop && rv.canScrollToTop()
                    if (scrollDownBoolean) return rv.parent.continueCheck()
                    val scrollUpBoolean = moveToBottom && rv.canScrollVertically(-1)
                    if (scrollUpBoolean) return rv.parent.continueCheck()
                    // 消费触摸事件 , 让父容器进行滑动分发处理
                    rv.parent.callParentHandle()
                }
                MotionEvent.ACTION_UP -> {
                    position.set(0f, 0f)
                    rv.parent.continueCheck()
                }
                else -> rv.parent.continueCheck()
            }
        }
    }


    /**
     * Any value outside 0–12 gives the unknown label.
     */
    fun Int.asMotionEventName() = when (this) {
        0 -> "ACTION_DOWN"
        1 -> "ACTION_UP"
        2 -> "ACTION_MOVE"
        3 -> "ACTION_CANCEL"
        4 -> "ACTION_OUTSIDE"
        5 -> "ACTION_POINTER_DOWN"
        6 -> "ACTION_POINTER_UP"
        7 -> "ACTION_HOVER_MOVE"
        8 -> "ACTION_SCROLL"
        9 -> "ACTION_HOVER_ENTER"
        10 -> "ACTION_HOVER_EXIT"
        11 -> "ACTION_BUTTON_PRESS"
        12 -> "ACTION_BUTTON_RELEASE"
        else -> "[Unknow Action]"
    }


    @JvmStatic
    fun getSvgDrawable(context: Context, @DrawableRes svgResId: Int): VectorDrawableCompat? {
        // Themed attributes in the vector resolve against the context's theme; the nullable result
        // of VectorDrawableCompat.create is returned unchanged.
        return VectorDrawableCompat.create(context.resources, svgResId, context.theme)
    }
}
