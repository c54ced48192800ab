package centra.com.srigurugranthsahibji

import android.content.Intent
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.Mains.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Opens Home's entry [label] as the user does and returns the Intent it starts. */
fun fromHome(label: String): Intent {
    val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val list = home.findViewById<ListView>(R.id.entries)
    shadowOf(list).performItemClick((0 until list.adapter.count).first { list.adapter.getItem(it) == label })
    return shadowOf(home).nextStartedActivity
}

@RunWith(RobolectricTestRunner::class)
class PdfsTest {
    @Test
    fun listsThePdfsAndATapOpensOne() {
        val pdfs = Robolectric.buildActivity(Pdfs::class.java, fromHome("PDF")).setup().get()
        Host.idle()
        val list = pdfs.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(6, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val view = shadowOf(pdfs).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertTrue(view.dataString, view.dataString!!.contains("sggs(accurate).pdf"))
    }
}
