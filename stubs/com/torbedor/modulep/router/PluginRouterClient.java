// Stand-in for the host's plug-in router client (not served): a plug-in's routes go into the one
// Router registry of the process.
package com.torbedor.modulep.router;

import androidx.fragment.app.Fragment;

import com.torbedor.router.api.IProvider;
import com.torbedor.router.api.Router;

public class PluginRouterClient {
    public static IProvider getProvider(String pluginId, String path) {
        return Router.getInstance().getProvider(pluginId, path);
    }

    public static void addFragment(String pluginId, String path, Class<? extends Fragment> cls) {
        Router.getInstance().addFragment(path, cls);
    }

    public static void addProvider(String pluginId, String path, Class<? extends IProvider> cls) {
        Router.getInstance().addProvider(path, cls);
    }

    public static void addPath(String pluginId, String path, String className) {
        Router.getInstance().addPath(path, className);
    }
}
