/*
 * Exercises the Simran counter screen: taps, the preset, reset confirmation, theme colours, the
 * limit on free openings and the screenshot share. open launches SimranaFragment from Home and
 * makes it visible, count and tap read and press its counter views, and latest returns the newest
 * dialog, used both for the settings dialog and for confirmations. The count is saved as a string
 * under "counter" in the default preferences. Each launch in a test counts as an opening, so the
 * number of open calls before a check matters.
 */
package centra.com.srigurugranthsahibji.banicoutner

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Vibrator
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import centra.com.srigurugranthsahibji.Host
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.amritKirtan.Subscribe
import centra.com.srigurugranthsahibji.homeEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SimranaFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    private fun open() = Robolectric.buildActivity(SimranaFragment::class.java, homeEntry("Simran Counter")).setup().visible().get()
    private fun SimranaFragment.count() = findViewById<TextView>(R.id.tvZikir).text.toString()
    private fun SimranaFragment.tap() = findViewById<View>(R.id.btnZikir).performClick()
    /**
     * Robolectric's record of the most recently shown dialog.
     */
    private fun latest() = ShadowDialog.getLatestDialog()

    @Test
    fun countsTapsWithSoundVibrationAndSnowAtTens() {
        val simran = open()
        simran.findViewById<View>(R.id.nightModeImgv).performClick()
        repeat(3) { simran.tap() }
        assertEquals("3", simran.count())
        // Each tap is also saved, as a string.
        assertEquals("3", prefs.getString("counter", null))
        // The activity's soundPool is checked through Robolectric's shadow for the tap sound.
        assertTrue(shadowOf(simran.soundPool).wasResourcePlayed(R.raw.tap))

        simran.findViewById<View>(R.id.settings).performClick()
        val settings = latest()
        // Flowers are on by default, and whiteflower is shown.
        assertTrue(settings.findViewById<Switch>(R.id.showFlowers).isChecked)
        assertEquals(View.VISIBLE, simran.findViewById<View>(R.id.whiteflower).visibility)
        // Snow and vibration are toggled and preset 8 is entered; setIt then asks for a
        // confirmation.
        settings.findViewById<Switch>(R.id.showSnow).performClick()
        settings.findViewById<Switch>(R.id.isVibrate).performClick()
        settings.findViewById<EditText>(R.id.preset).setText("8")
        settings.findViewById<Button>(R.id.setIt).performClick()
        (latest() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idles so the confirmed preset reaches the counter.
        Host.idle()
        assertEquals("8", simran.count())

        // From 8 a tap gives 9: no snow, and the vibrator reports a 150 ms buzz.
        simran.tap()
        assertEquals(View.GONE, simran.findViewById<View>(R.id.snowFall).visibility)
        assertEquals(150L, shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds)
        simran.tap()
        // At 10 snowFall is shown; the next tap, to 11, hides it again.
        assertEquals("10", simran.count())
        assertEquals(View.VISIBLE, simran.findViewById<View>(R.id.snowFall).visibility)
        simran.tap()
        assertEquals(View.GONE, simran.findViewById<View>(R.id.snowFall).visibility)
    }

    @Test
    fun resetsOnlyAfterConfirmation() {
        val simran = open()
        simran.findViewById<View>(R.id.btnReset).performClick()
        // At zero, reset only shows a toast.
        assertEquals(app.getString(R.string.COUNTER_NUM_IS_ZERO), ShadowToast.getTextOfLatestToast())
        repeat(2) { simran.tap() }
        simran.findViewById<View>(R.id.btnReset).performClick()
        (latest() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The negative answer keeps the count at 2.
        Host.idle()
        assertEquals("2", simran.count())
        simran.findViewById<View>(R.id.btnReset).performClick()
        (latest() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.idle()
        assertEquals("0", simran.count())
        // A confirmed reset also saves "0".
        assertEquals("0", prefs.getString("counter", null))
    }

    @Test
    fun eachThemeTapChangesTheBackground() {
        val simran = open()
        val layout = simran.findViewById<View>(R.id.mainFragLayout)
        // Over 100 taps, each must give a colour that differs from the one before it, so a repeat
        // would fail.
        repeat(100) {
            val before = (layout.background as ColorDrawable).color
            simran.findViewById<View>(R.id.themeImgv).performClick()
            assertNotEquals(before, (layout.background as ColorDrawable).color)
        }
    }

    @Test
    fun afterFiveFreeOpeningsAFreeUserGoesToSubscribe() {
        // Openings one to four stay open.
        repeat(4) { assertFalse(open().isFinishing) }
        val fifth = open()
        assertFalse(fifth.isFinishing)
        // Leaving the fifth shows a dialog whose proji text reports no openings left.
        fifth.onBackPressed()
        assertTrue(latest().findViewById<TextView>(R.id.proji).text.contains("(0 this screen openings left)"))

        // The sixth launch is not made visible: it finishes during setup and starts Subscribe with
        // FromSimrana set.
        val sixth = Robolectric.buildActivity(SimranaFragment::class.java, homeEntry("Simran Counter")).setup().get()
        assertTrue(sixth.isFinishing)
        val offer = shadowOf(sixth).nextStartedActivity
        assertEquals(Subscribe::class.java.name, offer.component!!.className)
        assertTrue(offer.getBooleanExtra("FromSimrana", false))

        // proUser lifts the limit for a seventh opening.
        prefs.edit().putBoolean("proUser", true).commit()
        assertFalse(open().isFinishing)
    }

    @Test
    fun screenshotAsksForStorageThenSharesTheFile() {
        val simran = open()
        // Opening asks for WRITE_EXTERNAL_STORAGE at once; its request code is passed back in the
        // result below.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(simran).lastRequestedPermission.requestedPermissions[0])
        val code = shadowOf(simran).lastRequestedPermission.requestCode
        // The shadow grant comes first, so the activity's own permission check agrees with the
        // result it is given.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        simran.onRequestPermissionsResult(code, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Granting does not take the screenshot; the user is asked to press again.
        assertEquals("Please press the button again.", ShadowToast.getTextOfLatestToast())

        simran.findViewById<View>(R.id.screenshot).performClick()
        val chooser = shadowOf(simran).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("file", uri.scheme)
        // The shared file must exist and be non-empty.
        assertTrue(File(uri.path!!).length() > 0)
    }
}
