package centra.com.srigurugranthsahibji

import android.widget.ListView
import centra.com.srigurugranthsahibji.Mains.MainActivity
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
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val list = home.findViewById<ListView>(R.id.entries)
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString().startsWith("About") }
        shadowOf(list).performItemClick(position)
        val intent = shadowOf(home).nextStartedActivity

        val about = Robolectric.buildActivity(AboutSGGS::class.java, intent).setup().get()
        val url = shadowOf(about.findViewById<android.webkit.WebView>(R.id.webview)).lastLoadedUrl
        assertEquals("file:///android_asset/about.html", url)
        val page = about.assets.open(url.removePrefix("file:///android_asset/")).bufferedReader().readText()
        assertTrue(page.contains("1430 Angs"))
    }
}
