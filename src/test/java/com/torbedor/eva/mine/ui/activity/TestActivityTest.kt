/*
 * Checks that a url typed into web_edit reaches HostWebActivity unchanged as the URL extra of the
 * intent started by tapping image_go.
 */
package com.torbedor.eva.mine.ui.activity

import com.torbedor.host.HostWebActivity
import com.torbedor.host.tap
import com.torbedor.host.type
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TestActivityTest {
    @Test
    fun goOpensTheTypedUrlInTheWebPage() {
        val page = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        // type and tap here take the keys web_edit and image_go to reach the field and the go
        // button.
        page.type("web_edit", "http://localhost/h5/page.html")
        page.tap("image_go")

        // Only the next started intent is read, so the go tap must start exactly this page.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(HostWebActivity::class.java.name, intent.component!!.className)
        assertEquals("http://localhost/h5/page.html", intent.getStringExtra(HostWebActivity.URL))
    }
}
