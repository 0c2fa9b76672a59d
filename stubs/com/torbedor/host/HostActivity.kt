// Part of the host app's stand-in: the host's page. It names the plug-in's pages that `open` can start.
package com.torbedor.host

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.TextView

class HostActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pages = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).activities.orEmpty()
        setContentView(TextView(this).apply {
            text = "open: " + pages.joinToString(", ") { it.name.substringAfterLast('.') }
        })
    }
}
