/*
 * Robolectric tests for the Hindi darpan list of 1430 Angs and the HindiPage it opens. A tapped or
 * typed Ang is fetched while online and stored. After Host.offline(), that same Ang still opens
 * from the database, while an Ang never fetched shows an alert and starts nothing. page() takes
 * the Intent the list started and builds HindiPage from it, so each check goes through the real
 * hand-off between the two screens.
 */
package centra.com.srigurugranthsahibji.hindi

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.Host
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.homeEntry
import centra.com.srigurugranthsahibji.tapRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ListHindiTest {
    private fun open(): list_hindi = Robolectric.buildActivity(list_hindi::class.java, homeEntry("Hindi darpan")).setup().get().also { Host.idle() }

    private fun tap(list: list_hindi, position: Int) = list.findViewById<RecyclerView>(R.id.recyclerview).tapRow(position)

    private fun page(from: Activity): HindiPage {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(HindiPage::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(HindiPage::class.java, intent).setup().get()
    }

    @Test
    fun aTappedAngIsFetchedOnceAndShownThenOpensFromTheDb() {
        val list = open()
        // One row per Ang. Position 0 is Ang 1, which is why the page title reads "Ang 1".
        assertEquals(1430, list.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount)
        tap(list, 0)
        val page = page(list)
        assertEquals("Ang 1", page.title.toString())
        assertEquals("अंग १ का पहला भाग", page.findViewById<TextView>(R.id.hindiText).text.toString())

        Host.offline()
        // A fresh list activity, so the second open can only find what was stored, not anything
        // held by the first one.
        val again = open()
        tap(again, 0)
        assertEquals("अंग १ का पहला भाग", page(again).findViewById<TextView>(R.id.hindiText).text.toString())
    }

    @Test
    fun aTypedAngOpensAndOfflineAnAngNotStoredShowsTheAlert() {
        val list = open()
        list.findViewById<EditText>(R.id.angEditText).setText("2")
        // gotoAng is called directly with a null View and reads the number typed into angEditText.
        list.gotoAng(null)
        Host.idle()
        assertEquals("अंग २ का पहला भाग", page(list).findViewById<TextView>(R.id.hindiText).text.toString())

        Host.offline()
        // Position 2 is Ang 3, which this test never opened, so offline there is nothing stored to
        // show.
        tap(list, 2)
        assertNull(shadowOf(list).nextStartedActivity)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // offline, a typed Ang that is stored opens from the db
        list.gotoAng(null)
        assertEquals("अंग २ का पहला भाग", page(list).findViewById<TextView>(R.id.hindiText).text.toString())
    }
}
