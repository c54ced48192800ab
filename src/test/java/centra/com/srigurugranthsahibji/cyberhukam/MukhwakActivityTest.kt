/*
 * Checks the Mukhwak screen against the server StandIn starts before the test: today's lines, the
 * English column switched on in the display settings, a date picked on the calendar and the katha
 * audio it opens. column waits until the adapter's first entry has listLine ending with the date,
 * lays the list out tall, and returns the visible texts of one view per row. hukamLines gives the
 * expected lines for a language and a date.
 */
package centra.com.srigurugranthsahibji.cyberhukam

import android.view.View
import android.widget.CalendarView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.homeEntry
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity
import centra.com.srigurugranthsahibji.settings.PanktiViewSettings
import centra.com.srigurugranthsahibji.wah.hukamLines
import centra.com.srigurugranthsahibji.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers
import standin.StandIn
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class MukhwakActivityTest {

    @Before
    fun serverUp() = StandIn.start()

    /** The rows' texts of view [id], once the list for [date] is in. */
    private fun RecyclerView.column(id: Int, date: LocalDate): List<String> {
        // The ISO date at the end of the first entry's listLine shows which day's list is in;
        // until it matches, an older list may still be shown.
        waitFor { (adapter as MukhwakActivity.RecyclerAdapter?)?.listOfShs?.first()?.listLine?.endsWith("$date") == true }
        // The activity is never made visible, so the list is measured and laid out at 720×8000 to
        // attach every row before reading.
        measure(0, 0); layout(0, 0, 720, 8000)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(id) }
            .filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
    }

    @Test
    fun todaysAndAPickedDatesLinesWithTheDisplaySettingsAndTheAudio() {
        val controller = Robolectric.buildActivity(MukhwakActivity::class.java, homeEntry("Mukhwak")).setup()
        val screen = controller.get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val today = LocalDate.now()
        assertEquals(hukamLines("gurmukhi", today), list.column(R.id.value, today))
        // English is off by default, so no visible texts are returned.
        assertEquals(emptyList<String>(), list.column(R.id.english, today))

        // the English lines are switched on in the display settings
        screen.findViewById<View>(R.id.settings).performClick()
        val settings = Robolectric.buildActivity(PanktiViewSettings::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // the screen shows the Granth reader's default (on), which Mukhwak reads as off: the user switches it off and on
        val english = settings.findViewById<CompoundButton>(R.id.etText)
        if (english.isChecked) english.performClick()
        english.performClick()
        // Pausing and resuming makes the screen read the changed settings.
        controller.pause().resume()
        // The extra empty string is one more visible English row that has no text.
        assertEquals(hukamLines("english", today) + "", list.column(R.id.english, today))

        // a date picked on the calendar
        shadowOf(screen).clickMenuItem(R.id.calendar)
        val calendar = ShadowAlertDialog.getLatestAlertDialog().findViewById<CalendarView>(R.id.simpleCalendarView)
        // The listener is read by reflection from CalendarView's internal delegate and called
        // directly; months are zero-based, so (2023, 0, 15) is 15 January 2023.
        val picked = ReflectionHelpers.getField<CalendarView.OnDateChangeListener>(
            ReflectionHelpers.getField(calendar, "mDelegate"), "mOnDateChangeListener")
        picked.onSelectedDayChange(calendar, 2023, 0, 15)
        val day = LocalDate.of(2023, 1, 15)
        assertEquals(hukamLines("gurmukhi", day), list.column(R.id.value, day))

        // its Punjabi katha recording in the player
        shadowOf(screen).clickMenuItem(R.id.audio)
        // The dialog's third item (index 2) opens the player.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)
        val player = shadowOf(screen).nextStartedActivity
        assertEquals(AudioPlayerActivity::class.java.name, player.component!!.className)
        // Samples.audio[0] is the item handed to the player; its URL and title are built from the
        // picked date.
        assertEquals("http://www.sikhnet.com/webapps/gmcws/audio/2023-01-15-punjabi.mp3", Samples.audio[0].mediaUrl)
        assertEquals("Mukhwak (2023-01-15) Katha", Samples.audio[0].title)
    }
}
