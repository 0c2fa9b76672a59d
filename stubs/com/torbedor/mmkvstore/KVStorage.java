// Stand-in for the maker's MMKV store library (not served): named stores over the running app's
// SharedPreferences; a store handle always reaches the store of the app that runs now.
package com.torbedor.mmkvstore;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class KVStorage {
    public static SharedPreferences obtainSP(String name) {
        return new SharedPreferences() {
            private SharedPreferences sp() {
                return ActivityThread.currentApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
            }

            public Map<String, ?> getAll() { return sp().getAll(); }
            public String getString(String k, String d) { return sp().getString(k, d); }
            public Set<String> getStringSet(String k, Set<String> d) { return sp().getStringSet(k, d); }
            public int getInt(String k, int d) { return sp().getInt(k, d); }
            public long getLong(String k, long d) { return sp().getLong(k, d); }
            public float getFloat(String k, float d) { return sp().getFloat(k, d); }
            public boolean getBoolean(String k, boolean d) { return sp().getBoolean(k, d); }
            public boolean contains(String k) { return sp().contains(k); }
            public Editor edit() { return sp().edit(); }
            public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { sp().registerOnSharedPreferenceChangeListener(l); }
            public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { sp().unregisterOnSharedPreferenceChangeListener(l); }
        };
    }

    public static SharedPreferences.Editor obtainEditor(String name) {
        return obtainSP(name).edit();
    }

    public static boolean doCommit(SharedPreferences.Editor editor) {
        return doCommit(editor, false);
    }

    /** Writes at once when [sync], otherwise in the background. */
    public static boolean doCommit(SharedPreferences.Editor editor, boolean sync) {
        if (sync) return editor.commit();
        editor.apply();
        return true;
    }
}
