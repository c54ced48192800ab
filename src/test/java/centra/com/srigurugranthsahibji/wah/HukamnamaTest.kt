/*
 * Tests the Hukamnama screens against StandIn, which is started before every test. Its reply holds
 * lines per language built as hukamLines builds them: 3 + dayOfMonth % 3 lines of the form
 * "<language> <n> <date>". For example, on day 14 of a month, 14 % 3 = 2, which gives five lines.
 * HukamnamaActivity shows one language's lines in a single TextView, each followed by a newline,
 * and a NavigationTabStrip switches between five languages. Waheguru shows the first three
 * gurmukhi lines as a preview and starts the full screen.
 */
package centra.com.srigurugranthsahibji.wah

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import centra.com.srigurugranthsahibji.waitFor
import centra.com.srigurugranthsahibji.Host
import centra.com.srigurugranthsahibji.Mains.MainActivity
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.homeEntry
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity
import com.gigamole.navigationtabstrip.NavigationTabStrip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandIn
import java.time.LocalDate

/** The stand-in's lines of [language] for [date], as the screens join them. */
fun hukamLines(language: String, date: LocalDate = LocalDate.now()) =
    (1..3 + date.dayOfMonth % 3).map { "$language $it $date" }

@RunWith(RobolectricTestRunner::class)
class HukamnamaTest {

    @Before
    fun serverUp() = StandIn.start()

    private fun open(intent: Intent): HukamnamaActivity {
        val screen = Robolectric.buildActivity(HukamnamaActivity::class.java, intent).setup().get()
        // The wait ends once the text starts with "gurmukhi", the prefix of the first language's
        // lines, meaning the fetched reply is on screen.
        waitFor { screen.findViewById<TextView>(R.id.textView).text.startsWith("gurmukhi") }
        return screen
    }

    private fun HukamnamaActivity.shown() = findViewById<TextView>(R.id.textView).text.toString()

    private fun NavigationTabStrip.tap(index: Int) {
        // Taps the centre of a tab by splitting the strip's width into five equal tabs. For
        // example, on a 500-pixel strip tab 2 is hit at x = 250, with the touch at y = 10.
        val x = width * (index + 0.5f) / 5
        val t = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10f, 0))
        // The up event comes 50 ms after the down at the same point, so the strip receives a
        // complete tap.
        dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10f, 0))
    }

    @Test
    fun todaysHukamnamaFromHomeShowsEachLanguageTabAndOpensItsAudio() {
        val screen = open(homeEntry("Today's Hukamnama"))
        assertEquals(hukamLines("gurmukhi").joinToString("") { "$it\n" }, screen.shown())
        val strip = screen.findViewById<NavigationTabStrip>(R.id.nts_top)
        // Idling lets the strip get laid out first. With a width of 0, every tap would land at x =
        // 0.
        Host.idleFor(100)
        assertTrue(strip.width > 0)
        // The tabs are tapped from last to first, so each tap moves away from the tab shown before
        // it, starting from the gurmukhi text shown at open.
        for ((tab, language) in listOf("gurmukhi", "punjabi", "transliteration", "english", "spanish").withIndex().reversed()) {
            strip.tap(tab)
            assertEquals(hukamLines(language).joinToString("") { "$it\n" }, screen.shown())
        }
        // The play button is found among the touchable views by its text. Its intent must start
        // AudioPlayerActivity at index 0, the item in Samples.audio whose URLs are checked next.
        screen.window.decorView.touchables.first { it is Button && it.text == "Play audio" }.performClick()
        val player = shadowOf(screen).nextStartedActivity
        assertEquals(AudioPlayerActivity::class.java.name, player.component!!.className)
        assertEquals(0, player.getIntExtra("EXTRA_INDEX", -1))
        assertEquals("http://old.sgpc.net/hukumnama/jpeg%20hukamnama/hukamnama.mp3", Samples.audio[0].mediaUrl)
        assertTrue(Samples.audio[0].artworkUrl!!.startsWith("https://"))
    }

    @Test
    fun aNotificationOpensThePreviewThenTheFullHukamnamaAndBackGoesHome() {
        // The intent carries NOTIFIED as true and the new-task flag, as a launch from outside an
        // activity would.
        val notified = Intent(RuntimeEnvironment.getApplication(), Waheguru::class.java)
            .putExtra("NOTIFIED", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val screen = Robolectric.buildActivity(Waheguru::class.java, notified).setup().get()
        // Waits until Waheguru has started its next activity. By then the preview must hold only
        // the first three gurmukhi lines, with the card visible.
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(hukamLines("gurmukhi").take(3).joinToString("") { "$it\n" },
            screen.findViewById<TextView>(R.id.textView).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.card_view).visibility)
        assertEquals(HukamnamaActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // Back from the notified preview must start MainActivity and finish the preview.
        screen.onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun offlineBothScreensShowTheLastFetchedHukamnamaFromTheCache() {
        val fetched = open(homeEntry("Today's Hukamnama")).shown()
        // Offline, a new HukamnamaActivity must show exactly the text the online open fetched, and
        // a plain Waheguru must show the first three gurmukhi lines.
        Host.offline()
        val cached = Robolectric.buildActivity(HukamnamaActivity::class.java, homeEntry("Today's Hukamnama")).setup().get()
        Host.idle()
        assertEquals(fetched, cached.shown())
        val preview = Robolectric.buildActivity(Waheguru::class.java).setup().get()
        Host.idle()
        assertEquals(hukamLines("gurmukhi").take(3).joinToString("") { "$it\n" },
            preview.findViewById<TextView>(R.id.textView).text.toString())
    }
}
