// Part of the host app's stand-in: the host's page. It shows the plug-in's Mine page (route /mine/shortvideo_minepage) as the bottom tab "我的" does, and names the plug-in's pages that `open` can start.
package com.torbedor.host

import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torbedor.app.track.IViewTrack
import com.torbedor.base.router.mine
import com.torbedor.router.api.Router

class HostActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pages = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).activities.orEmpty()
        val tab = FrameLayout(this).apply { id = android.R.id.tabcontent }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(tab, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(TextView(this@HostActivity).apply {
                textSize = 10f
                text = "open: " + pages.joinToString(", ") { it.name.substringAfterLast('.') }
            })
        })
        supportFragmentManager.beginTransaction().add(tab.id, Router.getInstance().getFragment("/mine/shortvideo_minepage")).commit()
        mine().clickMineTab(object : IViewTrack {})
    }
}
