/*
 * Drives the Bhai Gurdas Vaaran list and reader against the server StandIn starts before each
 * test. readerFor opens the list, scrolls to vaar n, taps its row and returns the intent, whose
 * AngInt extra is the zero-based n−1. open builds a ReadBhaiGurdasVaaran from that intent, and
 * lines waits until the reader's first pankti carries angNo n before reading the rows. vaar(n)
 * gives the three lines the tests expect for vaar n. The reader's options are checked in prefs to
 * confirm each uses its own key.
 */
package centra.com.srigurugranthsahibji.bhaiGurdasVaaran

import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.Host
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.homeEntry
import centra.com.srigurugranthsahibji.rowTexts
import centra.com.srigurugranthsahibji.settings.PanktiViewSettings
import centra.com.srigurugranthsahibji.tapRow
import centra.com.srigurugranthsahibji.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandIn

@RunWith(RobolectricTestRunner::class)
class BhaiGurdasVaaranTest {
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    @Before
    fun serverUp() = StandIn.start()

    private fun openList(): ListBhaiGurdasVaaran =
        Robolectric.buildActivity(ListBhaiGurdasVaaran::class.java, homeEntry("Bhai Gurdas Vaaran")).setup().get().also { Host.idle() }

    private fun readerFor(vaar: Int): Intent {
        val list = openList()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerview)
        // Scrolls first so the row at vaar−1 is laid out before it is tapped.
        rows.scrollToPosition(vaar - 1)
        Host.idle()
        rows.tapRow(vaar - 1)
        return shadowOf(list).nextStartedActivity
    }

    /** The reader's Gurmukhi lines once vaar [n] is in (its fetch, if any, has come back). */
    private fun lines(reader: ReadBhaiGurdasVaaran, n: Int): List<String> {
        // angNo is compared as a string with n; after previous or next, this also waits until the
        // earlier vaar's data is replaced.
        waitFor { reader.panktiArrayList!!.firstOrNull()?.angNo == "$n" }
        return reader.mRecyclerView!!.rowTexts(R.id.punjabiPankti)
    }

    /**
     * Returns the controller, not the activity, so a test can pause and resume it.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(ReadBhaiGurdasVaaran::class.java, intent).setup()

    private fun vaar(n: Int) = (1..3).map { "Vaar $n, line $it (Gurmukhi)" }

    @Test
    fun theListOpensTheTappedOrTypedVaar() {
        val list = openList()
        // The list holds forty vaaran.
        assertEquals(40, list.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount)
        // Vaar 3 is sent as AngInt 2.
        assertEquals(2, readerFor(3).getIntExtra("AngInt", -1))

        val number = list.findViewById<EditText>(R.id.angEditText)
        number.setText("41")
        // 41 is out of range: no activity starts, and a toast names the range instead.
        number.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertNull(shadowOf(list).nextStartedActivity)
        assertEquals("Please input digit in between 1 and 40.", ShadowToast.getTextOfLatestToast())
        number.setText("40")
        // gotoAng is called directly with the field; 40 is sent as 39.
        list.gotoAng(number)
        assertEquals(39, shadowOf(list).nextStartedActivity.getIntExtra("AngInt", -1))
    }

    @Test
    fun aVaarComesFromTheServerFirstThenFromTheDb() {
        val intent = readerFor(3)
        assertEquals(vaar(3), lines(open(intent).get(), 3))
        // Reopened offline, the same lines must come from storage, with the header reading "Ang
        // 3".
        Host.offline()
        val again = open(intent).get()
        assertEquals(vaar(3), lines(again, 3))
        assertEquals("Ang 3", again.findViewById<TextView>(R.id.textAngDisplayed).text.toString())
    }

    @Test
    fun offlineAVaarNotStoredShowsTheAlert() {
        // Offline before the vaar was ever fetched: the list stays empty and an alert is shown.
        Host.offline()
        val reader = open(readerFor(5)).get()
        Host.idle()
        assertTrue(reader.panktiArrayList!!.isEmpty())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun previousAndNextStayWithinTheFortyVaaran() {
        val last = open(readerFor(40)).get()
        assertEquals(vaar(40), lines(last, 40))
        // Next at 40 stays at 40, while previous moves to 39.
        last.gotoNexAng(null)
        assertEquals(40, last.indexAng)
        last.gotoPrevAng(null)
        assertEquals(vaar(39), lines(last, 39))

        val first = open(readerFor(1)).get()
        // Waits for vaar 1 to load before pressing previous.
        lines(first, 1)
        // Previous at 1 stays at 1.
        first.gotoPrevAng(null)
        assertEquals(1, first.indexAng)
    }

    @Test
    fun theReadersOptionsKeepToTheirOwnKeys() {
        val controller = open(readerFor(7))
        val reader = controller.get()
        lines(reader, 7)
        shadowOf(reader).clickMenuItem(R.id.fontplus)
        shadowOf(reader).clickMenuItem(R.id.bookmark)
        // One fontplus click leaves fonts_size at 27.
        assertEquals(27, prefs.getInt("fonts_size", 0))
        // Both the bookmark and the last-opened key hold the vaar number 7, not the zero-based
        // index.
        assertEquals(7, prefs.getInt("bookmarkedVaar", 0))
        assertEquals(7, prefs.getInt("LASTOPENEDVaar", 0))
        // the Granth reader's last opened Ang and bookmark stay as they were
        assertFalse(prefs.contains("LASTOPENED") || prefs.contains("activieAngAndBookmark"))

        shadowOf(reader).clickMenuItem(R.id.randomCol)
        shadowOf(reader).clickMenuItem(R.id.auto_scroll)
        // Lets auto-scroll start before its flag is read.
        Host.idle()
        assertTrue(reader.mRecyclerView!!.mIsOpenAuto)
        shadowOf(reader).clickMenuItem(R.id.scrollSpeed)
        // Setting the dialog's seek bar must change the list's speed directly.
        ShadowDialog.getLatestDialog().findViewById<SeekBar>(R.id.seekbar).progress = 30
        assertEquals(30, reader.mRecyclerView!!.speed)

        shadowOf(reader).clickMenuItem(R.id.settings)
        val settings = Robolectric.buildActivity(PanktiViewSettings::class.java, shadowOf(reader).nextStartedActivity).setup().get()
        settings.findViewById<CheckBox>(R.id.pplText).performClick()
        // Pausing and resuming makes the reader apply the settings it just changed.
        controller.pause().resume()
        Host.idle()
        reader.mRecyclerView!!.rowTexts(R.id.larivarPankti)
        val row = reader.mRecyclerView!!.getChildAt(0)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.larivarPankti).visibility)
        val gurmukhi = row.findViewById<TextView>(R.id.punjabiPankti)
        // The expected size is 27 sp turned into pixels with scaledDensity, to within half a
        // pixel.
        assertEquals(27f * gurmukhi.resources.displayMetrics.scaledDensity, gurmukhi.textSize, 0.5f)
        // The text colour must match whatever TCppg holds.
        assertEquals(prefs.getInt("TCppg", 0), gurmukhi.currentTextColor)

        // In sharing mode each row has a share control; the first row's sends text starting with
        // vaar 7's first line.
        shadowOf(reader).clickMenuItem(R.id.sharing)
        reader.mRecyclerView!!.rowTexts(R.id.punjabiPankti)
        reader.mRecyclerView!!.getChildAt(0).findViewById<View>(R.id.shareText).performClick()
        val chooser = shadowOf(reader).nextStartedActivity
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(sent, sent.startsWith("ਵਾਰ 7 ਪੰਕਤੀ 1"))
    }
}
