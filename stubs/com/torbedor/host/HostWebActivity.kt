// Part of the host app's stand-in: a plain page that shows the title and the URL it was asked to open.
package com.torbedor.host

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

class HostWebActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = intent.getStringExtra(TITLE); textSize = 18F })
            addView(TextView(context).apply { text = intent.getStringExtra(URL) })
        })
    }

    companion object {
        const val URL = "url"
        const val TITLE = "title"
    }
}
