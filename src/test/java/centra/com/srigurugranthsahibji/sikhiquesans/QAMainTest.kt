/*
 * Covers the Questions and Answers screen, QAMain. On first run it finishes and starts
 * quesAnsSnapshot, which imports the questions and then reopens it. The first test checks that the
 * import leaves no ProgressDialog showing, then searches, shares, and searches again without
 * regard to case. The second test checks that the keyboard help dialog returns on every opening
 * until its checkbox is ticked. open() builds and shows QAMain from the Home intent, so each call
 * adds whatever dialogs its setup shows.
 */
package centra.com.srigurugranthsahibji.sikhiquesans

import android.app.ProgressDialog
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.Host
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.homeEntry
import centra.com.srigurugranthsahibji.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class QAMainTest {
    private fun open() = Robolectric.buildActivity(QAMain::class.java, homeEntry("Questions and Answers")).setup().visible().get()

    @Test
    fun importsTheQuestionsOnFirstRunThenSearchesAndShares() {
        val first = open()
        assertTrue(first.isFinishing)
        val snapshot = Robolectric.buildActivity(quesAnsSnapshot::class.java, shadowOf(first).nextStartedActivity).setup().get()
        waitFor { snapshot.isFinishing }
        // Once the snapshot has finished, none of the dialogs it showed may be a ProgressDialog
        // that is still showing.
        assertFalse(ShadowDialog.getShownDialogs().any { it is ProgressDialog && it.isShowing })

        val qa = Robolectric.buildActivity(QAMain::class.java, shadowOf(snapshot).nextStartedActivity).setup().visible().get()
        val list = qa.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(3, list.adapter!!.itemCount)
        // The query "2" leaves only Question 2 of the three rows.
        qa.findViewById<EditText>(R.id.searchBox).setText("2")
        assertEquals(1, list.adapter!!.itemCount)
        Host.idleFor(100)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Question 2?", row.findViewById<TextView>(R.id.keyword).text.toString())
        row.findViewById<View>(R.id.share).performClick()
        val share = shadowOf(qa).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        // contains is used rather than equals, so text around the quoted question and the answer
        // is not checked. The Gurmukhi label comes after a blank line and before the answer.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("\"Question 2?\"\n\nਉੱਤਰ:   \nAnswer 2."))

        // the search ignores case
        qa.findViewById<EditText>(R.id.searchBox).setText("QUESTION 3")
        // An upper-case query still matches "Question 3" and leaves one row.
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun theKeyboardHelpShowsOnEachOpeningUntilTicked() {
        // The flag is stored before any open, so all three opens run with allQuesAdded1 already
        // true, unlike the first test's import run.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("allQuesAdded1", true).commit()
        open()
        // Counts the dialogs after one opening; the second opening must add exactly one more, the
        // help.
        val shown = ShadowDialog.getShownDialogs().size
        open()
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size)
        ShadowDialog.getLatestDialog().findViewById<CheckBox>(R.id.checkbox).performClick()
        // Ticking the checkbox stores true under "install". After that, a further opening adds no
        // dialog.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("install", false))
        open()
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size)
    }
}
