// Part of the host app's stand-in: the main module's state. Privacy is agreed unless the setting
// "host.privacy_agreed" says false; the channel is on the white list unless "host.white_channel" does.
package com.torbedor.host

import android.app.Activity
import android.content.Intent
import com.torbedor.eva.main.api.IMainProvider

class HostMainProvider : IMainProvider {
    var privacyAgreed = System.getProperty("host.privacy_agreed", "true").toBoolean()
    var teenagerMode = false
        private set
    /** How often the launch was reset, so that the host's launch flow starts anew. */
    var launchResets = 0
        private set

    override fun isPrivacyAgreed() = privacyAgreed
    override fun isInWhiteChannelList() = System.getProperty("host.white_channel", "true").toBoolean()
    override fun isInTeenagerMode() = teenagerMode
    override fun enterTeenagerMode() { teenagerMode = true }
    override fun exitTeenagerMode() { teenagerMode = false }
    override fun resetLaunchSymbol() { launchResets++ }
    override fun goFeature(activity: Activity) {
        activity.startActivity(Intent(activity, HostActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }
}
