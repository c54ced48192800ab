/*
 * Tests the online reader, opened from Home or at a given Ang. The first test loads Ang 1 and
 * reads all its lines aloud from one tap. It then auto-scrolls at a chosen speed, stops, and moves
 * to Ang 2, checking that speech covers only the new Ang. The second test checks that Next stops
 * at the last Ang and that Previous loads Ang 1429.
 */
package centra.com.srigurugranthsahibji

import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandIn

@RunWith(RobolectricTestRunner::class)
class SGGSUpTest {
    @Test
    fun readsAnAngOnlineScrollsItAndSpeaksOnlyThatAngsEnglish() {
        StandIn.start()
        val online = Robolectric.buildActivity(SGGSUp::class.java, homeEntry("Sri Guru Granth Sahib Ji (online, read aloud)")).setup().get()
        val list = online.findViewById<RecyclerView>(R.id.recyclerview)
        // The wait needs all ten rows and a bound first row, as that row's views are read next.
        waitFor { list.adapter?.itemCount == 10 && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Ang 1", online.findViewById<TextView>(R.id.textAngDisplayed).text.toString())
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("AMg 1 pMkqI 1 ]", row.findViewById<TextView>(R.id.punjabiPankti).text.toString())

        row.findViewById<TextView>(R.id.englishTranslation).performClick()
        val spoken = shadowOf(online.tts).lastSpokenText
        assertEquals(true, spoken.startsWith("Online line 1 of Ang 1 in English.") && spoken.contains("Online line 10 of Ang 1"))

        // Scroll moves the list at the dialog's speed and Stop Scroll stops it
        shadowOf(online).clickMenuItem(R.id.scrollSpeed)
        ShadowDialog.getLatestDialog().findViewById<SeekBar>(R.id.seekbar).progress = 60
        shadowOf(online).clickMenuItem(R.id.auto_scroll)
        Host.idle()
        // While auto-scroll runs, its menu item's title reads Stop Scroll.
        assertEquals("Stop Scroll", shadowOf(online).optionsMenu.findItem(R.id.auto_scroll).title)
        val start = list.computeVerticalScrollOffset()
        Host.idleFor(2000)
        val moved = list.computeVerticalScrollOffset() - start
        assertTrue("scrolled $moved", moved > 0)
        shadowOf(online).clickMenuItem(R.id.auto_scroll)
        Host.idle()
        val stopped = list.computeVerticalScrollOffset()
        Host.idleFor(2000)
        assertEquals(stopped, list.computeVerticalScrollOffset())

        // after Next, reading aloud speaks only the new Ang
        online.findViewById<Button>(R.id.nextGo).performClick()
        // Waiting for row 0 to hold Ang 2's first line shows the list was replaced rather than
        // left on Ang 1.
        waitFor { online.panktiArrayList.size == 10 && online.panktiArrayList[0].punjabiPankti == "AMg 2 pMkqI 1 ]" && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.englishTranslation).performClick()
        val next = shadowOf(online.tts).lastSpokenText
        // The trailing space makes the check match Ang 1 exactly, not an Ang number that merely
        // starts with 1.
        assertEquals(true, next.startsWith("Online line 1 of Ang 2 in English.") && !next.contains("of Ang 1 "))
    }

    @Test
    fun nextStopsAtAng1430AndPreviousShowsAng1429() {
        StandIn.start()
        val online = Robolectric.buildActivity(SGGSUp::class.java,
            android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), SGGSUp::class.java).putExtra("AngInt", 1429)).setup().get()
        val heading = online.findViewById<TextView>(R.id.textAngDisplayed)
        // gotoNexAng takes a View, here the heading; at index 1429 it only toasts and the heading
        // stays.
        online.gotoNexAng(heading)
        assertEquals("You are at Last Ang", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals("Ang 1430", heading.text.toString())
        online.gotoPrevAng(heading)
        val list = online.findViewById<RecyclerView>(R.id.recyclerview)
        // Previous loads in the background, so the test waits for ten rows before checking the
        // heading and first line.
        waitFor { online.panktiArrayList.size == 10 && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Ang 1429", heading.text.toString())
        assertEquals("AMg 1429 pMkqI 1 ]", online.panktiArrayList[0].punjabiPankti)
    }
}
