package centra.com.srigurugranthsahibji

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
