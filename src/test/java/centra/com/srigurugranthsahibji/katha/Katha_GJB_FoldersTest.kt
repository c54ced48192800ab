/*
 * Robolectric tests for the Katha folder screen, its Katha_GJB_List of recordings and the playlist
 * manager shared on App.instance. A folder tap starts the list, and a play tap starts
 * AudioPlayerActivity, which sets the item playing. When the list resumes, its mini player shows
 * and drives that same manager through next, play/pause and the end of the playlist.
 * Host.mediaPlays(60_000) gives each item 60 s, which the final 61 s idle runs past. A second test
 * clears the static Katha_GJB_List.arrayList to create the list with no folder chosen.
 */
package centra.com.srigurugranthsahibji.katha

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.homeEntry
import centra.com.srigurugranthsahibji.Host
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity
import centra.com.srigurugranthsahibji.waitFor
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
class Katha_GJB_FoldersTest {
    /**
     * Read on each use instead of being captured once.
     */
    private val manager get() = App.instance.playlistManager

    /**
     * Reads the R.id.name text of the i-th child view, so only rows already laid out can be read.
     */
    private fun name(rows: RecyclerView, i: Int) = rows.getChildAt(i).findViewById<TextView>(R.id.name).text.toString()

    @Test
    fun aFolderOpensItsListAndATapPlaysItWithTheMiniPlayerFollowing() {
        Host.mediaPlays(60_000)
        val folders = Robolectric.buildActivity(Katha_GJB_Folders::class.java, homeEntry("Katha SGGS")).setup().get()
        val folderRows = folders.findViewById<RecyclerView>(R.id.recyclerView)
        // Folders arrive after setup, so the test waits until both rows exist.
        waitFor { folderRows.childCount == 2 }
        assertEquals("Ang 1-10", name(folderRows, 0))
        assertEquals("Ang 11-20", name(folderRows, 1))

        folderRows.getChildAt(0).performClick()
        val open = shadowOf(folders).nextStartedActivity
        assertEquals(Katha_GJB_List::class.java.name, open.component!!.className)
        val list = Robolectric.buildActivity(Katha_GJB_List::class.java, open).setup()
        Host.idle()
        assertEquals("1-10", list.get().title)
        val rows = list.get().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(3, rows.childCount)
        assertEquals("Ang 4 to 7", name(rows, 1))

        rows.getChildAt(1).findViewById<View>(R.id.play).performClick()
        val play = shadowOf(list.get()).nextStartedActivity
        assertEquals(AudioPlayerActivity::class.java.name, play.component!!.className)
        // The list is paused before the player starts, as when one activity covers another. Its
        // later resume is what refreshes the mini player.
        list.pause()
        val player = Robolectric.buildActivity(AudioPlayerActivity::class.java, play).setup()
        Host.idle()
        assertEquals("https://katha.example/larivaar/ang_4_7.mp3", manager.currentItem!!.mediaUrl)
        assertEquals(PlaybackState.PLAYING, manager.currentPlaybackState)

        // Back on the list, its mini player shows what the player plays and drives it.
        player.pause()
        // On resume the list picks up the manager's current item and playback state for its mini
        // player.
        list.resume()
        Host.idle()
        val current = list.get().findViewById<TextView>(R.id.currentPlaying)
        val playPause = list.get().findViewById<ImageButton>(R.id.audio_player_play_pause)
        assertEquals("Playing: Ang 4 to 7", current.text.toString())
        assertEquals(R.drawable.pause, shadowOf(playPause.drawable).createdFromResId)

        list.get().findViewById<View>(R.id.audio_player_next).performClick()
        Host.idle()
        assertEquals("https://katha.example/larivaar/ang_8_10.mp3", manager.currentItem!!.mediaUrl)
        assertEquals("Playing: Ang 8 to 10", current.text.toString())
        // Ang 8 to 10 is the last of the three items, so the next button is hidden.
        assertEquals(View.GONE, list.get().findViewById<View>(R.id.audio_player_next).visibility)

        playPause.performClick()
        Host.idle()
        assertEquals(PlaybackState.PAUSED, manager.currentPlaybackState)
        // R.drawable.pla is the icon shown while paused, and R.drawable.pause is shown while
        // playing.
        assertEquals(R.drawable.pla, shadowOf(playPause.drawable).createdFromResId)

        // The playlist ends while the list is shown: the list stays, ready to play again.
        playPause.performClick()
        // 61 s runs past the 60 s item length set by Host.mediaPlays, so the last item ends and
        // playback stops.
        Host.idleFor(61_000)
        assertEquals(PlaybackState.STOPPED, manager.currentPlaybackState)
        assertFalse(list.get().isFinishing)
        assertEquals(R.drawable.pla, shadowOf(playPause.drawable).createdFromResId)
    }

    @Test
    fun aListRecreatedWithoutItsFolderClosesInsteadOfCrashing() {
        Katha_GJB_List.arrayList = null
        // Built with no Intent and only created. With arrayList null, onCreate finishes the
        // activity.
        val list = Robolectric.buildActivity(Katha_GJB_List::class.java).create().get()
        assertTrue(list.isFinishing)
    }
}
