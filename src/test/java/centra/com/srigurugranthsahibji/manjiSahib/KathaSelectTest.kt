/*
 * Robolectric tests for KathaSelect, which turns a day into a katha URL and hands it to
 * AudioPlayerActivity as the only entry of Samples.audio. The today button uses the current day.
 * The calendar button opens a dialog whose CalendarView runs from a fixed start to the present. A
 * picked day closes the dialog, shows the date and plays at once, and the submit button replays
 * the last picked day. playerPlays checks the whole hand-off: the Intent target, the playlist
 * contents, the manager's item and state, and the title.
 */
package centra.com.srigurugranthsahibji.manjiSahib

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.CalendarView
import android.widget.TextView
import centra.com.srigurugranthsahibji.Host
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.homeEntry
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity
import com.devbrackets.android.playlistcore.data.PlaybackState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class KathaSelectTest {
    private val manager get() = App.instance.playlistManager

    private fun open(): KathaSelect =
        Robolectric.buildActivity(KathaSelect::class.java, homeEntry("Manji Sahib Hukamnama Katha")).setup().get()

    /** A tap on a day: the calendar tells its date-change listener. */
    private fun pick(calendar: CalendarView, year: Int, month: Int, day: Int) =
        ReflectionHelpers.getField<CalendarView.OnDateChangeListener>(ReflectionHelpers.getField(calendar, "mDelegate"), "mOnDateChangeListener")
            .onSelectedDayChange(calendar, year, month, day)

    private fun playerPlays(katha: KathaSelect, url: String, title: String) {
        val intent: Intent = shadowOf(katha).nextStartedActivity
        assertEquals(AudioPlayerActivity::class.java.name, intent.component!!.className)
        // The single URL is the whole playlist.
        assertEquals(listOf(url), Samples.audio.map { it.mediaUrl })
        val player = Robolectric.buildActivity(AudioPlayerActivity::class.java, intent).setup().get()
        Host.idle()
        assertEquals(url, manager.currentItem!!.mediaUrl)
        assertEquals(PlaybackState.PLAYING, manager.currentPlaybackState)
        assertEquals(title, player.title)
    }

    @Test
    fun todaysKathaPlaysInThePlayer() {
        Host.mediaPlays()
        val katha = open()
        katha.findViewById<View>(R.id.todayKatha).performClick()
        // Builds today's path with the player's pattern: year, full month name, then "katha" with
        // a two-digit day, month and year, ending in .mp3.
        val today = SimpleDateFormat("yyyy/MMMM/'katha'ddMMyy'.mp3'").format(Date())
        playerPlays(katha, "http://new.sgpc.net/katha/$today", "Today's Hukamnama Katha")
    }

    @Test
    fun aPickedDateFromTheCalendarsRangePlaysThatDaysKatha() {
        Host.mediaPlays()
        val katha = open()
        katha.findViewById<View>(R.id.cal).performClick()
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        val calendar = dialog.findViewById<CalendarView>(R.id.simpleCalendarView)
        // The lower bound is the GregorianCalendar value at local midnight, less 9 × 3 600 000 ms,
        // which is nine hours.
        assertEquals(GregorianCalendar(2017, 0, 1).timeInMillis - 9 * 3_600_000L, calendar.minDate)
        // The upper bound is the present, allowing up to a minute since the dialog opened.
        assertTrue(System.currentTimeMillis() - calendar.maxDate in 0..60_000)

        // The month passed to the listener is zero-based, so index 2 shows as 3 in the text and as
        // the matching full month name in the URL. The day is zero-padded to two digits in the
        // file name.
        pick(calendar, 2024, 2, 5)
        assertFalse(dialog.isShowing)
        assertEquals("5/3/2024", katha.findViewById<TextView>(R.id.selectedDateText).text.toString())
        val url = "http://new.sgpc.net/katha/2024/March/katha050324.mp3"
        // The title joins a fixed prefix with the date as shown on screen.
        playerPlays(katha, url, "Hukamnama Katha > 5/3/2024")

        // Play replays the picked date.
        katha.findViewById<View>(R.id.submitButton).performClick()
        playerPlays(katha, url, "Hukamnama Katha > 5/3/2024")
    }

    @Test
    fun offlineTodaysKathaShowsTheNoNetAlert() {
        val katha = open()
        Host.offline()
        katha.findViewById<View>(R.id.todayKatha).performClick()
        // Offline, no player is started.
        assertNull(shadowOf(katha).nextStartedActivity)
        assertTrue((ShadowAlertDialog.getLatestDialog() as AlertDialog).isShowing)
    }
}
