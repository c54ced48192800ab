package centra.com.srigurugranthsahibji

import android.net.ConnectivityManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** The host's (the device's) part in tests: media that plays, the network, the main looper. */
object Host {
    /** Every media source the app opens plays for [durationMs]; Robolectric's MediaPlayer asks the host. */
    fun mediaPlays(durationMs: Int = 120_000) =
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(durationMs, 0) }

    fun offline() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}
