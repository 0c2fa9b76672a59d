/*
 * Opens whatever URL is typed into the screen's text field in the web provider's page. The layout
 * is inflated with RePlugin's plugin context; tapping image_go reads web_edit's current text and
 * hands it, with an empty title, to startToH5.
 */
package com.torbedor.eva.mine.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.qihoo360.replugin.RePlugin
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.web.api.IWebProvider
import com.torbedor.modulep.router.PluginRouterClient
import com.torbedor.router.api.Router

class TestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating with a null root drops the layout params of test_layout's root element;
        // setContentView then applies default ones.
        val view =  LayoutInflater.from(RePlugin.getPluginContext()).inflate(R.layout.test_layout, null)
        setContentView(view)

        view.findViewById<ImageView>(R.id.image_go).setOnClickListener {
            // The field is read at tap time, so an empty field sends an empty string.
            goToH5(view.findViewById<EditText>(R.id.web_edit).text.toString())
        }
        view.findViewById<EditText>(R.id.web_edit).hint = "请输入url"
    }

    private fun goToH5(url: String) {
        Router.getInstance()
        // If the provider lookup or the cast fails, webProvider is null and the tap does nothing.
        val webProvider = PluginRouterClient.getProvider("pluginwebdiff_mine_sukan_eva", "/main/web/provider/") as? IWebProvider
        webProvider?.startToH5(url, "")
    }


}
