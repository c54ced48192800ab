/*
 * Robolectric tests for the NewAppAd screen that a push notification opens. push() builds the
 * notification's Intent with the app's details as extras, and open() checks that the manifest
 * resolves that Intent before starting the activity. install() taps the install button and returns
 * whatever activity the ad then started. The two tests differ only in whether the store package is
 * registered, which switches the returned link from an https page to a market: URI.
 */
package centra.com.srigurugranthsahibji.fcm

import android.content.Intent
import android.content.pm.PackageInfo
import android.widget.Button
import android.widget.TextView
import centra.com.srigurugranthsahibji.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewAppAdTest {
    /**
     * Read through a getter, so each use gets the application of the current test run.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The Intent a push builds: the screen by name, the app's details as extras. */
    private fun push() = Intent().setClassName(app, "centra.com.srigurugranthsahibji.fcm.NewAppAd")
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra("titleApp", "Nitnem Audio").putExtra("descriptionApp", "Listen to the daily banis.")
        .putExtra("imageApp", "android.resource://centra.com.srigurugranthsahibji/" + R.drawable.simrana)
        .putExtra("packageApp", "nitnem.audio.app")

    private fun open(): NewAppAd {
        // Fails early if no activity is registered under the class name in the Intent, since
        // Robolectric would otherwise build the activity directly.
        assertNotNull(app.packageManager.resolveActivity(push(), 0))
        return Robolectric.buildActivity(NewAppAd::class.java, push()).setup().get()
    }

    private fun install(ad: NewAppAd): Intent {
        ad.findViewById<Button>(R.id.installButton).performClick()
        // The ad finishes itself as it hands off to the store.
        assertTrue(ad.isFinishing)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun showsTheAppAndOpensItsStorePage() {
        val ad = open()
        assertEquals("Nitnem Audio", ad.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Listen to the daily banis.", ad.findViewById<TextView>(R.id.description).text.toString())
        val store = install(ad)
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=nitnem.audio.app", store.dataString)
    }

    @Test
    fun withThePlayStoreInstalledItOpensTheStoreApp() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.vending" })
        assertEquals("market://details?id=nitnem.audio.app", install(open()).dataString)
    }
}
