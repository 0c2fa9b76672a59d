/*
 * Registers routes for the plugin named pluginwebdiff_mine_sukan_eva with PluginRouterClient when
 * map() is called. It binds one fragment and two providers, each first by its class and then,
 * through addPath, by its class name under the same path.
 */
package com.torbedor.router.stub;

import com.torbedor.eva.mine.MineProvider;
import com.torbedor.eva.mine.PluginProvider;
import com.torbedor.eva.mine.ui.fragment.mine.ShortVideoMineFragment;
import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.router.api.IBinder;
import com.torbedor.router.api.Router;

public class TorbedorRouterMapping_pluginwebdiff_mine_sukan_eva implements IBinder {
    @Override
    public void map() {
        Router.getInstance();
        /* Fragment bindings */
        PluginRouterClient.addFragment("pluginwebdiff_mine_sukan_eva","/mine/shortvideo_minepage", ShortVideoMineFragment.class);
        Router.getInstance();
        // Same plugin and path as the addFragment call above, but it passes the class name as a
        // string rather than the class.
        PluginRouterClient.addPath("pluginwebdiff_mine_sukan_eva","/mine/shortvideo_minepage", ShortVideoMineFragment.class.getName());
        
        /* Provider bindings */
        Router.getInstance();
        // This provider path is prefixed with /plugin/ and the plugin name, while the
        // /eva/provider path below is not.
        PluginRouterClient.addProvider("pluginwebdiff_mine_sukan_eva","/plugin/pluginwebdiff_mine_sukan_eva/mine/provider", MineProvider.class);
        Router.getInstance();
        PluginRouterClient.addPath("pluginwebdiff_mine_sukan_eva","/plugin/pluginwebdiff_mine_sukan_eva/mine/provider", MineProvider.class.getName());
        
        Router.getInstance();
        PluginRouterClient.addProvider("pluginwebdiff_mine_sukan_eva","/eva/provider", PluginProvider.class);
        Router.getInstance();
        PluginRouterClient.addPath("pluginwebdiff_mine_sukan_eva","/eva/provider", PluginProvider.class.getName());
        
    }
}
