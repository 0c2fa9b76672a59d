/*
 * Shows a full-screen agreement dialog that the user must answer by agreeing or disagreeing, and
 * lets them open the agreement pages from inside it. onCreate sets up the same transparent,
 * edge-to-edge window as the logout dialog, turns off cancelling, and places a
 * VerifyCheckDialogLayout in a padded, translucent container. The layout has three callbacks.
 * Agree and disagree close the dialog and then call the matching constructor callback. An
 * agreement link goes to agreementClick, which picks a URL and title and passes them to a web
 * provider looked up through the plugin router.
 */
package com.torbedor.eva.mine.ui.dialog

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.torbedor.eva.config.impl.ChannelConfigManager
import com.torbedor.eva.mine.constant.AgreementType
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.ui.layout.VerifyCheckDialogLayout
import com.torbedor.eva.mine.util.dipToPixel
import com.torbedor.eva.web.api.IWebProvider
import com.torbedor.modulep.router.PluginRouterClient
import com.torbedor.router.api.Router

class VerifyCheckDialog(
    context: Context,
    val onAgree: () -> Unit,
    val onDisagree: () -> Unit
) : AlertDialog(context,R.style.NormalDialogStyle) {


    override fun onCreate(savedInstanceState: Bundle?) {
        // This is requested before super.onCreate because window features can't change once the
        // alert content is installed.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            setBackgroundDrawableResource(R.drawable.translucent_bg)
            navigationBarColor = Color.TRANSPARENT
            setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
        }

        val layoutParams = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams?.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // Writing the attributes back applies the full-screen size and, on Android P and later,
        // drawing into the short-edge cutout area.
        window?.attributes = layoutParams
        // With both turned off, neither a back press nor a tap outside closes the dialog, so the
        // user cannot leave without making a choice through the layout.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val container = FrameLayout(context).apply {
            this.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            ).apply {
                gravity = Gravity.CENTER
            }
            setBackgroundColor(context.resources.getColor(R.color.translucent_background))
            setPadding(dipToPixel(35f), 0, dipToPixel(35f), 0)
        }

        VerifyCheckDialogLayout(container.context,
            onAgreementClick = { agreementClick(it) },
            onAgreeClick = {
                dismiss()
                onAgree()
            },
            onDisagreeClick = {
                dismiss()
                onDisagree()

            }
        ).also {
            container.addView(
                it, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply { gravity = Gravity.CENTER }
            )
        }
        setContentView(container)
    }

    private fun  agreementClick(type: AgreementType){
        Router.getInstance()
        // The as? cast yields null when the lookup returns something other than an IWebProvider.
        // startToH5 is then skipped and the click does nothing.
        val provider = PluginRouterClient.getProvider("pluginwebdiff_mine_sukan_eva", "/main/web/provider/") as? IWebProvider

        // Only PRIVACY_AGREEMENT selects the privacy URL. Every other AgreementType falls through
        // to the getUseProtocal URL, and the title below follows the same split.
        val url = when(type){
            AgreementType.PRIVACY_AGREEMENT ->{
                ChannelConfigManager.getPrivacyAgreement();
            }
            else ->{
                ChannelConfigManager.getUseProtocal()

            }
        }

        val title = when(type){
            AgreementType.PRIVACY_AGREEMENT ->{
                "隐私政策"
            }
            else ->{
                "用户协议"
            }
        }


        provider?.startToH5(url,title)
    }


}
