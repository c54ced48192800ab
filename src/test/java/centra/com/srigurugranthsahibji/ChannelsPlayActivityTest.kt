/*
 * Drives the Sehaj Paath channel flow. The first opening saves each channel's base URL and a saved
 * flag in preferences. A channel button then starts the audio player on a 1430-item playlist, and
 * the player starts at item one. A second opening, with the flag set, shows a channel popup
 * instead, and picking a channel rebuilds the playlist under that channel's base.
 */
package centra.com.srigurugranthsahibji

import android.widget.Button
import android.widget.RadioButton
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.live_kirtan.Samples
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ChannelsPlayActivityTest {
    @Test
    fun channelsAreSavedAndAChannelButtonPlaysTheGranthFromAngOne() {
        // Gives every media URL a duration so the shadow MediaPlayer can prepare and the later
        // PLAYING check can pass.
        Host.mediaPlays()
        val channels = Robolectric.buildActivity(ChannelsPlayActivity::class.java, homeEntry("Sehaj Paath audio by channel")).setup().get()
        // Idling the main looper lets posted work finish before the preferences are read.
        Host.idle()
        val prefs = channels.sharedPreferences!!
        val channel1 = "https://demoappstudio.com/demo_user/sehaj_paath/channel1/"
        assertEquals(channel1, prefs.getString("channel1", null))
        assertEquals("https://demoappstudio.com/demo_user/sehaj_paath/channel3/", prefs.getString("channel3", null))
        assertTrue(prefs.getBoolean("IS_CHANNELS_SAVED", false))

        channels.findViewById<Button>(R.id.channel1).performClick()
        val intent = shadowOf(channels).nextStartedActivity
        assertEquals(AudioPlayerActivity::class.java.name, intent.component!!.className)
        assertEquals(1430, Samples.audio.size)
        // The last of the 1430 items sits at index 1429, and its file is 1430.mp3.
        assertEquals(channel1 + "1430.mp3", Samples.audio[1429].mediaUrl)
        assertTrue(Samples.audio[0].artworkUrl!!.endsWith(".jpg"))

        val player = Robolectric.buildActivity(AudioPlayerActivity::class.java, intent).setup().get()
        Host.idle()
        val manager = App.instance.playlistManager
        assertEquals(PlaybackState.PLAYING, manager.currentPlaybackState)
        assertEquals(channel1 + "0001.mp3", manager.currentItem!!.mediaUrl)
        assertEquals("Ang 1", player.title)

        // with the channels saved, the next opening offers them in a popup
        val again = Robolectric.buildActivity(ChannelsPlayActivity::class.java, homeEntry("Sehaj Paath audio by channel")).setup().get()
        val popup = ShadowDialog.getLatestDialog()
        assertTrue(popup.isShowing)
        popup.findViewById<RadioButton>(R.id.two).performClick()
        assertFalse(popup.isShowing)
        assertEquals(AudioPlayerActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        // Under channel two the first item's file name has no leading zeros, unlike channel one's
        // 0001.mp3 above.
        assertEquals("https://demoappstudio.com/demo_user/sehaj_paath/channel2/1.mp3", Samples.audio[0].mediaUrl)
    }
}
