/*
 * Reports the scroll offset of the nearest enclosing ScrollView or NestedScrollView to one
 * listener. While attached, the layout listens to its view tree's scroll-changed events, reads the
 * container's offsets and forwards only actual changes to all three callbacks in a fixed order.
 * Each callback has an empty default, so a page overrides just the one it uses. Attaching
 * registers the tree listener and detaching removes it.
 */
package com.torbedor.eva.mine.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

/**
 * 滚动容器里的头部：容器滚动时把滚动距离告诉 scrollListener（各页面按需实现其中一个回调）
 */
public class StickyLinearLayout extends LinearLayout {

    public interface OnScrollListener {
        /** 容器的滚动距离 */
        default void scroll(int offsetY) {
        }

        /** 容器的滚动距离；color 不提供时为 null */
        default void onScroll(Integer dy, Integer color) {
        }

        /** 本次滚动的位移与容器的滚动距离 */
        default void scrollOritention(int dx, int dy, int scrollY) {
        }
    }

    private OnScrollListener scrollListener;
    /**
     * Offsets at the last forwarded change, both starting at 0, so the first delta equals the full
     * offset; they are not updated while no listener is set, so the first delta after
     * setScrollListener spans everything scrolled in between.
     */
    private int lastScrollX;
    private int lastScrollY;

    private final ViewTreeObserver.OnScrollChangedListener onScrollChanged = () -> {
        View container = scrollContainer();
        if (container == null || scrollListener == null) return;
        int x = container.getScrollX();
        int y = container.getScrollY();
        // The tree event also fires when other views in the window scroll, so unchanged container
        // offsets are dropped here.
        if (x == lastScrollX && y == lastScrollY) return;
        int dx = x - lastScrollX;
        int dy = y - lastScrollY;
        lastScrollX = x;
        lastScrollY = y;
        // Example: scrolling from 0 to 120 calls scroll(120), onScroll(120, null),
        // scrollOritention(0, 120, 120); then back to 100 gives scrollOritention(0, -20, 100).
        scrollListener.scroll(y);
        scrollListener.onScroll(y, null);
        scrollListener.scrollOritention(dx, dy, y);
    };

    public StickyLinearLayout(Context context) {
        super(context);
    }

    public StickyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnScrollListener getScrollListener() {
        return scrollListener;
    }

    public void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    private View scrollContainer() {
        ViewParent p = getParent();
        while (p != null && !(p instanceof ScrollView) && !(p instanceof NestedScrollView)) p = p.getParent();
        // Null when no ancestor is a scrolling container, in which case nothing is reported.
        return (View) p;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(onScrollChanged);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super so the tree stops calling into this view once it leaves the window.
        getViewTreeObserver().removeOnScrollChangedListener(onScrollChanged);
        super.onDetachedFromWindow();
    }
}
