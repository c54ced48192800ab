package centra.com.srigurugranthsahibji

import android.content.Intent
import android.widget.ListView
import centra.com.srigurugranthsahibji.Mains.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, its clock going on with the wall clock (animations end), until [done], while background work (OkHttp, AsyncTask) runs on its own threads. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
        Host.idleFor(20)
    }
}

/** Taps Home's entry [label] as a user does and returns the Intent it starts. */
fun homeEntry(label: String): Intent {
    val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val list = home.findViewById<ListView>(R.id.entries)
    shadowOf(list).performItemClick((0 until list.adapter.count).first { list.adapter.getItem(it) == label })
    return shadowOf(home).nextStartedActivity
}
