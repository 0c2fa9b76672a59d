// Stand-in for the host's plug-in base Application (not served). The plug-in runs in the host's
// process here, so the host's part starts with it: its providers are registered first.
package com.torbedor.modulep.base;

import android.app.Application;

import com.torbedor.host.Host;

public class PluginBaseApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Host.INSTANCE.install();
    }
}
