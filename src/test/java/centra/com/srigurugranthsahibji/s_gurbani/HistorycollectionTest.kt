/*
 * Tests the Gurbani audio hub, Historycollection, both as it fetches and as it reads rows seeded
 * through Gurbani.db before openHub. The tests cover taking trackByIdLink from the remote
 * settings, and loading, playing and searching the ultimate shabads in ViewAllUltimate. They check
 * that a long press removes a recent artist or track so a reopened hub no longer lists it. They
 * also check that an empty saved-ultimate section hides while liked tracks still show, and that a
 * recent track plays alone in AudioPlayerActivity_sg with its like shown in red.
 */
package centra.com.srigurugranthsahibji.s_gurbani

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.Host
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.s_gurbani.Gurbani.db
import centra.com.srigurugranthsahibji.s_gurbani.Gurbani.open
import centra.com.srigurugranthsahibji.s_gurbani.Gurbani.openHub
import centra.com.srigurugranthsahibji.tapRow
import centra.com.srigurugranthsahibji.s_gurbani.Gurbani.titles
import centra.com.srigurugranthsahibji.waitFor
import com.devbrackets.android.playlistcore.data.PlaybackState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HistorycollectionTest {
    private fun Historycollection.list(id: Int) = findViewById<RecyclerView>(id)

    @Test
    fun homeOpensTheHubWhichTakesTheRemoteSettings() {
        val hub = openHub()
        waitFor { App.sharedPreferences!!.getString("trackByIdLink", null) != null }
        assertEquals("https://demoappstudio.com/demo_user/sva_lakh/tracks/", App.sharedPreferences!!.getString("trackByIdLink", null))
        // Once the settings are stored, the first progress dialog must be closed.
        assertFalse(hub.progressDialogFirst!!.isShowing)
    }

    @Test
    fun ultimateShabadsLoadPlayAndSearchInViewAll() {
        Host.mediaPlays()
        val hub = openHub()
        val button = hub.findViewById<Button>(R.id.listAll)
        button.performClick()
        // The wait ends when the first click has left the button reading "View all". The second
        // click later opens ViewAllUltimate.
        waitFor { button.text == "View all" }
        assertEquals(listOf("Ultimate Shabad 1", "Ultimate Shabad 2"), titles(hub.list(R.id.recycler_ultimate)).sorted())

        hub.list(R.id.recycler_ultimate).tapRow(1)
        val player = open<AudioPlayerActivity_sg>(hub)
        waitFor { App.instance.playlistManager.currentPlaybackState == PlaybackState.PLAYING }
        // The played title is read from row 1 after play starts, since the sorted check above does
        // not fix the row order.
        val played = titles(hub.list(R.id.recycler_ultimate))[1]
        assertEquals(played, App.instance.playlistManager.currentItem!!.title)
        assertEquals(played, player.title!!.text.toString())

        button.performClick()
        val all = open<ViewAllUltimate>(hub)
        val rows = all.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(2, rows.adapter!!.itemCount)
        // "bad 2" matches in the middle of the title and narrows the two shabads to one.
        all.findViewById<EditText>(R.id.text).setText("bad 2")
        assertEquals(listOf("Ultimate Shabad 2"), titles(rows, R.id.name))
    }

    @Test
    fun aLongPressRemovesARecentArtistEvenWhenTheListIsScrolled() {
        // The flag is set by hand because the artists go straight into the database instead of
        // being fetched.
        App.editor!!.putBoolean("isArtistAdded", true).commit()
        for (i in 1..5) {
            db.insertArtists("$i", "Artist $i", "https://img.example/$i.jpg", "no", "0")
            db.updateTimeArtistOpened("$i")
            // The sleep gives each artist a later opened time, so the hub lists Artist 5 first and
            // Artist 1 last.
            Thread.sleep(2)
        }
        var hub = openHub()
        waitFor { hub.list(R.id.recyclerView).adapter?.itemCount == 5 }
        val recent = hub.list(R.id.recyclerView)
        assertEquals("Artist 5", titles(recent).first())
        // The last row is scrolled into view first, so the long press removes Artist 1 from a
        // scrolled list and leaves Artists 5 to 2.
        recent.scrollToPosition(4)
        waitFor { recent.findViewHolderForAdapterPosition(4) != null }
        recent.findViewHolderForAdapterPosition(4)!!.itemView.performLongClick()
        Host.idle()
        assertEquals("Removed", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Artist 5", "Artist 4", "Artist 3", "Artist 2"), titles(recent))

        // A new hub loading 4 rows shows the removal reached the database, not just the adapter.
        hub = openHub()
        waitFor { hub.list(R.id.recyclerView).adapter?.itemCount == 4 }
    }

    @Test
    fun aLongPressRemovesARecentTrackForGood() {
        for (i in 1..2) {
            db.insertAudio(AudioHelper().apply { ARTIST_NID = "7"; AUDIO_NID = "t$i"; NODE_TITLE = "Track $i"; AUDIO_PLAY_LINK = "https://audio.example/t$i.mp3" })
            db.updateTrackAudioOpened("https://audio.example/t$i.mp3")
        }
        var hub = openHub()
        waitFor { hub.list(R.id.recycler_tracks).adapter?.itemCount == 2 }
        hub.list(R.id.recycler_tracks).findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        Host.idle()
        // Two tracks become one, and the reopened hub below checks that the removal lasts.
        assertEquals(1, titles(hub.list(R.id.recycler_tracks)).size)

        hub = openHub()
        waitFor { hub.list(R.id.recycler_tracks).adapter?.itemCount == 1 }
    }

    @Test
    fun anEmptySavedUltimateListHidesItsOwnSectionNotTheLikedTracks() {
        // The flag is set with no ultimates seeded, so the saved list is empty. Its section must
        // hide while libraryLayout stays visible.
        App.editor!!.putBoolean("SAVEDuLTIMATES", true).commit()
        db.insertAudio(AudioHelper().apply { ARTIST_NID = "7"; AUDIO_NID = "t1"; NODE_TITLE = "Liked one"; AUDIO_PLAY_LINK = "https://audio.example/t1.mp3" })
        db.updateLikeDislikeAudioShabad("https://audio.example/t1.mp3", true)
        val hub = openHub()
        // The check waits for the liked list's adapter before reading either section's visibility.
        waitFor { hub.list(R.id.recycler_library_tracks).adapter != null }
        assertEquals(View.GONE, hub.findViewById<View>(R.id.ultimateLayout).visibility)
        assertEquals(View.VISIBLE, hub.findViewById<View>(R.id.libraryLayout).visibility)
        assertEquals(listOf("Liked one"), titles(hub.list(R.id.recycler_library_tracks)))
    }

    @Test
    fun aRecentTrackPlaysAloneAndThePlayerShowsItsLike() {
        Host.mediaPlays()
        db.insertArtists("7", "Artist 7", "https://img.example/7.jpg", "no", "0")
        for (i in 1..2) {
            db.insertAudio(AudioHelper().apply { ARTIST_NID = "7"; AUDIO_NID = "t$i"; NODE_TITLE = "Track $i"; AUDIO_PLAY_LINK = "https://audio.example/t$i.mp3"; IS_LIKED = "no" })
            db.updateTrackAudioOpened("https://audio.example/t$i.mp3")
            // The sleep orders the opened times, so Track 2, opened last, lists first.
            Thread.sleep(2)
        }
        db.updateLikeDislikeAudioShabad("https://audio.example/t1.mp3", true)
        val hub = openHub()
        val recent = hub.list(R.id.recycler_tracks)
        waitFor { recent.adapter?.itemCount == 2 }
        assertEquals(listOf("Track 2", "Track 1"), titles(recent))
        // Row 1 is Track 1. After the tap, its playRadio view is clicked to start the player.
        recent.tapRow(1)
        recent.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.playRadio).performClick()
        val player = open<AudioPlayerActivity_sg>(hub)
        waitFor { App.instance.playlistManager.currentPlaybackState == PlaybackState.PLAYING }
        assertEquals("Track 1", App.instance.playlistManager.currentItem!!.title)
        // The artwork comes from artist 7, the one the track's ARTIST_NID names.
        assertEquals("https://img.example/7.jpg", App.instance.playlistManager.currentItem!!.artworkUrl)
        // Track 1 was liked before the hub opened, so the like icon uses the red filter rather
        // than light_red.
        assertEquals(PorterDuffColorFilter(player.resources.getColor(R.color.red), PorterDuff.Mode.SRC_IN), player.like.colorFilter)
    }
}
