/*
 * Tests the Kirtan radios screen after StandIn.start(), expecting the four names in server, in
 * that order. loaded waits until the fetch replaces the adapter the screen had after setup, then
 * reads each row's radioTitle1. The tests cover several behaviours: case-insensitive filtering,
 * starting AudioPlayerActivity for a tapped row, and lastPlayedRadioIndex driving the last-played
 * button. They also check the Harmandir Sahib button, reuse of the stored linksRadio list on the
 * same day, a fresh fetch once lastExecutionDate is older, and the no-internet alert for a tap
 * while offline.
 */
package centra.com.srigurugranthsahibji.radios

import android.preference.PreferenceManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.Host
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.homeEntry
import centra.com.srigurugranthsahibji.rowTexts
import centra.com.srigurugranthsahibji.tapRow
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity
import centra.com.srigurugranthsahibji.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.StandIn

@RunWith(RobolectricTestRunner::class)
class KirtanRadiosTest {
    /**
     * The expected channel names, in list order. The first three are the ones that contain
     * "Sahib".
     */
    private val server = listOf("Harmandir Sahib Live", "Bangla Sahib Kirtan", "Hazur Sahib Radio", "Gurbani Simran Radio")
    /**
     * This is a getter, so each use reads the application's default preferences, the same ones the
     * screen writes.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    @Before
    fun serverUp() {
        StandIn.start()
        Host.mediaPlays()
    }

    private fun open(): KirtanRadios = Robolectric.buildActivity(KirtanRadios::class.java, homeEntry("Kirtan radios")).setup().visible().get()

    private fun RecyclerView.names() = rowTexts(R.id.radioTitle1)

    /** Waits for the adapter the fetch sets (OkHttp answers on its own thread, which then posts it). */
    private fun KirtanRadios.loaded(): List<String> {
        // The setup adapter is kept so the wait ends only when the fetch has set a different,
        // non-empty adapter.
        val first = recyclerView!!.adapter
        waitFor { recyclerView!!.adapter !== first && recyclerView!!.adapter!!.itemCount > 0 }
        return recyclerView!!.names()
    }

    @Test
    fun listsTheServersChannelsFiltersThemAndPlaysTheTappedOne() {
        val screen = open()
        assertEquals(server, screen.loaded())

        // The upper-case query still keeps the three "Sahib" names and drops "Gurbani Simran
        // Radio".
        screen.findViewById<EditText>(R.id.angEditText).setText("SAHIB")
        Host.idle()
        assertEquals(server.take(3), screen.recyclerView!!.names())

        screen.recyclerView!!.tapRow(1)
        val play = shadowOf(screen).nextStartedActivity
        assertEquals(AudioPlayerActivity::class.java.name, play.component!!.className)
        // A second queued start would mean that one tap launched the player twice.
        assertNull("one tap starts one player", shadowOf(screen).nextStartedActivity)
        val player = Robolectric.buildActivity(AudioPlayerActivity::class.java, play).setup().get()
        Host.idle()
        assertEquals("Bangla Sahib Kirtan", player.title)
        assertEquals("http://radio.example/bangla-sahib-kirtan", App.instance.playlistManager.currentItem!!.mediaUrl)
        // Row 1 of the filtered list is Bangla Sahib Kirtan, which is also index 1 of the full
        // list.
        assertEquals(1, prefs.getInt("lastPlayedRadioIndex", -1))
    }

    @Test
    fun replaysTheLastChannelAndHarmandirSahib() {
        val screen = open()
        screen.loaded()
        // The index is written after loading, so the button reads it when clicked. Index 2 maps to
        // "Hazur Sahib Radio" in Samples.audio.
        prefs.edit().putInt("lastPlayedRadioIndex", 2).apply()
        screen.findViewById<TextView>(R.id.lastPlayed).performClick()
        var play = shadowOf(screen).nextStartedActivity
        assertEquals("Hazur Sahib Radio", Samples.audio[play.getIntExtra("EXTRA_INDEX", -1)].title)
        screen.findViewById<TextView>(R.id.harmandirSahib).performClick()
        play = shadowOf(screen).nextStartedActivity
        assertEquals("Harmandir Sahib Live", Samples.audio[play.getIntExtra("EXTRA_INDEX", -1)].title)

        // a channel played from a search is the one replayed once the search is cleared
        screen.findViewById<EditText>(R.id.angEditText).setText("Hazur")
        Host.idle()
        // With the filter on "Hazur", that channel is row 0. The replay below must still find it
        // by its index in the full list.
        screen.recyclerView!!.tapRow(0)
        shadowOf(screen).nextStartedActivity
        screen.onBackPressed()
        Host.idle()
        screen.findViewById<TextView>(R.id.lastPlayed).performClick()
        play = shadowOf(screen).nextStartedActivity
        assertEquals("Hazur Sahib Radio", Samples.audio[play.getIntExtra("EXTRA_INDEX", -1)].title)
    }

    @Test
    fun keepsTheListForTheDayOnceARadioWasPlayed() {
        open().loaded()
        // A stored index plus a linksRadio JSON lets the same-day open build its rows from
        // preferences. "Kept Radio" then shows without waiting for a fetch.
        prefs.edit().putInt("lastPlayedRadioIndex", 0)
            .putString("linksRadio", """{"channels":[{"name":"Kept Radio","url":"http://radio.example/kept"}]}""").apply()
        val sameDay = open()
        assertEquals(listOf("Kept Radio"), sameDay.recyclerView!!.names())

        // An old lastExecutionDate makes the next open fetch again and overwrite linksRadio with
        // the served channels.
        prefs.edit().putString("lastExecutionDate", "2001-01-01").apply()
        val nextDay = open()
        assertEquals(server, nextDay.loaded())
        assertTrue(prefs.getString("linksRadio", "")!!.contains("Gurbani Simran Radio"))
    }

    @Test
    fun offlineATapShowsTheNoNetAlert() {
        val screen = open()
        screen.loaded()
        // Going offline only after the list has loaded isolates the tap: no player starts, and the
        // alert's custom title carries the message.
        Host.offline()
        screen.recyclerView!!.tapRow(0)
        assertNull(shadowOf(screen).nextStartedActivity)
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(alert.isShowing)
        assertEquals("Please connect to the internet", (shadowOf(alert).customTitleView as TextView).text.toString())
    }
}
