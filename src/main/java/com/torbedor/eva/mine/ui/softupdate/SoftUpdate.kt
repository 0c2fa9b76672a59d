/*
 * Compares the server's latest version code with the installed one inside a main-thread coroutine.
 * When the server's code is higher, it shows an update dialog on the top activity. Tapping update
 * hands the download to the system DownloadManager and closes the dialog. When a force call finds
 * no newer version, the toast shows the request's failure message if there is one, otherwise the
 * no-update text.
 */
package com.torbedor.eva.mine.ui.softupdate

import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.Window
import android.widget.TextView
import androidx.core.content.pm.PackageInfoCompat
import com.qihoo360.replugin.RePlugin
import com.torbedor.eva.mine.entity.AppVersionBean
import com.torbedor.eva.mine.impl.R
import com.torbedor.utils.ContextUtils
import com.torbedor.utils.ToastUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 检查更新：后台有比已装版本新的版本时弹出更新框，"立即更新"交给系统下载；
 * 没有新版本（或检查失败）时，只有用户自己点的检查（[force]）才提示。
 */
object SoftUpdate {
    /**
     * A main-dispatcher scope held by the singleton. Checks launched here are not tied to any
     * screen's lifecycle.
     */
    private val scope = MainScope()
    private val repository = SoftUpdateRepository()

    fun requestSoftUpdate(force: Boolean = false) {
        scope.launch {
            val result = repository.getLatestVersion()
            // A failed request gives null here, so it takes the no-update branch.
            val latest = result.getOrNull()
            val context = RePlugin.getPluginContext()
            // The installed code is read from the package of RePlugin's plugin context.
            val installed = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
            // A latest version_code of 120 against an installed 118 shows the dialog. An equal
            // code does not.
            if (latest != null && latest.version_code > installed) {
                // With no top activity, nothing is shown, even on a forced check.
                ContextUtils.getTopActivity()?.let { showDialog(it, latest) }
            } else if (force) {
                // If the exception has no message, or the request succeeded, the no-update text is
                // shown.
                ToastUtil.centerShow(result.exceptionOrNull()?.message ?: context.getString(R.string.soft_update_no_update))
            }
        }
    }

    private fun showDialog(activity: Activity, latest: AppVersionBean) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Inflated with the plugin context so the plugin's layout and ids resolve. The root is
        // null because the Dialog sets the view as its content.
        val view = LayoutInflater.from(RePlugin.getPluginContext()).inflate(R.layout.dialog_soft_update, null)
        view.findViewById<TextView>(R.id.tv_update_content).text = latest.content
        view.findViewById<TextView>(R.id.tv_update_now).setOnClickListener {
            download(latest)
            dialog.dismiss()
        }
        view.findViewById<android.view.View>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
        dialog.setContentView(view)
        dialog.show()
    }

    private fun download(latest: AppVersionBean) {
        val context = RePlugin.getPluginContext()
        // VISIBLE_NOTIFY_COMPLETED keeps a notification up while the file downloads and after it
        // finishes.
        val request = DownloadManager.Request(Uri.parse(latest.download_url))
            .setTitle(context.getString(R.string.app_name) + " " + latest.version_name)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        // The toast appears right after the request is enqueued, before the download is done.
        ToastUtil.centerShow(R.string.soft_update_download_tip)
    }
}
