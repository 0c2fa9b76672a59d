// Stand-in for the host's plug-in router client (not served): a plug-in's routes go into the one
// Router registry of the process.
package com.torbedor.modulep.router;

import com.torbedor.router.api.IProvider;
import com.torbedor.router.api.Router;

public class PluginRouterClient {
    public static IProvider getProvider(String pluginId, String path) {
        return Router.getInstance().getProvider(pluginId, path);
    }
}
