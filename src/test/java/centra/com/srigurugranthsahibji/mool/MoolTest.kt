package centra.com.srigurugranthsahibji.mool

import android.media.MediaPlayer
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.Host
import centra.com.srigurugranthsahibji.Mains.MainActivity
import centra.com.srigurugranthsahibji.R
import com.jmedeisis.draglinearlayout.DragLinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoolTest {
    private fun openFromHome(): Mool {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = home.findViewById<ListView>(R.id.entries)
        val row = (0 until list.adapter.count).first { list.adapter.getItem(it) == "Mool Mantar (instrumental)" }
        list.performItemClick(null, row, 0)
        val intent = shadowOf(home).nextStartedActivity
        return Robolectric.buildActivity(Mool::class.java, intent).setup().visible().get()
    }

    private fun MotionEvent.send(v: View) { v.dispatchTouchEvent(this); recycle() }

    @Test
    fun listsTheRecordingsATapPlaysOneAndADragReorders() {
        Host.mediaPlays()
        val mool = openFromHome()
        Host.idle()
        val list = mool.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, list.adapter!!.itemCount)
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Simran (Slow Insrumental)", second.findViewById<TextView>(R.id.name).text.toString())

        second.findViewById<View>(R.id.layout).performClick()
        Host.idle()
        val player = Mool::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(mool) as MediaPlayer
        assertTrue(player.isPlaying && player.isLooping)
        assertEquals(R.raw.wahegur_slow_instrumental, shadowOf(player).sourceResId)
        assertEquals("Simran (Slow Insrumental)", mool.findViewById<TextView>(R.id.currentPlaying).text.toString())
        assertEquals(View.VISIBLE, mool.findViewById<View>(R.id.playMain).visibility)

        // the play button pauses it
        mool.findViewById<View>(R.id.playMain).performClick()
        assertFalse(player.isPlaying)

        // drag the top block down by the list's height: it moves below the list
        val frame = mool.findViewById<DragLinearLayout>(R.id.mainFrame)
        val top = frame.getChildAt(0)
        val t = SystemClock.uptimeMillis()
        val below = 5f + frame.getChildAt(1).height // its middle lands past the list's middle
        MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0).send(top)
        MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 5f, below, 0).send(top)
        MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 5f, below, 0).send(top)
        assertSame(top, frame.getChildAt(1))
    }
}
