/*
 * Drives the quotes screen, MultiViewRecycler, opened through the home entry "Quotes". openQuotes
 * sets the activity up and lets Host.idle() run the work it queued, and shown lays out the list
 * and reads the text of each row it created. The tests check three paths: database quotes are
 * listed and a tap shares one; a removed QuotesPunjabi path lists nothing and leaves gotQuotes
 * unset; and being offline on the first run shows a dialog whose positive button closes the
 * screen.
 */
package centra.com.srigurugranthsahibji.multi_items

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.preference.PreferenceManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.Host
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.homeEntry
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MultiViewRecyclerTest {

    private fun openQuotes(): MultiViewRecycler {
        val quotes = Robolectric.buildActivity(MultiViewRecycler::class.java, homeEntry("Quotes")).setup().get()
        Host.idle()
        return quotes
    }

    private fun shown(quotes: MultiViewRecycler): List<String> {
        val list = quotes.findViewById<RecyclerView>(R.id.recycleView)
        // The list is measured and laid out by hand in a 1080 by 4000 box so that it creates its
        // row views. childCount therefore counts the rows that fit in that box.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textview).text.toString() }
    }

    @Test
    fun quotesComeFromTheDatabaseAndATapSharesOne() {
        val quotes = openQuotes()
        val texts = shown(quotes)
        assertEquals(3, texts.size)
        assertTrue(texts[0], texts[0].startsWith("ਪਹਿਲਾ"))
        // gotQuotes in the default preferences records a fetch that worked. The missing-path test
        // expects it to stay false.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(quotes).getBoolean("gotQuotes", false))

        quotes.findViewById<RecyclerView>(R.id.recycleView).getChildAt(0).performClick()
        val share = shadowOf(quotes).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text is the tapped quote, then a blank line, then the "All about SGGS:" tail.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(texts[0] + "\n\nAll about SGGS:"))
    }

    @Test
    fun aMissingPathListsNothingAndLeavesTheNextLaunchToFetchAgain() {
        // The node is removed before the screen opens, so the screen's read finds nothing at that
        // path.
        FirebaseDatabase.getInstance().reference.child("QuotesPunjabi").removeValue()
        val quotes = openQuotes()
        assertEquals(0, shown(quotes).size)
        assertFalse(PreferenceManager.getDefaultSharedPreferences(quotes).getBoolean("gotQuotes", false))
    }

    @Test
    fun offlineOnTheFirstRunShowsTheNoNetDialogAndCloses() {
        Host.offline()
        val quotes = openQuotes()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing)
        // While the dialog shows, the screen is not finishing. It finishes only after the positive
        // button is clicked and the looper runs.
        assertFalse(quotes.isFinishing)
        assertEquals(0, shown(quotes).size)
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.idle()
        assertTrue(quotes.isFinishing)
    }
}
