// Stand-in for the maker's UI utility (not served).
package com.torbedor.utils;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.SystemClock;

public class Util {
    private static final long QUICK_CLICK_MS = 500;
    private static Application clickApp;
    private static long lastClick;

    public static int getStatusBarHeight() {
        android.content.res.Resources res = ActivityThread.currentApplication().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }

    public static int dipToPixel2(int dip) {
        return (int) (dip * ActivityThread.currentApplication().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** True for a click that comes within half a second of the one before in the running app. */
    public static boolean inQuickClick() {
        long now = SystemClock.uptimeMillis();
        boolean quick = clickApp == ActivityThread.currentApplication() && now - lastClick < QUICK_CLICK_MS;
        clickApp = ActivityThread.currentApplication();
        lastClick = now;
        return quick;
    }

    public static void overridePendingTransition(Activity activity, int enterAnim, int exitAnim) {
        activity.overridePendingTransition(enterAnim, exitAnim);
    }
}
