/*
 * Sets up the plugin application. On creation it publishes itself through the companion for static
 * access, initialises ContextUtils, and stores a Handler for the creating thread's looper in
 * HandlerUtil. It registers with WeChat only once the main provider reports that privacy has been
 * agreed.
 */
package com.torbedor.eva.mine

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.qihoo360.replugin.RePlugin
import com.torbedor.eva.main.api.IMainProvider
import com.torbedor.eva.mine.helper.WXHelper
import com.torbedor.modulep.base.PluginBaseApp
import com.torbedor.utils.ContextUtils
import com.torbedor.utils.HandlerUtil

class APP : PluginBaseApp() {

    companion object {
        var applicationContext: Application? = null;
        fun getContext(): Context {
            // Throws NullPointerException if called before onCreate has set applicationContext.
            return applicationContext!!
        }
    }

    override fun onCreate() {
        super.onCreate()
        APP.applicationContext = this@APP
        ContextUtils.init(this)
        Looper.myLooper()?.let {
            HandlerUtil.setCurrentHandler(Handler(it))
        }
        if (IMainProvider.insOrNull()?.isPrivacyAgreed() == true)
            WXHelper.regToWX(RePlugin.getPluginContext()!!)
    }

}
