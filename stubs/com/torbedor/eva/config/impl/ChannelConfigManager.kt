// Stand-in for the host's channel configuration (not served): agreement pages are found under the
// base URL of the setting "channel.agreement_base".
package com.torbedor.eva.config.impl

object ChannelConfigManager {
    private val base get() = System.getProperty("channel.agreement_base", "http://localhost/agreement/")

    val teenagerProtocal: String get() = base + "teenager.html"

    fun getUseProtocal(): String = base + "user.html"

    fun getPrivacyAgreement(): String = base + "privacy.html"

    fun getInfoSDK(): String = base + "sdk-list.html"
}
