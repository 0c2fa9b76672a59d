/*
 * Fetches the account provider from the plugin router and reads the current account's name or
 * login method, returning a default when the lookup or call fails.
 */
package com.torbedor.eva.mine.cancel.utils;

import com.torbedor.app.account.api.IAccount;
import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.router.api.Router;
import com.torbedor.utils.LOG;

public class ZYLoginUtil {


    private static final String TAG = "ZYLogin";

    /**
     * 获取当前账号的名称，失败时返回空串
     */
    public static String getVisitorId() {
        String visitorId = "";
        try {
            Router.getInstance();
            IAccount iAccount = (IAccount) PluginRouterClient.getProvider("pluginwebdiff_mine_sukan_eva", "/main/account/account/");
            // Appending "" turns a null name into the text "null" rather than null.
            visitorId = iAccount.getName() + "";
        } catch (Throwable e) {
            // Any Throwable, including one from a null or wrong-typed provider, leaves the default
            // in place: "" here, NONE below.
            LOG.e(e);
        }
        return visitorId;
    }

    public static IAccount.AccountLoginBy getLoginBy() {
        IAccount.AccountLoginBy accountLoginBy = IAccount.AccountLoginBy.NONE;
        try {
            Router.getInstance();
            IAccount iAccount = (IAccount) PluginRouterClient.getProvider("pluginwebdiff_mine_sukan_eva", "/main/account/account/");
            accountLoginBy = iAccount.getLoginBy();
        } catch (Throwable e) {
            LOG.e(e);
        }
        return accountLoginBy;
    }



}
