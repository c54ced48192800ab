package centra.com.srigurugranthsahibji.manjiSahib

import android.view.View
import android.widget.ImageView

/**
 * Briefly hides the calendar icon on a background thread to draw attention to it. View changes
 * are posted to the UI thread because the sleep runs on this thread.
 */
class BlinkCalendarIcon(private val view: ImageView) : Thread() {
    override fun run() {
        try {
            view.post { view.visibility = View.INVISIBLE }
            sleep(500)
        } catch (e: InterruptedException) {
        }
        view.post { view.visibility = View.VISIBLE }
    }
}
