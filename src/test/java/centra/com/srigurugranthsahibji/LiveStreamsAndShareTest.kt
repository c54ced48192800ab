/*
 * Checks three Home entries. Each of the two live-stream screens starts the audio player on a
 * fixed stream URL, and the share screen sends a plain-text intent carrying the app's store link.
 * The played helper builds the player from the started intent and reads back what the shared
 * playlist manager is playing.
 */
package centra.com.srigurugranthsahibji

import android.content.Intent
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity
import com.devbrackets.android.playlistcore.data.PlaybackState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveStreamsAndShareTest {

    /** Plays the Intent the screen started and returns the item it plays. */
    private fun played(intent: Intent): String? {
        assertEquals(AudioPlayerActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(AudioPlayerActivity::class.java, intent).setup()
        Host.idle()
        // The playlist manager lives on the App instance, so it still holds the item after the
        // player screen is built.
        val manager = App.instance.playlistManager
        assertEquals(PlaybackState.PLAYING, manager.currentPlaybackState)
        // Each played item must carry an https artwork URL as well as a media URL.
        assertTrue(manager.currentItem!!.artworkUrl!!.startsWith("https://"))
        return manager.currentItem!!.mediaUrl
    }

    @Test
    fun akhandPaathOpensThePlayerOnItsStreamAndCloses() {
        Host.mediaPlays()
        val screen = Robolectric.buildActivity(AkhandPathActivity::class.java, homeEntry("Live Akhand Paath")).setup().get()
        // The Akhand Paath screen finishes itself right after starting the player, while the
        // English translation screen stays open.
        assertTrue(screen.isFinishing)
        assertEquals("http://radio2.sikhnet.com:8018/autodj", played(shadowOf(screen).nextStartedActivity))
    }

    @Test
    fun englishTranslationOpensThePlayerOnItsStream() {
        Host.mediaPlays()
        val screen = Robolectric.buildActivity(PlayEnglishTranslationActivity::class.java, homeEntry("Live SGGS English translation")).setup().get()
        assertFalse(screen.isFinishing)
        assertEquals("http://radio2.sikhnet.com:8028/autodj", played(shadowOf(screen).nextStartedActivity))
    }

    @Test
    fun shareSendsTheAppsLinks() {
        ChannelsPlayActivity.appConstants = null // a fresh process: only Home has set it
        val screen = Robolectric.buildActivity(ShareAppWithOtherActivity::class.java, homeEntry("Share the app")).setup().get()
        val share = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://play.google.com/store/apps/details?id=centra.com.srigurugranthsahibji"))
    }
}
