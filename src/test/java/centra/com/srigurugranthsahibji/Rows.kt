package centra.com.srigurugranthsahibji

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The text of view [id] in each row the RecyclerView shows, after laying it out tall enough for all. */
fun RecyclerView.rowTexts(id: Int): List<String> {
    measure(0, 0); layout(0, 0, 720, 4000)
    return (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }
}

/** A finger's tap on the row at [position] (down, then up), as RecyclerItemClickListener sees it. */
fun RecyclerView.tapRow(position: Int) {
    val row = findViewHolderForAdapterPosition(position)!!.itemView
    val x = row.left + row.width / 2f
    val y = row.top + row.height / 2f
    val t = SystemClock.uptimeMillis()
    dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    Host.idle()
}
