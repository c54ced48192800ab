/*
 * Holds the steps the s_gurbani tests share: reaching the hub from home, following each started
 * intent into a built activity, and reading row texts from a RecyclerView. It also gives the tests
 * a handle on the app's database so they can seed rows before a screen opens.
 */
package centra.com.srigurugranthsahibji.s_gurbani

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.helpers.AppDatabase
import centra.com.srigurugranthsahibji.homeEntry
import centra.com.srigurugranthsahibji.waitFor
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The steps the user takes in the collection's screens. */
object Gurbani {
    /**
     * This is a getter, so each use creates a fresh AppDatabase on ApplicationNew.db at version
     * 12.
     */
    val db get() = AppDatabase(RuntimeEnvironment.getApplication(), "ApplicationNew.db", null, 12)

    /** Home's entry for the collection opens the hub. */
    fun openHub(): Historycollection =
        Robolectric.buildActivity(Historycollection::class.java, homeEntry("Gurbani audio collection")).setup().visible().get()

    /** Builds the screen that [from] started last, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(from: Activity): T {
        val intent: Intent = shadowOf(from).nextStartedActivity
        // The class comes from the intent's component name, so the caller's T must match it. A
        // mismatch fails with a ClassCastException where the result is used.
        val screen = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(screen, intent).setup().visible().get()
    }

    fun titles(list: RecyclerView, id: Int = R.id.title): List<String> {
        waitFor { !list.isLayoutRequested }
        return (0 until list.adapter!!.itemCount).map {
            // Each position is scrolled into view and waited for, because only on-screen rows have
            // a bound holder. Without this, rows past the visible area would return null.
            list.scrollToPosition(it)
            waitFor { list.findViewHolderForAdapterPosition(it) != null }
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.widget.TextView>(id).text.toString()
        }
    }

    /**
     * peekNextStartedActivity leaves the intent queued, so a later open can still consume it.
     */
    fun assertOpens(from: Activity, screen: Class<*>) =
        assertEquals(screen.name, shadowOf(from).peekNextStartedActivity()!!.component!!.className)
}
