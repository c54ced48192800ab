package centra.com.srigurugranthsahibji.s_gurbani

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.Host
import centra.com.srigurugranthsahibji.Mains.MainActivity
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.helpers.AppDatabase
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors

/** The steps the user takes in the collection's screens, and waits for their background work. */
object Gurbani {
    val db get() = AppDatabase(RuntimeEnvironment.getApplication(), "ApplicationNew.db", null, 12)

    private val pool = Executors.newCachedThreadPool()
    private val pending = ConcurrentLinkedQueue<Runnable>()

    /** Runs the main looper, its clock going on with the wall clock (animations end), until [done], while background work (HTTP, Firebase, AsyncTask) goes on. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            while (pending.isNotEmpty()) pool.execute(pending.poll())
            Host.idleFor(20)
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Home's entry for the collection opens the hub. An AsyncTask's work starts once the screen's
     *  current step on the main thread is over (at the next [waitFor]), as it does over a real network. */
    fun openHub(): Historycollection {
        ShadowPausedAsyncTask.overrideExecutor { pending.add(it) }
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = home.findViewById<ListView>(R.id.entries)
        shadowOf(list).performItemClick((0 until list.adapter.count).first { list.adapter.getItem(it) == "Gurbani audio collection" })
        return open(home)
    }

    /** Builds the screen that [from] started last, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(from: Activity): T {
        val intent: Intent = shadowOf(from).nextStartedActivity
        val screen = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(screen, intent).setup().visible().get()
    }

    /** A finger taps a row of [list]. */
    fun tap(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        Host.idle()
    }

    fun titles(list: RecyclerView, id: Int = R.id.title): List<String> {
        waitFor { !list.isLayoutRequested }
        return (0 until list.adapter!!.itemCount).map {
            list.scrollToPosition(it)
            waitFor { list.findViewHolderForAdapterPosition(it) != null }
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.widget.TextView>(id).text.toString()
        }
    }

    fun assertOpens(from: Activity, screen: Class<*>) =
        assertEquals(screen.name, shadowOf(from).peekNextStartedActivity()!!.component!!.className)
}
