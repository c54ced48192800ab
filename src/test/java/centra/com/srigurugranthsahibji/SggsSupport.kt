package centra.com.srigurugranthsahibji

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.Mains.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Opens Home's entry [label] as the user does and returns the Intent it starts. */
fun fromHome(label: String): Intent {
    val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val list = home.findViewById<ListView>(R.id.entries)
    shadowOf(list).performItemClick((0 until list.adapter.count).first { list.adapter.getItem(it) == label })
    return shadowOf(home).nextStartedActivity
}

/** Idles the main looper until [done] holds, while background work (OkHttp, AsyncTask) runs. */
fun waitUntil(done: () -> Boolean) {
    repeat(200) {
        Host.idle()
        if (done()) return
        Thread.sleep(25)
    }
    assertTrue("timed out", done())
}

/** A finger's tap on the row at [position], as the user gives it. */
fun tapRow(list: RecyclerView, position: Int) {
    list.scrollToPosition(position)
    Host.idle()
    val row = list.findViewHolderForAdapterPosition(position)!!.itemView
    val x = row.left + row.width / 2f
    val y = row.top + row.height / 2f
    val now = SystemClock.uptimeMillis()
    list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
    list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0))
    Host.idle()
}

/** The next screen [from] started, built and shown. */
fun <T : Activity> next(from: Activity, screen: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity
    assertTrue("${intent?.component}", intent?.component?.className == screen.name)
    return Robolectric.buildActivity(screen, intent).setup().get()
}

/** The reader opened as the Ang grid opens it: extra AngInt, zero-based. */
fun reader(angInt: Int): SGGSUp2 {
    return Robolectric.buildActivity(SGGSUp2::class.java,
        Intent(RuntimeEnvironment.getApplication(), SGGSUp2::class.java).putExtra("AngInt", angInt)).setup().get()
}
