/*
 * Tests the Ang grid reached from Home. A tap on a cell opens that Ang in the reader, and the
 * number box accepts only 1 to 1430 and sends the zero-based index. The last-opened and bookmark
 * buttons reopen Angs saved by either reader. sentAng reads the AngInt extra of the next started
 * intent, or gives null if none started.
 */
package centra.com.srigurugranthsahibji

import android.preference.PreferenceManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandIn

@RunWith(RobolectricTestRunner::class)
class SggsTest {
    @Before
    fun serverUp() = StandIn.start()

    private fun grid() = Robolectric.buildActivity(sggs::class.java, homeEntry("Sri Guru Granth Sahib Ji")).setup().get()

    private fun sentAng(grid: sggs): Int? = shadowOf(grid).nextStartedActivity?.getIntExtra("AngInt", -1)

    @Test
    fun aTapOnTheGridOpensThatAngInTheReader() {
        val grid = grid()
        val list = grid.findViewById<RecyclerView>(R.id.recyclerview)
        assertEquals(1430, list.adapter!!.itemCount)
        // Row 1 is Ang 2, and tapRow sends real touch events rather than a click.
        list.tapRow(1)
        val reader = next(grid, SGGSUp2::class.java)
        waitFor { (reader.findViewById<RecyclerView>(R.id.recyclerview).adapter?.itemCount ?: 0) > 0 }
        assertEquals("Ang 2", reader.title)
        assertEquals(10, reader.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount)
    }

    @Test
    fun theNumberBoxTakesAngs1To1430() {
        val grid = grid()
        val box = grid.findViewById<EditText>(R.id.angEditText)
        // 0 and 1431 lie just outside the range, so each must start nothing and show the toast.
        for (bad in listOf("0", "1431")) {
            box.setText(bad)
            box.onEditorAction(EditorInfo.IME_ACTION_DONE)
            assertNull(sentAng(grid))
            assertEquals("Please input digit in between 1 and 1430.", ShadowToast.getTextOfLatestToast())
        }
        box.setText("1430")
        box.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Typed Ang 1430 goes out as index 1429, and Ang 1 through gotoAng goes out as 0.
        assertEquals(1429, sentAng(grid))
        box.setText("1")
        grid.gotoAng(box)
        assertEquals(0, sentAng(grid))
    }

    @Test
    fun lastOpenedAndBookmarksOfBothReadersReopenTheirAng() {
        val grid = grid()
        // Before any reader has run in this test, last-opened starts nothing.
        grid.lastDisplayedAng(null)
        assertNull(sentAng(grid))
        val reader = reader(1)
        // Opening index 1 stores LASTOPENED as 2, and after Next it is 3, which the grid sends
        // back as index 2.
        waitFor { PreferenceManager.getDefaultSharedPreferences(reader).getInt("LASTOPENED", 0) == 2 }
        shadowOf(reader).clickMenuItem(R.id.bookmark)
        reader.gotoNexAng(null)
        waitFor { PreferenceManager.getDefaultSharedPreferences(reader).getInt("LASTOPENED", 0) == 3 }
        grid.lastDisplayedAng(null)
        assertEquals(2, sentAng(grid))
        grid.bookmarkeAng(null)
        assertEquals(1, sentAng(grid))

        // the online reader bookmarks the Ang it shows, as the grid reads it
        val online = Robolectric.buildActivity(SGGSUp::class.java,
            android.content.Intent(RuntimeEnvironment.getApplication(), SGGSUp::class.java).putExtra("AngInt", 4)).setup().get()
        shadowOf(online).clickMenuItem(R.id.bookmark)
        grid.bookmarkeAng(null)
        // The online reader's bookmark on index 4 replaces the earlier one, so the grid now sends
        // 4.
        assertEquals(4, sentAng(grid))
    }
}
