/*
 * Robolectric tests for AudioPlayerActivity running on App.instance.playlistManager. Before each
 * test, Samples.audio is set to three items, each lasting 120 s under Host.mediaPlays, and the
 * player is started on the first. The tests drive the player's buttons, seek bar and menu, and
 * sometimes the manager itself. They then read back the manager's state alongside the activity's
 * title, times and button visibility. Next and previous are shown only when there is an item to
 * move to, and the activity finishes once the last item stops.
 */
package centra.com.srigurugranthsahibji.live_kirtan.audio

import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import centra.com.srigurugranthsahibji.Host
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.amritKirtan.Subscribe
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import com.devbrackets.android.exomedia.util.millisToFormattedDuration
import com.devbrackets.android.playlistcore.data.PlaybackState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class AudioPlayerActivityTest {
    /**
     * Kept as a controller, so the tests can reach the live activity through get().
     */
    private lateinit var player: ActivityController<AudioPlayerActivity>
    private val manager get() = App.instance.playlistManager

    @Before
    fun playThreeItems() {
        // Each item lasts 120 s, which is the length finishesWhenTheLastItemEnds runs past with
        // 121 s.
        Host.mediaPlays(120_000)
        Samples.audio = arrayListOf(
            Samples.Sample(0, "First", "https://media.example/1.mp3"),
            Samples.Sample(1, "Second", "https://media.example/2.mp3"),
            Samples.Sample(2, "Third", "https://media.example/3.mp3"))
        // The Intent names the first sample. Next and previous then move through the rest of
        // Samples.audio.
        val intent = AudioPlayerActivity.intent(RuntimeEnvironment.getApplication(), Samples.audio[0])
        player = Robolectric.buildActivity(AudioPlayerActivity::class.java, intent).setup()
        Host.idle()
    }

    private fun view(id: Int) = player.get().findViewById<View>(id)

    @Test
    fun playsTheListShowingTitleTimesAndTheEndsOfTheList() {
        assertEquals(PlaybackState.PLAYING, manager.currentPlaybackState)
        assertEquals("First", player.get().title)
        // The expected text uses the same millisToFormattedDuration helper, so the check does not
        // depend on a time format.
        assertEquals(120_000L.millisToFormattedDuration(), (view(R.id.audio_player_duration) as TextView).text.toString())
        assertEquals(View.VISIBLE, view(R.id.audio_player_next).visibility)
        // On the first item, previous may be either GONE or INVISIBLE.
        assertTrue(view(R.id.audio_player_previous).visibility != View.VISIBLE)

        Host.idleFor(5_000)
        val position = manager.currentProgress!!.position
        // After 5 s of idling, at least 4 s must have played, which leaves slack for start-up.
        assertTrue(position >= 4_000)
        assertEquals(position.millisToFormattedDuration(), (view(R.id.audio_player_position) as TextView).text.toString())

        view(R.id.audio_player_next).performClick()
        Host.idle()
        assertEquals("Second", player.get().title)
        assertEquals(View.VISIBLE, view(R.id.audio_player_previous).visibility)

        view(R.id.audio_player_next).performClick()
        Host.idle()
        assertEquals("Third", manager.currentItem!!.title)
        // On the third and last item, next is no longer visible.
        assertTrue(view(R.id.audio_player_next).visibility != View.VISIBLE)

        view(R.id.audio_player_previous).performClick()
        Host.idle()
        assertEquals("Second", manager.currentItem!!.title)
    }

    @Test
    fun pausesSeeksAndSkipsThirtySeconds() {
        view(R.id.audio_player_play_pause).performClick()
        Host.idle()
        assertEquals(PlaybackState.PAUSED, manager.currentPlaybackState)
        assertEquals(R.drawable.pla, shadowOf((view(R.id.audio_player_play_pause) as ImageButton).drawable).createdFromResId)

        val seekBar = view(R.id.audio_player_seek) as SeekBar
        // The listener is called directly to mimic a drag: start, a user-made change to 10 000 ms,
        // then stop.
        val listener = shadowOf(seekBar).onSeekBarChangeListener
        listener.onStartTrackingTouch(seekBar)
        listener.onProgressChanged(seekBar, 10_000, true)
        listener.onStopTrackingTouch(seekBar)
        Host.idle()
        assertEquals(10_000L, manager.mediaPlayers[0].currentPosition)
        // Seeking while paused leaves playback paused.
        assertEquals(PlaybackState.PAUSED, manager.currentPlaybackState)

        view(R.id.skip30).performClick()
        Host.idle()
        assertEquals(PlaybackState.PLAYING, manager.currentPlaybackState)
        // The +30 s tap also resumes playback: 10 000 + 30 000 = 40 000 ms, and the window up to
        // 42 000 allows for play after the skip.
        assertTrue(manager.mediaPlayers[0].currentPosition in 40_000L..42_000L)

        // two more +30 s taps with the item playing between them each skip 30 s
        repeat(2) {
            Host.idleFor(2_000)
            val before = manager.mediaPlayers[0].currentPosition
            view(R.id.skip30).performClick()
            // The "30s" label shows at once, before any idling.
            assertEquals("30s", (view(R.id.alertForTimers) as TextView).text.toString())
            Host.idle()
            // Each skip lands 30 to 32 s past the position read just before the tap.
            assertTrue(manager.mediaPlayers[0].currentPosition in before + 30_000..before + 32_000)
        }
    }

    @Test
    fun finishesWhenTheLastItemEnds() {
        // Moves the manager to the third and last item before playing, so the next item end is the
        // end of the list.
        manager.currentPosition = 2
        manager.play(0, false)
        Host.idle()
        assertFalse(player.get().isFinishing)
        // 121 s runs past the 120 s item length.
        Host.idleFor(121_000)
        assertEquals(PlaybackState.STOPPED, manager.currentPlaybackState)
        assertTrue(player.get().isFinishing)
    }

    @Test
    fun removeAdsOpensTheOfferWhichGrantsNothing() {
        shadowOf(player.get()).clickMenuItem(R.id.why_ads)
        // removeAds is called directly with a null View after the why_ads menu item.
        player.get().removeAds(null)
        val offer = shadowOf(player.get()).nextStartedActivity
        assertEquals(Subscribe::class.java.name, offer.component!!.className)
        val subscribe = Robolectric.buildActivity(Subscribe::class.java, offer).setup().get()
        subscribe.buy(null)
        // After buy, proUser is still false, so the offer grants nothing here.
        assertFalse(App.sharedPreferences!!.getBoolean("proUser", false))
    }
}
