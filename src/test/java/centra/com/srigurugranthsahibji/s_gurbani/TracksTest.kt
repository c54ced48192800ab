/*
 * Tests the screens that list one artist's or tag's tracks, LoadRagi and LoadTag2, reached from
 * the hub through the artist or tag list. readyHub waits for the hub's dialogs to close before any
 * click. openFromList chains hub, list screen and row, building each started activity in turn with
 * open. The tests cover loading, searching and playing an artist's tracks; the player's like
 * adding the track to the hub's liked tracks and a long press there removing it; liking an artist;
 * and a left swipe on a tag opening the next tag.
 */
package centra.com.srigurugranthsahibji.s_gurbani

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.Host
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.s_gurbani.Gurbani.open
import centra.com.srigurugranthsahibji.s_gurbani.Gurbani.openHub
import centra.com.srigurugranthsahibji.tapRow
import centra.com.srigurugranthsahibji.s_gurbani.Gurbani.titles
import centra.com.srigurugranthsahibji.waitFor
import com.devbrackets.android.playlistcore.data.PlaybackState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIn

@RunWith(RobolectricTestRunner::class)
class TracksTest {
    @Before
    fun web() = StandIn.start()

    /** The hub, once its dialogs are gone and a finger reaches it: "Connecting to server..." goes once the remote config (trackByIdLink) is stored. */
    private fun readyHub(): Historycollection {
        val hub = openHub()
        // progressDialogFirst may be null, and only a dialog that exists and is showing holds the
        // wait. progressDialog is dereferenced, so it must already exist.
        waitFor { !hub.progressDialog!!.isShowing && hub.progressDialogFirst?.isShowing != true }
        return hub
    }

    /** Hub, then its list [nav], then the row named [name]: the screen of that artist or tag. */
    private fun <T : android.app.Activity> openFromList(nav: Int, count: Int, name: String): T {
        val hub = readyHub()
        (hub.findViewById<View>(nav).parent as View).performClick()
        val list = open<android.app.Activity>(hub)
        val rows = list.findViewById<RecyclerView>(R.id.recycle_view)
        waitFor { rows.adapter?.itemCount == count }
        // The row is found by title. indexOf gives -1 if the name is missing, so tapRow then gets
        // an invalid position.
        rows.tapRow(titles(rows).indexOf(name))
        return open(list)
    }

    private fun RecyclerView.loaded(count: Int): RecyclerView {
        waitFor { adapter?.itemCount == count }
        return this
    }

    @Test
    fun anArtistsTracksLoadSearchPlayInTheStreamPlayerAndItsLikeShowsOnTheHub() {
        Host.mediaPlays()
        val artist = openFromList<LoadRagi>(R.id.under_one, 3, "Ragi Jatha Two")
        // The three tracks list from Shabad 3 down to Shabad 1, each suffixed with the artist nid
        // 102.
        val rows = artist.mRecyclerView!!.loaded(3)
        assertFalse(artist.progressDialog!!.isShowing)
        assertEquals(listOf("Shabad 3 (102)", "Shabad 2 (102)", "Shabad 1 (102)"), titles(rows, R.id.name))

        artist.contentEditText!!.setText("shabad 2")
        assertEquals(listOf("Shabad 2 (102)"), titles(rows, R.id.name))
        // After the filter, position 0 is Shabad 2, and its layout view is clicked to play it.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layout).performClick()
        val player = open<AudioPlayerActivity_sg>(artist)
        waitFor { App.instance.playlistManager.currentPlaybackState == PlaybackState.PLAYING }
        assertEquals("Shabad 2 (102)", player.title!!.text.toString())
        assertEquals("https://www.sikhnet.com/files/styles/hero-image/public/artists/102.jpg", App.instance.playlistManager.currentItem!!.artworkUrl)
        // The light_red filter marks a track that is not liked, and red marks a liked one.
        assertEquals(PorterDuffColorFilter(player.resources.getColor(R.color.light_red), PorterDuff.Mode.SRC_IN), player.like.colorFilter)

        // the mark likes the track: the hub lists it; a second tap takes it off; a long press there removes it
        fun hubLists(vararg expected: String): Historycollection {
            val hub = readyHub()
            val liked = hub.findViewById<RecyclerView>(R.id.recycler_library_tracks)
            assertEquals(expected.isNotEmpty(), hub.findViewById<View>(R.id.libraryLayout).visibility == View.VISIBLE)
            if (expected.isNotEmpty()) assertEquals(expected.toList(), titles(liked))
            return hub
        }
        player.like.performClick()
        assertEquals(PorterDuffColorFilter(player.resources.getColor(R.color.red), PorterDuff.Mode.SRC_IN), player.like.colorFilter)
        hubLists("Shabad 2 (102)")
        player.like.performClick()
        assertEquals(PorterDuffColorFilter(player.resources.getColor(R.color.light_red), PorterDuff.Mode.SRC_IN), player.like.colorFilter)
        hubLists()
        // The third click likes the track again, giving the long press on the hub's nikku view
        // something to remove.
        player.like.performClick()
        hubLists("Shabad 2 (102)").findViewById<RecyclerView>(R.id.recycler_library_tracks).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.nikku).performLongClick()
        hubLists()
    }

    @Test
    fun aLikedArtistShowsOnTheHubsLikedList() {
        val artist = openFromList<LoadRagi>(R.id.under_one, 3, "Ragi Jatha One")
        // The hub is reopened after each click. Liking lists the artist, and the second click
        // hides the liked artists and tags block.
        artist.like!!.performClick()
        var hub = openHub()
        val liked = hub.findViewById<RecyclerView>(R.id.recycler_artists_tags)
        waitFor { liked.adapter?.itemCount == 1 }
        assertEquals(listOf("Ragi Jatha One"), titles(liked))

        artist.like!!.performClick()
        hub = openHub()
        waitFor { hub.findViewById<View>(R.id.liked_artists_tagsBlock).visibility == View.GONE }
    }

    @Test
    fun aTagsTracksLoadAndASwipeOpensTheNextTag() {
        val tag = openFromList<LoadTag2>(R.id.under_three, 3, "Anand")
        val rows = tag.mRecyclerView.loaded(3)
        assertEquals("Shabad 1 (2)", titles(rows, R.id.name).first())

        // One start time anchors the gesture: down, move and up come 20 ms apart, moving leftward
        // from x 250 to 100 at y 30.
        val t = SystemClock.uptimeMillis()
        for ((dt, action, x) in listOf(Triple(0L, MotionEvent.ACTION_DOWN, 250f), Triple(20L, MotionEvent.ACTION_MOVE, 180f), Triple(40L, MotionEvent.ACTION_UP, 100f))) {
            tag.dadLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, action, x, 30f, 0))
        }
        val next = shadowOf(tag).nextStartedActivity
        assertEquals(LoadTag2::class.java.name, next.component!!.className)
        val tags = tag.albumList.map { it.nid }
        // The next tag is the one after Anand's id, 2, in the screen's albumList, so the swipe
        // follows that list's order.
        assertEquals(tags[tags.indexOf("2") + 1], next.getStringExtra("TIDIS"))
    }
}
