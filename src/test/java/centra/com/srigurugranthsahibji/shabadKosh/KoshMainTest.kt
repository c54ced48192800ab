/*
 * Covers the Shabad Kosh dictionary's first run. KoshMain opened from Home finishes and starts
 * shabadKoshSnapshot, which imports the entries and finishes by starting KoshMain again. The test
 * then filters the three imported entries through the search box, shares one through an
 * ACTION_SEND intent, and confirms that later opens skip the import. Finally it pushes a new entry
 * into the Firebase Realtime Database node the import reads, and checks through AppDatabase that
 * no second import stores it.
 */
package centra.com.srigurugranthsahibji.shabadKosh

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.Host
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.homeEntry
import centra.com.srigurugranthsahibji.waitFor
import centra.com.srigurugranthsahibji.helpers.AppDatabase
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KoshMainTest {
    @Test
    fun importsTheKoshOnFirstRunThenSearchesAndShares() {
        // Before any import has run, KoshMain opened with the Home intent for "Shabad Kosh" must
        // finish at once.
        val first = Robolectric.buildActivity(KoshMain::class.java, homeEntry("Shabad Kosh")).setup().get()
        assertTrue(first.isFinishing)
        val snapshot = Robolectric.buildActivity(shabadKoshSnapshot::class.java, shadowOf(first).nextStartedActivity).setup().get()
        // waitFor polls until the snapshot has finished, since it does not finish during setup.
        waitFor { snapshot.isFinishing }

        val kosh = Robolectric.buildActivity(KoshMain::class.java, shadowOf(snapshot).nextStartedActivity).setup().visible().get()
        assertFalse(kosh.isFinishing)
        val list = kosh.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(3, list.adapter!!.itemCount)
        // Typing the Gurmukhi numeral leaves one of the three rows, and the count changes without
        // idling. Host.idleFor(100) comes before the row lookup so that the holder exists.
        kosh.findViewById<EditText>(R.id.searchBox).setText("੨")
        assertEquals(1, list.adapter!!.itemCount)
        Host.idleFor(100)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("ਸ਼ਬਦ ੨", row.findViewById<TextView>(R.id.keyword).text.toString())
        row.findViewById<View>(R.id.share).performClick()
        val share = shadowOf(kosh).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text must start with the quoted keyword, followed by a fixed Gurmukhi lead-in
        // and the meaning on a new line. Because startsWith is used, any trailing text is not
        // checked.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("\"ਸ਼ਬਦ ੨\"  ਦੇ ਅਰਥ ਹਨ:  \nਸ਼ਬਦ ੨ ਦਾ ਅਰਥ"))

        // imported once: the next opening from Home goes straight to the list
        assertFalse(Robolectric.buildActivity(KoshMain::class.java, homeEntry("Shabad Kosh")).setup().get().isFinishing)

        // the import reads the entries once: an entry written later starts no second import
        FirebaseDatabase.getInstance().reference.child("ShabadKoshMain").child("entries").push()
            .setValue(ShabadKosh().apply { keyword = "ਨਵਾਂ"; meaning = "ਨਵਾਂ ਅਰਥ" })
        Host.idle()
        // The sleep and the idles around it give any listener on the node time to react. The
        // snapshot then starting nothing, and the database lacking the new keyword, show that the
        // entries were read only once.
        Thread.sleep(500)
        Host.idle()
        assertNull(shadowOf(snapshot).nextStartedActivity)
        // A new AppDatabase helper on "ApplicationNew.db" at version 12 reads the stored keywords
        // directly.
        assertFalse(AppDatabase(kosh, "ApplicationNew.db", null, 12).allShabadKoshKeywords.any { it.keyword == "ਨਵਾਂ" })
    }
}
