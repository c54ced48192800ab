/*
 * Exercises the Ang reader: loading an Ang online and again offline, bounds at Ang 1 and 1430, the
 * no-network alert, font size and bookmark across a restart, copying, display settings,
 * auto-scroll and channel audio. The private helpers find the RecyclerView, wait until its first
 * row is bound, and read that row's English text. reader() takes a zero-based index, so reader(4)
 * shows Ang 5.
 */
package centra.com.srigurugranthsahibji

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.settings.PanktiViewSettings
import com.devbrackets.android.playlistcore.data.PlaybackState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandIn

@RunWith(RobolectricTestRunner::class)
class SGGSUp2Test {
    private fun list(reader: SGGSUp2) = reader.findViewById<RecyclerView>(R.id.recyclerview)

    private fun loaded(reader: SGGSUp2): SGGSUp2 {
        // A non-zero count is not enough; a row must also be bound, since the checks read views
        // inside it.
        waitFor { (list(reader).adapter?.itemCount ?: 0) > 0 && list(reader).findViewHolderForAdapterPosition(0) != null }
        return reader
    }

    private fun row(reader: SGGSUp2, position: Int = 0) = list(reader).findViewHolderForAdapterPosition(position)!!.itemView

    private fun english(reader: SGGSUp2) = row(reader).findViewById<TextView>(R.id.englishTranslation).text.toString()

    @Before
    fun serverUp() = StandIn.start()

    @Test
    fun readsAnAngFromTheServerFirstAndFromTheDbOffline() {
        val reader = loaded(reader(4))
        assertEquals("Ang 5", reader.title)
        assertEquals(10, list(reader).adapter!!.itemCount)
        assertEquals("Line 1 of Ang 5 in English.", english(reader))
        // a tap on the English translation reads it aloud
        val translation = row(reader).findViewById<TextView>(R.id.englishTranslation)
        // A down then an up on the TextView form a tap, and the spoken text is read back from the
        // reader's tts shadow.
        translation.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        translation.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertEquals("Line 1 of Ang 5 in English.", shadowOf(reader.tts).lastSpokenText)
        reader.finish()

        Host.offline()
        // Counting dialogs before the offline reopen lets the test prove that none appeared, so
        // the Ang came from stored data without a no-network alert.
        val dialogs = ShadowDialog.getShownDialogs().size
        val again = loaded(reader(4))
        assertEquals(10, list(again).adapter!!.itemCount)
        assertEquals("Line 1 of Ang 5 in English.", english(again))
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun previousAndNextStopAtAng1AndAng1430() {
        val first = loaded(reader(0))
        // Previous on Ang 1 only toasts and keeps the title; Next loads Ang 2 in the background,
        // hence the wait.
        first.gotoPrevAng(null)
        assertEquals("You are at 1 Ang", ShadowToast.getTextOfLatestToast())
        assertEquals("Ang 1", first.title)
        first.gotoNexAng(null)
        waitFor { english(first) == "Line 1 of Ang 2 in English." }
        assertEquals("Ang 2", first.title)

        val last = reader(1429)
        // The title is checked without waiting, so it is set from the AngInt extra during setup.
        assertEquals("Ang 1430", last.title)
        last.gotoNexAng(null)
        assertEquals("You are at Last Ang", ShadowToast.getTextOfLatestToast())
        assertEquals("Ang 1430", last.title)
    }

    @Test
    fun offlineWithTheAngNotStoredShowsTheNoNetAlert() {
        // Index 9 has not been loaded in this test, so offline the list stays empty and the alert
        // shows.
        Host.offline()
        val reader = reader(9)
        Host.idle()
        assertEquals(0, list(reader).adapter?.itemCount ?: 0)
        assertTrue((ShadowAlertDialog.getLatestDialog() as AlertDialog).isShowing)
    }

    @Test
    fun fontSizeAndBookmarkSurviveARestart() {
        val reader = loaded(reader(0))
        shadowOf(reader).clickMenuItem(R.id.fontplus)
        shadowOf(reader).clickMenuItem(R.id.bookmark)
        shadowOf(reader).clickMenuItem(R.id.fullscreen)
        // systemUiVisibility is a bit set; masking with the fullscreen flag checks just that bit.
        assertTrue(reader.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0)
        reader.finish()

        val again = loaded(reader(0))
        val gurmukhi = row(again).findViewById<TextView>(R.id.punjabiPankti)
        // textSize is in pixels, so the expected 27 sp is scaled by scaledDensity.
        assertEquals(27f * again.resources.displayMetrics.scaledDensity, gurmukhi.textSize)
        // Bookmarking index 0 stores 1 under this key, the Ang's one-based number.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(again).getInt("activieAngAndBookmark", 0))
    }

    @Test
    fun aTapOnTheLastLineCopiesTheLinesThereAre() {
        val reader = loaded(reader(0))
        val last = list(reader).adapter!!.itemCount - 1
        // The last row starts off screen; scrolling and idling bind it so its view holder exists.
        list(reader).scrollToPosition(last)
        Host.idle()
        row(reader, last).findViewById<TextView>(R.id.punjabiPankti).performClick()
        val clip = (reader.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertTrue(clip.getItemAt(0).text.contains(reader.panktiArrayList!![last].englishTranslation))
    }

    @Test
    fun theSettingsHideALineAndRandomColoursReachTheRows() {
        // The controller is kept, unlike with reader(), so the test can pause and resume the same
        // activity.
        val controller = Robolectric.buildActivity(SGGSUp2::class.java,
            android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), SGGSUp2::class.java).putExtra("AngInt", 0)).setup()
        val reader = loaded(controller.get())
        assertEquals(View.VISIBLE, row(reader).findViewById<TextView>(R.id.punjabiTranslation).visibility)
        shadowOf(reader).clickMenuItem(R.id.settings)
        val settings = next(reader, PanktiViewSettings::class.java)
        settings.findViewById<android.widget.CompoundButton>(R.id.ptText).performClick()
        // The toggle happens on another screen, so pause and resume mimic returning to the reader,
        // after which the rows show the new setting.
        controller.pause().resume()
        Host.idle()
        assertEquals(View.GONE, row(reader).findViewById<TextView>(R.id.punjabiTranslation).visibility)

        shadowOf(reader).clickMenuItem(R.id.randomCol)
        Host.idle()
        val colour = PreferenceManager.getDefaultSharedPreferences(reader).getInt("TCppg", 0)
        assertEquals(colour, row(reader).findViewById<TextView>(R.id.punjabiPankti).currentTextColor)
    }

    @Test
    fun autoScrollMovesTheListAtTheDialogsSpeed() {
        val reader = loaded(reader(0))
        shadowOf(reader).clickMenuItem(R.id.scrollSpeed)
        val dialog = ShadowDialog.getLatestDialog()
        // Setting progress directly skips touch input; OK then hands 60 to the RecyclerView as its
        // speed.
        dialog.findViewById<SeekBar>(R.id.seekbar).progress = 60
        dialog.findViewById<View>(R.id.ok).performClick()
        assertEquals(60, reader.mRecyclerView!!.speed)

        shadowOf(reader).clickMenuItem(R.id.auto_scroll)
        // Two seconds of looper time with auto-scroll on must move the list; after it is toggled
        // off, two more seconds must not.
        Host.idleFor(2000)
        val moved = list(reader).computeVerticalScrollOffset()
        assertTrue("scrolled $moved", moved > 0)
        shadowOf(reader).clickMenuItem(R.id.auto_scroll)
        Host.idle()
        val stopped = list(reader).computeVerticalScrollOffset()
        Host.idleFor(2000)
        assertEquals(stopped, list(reader).computeVerticalScrollOffset())
    }

    @Test
    fun theAudioOfAng1430PlaysFromTheChosenChannel() {
        Host.mediaPlays()
        val reader = reader(1429)
        Host.idle()
        shadowOf(reader).clickMenuItem(R.id.music)
        // The channel dialog appears after background work, so the test polls until its radio
        // button exists.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<RadioButton>(R.id.fast) != null }
        ShadowDialog.getLatestDialog().findViewById<RadioButton>(R.id.fast).performClick()
        Host.idle()
        val manager = App.instance.playlistManager
        assertEquals(PlaybackState.PLAYING, manager.currentPlaybackState)
        // Index 1429 maps to file 1430.mp3 under the channel the fast button picks.
        assertTrue(manager.currentItem!!.mediaUrl, manager.currentItem!!.mediaUrl!!.endsWith("/channel2/1430.mp3"))
        assertEquals(View.VISIBLE, reader.findViewById<View>(R.id.panel_layout).visibility)
        assertEquals("Ang 1430", reader.findViewById<TextView>(R.id.angPlayingTextview).text.toString())

        // while it plays, Back offers Minimize/Stop, and Stop ends the playback with the screen
        reader.onBackPressed()
        // Stop must both finish the screen and move the shared playback state to STOPPED.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.stop).performClick()
        Host.idle()
        assertTrue(reader.isFinishing)
        assertEquals(PlaybackState.STOPPED, manager.currentPlaybackState)
    }
}
