// Stand-in for the maker's log utility (not served): writes to android.util.Log.
package com.torbedor.utils;

import android.util.Log;

public class LOG {
    private static final String TAG = "LOG";

    public enum LEVEL { VERBOSE, DEBUG, INFO, WARN, ERROR }

    public static void V(String tag, String msg) { Log.v(tag, String.valueOf(msg)); }

    public static void D(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

    public static void I(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }

    public static void W(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }

    public static void E(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }

    public static void e(Throwable e) { Log.e(TAG, String.valueOf(e), e); }
}
