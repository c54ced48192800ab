package centra.com.srigurugranthsahibji.manjiSahib

import android.view.View
import android.widget.Button

/**
 * Briefly hides the submit button on a background thread to draw attention to it. View changes
 * are posted to the UI thread because the sleep runs on this thread.
 */
class BlinkSubmitButton(private val button: Button) : Thread() {
    override fun run() {
        try {
            button.post { button.visibility = View.INVISIBLE }
            sleep(500)
        } catch (e: InterruptedException) {
        }
        button.post { button.visibility = View.VISIBLE }
    }
}
