/*
 * Checks how the Recorded Kirtan screen, reached from MainActivity's entry list, turns a picked
 * calendar date into a recording URL and a player start. open clicks the matching home entry and
 * builds the activity it started. calendar opens the date dialog, and pick calls the
 * CalendarView's date-change listener directly and then reads the single item left in
 * Samples.audio. play builds AudioPlayerActivity and asserts the app's playlist manager is
 * PLAYING. The tests pin the URL forms on either side of April 2022, the calendar's bounds, the
 * URL's independence from the default locale, and the live stream.
 */
package centra.com.srigurugranthsahibji.recordedKirtan

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.CalendarView
import android.widget.ListView
import android.widget.TextView
import centra.com.srigurugranthsahibji.Host
import centra.com.srigurugranthsahibji.Mains.MainActivity
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity
import com.devbrackets.android.playlistcore.data.PlaybackState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class KirtanSelectTest {
    private val manager get() = App.instance.playlistManager

    private fun open(): KirtanSelect {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = home.findViewById<ListView>(R.id.entries)
        // The entry is found by its label rather than a fixed position. first throws if no entry
        // reads "Recorded Kirtan".
        list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it) == "Recorded Kirtan" }, 0)
        return Robolectric.buildActivity(KirtanSelect::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    private fun calendar(kirtan: KirtanSelect): CalendarView {
        kirtan.findViewById<View>(R.id.cal).performClick()
        return (ShadowAlertDialog.getLatestDialog() as AlertDialog).findViewById(R.id.simpleCalendarView)
    }

    /** A tap on a day: the calendar tells its date-change listener; returns the URL queued. */
    private fun pick(kirtan: KirtanSelect, year: Int, month: Int, day: Int): String {
        val calendar = calendar(kirtan)
        // The listener is read by reflection from the calendar's delegate and called directly, in
        // place of a tap on a day.
        ReflectionHelpers.getField<CalendarView.OnDateChangeListener>(ReflectionHelpers.getField(calendar, "mDelegate"), "mOnDateChangeListener")
            .onSelectedDayChange(calendar, year, month, day)
        // single fails unless the pick left exactly one item, so the returned URL is that day's
        // recording.
        return Samples.audio.single().mediaUrl
    }

    private fun play(intent: Intent): AudioPlayerActivity {
        assertEquals(AudioPlayerActivity::class.java.name, intent.component!!.className)
        val player = Robolectric.buildActivity(AudioPlayerActivity::class.java, intent).setup().get()
        Host.idle()
        assertEquals(PlaybackState.PLAYING, manager.currentPlaybackState)
        return player
    }

    @Test
    fun aPickedDatePlaysThatDaysRecording() {
        Host.mediaPlays()
        val kirtan = open()
        // Months are zero-based as in Calendar, so month 2 is March. The date text is
        // day/month/year: 5/3/2023.
        val url = pick(kirtan, 2023, 2, 5)
        assertEquals("https://sgpc.net/rec-kirtan/2023/03/%2802%3B00%20-%2022%3B30%20hours%29%2005%20March2023.mp3", url)
        assertEquals("5/3/2023", kirtan.findViewById<TextView>(R.id.selectedDateText).text.toString())
        val player = play(shadowOf(kirtan).nextStartedActivity)
        assertEquals(url, manager.currentItem!!.mediaUrl)
        assertEquals("Recorded Kirtan> Harmandir Sahib > 5/3/2023", player.title)
    }

    @Test
    fun recordingsAreNamedAnewFromApril2022AndTheCalendarEndsYesterday() {
        val kirtan = open()
        val yesterday = Calendar.getInstance().apply { add(Calendar.DATE, -1) }.timeInMillis
        val calendar = calendar(kirtan)
        // minDate is one day (86,400,000 ms) before 1 January 2017 in local time.
        assertEquals(GregorianCalendar(2017, 0, 1).timeInMillis - 86_400_000L, calendar.minDate)
        // The dialog sets maxDate just after yesterday is taken, so maxDate must lie from that
        // instant to one minute after it.
        assertTrue(yesterday - calendar.maxDate in -60_000..0)

        // 31 March 2022 and 9 December 2021 get the older recorded-style file name, while 1 April
        // 2022 (month 3) gets the newer one.
        assertEquals("https://sgpc.net/rec-kirtan/2022/03/recorded20March2022%20%281%29.mp3", pick(kirtan, 2022, 2, 31))
        assertEquals("https://sgpc.net/rec-kirtan/2022/04/%2802%3B00%20-%2022%3B30%20hours%29%2001%20April2022.mp3", pick(kirtan, 2022, 3, 1))
        assertEquals("https://sgpc.net/rec-kirtan/2021/12/recorded20December2021%20%281%29.mp3", pick(kirtan, 2021, 11, 9))

        // a device in Punjabi still names the month in English
        Locale.setDefault(Locale("pa", "IN"))
        assertEquals("https://sgpc.net/rec-kirtan/2022/04/%2802%3B00%20-%2022%3B30%20hours%29%2001%20April2022.mp3", pick(kirtan, 2022, 3, 1))
    }

    @Test
    fun liveKirtanOpensThePlayerOnItsStream() {
        Host.mediaPlays()
        val kirtan = open()
        kirtan.findViewById<View>(R.id.liveKirtan).performClick()
        val intent = shadowOf(kirtan).nextStartedActivity
        // The live entry starts the player at playlist index 0.
        assertEquals(0, intent.getIntExtra("EXTRA_INDEX", -1))
        val player = play(intent)
        assertEquals("https://live.sgpc.net:8443/;%20nocache=889869", manager.currentItem!!.mediaUrl)
        assertEquals("Live Kirtan", player.title)
    }
}
