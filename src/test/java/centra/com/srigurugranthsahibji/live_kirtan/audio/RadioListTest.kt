/*
 * Robolectric tests for RadioList, a grid of radio streams read from Firebase under
 * KirtanRadios/radio and stored in the local AppDatabase. The grid first shows the two seeded
 * radios and stores them. A radio added to Firebase later stays out of the grid until the sync
 * menu item finishes the activity and starts a fresh one. That fresh grid shows all three radios
 * and sets the RADIOS preference. A tap starts AudioPlayerActivity with Samples.audio filled from
 * the grid, and offline a tap shows an alert instead.
 */
package centra.com.srigurugranthsahibji.live_kirtan.audio

import android.preference.PreferenceManager
import android.widget.TextView
import centra.com.srigurugranthsahibji.Host
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.helpers.AppDatabase
import centra.com.srigurugranthsahibji.homeEntry
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.rowTexts
import centra.com.srigurugranthsahibji.tapRow
import com.google.firebase.database.FirebaseDatabase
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

@RunWith(RobolectricTestRunner::class)
class RadioListTest {
    /**
     * The two radio names the Firebase data starts with, in grid order.
     */
    private val seeded = listOf("Kirtan Radio 1", "Kirtan Radio 2")

    @Before
    fun media() = Host.mediaPlays()

    private fun open(intent: android.content.Intent = homeEntry("Gurbani FM radios")): RadioList {
        // visible() shows the activity's window, so the grid is laid out as it would be on screen.
        val grid = Robolectric.buildActivity(RadioList::class.java, intent).setup().visible().get()
        Host.idle()
        return grid
    }

    @Test
    fun showsTheFirebaseRadiosAndPlaysTheTappedOne() {
        val grid = open()
        assertEquals(seeded, grid.recyclerView!!.rowTexts(R.id.radioTitle1))
        // The same names are in ApplicationNew.db, opened at version 12, so the grid is stored as
        // well as shown.
        assertEquals(seeded, AppDatabase(grid, "ApplicationNew.db", null, 12).allRadios.map { it.name })

        grid.recyclerView!!.tapRow(1)
        val play = shadowOf(grid).nextStartedActivity
        assertEquals(AudioPlayerActivity::class.java.name, play.component!!.className)
        Robolectric.buildActivity(AudioPlayerActivity::class.java, play).setup()
        Host.idle()
        assertEquals("Kirtan Radio 2", App.instance.playlistManager.currentItem!!.title)
        // Grid position 1 maps to index 1 of Samples.audio, which carries the second stream's URL.
        assertEquals("https://demoappstudio.com/demo_user/radios/stream2", Samples.audio[1].mediaUrl)
    }

    @Test
    fun keepsTheStoredGridUntilSync() {
        open()
        FirebaseDatabase.getInstance().reference.child("KirtanRadios").child("radio").child("3")
            .setValue(DisplayHelperRadio("Kirtan Radio 3", "https://demoappstudio.com/demo_user/radios/stream3", ""))
        Host.idle()
        val again = open()
        // A new grid reads the stored list, so the radio added to Firebase is not shown yet.
        assertEquals(seeded, again.recyclerView!!.rowTexts(R.id.radioTitle1))

        shadowOf(again).clickMenuItem(R.id.sync)
        assertTrue(again.isFinishing)
        // The activity that sync started is opened as the next grid.
        val synced = open(shadowOf(again).nextStartedActivity)
        assertEquals(seeded + "Kirtan Radio 3", synced.recyclerView!!.rowTexts(R.id.radioTitle1))
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("RADIOS", false))
    }

    @Test
    fun offlineATapShowsTheNoNetAlert() {
        val grid = open()
        Host.offline()
        grid.recyclerView!!.tapRow(0)
        assertNull(shadowOf(grid).nextStartedActivity)
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        // The alert uses a custom title view instead of a plain title.
        assertEquals("Please connect to the internet", (shadowOf(alert).customTitleView as TextView).text.toString())
    }
}
