// Stand-in for the maker's screen utility (not served): the screen's size in pixels.
package com.torbedor.utils;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
