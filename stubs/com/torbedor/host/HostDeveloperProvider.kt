// Part of the host app's stand-in: developer options open a plain host page with that title.
package com.torbedor.host

import android.app.Activity
import android.content.Intent
import com.torbedor.eva.developer.api.IDeveloperProvider

class HostDeveloperProvider : IDeveloperProvider {
    override fun openDeveloper(activity: Activity) {
        activity.startActivity(Intent(activity, HostWebActivity::class.java).putExtra(HostWebActivity.TITLE, "开发者选项"))
    }
}
