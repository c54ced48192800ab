/*
 * Opens the Katha list from Home and waits for its five entries. It then types a search word that
 * leaves two and taps the second, which starts the player on a two-item playlist.
 */
package centra.com.srigurugranthsahibji

import android.widget.ListView
import android.widget.TextView
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KathaJsoupTest {
    @Test
    fun theShippedKathaListNarrowsBySearchAndPlays() {
        val katha = Robolectric.buildActivity(KathaJsoup::class.java, homeEntry("Katha of Sri Guru Granth Sahib Ji")).setup().get()
        val list = katha.findViewById<ListView>(R.id.listView)
        // The list fills from background work, so the test polls until all five rows are there.
        waitFor { list.adapter?.count == 5 }

        katha.findViewById<TextView>(R.id.angEditText).text = "Japji"
        Host.idle()
        assertEquals(2, list.adapter.count)
        // Position 1 is the second match, and the checked URL is the playlist's second item.
        shadowOf(list).performItemClick(1)
        val player = shadowOf(katha).nextStartedActivity
        assertEquals(AudioPlayerActivity::class.java.name, player.component!!.className)
        assertEquals(listOf("Japji Sahib Katha 1", "Japji Sahib Katha 2"), Samples.audio.map { it.title })
        assertEquals("https://media.example/katha/thakur-ji/japji-2.mp3", Samples.audio[1].mediaUrl)
    }
}
