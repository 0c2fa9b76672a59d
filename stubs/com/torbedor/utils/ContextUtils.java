// Stand-in for the maker's context utility (not served): keeps the application context.
package com.torbedor.utils;

import android.content.Context;

public class ContextUtils {
    private static Context context;

    public static void init(Context c) {
        context = c;
    }
}
