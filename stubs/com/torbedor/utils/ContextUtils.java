// Stand-in for the maker's context utility (not served): follows the activity in front of the
// application it is given.
package com.torbedor.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class ContextUtils {
    private static Activity topActivity;

    public static void init(Context c) {
        topActivity = null;
        (c instanceof Application ? (Application) c : (Application) c.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity a) { topActivity = a; }
            public void onActivityDestroyed(Activity a) { if (topActivity == a) topActivity = null; }
            public void onActivityCreated(Activity a, Bundle b) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        });
    }

    /** The activity last resumed, until it is destroyed. */
    public static Activity getTopActivity() {
        return topActivity;
    }
}
