/*
 * Reaches the Sangrand screen by tapping Home's heading. The tests check that it shows this
 * month's vaak and plays this month's Barah Maha entry in the player. Offline, it shows the
 * no-network alert instead of starting the player, and the Jantri button opens a store page.
 */
package centra.com.srigurugranthsahibji

import android.app.AlertDialog
import android.content.Intent
import android.widget.TextView
import centra.com.srigurugranthsahibji.Mains.MainActivity
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity
import com.devbrackets.android.playlistcore.data.PlaybackState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SangrandActTest {
    /** Home's heading opens Sangrand, as the user does. */
    private fun openSangrand(): SangrandAct {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<TextView>(R.id.sangradHeading).performClick()
        val intent = shadowOf(home).nextStartedActivity
        // The class check fails early if the heading starts some other screen.
        assertEquals(SangrandAct::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SangrandAct::class.java, intent).setup().get()
    }

    @Test
    fun showsThisMonthsVaakAndMonth() {
        val sangrand = openSangrand()
        assertEquals(MainActivity.vaakOfMonth, sangrand.findViewById<TextView>(R.id.sangrandText).text.toString())
        assertTrue(sangrand.findViewById<TextView>(R.id.monthText).text.isNotEmpty())
    }

    @Test
    fun playsThisMonthsBarahMahaInThePlayer() {
        Host.mediaPlays()
        val sangrand = openSangrand()
        shadowOf(sangrand).clickMenuItem(R.id.audio)
        val intent = shadowOf(sangrand).nextStartedActivity
        assertEquals(AudioPlayerActivity::class.java.name, intent.component!!.className)
        // Calendar.MONTH runs from 0 for January, so in March this picks audioSangrand[2], the
        // entry the screen must use.
        val month = audioSangrand[Calendar.getInstance()[Calendar.MONTH]]
        assertEquals(month.audioUrl, Samples.audio[0].mediaUrl)

        val player = Robolectric.buildActivity(AudioPlayerActivity::class.java, intent).setup().get()
        Host.idle()
        assertEquals(PlaybackState.PLAYING, App.instance.playlistManager.currentPlaybackState)
        assertEquals(month.title, player.title)
    }

    @Test
    fun offlineTheAudioShowsTheNoNetAlert() {
        val sangrand = openSangrand()
        // Going offline only after the screen opens means just the audio tap meets the missing
        // network, so no intent is started.
        Host.offline()
        shadowOf(sangrand).clickMenuItem(R.id.audio)
        assertNull(shadowOf(sangrand).nextStartedActivity)
        assertTrue((ShadowAlertDialog.getLatestDialog() as AlertDialog).isShowing)
    }

    @Test
    fun jantriOpensItsStorePage() {
        val sangrand = openSangrand()
        sangrand.downloadJantri(sangrand.findViewById(R.id.monthText))
        // The view intent is looked up on the application's shadow, where this test expects
        // downloadJantri to have started it.
        val intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.dataString!!.endsWith("id=jantri.app"))
    }
}
