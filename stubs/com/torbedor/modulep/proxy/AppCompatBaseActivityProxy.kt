// Stand-in for the maker's plug-in activity proxy (not served): an AppCompat activity that takes its
// theme by name from getThemeName().
package com.torbedor.modulep.proxy

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class AppCompatBaseActivityProxy : AppCompatActivity() {
    abstract fun getThemeName(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        resources.getIdentifier(getThemeName(), "style", packageName).takeIf { it != 0 }?.let { setTheme(it) }
        super.onCreate(savedInstanceState)
    }
}
