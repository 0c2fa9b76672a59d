/*
 * Runs APP.onCreate twice and reads WXHelper's private static WXApi field to check it stays null
 * while host.privacy_agreed is false and is set once the property is cleared.
 */
package com.torbedor.eva.mine

import com.torbedor.eva.mine.helper.WXHelper
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class APPTest {
    private val wxApi = WXHelper::class.java.getDeclaredField("WXApi").apply { isAccessible = true }

    @Test
    fun startingRegistersWeChatOnlyWhenPrivacyIsAgreed() {
        // Reset first, since the static field may hold a value from an earlier run.
        wxApi.set(null, null)
        System.setProperty("host.privacy_agreed", "false")
        try {
            APP().onCreate()
        } finally {
            System.clearProperty("host.privacy_agreed")
        }
        assertNull(wxApi.get(null))

        APP().onCreate()
        assertNotNull(wxApi.get(null))
    }
}
