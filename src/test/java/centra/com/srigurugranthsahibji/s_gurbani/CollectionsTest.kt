/*
 * Tests the three list screens the Gurbani audio hub opens: artists in collection, a second artist
 * set in Kcollection, and tags in collectionTag2. fromHub clicks the parent of a hub navigation
 * view and builds the activity that click started, and loaded waits for recycle_view's adapter to
 * reach an exact count. Each test checks the loaded titles, the search box narrowing them, and the
 * extras a tapped row passes to LoadRagi or LoadTag2. One test also checks the now-playing bar
 * against the app's playlist manager, and another checks the offline toast.
 */
package centra.com.srigurugranthsahibji.s_gurbani

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.Host
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.live_kirtan.MediaItem
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.s_gurbani.Gurbani.open
import centra.com.srigurugranthsahibji.s_gurbani.Gurbani.openHub
import centra.com.srigurugranthsahibji.tapRow
import centra.com.srigurugranthsahibji.s_gurbani.Gurbani.titles
import centra.com.srigurugranthsahibji.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandIn

@RunWith(RobolectricTestRunner::class)
class CollectionsTest {
    @Before
    fun web() = StandIn.start()

    /** The hub's navigation entry [nav] (the view wired to its handler) opens a list screen. */
    private fun <T : android.app.Activity> fromHub(nav: Int): T {
        val hub = openHub()
        (hub.findViewById<View>(nav).parent as View).performClick()
        return open(hub)
    }

    private fun android.app.Activity.rows() = findViewById<RecyclerView>(R.id.recycle_view)

    private fun android.app.Activity.loaded(count: Int): RecyclerView {
        // The adapter may be null until the screen sets it, so the safe call lets the wait keep
        // polling without throwing.
        waitFor { rows().adapter?.itemCount == count }
        return rows()
    }

    @Test
    fun artistsLoadFromTheConfiguredLinkSearchNarrowsThemAndOneOpens() {
        val artists = fromHub<collection>(R.id.under_one)
        val rows = artists.loaded(3)
        // isArtistAdded is set once the artists load. HistorycollectionTest sets it by hand before
        // seeding artists directly.
        assertTrue(App.sharedPreferences!!.getBoolean("isArtistAdded", false))
        // The titles are sorted before comparing, so the order the screen lists them in is not
        // checked.
        assertEquals(listOf("Ragi Jatha One", "Ragi Jatha Three", "Ragi Jatha Two"), titles(rows).sorted())

        // Lower-case "two" keeps only "Ragi Jatha Two", so the search ignores case, and the filter
        // is read back without a wait.
        artists.findViewById<EditText>(R.id.searchEditText).setText("two")
        assertEquals(listOf("Ragi Jatha Two"), titles(rows))
        rows.tapRow(0)
        val intent = shadowOf(artists).nextStartedActivity
        assertEquals(LoadRagi::class.java.name, intent.component!!.className)
        assertEquals("Ragi Jatha Two", intent.getStringExtra("nameRagi"))
        assertEquals("102", intent.getStringExtra("nid"))
        // The nid 102 also names the artist's image under the sikhnet.com artists path.
        assertEquals("https://www.sikhnet.com/files/styles/hero-image/public/artists/102.jpg", intent.getStringExtra("imageRagiSikhnet"))

        // A freshly built hub lists only the one artist that was opened in its recyclerView.
        val hub = openHub()
        waitFor { hub.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount == 1 }
        assertEquals(listOf("Ragi Jatha Two"), titles(hub.findViewById(R.id.recyclerView)))
    }

    @Test
    fun theSecondSetLoadsItsOwnArtistsAndOpensOneWithTheNowPlayingBarOfTheAppsPlayer() {
        Host.mediaPlays()
        val manager = App.instance.playlistManager
        // A one-item playlist is set and started before the second set opens, so the screen finds
        // the manager playing and shows the bar.
        manager.setParameters(listOf(MediaItem(Samples.Sample(0, "Playing shabad", "https://audio.example/p.mp3"), true)), 0)
        manager.play(0, false)
        val second = fromHub<Kcollection>(R.id.under_two)
        val rows = second.loaded(2)
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.isPlayingLayout).visibility)
        assertEquals("Playing: Playing shabad", second.findViewById<TextView>(R.id.playing).text.toString())
        second.findViewById<View>(R.id.isPlayingLayout).performClick()
        assertEquals("Playing shabad", shadowOf(second).nextStartedActivity.getStringExtra("TITLE_OF_SHABAD"))
        assertEquals(listOf("Kirtani One", "Kirtani Two"), titles(rows).sorted())
        rows.tapRow(0)
        val intent = shadowOf(second).nextStartedActivity
        assertEquals(LoadRagi::class.java.name, intent.component!!.className)
        // The ids of this set begin with K, unlike the first set's ids such as 102.
        assertTrue(intent.getStringExtra("nid")!!.startsWith("K"))
    }

    @Test
    fun tagsLoadFromTheFeedWithoutTheSkippedOneAndOpenATag() {
        val tags = fromHub<collectionTag2>(R.id.under_three)
        val rows = tags.loaded(3)
        // Three tags load, and the tag the screen skips does not appear among them.
        assertEquals(listOf("Anand", "Asa Di Vaar", "Simran"), titles(rows).sorted())
        tags.findViewById<EditText>(R.id.searchEditText).setText("ana")
        assertEquals(listOf("Anand"), titles(rows))
        rows.tapRow(0)
        val intent = shadowOf(tags).nextStartedActivity
        assertEquals(LoadTag2::class.java.name, intent.component!!.className)
        assertEquals("Anand", intent.getStringExtra("nameRagi"))
        // TIDIS carries the tag's id, which is 2 for Anand.
        assertEquals("2", intent.getStringExtra("TIDIS"))
    }

    @Test
    fun offlineTheTagsAskForTheInternetAndStayEmpty() {
        Host.offline()
        val tags = fromHub<collectionTag2>(R.id.under_three)
        // Offline, the toast is the only sign. The adapter is still set but empty, and
        // TAGS_COLLECRTON stays false.
        assertEquals("Please connect to the internet.", ShadowToast.getTextOfLatestToast())
        assertEquals(0, tags.rows().adapter!!.itemCount)
        assertTrue(!App.sharedPreferences!!.getBoolean("TAGS_COLLECRTON", false))
    }
}
