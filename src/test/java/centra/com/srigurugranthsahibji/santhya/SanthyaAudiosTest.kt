/*
 * Drives the Santhya audio list through Robolectric activities started from the home list. The
 * first open detours through santhyaSnapshot, which finishes and starts SanthyaAudios again; later
 * opens show the stored entries directly. The expected row count comes from parsing
 * AppConstants.santhya() as a JSON array, so the list is checked against the same source the app
 * imports. One test follows a tapped row into AudioPlayerActivity and the playlist manager held on
 * App.instance. The other test switches Host to offline and checks that a tap starts nothing and
 * shows an alert instead.
 */
package centra.com.srigurugranthsahibji.santhya

import android.app.Activity
import android.app.AlertDialog
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.homeEntry
import centra.com.srigurugranthsahibji.Host
import centra.com.srigurugranthsahibji.Mains.MainActivity
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.helpers.AppConstants
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity
import com.devbrackets.android.playlistcore.data.PlaybackState
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class SanthyaAudiosTest {
    /**
     * Counts the top-level elements of the JSON array in AppConstants.santhya(). Both tests expect
     * the RecyclerView adapter to hold exactly this many rows, one per element.
     */
    private val entries = JSONArray(AppConstants.santhya()).length()

    /**
     * Builds MainActivity, clicks the home ListView row whose adapter item equals "Santhya", and
     * builds SanthyaAudios from the intent that click started. first throws NoSuchElementException
     * if no row carries that label, so the test fails before any SanthyaAudios exists.
     */
    private fun homeEntry(): SanthyaAudios {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = home.findViewById<ListView>(R.id.entries)
        list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it) == "Santhya" }, 0)
        return Robolectric.buildActivity(SanthyaAudios::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /**
     * Takes the next started intent of from, asserts that it targets screen and that from is
     * finishing, and returns the intent so the caller can build the next activity. Reading
     * nextStartedActivity removes the intent from the shadow's queue, so a second read for the
     * same start gets null.
     */
    private fun next(from: Activity, screen: Class<*>) = shadowOf(from).nextStartedActivity.also {
        assertEquals(screen.name, it.component!!.className)
        assertTrue(from.isFinishing)
    }

    /** The first open imports the list through the snapshot screen, which opens the list again. */
    private fun firstOpen(): SanthyaAudios {
        // SanthyaAudios from homeEntry must hand off to santhyaSnapshot and finish. The snapshot
        // must then start SanthyaAudios and finish, and next checks both hops.
        val snapshot = Robolectric.buildActivity(santhyaSnapshot::class.java, next(homeEntry(), santhyaSnapshot::class.java)).setup().get()
        val santhya = Robolectric.buildActivity(SanthyaAudios::class.java, next(snapshot, SanthyaAudios::class.java)).setup().get()
        // Callers read the list only after this Host.idle() call, not straight after setup.
        Host.idle()
        return santhya
    }

    /**
     * getChildAt indexes the laid-out child views, not adapter positions. Row 5 is therefore the
     * sixth visible row, and it is null if fewer rows fit on screen.
     */
    private fun row(santhya: SanthyaAudios, i: Int) = santhya.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(i)

    @Test
    fun santhyaListsItsEntriesAndPlaysTheTappedOne() {
        Host.mediaPlays()
        val santhya = firstOpen()
        assertEquals(entries, santhya.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // The sixth row must read "Ang 1 to 8.mp3". This is the item whose media URL is checked
        // once the player runs.
        assertEquals("Ang 1 to 8.mp3", row(santhya, 5).findViewById<TextView>(R.id.type).text.toString())

        row(santhya, 5).findViewById<android.view.View>(R.id.mainLayout).performClick()
        val intent = shadowOf(santhya).nextStartedActivity
        assertEquals(AudioPlayerActivity::class.java.name, intent.component!!.className)
        val player = Robolectric.buildActivity(AudioPlayerActivity::class.java, intent).setup().get()
        Host.idle()
        val manager = App.instance.playlistManager
        // The tapped row's item becomes the manager's current item. Its URL is the file name
        // percent-encoded, with each space written as %20.
        assertEquals("https://www.shabads.live/gurbani/santheya/sggs_santheya/1%20to%208.mp3", manager.currentItem!!.mediaUrl)
        assertEquals(PlaybackState.PLAYING, manager.currentPlaybackState)
        assertEquals("Ang 1 to 8.mp3", player.title)
        // invokeNext must move to the following entry. This shows the player received the whole
        // list, not just the tapped row.
        manager.invokeNext()
        Host.idle()
        assertEquals("https://www.shabads.live/gurbani/santheya/sggs_santheya/8%20to%2013.mp3", manager.currentItem!!.mediaUrl)
    }

    @Test
    fun laterOpensListTheStoredEntriesOnceAndOfflineATapShowsTheNoNetAlert() {
        // firstOpen runs the snapshot import; only after it does a second homeEntry open show the
        // list without a detour.
        firstOpen()
        val again = homeEntry()
        // A null next intent means no second snapshot import was started and the stored entries
        // are listed.
        assertNull(shadowOf(again).nextStartedActivity)
        Host.idle()
        assertEquals(entries, again.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        Host.offline()
        // Offline, a row tap must start no activity, not even the player, and must leave an
        // AlertDialog showing as the latest dialog.
        row(again, 0).findViewById<android.view.View>(R.id.mainLayout).performClick()
        assertNull(shadowOf(again).nextStartedActivity)
        assertTrue((ShadowAlertDialog.getLatestDialog() as AlertDialog).isShowing)
    }
}
