/*
 * Shows a full-screen, edge-to-edge confirmation dialog that runs a caller-supplied action only
 * when the user confirms. onCreate first drops the title. It then makes the window transparent and
 * stretches it under the system bars and display cutout. Last, it wraps a LogoutDialogLayout in a
 * padded, translucent FrameLayout and sets that as the content. The layout reports the user's
 * choice through a callback: true runs onConfirm and then dismisses, and any other value only
 * dismisses.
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
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.ui.layout.LogoutDialogLayout
import com.torbedor.eva.mine.util.dipToPixel

/**
 * 退出登录对话框
 */

class LogoutDialog(context: Context, val onConfirm: () -> Unit) : AlertDialog(context, R.style.NormalDialogStyle) {
    override fun onCreate(savedInstanceState: Bundle?) {
        // This must come before super.onCreate, which installs the alert's content, because window
        // features can't be requested after that.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Transparent bar colours take effect only because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            // is set on the line above.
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
        // Assigning the edited attributes back is what applies the match-parent size, centre
        // gravity and, on Android P and later, the short-edge cutout mode to the window.
        window?.attributes = layoutParams

        val container = FrameLayout(context).apply {
            this.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            ).apply {
                gravity = Gravity.CENTER
            }
            setBackgroundColor(context.resources.getColor(R.color.translucent_background))
            // The 35dp side padding keeps the centred layout off the screen edges, while the
            // translucent backdrop still fills the whole window.
            setPadding(dipToPixel(35f), 0, dipToPixel(35f), 0)
        }

        LogoutDialogLayout(container.context) { confirm ->
            when(confirm){
                true -> {
                    // onConfirm runs before dismiss, so the action starts while the dialog is
                    // still showing. A back press still cancels the dialog without reaching this
                    // branch.
                    onConfirm()
                    dismiss()
                }
                else -> {
                    dismiss()
                }
            }
        }.also {
            container.addView(
                it, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply { gravity = Gravity.CENTER }
            )
        }

        setContentView(container)
    }
}
