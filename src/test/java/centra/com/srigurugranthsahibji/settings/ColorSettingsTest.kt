/*
 * Exercises PanktiViewSettings and the colour screens it opens, checking the results through the
 * default SharedPreferences. openColours clicks one of the settings buttons and builds whatever
 * activity class the started intent names, so one helper serves both the text-colour and
 * background-colour screens. tap scrolls a row into place before clicking it, because
 * findViewHolderForAdapterPosition only returns holders that are laid out. Colours are checked
 * both as ints stored under keys such as TCppg and BCppg, and as the ColorDrawable behind each
 * row's colorBox.
 */
package centra.com.srigurugranthsahibji.settings

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.Host
import centra.com.srigurugranthsahibji.R
import com.flask.colorpicker.ColorPickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ColorSettingsTest {
    /**
     * Declared as a getter, so every use looks up the application's default preferences at that
     * moment rather than when the test object is built.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    /** The readers' settings menu opens PanktiViewSettings; its button opens the colour screen. */
    private fun openColours(button: Int): RecyclerView {
        val settings = Robolectric.buildActivity(PanktiViewSettings::class.java,
            Intent(RuntimeEnvironment.getApplication(), PanktiViewSettings::class.java)).setup().get()
        settings.findViewById<View>(button).performClick()
        val intent = shadowOf(settings).nextStartedActivity
        // The screen class is resolved from the component name the button started, so the helper
        // never names either colour screen directly.
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
        Host.idle()
        return screen.findViewById(R.id.recyclerView)
    }

    /**
     * Reads the solid colour of a row's colorBox. The cast fails if the background is not a
     * ColorDrawable, and the !! fails if the row is not laid out, so the row must have been
     * scrolled to or tapped first.
     */
    private fun swatch(list: RecyclerView, row: Int) =
        (list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<LinearLayout>(R.id.colorBox).background as ColorDrawable).color

    @Test
    fun aLineIsHiddenAndItsTextColourPickedOnTheWheel() {
        val settings = Robolectric.buildActivity(PanktiViewSettings::class.java).setup().get()
        val gurmukhi = settings.findViewById<android.widget.CompoundButton>(R.id.ppgText)
        // The Gurmukhi line switch starts checked, and one click stores false under "ppgText". The
        // read uses true as its default, so a missing key fails the check.
        assertEquals(true, gurmukhi.isChecked)
        gurmukhi.performClick()
        assertEquals(false, prefs.getBoolean("ppgText", true))

        val list = openColours(R.id.textColors)
        tap(list, 0)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val wheel = findWheel(dialog.window!!.decorView)!!
        // Down and up share one timestamp and one point, so the wheel receives a single tap at the
        // rim.
        val now = SystemClock.uptimeMillis()
        // a touch at the wheel's right rim: hue 0 at full saturation, red
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wheel.width - 2f, wheel.height / 2f, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, wheel.width - 2f, wheel.height / 2f, 0))
        // The positive button commits the picked colour. Pure red is then expected in TCppg and in
        // row 0's swatch, so the first text-colour row corresponds to TCppg.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Host.idle()
        assertEquals(Color.RED, prefs.getInt("TCppg", 0))
        assertEquals(Color.RED, swatch(list, 0))
    }

    @Test
    fun resetWritesEachKindsDefaultAndRandomWritesEveryKey() {
        val list = openColours(R.id.backgroundColors)
        val rows = list.adapter!!.itemCount
        // The last two rows are used as Reset (second to last) and Random (last). rows holds the
        // item count read right after the screen opened.
        tap(list, rows - 2)
        assertEquals(Color.WHITE, prefs.getInt("BCppg", 0))
        tap(list, rows - 1)
        // The read defaults are chosen so that an unwritten key fails: BCppg is read with white as
        // its default and TCppg with 0. Random therefore has to write both keys.
        assertNotEquals(Color.WHITE, prefs.getInt("BCppg", Color.WHITE))
        assertNotEquals(0, prefs.getInt("TCppg", 0))
        // after Random the list also holds the other kind's keys; Reset gives each its default
        tap(list, list.adapter!!.itemCount - 2)
        assertEquals(Color.WHITE, prefs.getInt("BCppg", 0))
        assertEquals(Color.BLACK, prefs.getInt("TCppg", 0))
        // The text screen's Reset must also restore both kinds after its own Random: black for
        // text and white for background.
        val text = openColours(R.id.textColors)
        tap(text, text.adapter!!.itemCount - 1)
        tap(text, text.adapter!!.itemCount - 2)
        assertEquals(Color.BLACK, prefs.getInt("TCppg", 0))
        assertEquals(Color.WHITE, prefs.getInt("BCppg", 0))
    }

    /**
     * Searches the dialog's view tree depth first and returns the first ColorPickerView it meets.
     * It returns null when there is none, and the caller's !! turns that into a failure.
     */
    private fun findWheel(view: View): ColorPickerView? = when (view) {
        is ColorPickerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWheel(view.getChildAt(it)) }
        else -> null
    }

    private fun tap(list: RecyclerView, row: Int) {
        // scrollToPosition only requests a layout, so Host.idle() runs before the holder lookup.
        // Without it the holder for an off-screen row can still be null.
        list.scrollToPosition(row)
        Host.idle()
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // The second idle comes before the caller's preference and swatch assertions.
        Host.idle()
    }
}
