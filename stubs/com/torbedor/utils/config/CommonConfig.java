// Stand-in for the maker's common settings store (not served): SharedPreferences of the app.
package com.torbedor.utils.config;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

public class CommonConfig {
    private static SharedPreferences sp() {
        return ActivityThread.currentApplication().getSharedPreferences("common_config", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    public static void setBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
