/*
 * Builds Home and checks two things: the Sangrand heading wraps the start of this month's vaak
 * between a fixed prefix and an ellipsis, and the entry list includes About.
 */
package centra.com.srigurugranthsahibji.Mains

import android.widget.ListView
import android.widget.TextView
import centra.com.srigurugranthsahibji.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun homeShowsThisMonthsSangrandHeading() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val heading = home.findViewById<TextView>(R.id.sangradHeading).text.toString()
        assertTrue(heading, heading.startsWith("Sangrad Mukhwak ") && heading.endsWith("..."))
        // Only the vaak's first 30 characters are looked for, as the heading is cut short; a
        // shorter vaak would make substring throw.
        assertTrue(heading.contains(MainActivity.vaakOfMonth!!.substring(0, 30)))
        val entries = home.findViewById<ListView>(R.id.entries).adapter
        assertTrue((0 until entries.count).any { entries.getItem(it) == "About Sri Guru Granth Sahib Ji" })
    }
}
