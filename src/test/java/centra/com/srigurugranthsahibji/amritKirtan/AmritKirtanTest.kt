/*
 * Drives the Amrit Kirtan screens under Robolectric: a letter's title list, the shabad reader, its
 * settings and colour picker, the bookmarks list and the audio. openList launches the list from a
 * Home entry, answers Yes to any download prompt and idles Host. shabadIntent then taps the first
 * title row and returns the intent the list started, and open launches that intent as a
 * ShowShabad. Tests share the default SharedPreferences through prefs, and several switch
 * Host.offline() midway so that a second read must match the first.
 */
package centra.com.srigurugranthsahibji.amritKirtan

import android.content.DialogInterface
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.Host
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.homeEntry
import centra.com.srigurugranthsahibji.settings.AmritKirtanSettings
import centra.com.srigurugranthsahibji.settings.TextColorSettingsAmrit
import com.devbrackets.android.playlistcore.data.PlaybackState
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AmritKirtanTest {
    /**
     * A getter, so each access fetches the application's current default preferences instead of
     * holding one instance.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
    private val first = "ਸ਼ਬਦ ੳ ੧"
    private val second = "ਸ਼ਬਦ ੳ ੨"

    /**
     * Reads the TextView with this id from each row currently attached to the RecyclerView, in row
     * order.
     */
    private fun rows(list: RecyclerView, id: Int) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id) }

    /** Home's Amrit Kirtan entry; the titles are downloaded after Yes when none are stored. */
    private fun openList(): AmritList {
        // The positive button is clicked only if the latest dialog is an androidx AlertDialog that
        // is still showing; otherwise nothing is pressed.
        val list = Robolectric.buildActivity(AmritList::class.java, homeEntry("Amrit Kirtan: ੳ")).setup().get()
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        // Lets the download and the list refresh finish before callers read the rows.
        Host.idle()
        return list
    }

    private fun shabadIntent(): Intent {
        val list = openList()
        // The first row is always the one tapped, so the intent carries the first title.
        list.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).findViewById<View>(R.id.mainLayout).performClick()
        // nextStartedActivity takes the intent off Robolectric's queue, so a second call on the
        // same list would not return it again.
        return shadowOf(list).nextStartedActivity
    }

    /**
     * Idles after setup so the shabad's lines are in before lines reads them.
     */
    private fun open(intent: Intent): ShowShabad = Robolectric.buildActivity(ShowShabad::class.java, intent).setup().get().also { Host.idle() }

    private fun lines(shabad: ShowShabad) = rows(shabad.findViewById(R.id.recyclerview), R.id.punjabiPankti).map { it.text.toString() }

    @Test
    fun aLettersTitlesComeFromFirebaseOnceThenFromTheDb() {
        val titles = { l: AmritList -> rows(l.findViewById(R.id.recyclerView), R.id.type).map { it.text.toString() } }
        // The first open downloads the titles and shows both in this order.
        assertEquals(listOf(first, second), titles(openList()))
        Host.offline()
        // After Host.offline() a fresh list must still show the same two titles in the same order.
        val again = Robolectric.buildActivity(AmritList::class.java, homeEntry("Amrit Kirtan: ੳ")).setup().get()
        Host.idle()
        assertEquals(listOf(first, second), titles(again))
    }

    @Test
    fun aTitleShowsItsShabadFromFirebaseThenFromTheDb() {
        val intent = shabadIntent()
        // The tapped title travels as the titleShabad extra.
        assertEquals(first, intent.getStringExtra("titleShabad"))
        val shabad = open(intent)
        assertEquals(listOf("ਸ਼ਬਦ ੳ ੧ ਪੰਕਤੀ ੧", "ਸ਼ਬਦ ੳ ੧ ਪੰਕਤੀ ੨"), lines(shabad))
        assertEquals("11", shabad.title.toString())
        Host.offline()
        // A second ShowShabad opened offline from the same intent must show the same lines.
        assertEquals(lines(shabad), lines(open(intent)))
    }

    @Test
    fun settingsHideALineAndSetItsColour() {
        // The controller is kept so the activity can be paused and resumed later to pick up the
        // changed settings.
        val shabad = Robolectric.buildActivity(ShowShabad::class.java, shabadIntent()).setup()
        Host.idle()
        shadowOf(shabad.get()).clickMenuItem(R.id.settings)
        val settingsIntent = shadowOf(shabad.get()).nextStartedActivity
        val settings = Robolectric.buildActivity(AmritKirtanSettings::class.java, settingsIntent).setup().get()
        // After this tick the test expects the hindiPankti view to be hidden in each row.
        settings.findViewById<CheckBox>(R.id.pphTextAmrit).performClick()
        // textColors is called directly with the checkbox; the intent it starts is the one that
        // opens the colour list below.
        settings.textColors(settings.findViewById(R.id.pphTextAmrit))
        val colours = Robolectric.buildActivity(TextColorSettingsAmrit::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        Host.idle()
        // The first colour row is tapped; the assertion below ties it to the "Pankti
        // GurmukhiColor" key.
        colours.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).findViewById<LinearLayout>(R.id.layout).performClick()
        val picker = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        // The picker's EditText is found by walking the dialog's content view, and the colour is
        // typed as hex text.
        findEdit(picker.findViewById(android.R.id.content)).setText("#FF00AA00")
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // 0xFF00AA00 is the ARGB value typed as "#FF00AA00"; toInt keeps its bits as a negative
        // Int, which is what getInt returns.
        assertEquals(0xFF00AA00.toInt(), prefs.getInt("Pankti GurmukhiColor", 0))

        // Pausing and resuming makes ShowShabad apply the saved settings before the row is
        // checked.
        shabad.pause().resume()
        Host.idle()
        val row = shabad.get().findViewById<RecyclerView>(R.id.recyclerview).getChildAt(0)
        assertEquals(View.GONE, row.findViewById<View>(R.id.hindiPankti).visibility)
        assertEquals(0xFF00AA00.toInt(), row.findViewById<TextView>(R.id.punjabiPankti).currentTextColor)
    }

    /**
     * Depth-first search for the first EditText. A branch without one throws
     * NoSuchElementException, runCatching turns that into null, and first() throws again if no
     * child held one.
     */
    private fun findEdit(v: View): EditText = when (v) {
        is EditText -> v
        is android.view.ViewGroup -> (0 until v.childCount).mapNotNull { runCatching { findEdit(v.getChildAt(it)) }.getOrNull() }.first()
        else -> throw NoSuchElementException()
    }

    @Test
    fun aBookmarkIsKeptOnceAndReopensItsShabad() {
        val shabad = open(shabadIntent())
        // Bookmarking twice must keep a single entry and answer the second time with a toast.
        shadowOf(shabad).clickMenuItem(R.id.bookmark)
        shadowOf(shabad).clickMenuItem(R.id.bookmark)
        assertEquals("Already bookmarked.", ShadowToast.getTextOfLatestToast())
        // Bookmarks are stored as a JSON object under bookmarkedShabads, holding an array named
        // BookmarkedShabads.
        val saved = JSONObject(prefs.getString("bookmarkedShabads", "")!!).getJSONArray("BookmarkedShabads")
        assertEquals(1, saved.length())
        // a list saved with a repeated entry, and a shabad not yet read
        saved.put(saved.getJSONObject(0)).put(JSONObject().put("shabadTitle", second).put("letter", "ੳ "))
        // commit writes synchronously, so AmritBookmarks reads the edited list.
        prefs.edit().putString("bookmarkedShabads", JSONObject().put("BookmarkedShabads", saved).toString()).commit()

        val bookmarks = Robolectric.buildActivity(AmritBookmarks::class.java, homeEntry("Amrit Kirtan: bookmarks")).setup().get()
        Host.idle()
        val list = bookmarks.findViewById<RecyclerView>(R.id.recyclerView)
        val titles = rows(list, R.id.type).map { it.text.toString() }
        // The repeated entry is collapsed: two rows, one per title, in any order.
        assertEquals(setOf(first, second), titles.toSet())
        assertEquals(2, titles.size)
        // The row is found by title because the order is not asserted.
        list.getChildAt(titles.indexOf(second)).findViewById<View>(R.id.mainLayout).performClick()
        val reopen = shadowOf(bookmarks).nextStartedActivity
        // The letter extra keeps the trailing space stored in the bookmark.
        assertEquals("ੳ ", reopen.getStringExtra("letter"))
        assertEquals(listOf("ਸ਼ਬਦ ੳ ੨ ਪੰਕਤੀ ੧"), lines(open(reopen)))
    }

    @Test
    fun noBookmarksClosesTheList() {
        val bookmarks = Robolectric.buildActivity(AmritBookmarks::class.java, homeEntry("Amrit Kirtan: bookmarks")).setup().get()
        // With no bookmarks stored, the activity finishes during setup and says so in a toast.
        assertTrue(bookmarks.isFinishing)
        assertEquals("Empty Bookmark list.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun onlyAProUserHearsTheShabad() {
        val audio = "https://demoappstudio.com/demo_user/amrit/audio/1.mp3"
        // Host.mediaPlays() is set before any shabad opens.
        Host.mediaPlays()
        val intent = shabadIntent()
        val free = open(intent)
        shadowOf(free).clickMenuItem(R.id.music)
        Host.idle()
        // A free user's music tap queues no item with this URL, and the playlist stays STOPPED.
        assertTrue(Samples.audio.none { it.mediaUrl == audio })
        assertEquals(PlaybackState.STOPPED, App.instance.playlistManager.currentPlaybackState)

        // The same intent is reopened after proUser is set, so the flag is the only difference.
        prefs.edit().putBoolean("proUser", true).commit()
        val pro = open(intent)
        shadowOf(pro).clickMenuItem(R.id.music)
        Host.idle()
        val manager = App.instance.playlistManager
        assertEquals(PlaybackState.PLAYING, manager.currentPlaybackState)
        assertEquals(audio, manager.currentItem!!.mediaUrl)
        // Playing also shows the player panel.
        assertEquals(View.VISIBLE, pro.findViewById<View>(R.id.panel_layout).visibility)
    }
}
