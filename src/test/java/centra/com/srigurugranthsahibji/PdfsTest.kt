/*
 * Opens the PDF screen from Home and checks that its list holds six entries. A tap on the first
 * must start a view intent whose data names sggs(accurate).pdf.
 */
package centra.com.srigurugranthsahibji

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PdfsTest {
    @Test
    fun listsThePdfsAndATapOpensOne() {
        val pdfs = Robolectric.buildActivity(Pdfs::class.java, homeEntry("PDF")).setup().get()
        // Idling lets the adapter fill before its count is read.
        Host.idle()
        val list = pdfs.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(6, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val view = shadowOf(pdfs).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The data string doubles as the failure message, so a wrong file shows in the report.
        assertTrue(view.dataString, view.dataString!!.contains("sggs(accurate).pdf"))
    }
}
