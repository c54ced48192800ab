/*
 * Robolectric test for Mool, a screen that lists recordings in a RecyclerView and loops the tapped
 * one through its own MediaPlayer. The screen's blocks sit in a DragLinearLayout and can be
 * reordered by dragging. drag() sends a down, move and up sequence to the window's decor view, so
 * the touch is routed through the whole view tree as on a device. The private mediaPlayer field is
 * read by reflection to check looping and the raw resource being played.
 */
package centra.com.srigurugranthsahibji.mool

import android.media.MediaPlayer
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.Host
import centra.com.srigurugranthsahibji.homeEntry
import centra.com.srigurugranthsahibji.R
import com.jmedeisis.draglinearlayout.DragLinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoolTest {
    /** A finger on [label] drags its block by [dy], the window handing the touch down as the framework does. */
    private fun drag(mool: Mool, label: View, dy: Float) {
        // Window coordinates are used because the events go to the decor view at the window's
        // origin.
        val at = IntArray(2).also { label.getLocationInWindow(it) }
        val x = at[0] + label.width / 2f
        val y = at[1] + label.height / 2f
        val root = mool.window.decorView
        // All three events share one down time, making one gesture, while the event times step
        // forward by 50 and 90 ms.
        val t = SystemClock.uptimeMillis()
        MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0).send(root)
        MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0).send(root)
        MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, x, y + dy, 0).send(root)
        Host.idle()
    }

    private fun MotionEvent.send(v: View) { v.dispatchTouchEvent(this); recycle() }

    @Test
    fun listsTheRecordingsATapPlaysOneAndADragReorders() {
        Host.mediaPlays()
        // visible() gives the views sizes and window positions, which drag() relies on.
        val mool = Robolectric.buildActivity(Mool::class.java, homeEntry("Mool Mantar (instrumental)")).setup().visible().get()
        Host.idle()
        val list = mool.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, list.adapter!!.itemCount)
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the !!
        // fails the test in that case.
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Simran (Slow Insrumental)", second.findViewById<TextView>(R.id.name).text.toString())

        second.findViewById<View>(R.id.layout).performClick()
        Host.idle()
        // Read by reflection, since Mool keeps its player in a private field.
        val player = Mool::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(mool) as MediaPlayer
        assertTrue(player.isPlaying && player.isLooping)
        assertEquals(R.raw.wahegur_slow_instrumental, shadowOf(player).sourceResId)
        assertEquals("Simran (Slow Insrumental)", mool.findViewById<TextView>(R.id.currentPlaying).text.toString())
        assertEquals(View.VISIBLE, mool.findViewById<View>(R.id.playMain).visibility)

        // the play button pauses it
        mool.findViewById<View>(R.id.playMain).performClick()
        // The same playMain button that shows while playing now pauses the player.
        assertFalse(player.isPlaying)

        // drag the top block down by the list's height: it moves below the list; dragged back up, it lands on top again
        val frame = mool.findViewById<DragLinearLayout>(R.id.mainFrame)
        val children = (0 until frame.childCount).map { frame.getChildAt(it) }
        val label = mool.findViewById<View>(R.id.currentPlaying)
        // Moving by children[1]'s height plus 5 px carries the label's block past the next block,
        // so the expected order becomes 1, 0, 2.
        drag(mool, label, 5f + children[1].height)
        assertEquals(listOf(children[1], children[0], children[2]), (0 until frame.childCount).map { frame.getChildAt(it) })
        // The reverse drag by the same amount restores the original order.
        drag(mool, label, -5f - children[1].height)
        assertEquals(children, (0 until frame.childCount).map { frame.getChildAt(it) })
    }
}
