// Stand-in for RePlugin's plug-in library (not served): here the plug-in runs inside the host's
// process, so its context is the running Application.
package com.qihoo360.replugin;

import android.app.ActivityThread;
import android.content.Context;

public class RePlugin {
    public static Context getPluginContext() {
        return ActivityThread.currentApplication();
    }
}
