// Stand-in for the maker's handler utility (not served): posts onto the handler it was given, or
// the main thread.
package com.torbedor.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {
    private static Handler handler;

    public static void setCurrentHandler(Handler h) {
        handler = h;
    }

    public static void postDelay(long delayMillis, Runnable r) {
        (handler != null ? handler : new Handler(Looper.getMainLooper())).postDelayed(r, delayMillis);
    }
}
