// Stand-in for the maker's toast utility (not served): a plain Android toast on the main thread.
package com.torbedor.utils;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    public static void centerShow(String text) {
        Runnable show = () -> Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else new Handler(Looper.getMainLooper()).post(show);
    }

    public static void centerShow(int resId) {
        centerShow(ActivityThread.currentApplication().getString(resId));
    }
}
