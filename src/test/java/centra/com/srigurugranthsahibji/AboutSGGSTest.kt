/*
 * Opens About through Home's entry and checks that its WebView loaded the bundled about page and
 * that the page mentions 1430 Angs.
 */
package centra.com.srigurugranthsahibji

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutSGGSTest {
    @Test
    fun homesAboutEntryShowsTheShippedPage() {
        val about = Robolectric.buildActivity(AboutSGGS::class.java, homeEntry("About Sri Guru Granth Sahib Ji")).setup().get()
        val url = shadowOf(about.findViewById<android.webkit.WebView>(R.id.webview)).lastLoadedUrl
        assertEquals("file:///android_asset/about.html", url)
        // Removing the asset URL prefix leaves the asset path, so the test reads the very file the
        // WebView loaded.
        val page = about.assets.open(url.removePrefix("file:///android_asset/")).bufferedReader().readText()
        assertTrue(page.contains("1430 Angs"))
    }
}
