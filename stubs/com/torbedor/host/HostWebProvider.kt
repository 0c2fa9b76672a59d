// Part of the host app's stand-in: web pages open in the host's plain web page.
package com.torbedor.host

import android.content.Intent
import com.qihoo360.replugin.RePlugin
import com.torbedor.eva.web.api.IWebProvider

class HostWebProvider : IWebProvider {
    override fun startToH5(url: String, title: String) {
        val context = RePlugin.getPluginContext()
        context.startActivity(Intent(context, HostWebActivity::class.java)
            .putExtra(HostWebActivity.URL, url).putExtra(HostWebActivity.TITLE, title)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
