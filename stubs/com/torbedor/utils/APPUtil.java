// Stand-in for the maker's app utility (not served): a debug build when the setting "host.debug" is true.
package com.torbedor.utils;

public class APPUtil {
    public static boolean IS_DEBUG = Boolean.getBoolean("host.debug");
}
