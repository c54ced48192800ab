/*
 * Drives Gurbani search against StandIn, which is started before every test. Letters tapped on the
 * SearchShabad grid build a query, the matching lines appear inline, and tapping a row opens
 * SearchedShabadResultDisplayUp with the shabad id and the matched line. Other tests cover the
 * from-start filter, speech input, the offline alert, and the paged SearchedShabadResult list with
 * its load-more button. The last tests check the shabad display's lines, highlight, translation
 * visibility and font size, and its error toast. The l fields hold the expected lines, compared
 * with the text of each row's pun or punjabiPankti view.
 */
package centra.com.srigurugranthsahibji.ss

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.widget.Button
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.Host
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.homeEntry
import centra.com.srigurugranthsahibji.rowTexts
import centra.com.srigurugranthsahibji.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.StandIn

@RunWith(RobolectricTestRunner::class)
class SearchShabadTest {
    /**
     * The expected lines are compared verbatim with row text. The query "sn" matches l1, l5 and l6
     * anywhere in a line; from the start, it matches only l1.
     */
    private val l1 = "<> siq nwmu krqw purKu inrBau inrvYru"
    private val l5 = "hY BI scu nwnk hosI BI scu ]1]"
    private val l6 = "socY soic n hoveI jy socI lK vwr ]"
    private val l9 = "suixAY isD pIr suir nwQ ]"

    @Before
    fun serverUp() = StandIn.start()

    /**
     * Builds SearchShabad from the Home intent for "Search Gurbani" and idles once before
     * returning it.
     */
    private fun openSearch(): SearchShabad {
        val search = Robolectric.buildActivity(SearchShabad::class.java, homeEntry("Search Gurbani")).setup().get()
        Host.idle()
        return search
    }

    private fun SearchShabad.type(vararg letters: String) = letters.forEach { letter ->
        val grid = findViewById<GridView>(R.id.gridView)
        // Each letter is located by its GridItemObject name and clicked through performItemClick.
        // first throws if the grid has no cell with that name.
        val at = (0 until grid.adapter.count).first { (grid.adapter.getItem(it) as centra.com.srigurugranthsahibji.helpers.GridItemObject).name == letter }
        grid.performItemClick(null, at, at.toLong())
    }

    /** Waits for the inline results to read [lines], and checks they do. */
    private fun SearchShabad.shows(lines: List<String>) {
        // Polls on the row count because the results do not appear synchronously. Row texts are
        // compared only after the count equals the expected size.
        waitFor { recyclerView.adapter?.itemCount == lines.size }
        assertEquals(View.VISIBLE, recyclerView.visibility)
        assertEquals(lines, recyclerView.rowTexts(R.id.pun))
    }

    @Test
    fun lettersFromTheGridListTheMatchesAndATapOpensTheShabad() {
        val search = openSearch()
        // The default kLink is already in place without the test storing it.
        assertEquals("https://demoappstudio.com/demo_user/jugaad/", search.sharedPreferences.getString("kLink", ""))
        search.type("s")
        // With one letter the progress view stays gone, so a search needs at least two letters.
        assertEquals(View.GONE, search.searchShProgress.visibility) // one letter: no search yet
        search.type("n")
        assertEquals("sn", search.findViewById<TextView>(R.id.mainEditText).text.toString())
        search.shows(listOf(l1, l5, l6))

        // Row 1 holds l5. Its intent carries shabad id "101" under DATA_OBJECT and the line itself
        // under contentMatch.
        search.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val open = shadowOf(search).nextStartedActivity
        assertEquals(SearchedShabadResultDisplayUp::class.java.name, open.component!!.className)
        assertEquals("101", open.getStringExtra("DATA_OBJECT"))
        assertEquals(l5, open.getStringExtra("contentMatch"))
    }

    @Test
    fun fromTheStartOnlyAndBySpeech() {
        val search = openSearch()
        // With startingCheck ticked, the same "sn" query keeps only l1.
        search.startingCheck.isChecked = true
        search.type("s", "n")
        search.shows(listOf(l1))

        // speak(null) starts a speech request that expects a result, and receiveResult hands back
        // one heard phrase.
        search.speak(null)
        val ask = shadowOf(search).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, ask.intent.action)
        val heard = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Socho Sochay na"))
        shadowOf(search).receiveResult(ask.intent, Activity.RESULT_OK, heard)
        // The phrase becomes the initials "ssn" in the edit text. Right after that, the list still
        // shows the previous result, l1.
        assertEquals("ssn", search.findViewById<TextView>(R.id.mainEditText).text.toString())
        assertEquals(listOf(l1), search.recyclerView.rowTexts(R.id.pun))
        // l6 is expected only once DATA contains the quoted id "102", so the test waits on the
        // response rather than on the list.
        waitFor { search.DATA.contains("\"102\"") }
        search.shows(listOf(l6))
    }

    @Test
    fun offlineTheLettersShowTheNoNetAlert() {
        val search = openSearch()
        // Offline, typing two letters must show an AlertDialog whose custom title asks for a
        // connection, and the progress view must stay gone.
        Host.offline()
        search.type("s", "n")
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(alert.isShowing)
        assertEquals("Please connect to the internet", (shadowOf(alert).customTitleView as TextView).text.toString())
        assertEquals(View.GONE, search.searchShProgress.visibility)
    }

    /** The search icon hands the search's answer to the paged list. */
    private fun pagedResults(fromStart: Boolean, vararg letters: String, first: List<String>): SearchedShabadResult {
        val search = openSearch()
        search.startingCheck.isChecked = fromStart
        search.type(*letters)
        search.shows(first)
        // nowPress must start SearchedShabadResult. The helper checks the target class and then
        // builds the activity from that intent.
        search.nowPress.performClick()
        val intent = shadowOf(search).nextStartedActivity
        assertEquals(SearchedShabadResult::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SearchedShabadResult::class.java, intent).setup().get()
    }

    @Test
    fun thePagedListLoadsTheNextPageUntilThereIsNone() {
        val paged = pagedResults(false, "s", "n", first = listOf(l1, l5, l6))
        val list = paged.findViewById<RecyclerView>(R.id.recyclerView)
        val more = paged.findViewById<Button>(R.id.loadMoreButton)
        assertEquals(listOf(l1, l5, l6), list.rowTexts(R.id.pun))
        // The paged list opens with the same three lines the inline search showed, and the
        // load-more button is visible because more pages exist.
        assertEquals(View.VISIBLE, more.visibility)

        more.performClick()
        // One more page adds l9, giving four rows.
        waitFor { list.adapter!!.itemCount == 4 }
        assertEquals(listOf(l1, l5, l6, l9), list.rowTexts(R.id.pun))
        assertEquals(View.GONE, more.visibility) // the last page names no next one

        // Row 3 holds l9 and opens shabad "103" with l9 as the match.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val open = shadowOf(paged).nextStartedActivity
        assertEquals("103", open.getStringExtra("DATA_OBJECT"))
        assertEquals(l9, open.getStringExtra("contentMatch"))
    }

    @Test
    fun theShabadShowsItsLinesWithTheMatchHighlightedAndTheDisplaySettings() {
        val prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
        // kLink and a font size of 30 are stored before the screen is built, so the screen can
        // read them during setup.
        prefs.edit().putString("kLink", "https://demoappstudio.com/demo_user/jugaad/").putInt("fonts_size", 30).commit()
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchedShabadResultDisplayUp::class.java)
            .putExtra("DATA_OBJECT", "101").putExtra("contentMatch", l5)
        val shabad = Robolectric.buildActivity(SearchedShabadResultDisplayUp::class.java, intent).setup().get()
        val list = shabad.findViewById<RecyclerView>(R.id.recyclerview)
        waitFor { list.adapter != null }
        // For shabad "101" the title is "1". Five lines come back, with the matched line l5 in the
        // last row.
        assertEquals("1", shabad.title)
        assertEquals(5, list.rowTexts(R.id.punjabiPankti).size)
        assertEquals(l5, list.rowTexts(R.id.punjabiPankti)[4])
        assertFalse("the matched line was highlighted", shabad.adapter.shown)

        val row = list.getChildAt(0)
        // Only the length of the Hindi line is compared, against the Unicode Gurmukhi form of the
        // first line.
        assertEquals("ੴ ਸਤਿ ਨਾਮੁ ਕਰਤਾ ਪੁਰਖੁ ਨਿਰਭਉ ਨਿਰਵੈਰੁ".length, row.findViewById<TextView>(R.id.hindiPankti).text.length)
        assertEquals(View.VISIBLE, row.findViewById<TextView>(R.id.hindiPankti).visibility) // first-launch defaults
        assertEquals(View.GONE, row.findViewById<TextView>(R.id.englishTranslation).visibility)
        // Text size in pixels divided by scaledDensity gives sp. With fonts_size at 30, the result
        // must be 30 within 0.01.
        val px = row.findViewById<TextView>(R.id.punjabiPankti).textSize / shabad.resources.displayMetrics.scaledDensity
        assertEquals(30f, px, 0.01f)

        // With etText turned on, the fontminus menu item must refresh the rows so English
        // translations show, and it lowers fonts_size by one, from 30 to 29.
        prefs.edit().putBoolean("etText", true).commit()
        shadowOf(shabad).clickMenuItem(R.id.fontminus)
        val english = list.rowTexts(R.id.englishTranslation)
        assertTrue(english[0], english[0].startsWith("One Creator"))
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<TextView>(R.id.englishTranslation).visibility)
        assertEquals(29, prefs.getInt("fonts_size", 0))
    }

    @Test
    fun aShabadTheServerCannotGiveShowsTheLoadError() {
        android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
            .edit().putString("kLink", "https://demoappstudio.com/demo_user/jugaad/").commit()
        // Id "999" is one the server cannot give, so the screen must show a toast with the load
        // error message.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchedShabadResultDisplayUp::class.java)
            .putExtra("DATA_OBJECT", "999").putExtra("contentMatch", l5)
        Robolectric.buildActivity(SearchedShabadResultDisplayUp::class.java, intent).setup()
        waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Unable to load shabad. Please check your connection.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
