/*
 * Robolectric tests for the gurdwara directory, where one GurudwarasList activity drills through
 * country, state, city and gurdwara levels in place. At each level it changes its title and rows
 * instead of starting new screens, until a gurdwara is chosen. The helpers find rows by the text
 * in their R.id.type view, tap them and let Host settle. The last tap starts DescGurudwara, whose
 * picture pager, details, map link and font-size menu are then checked. The font size goes through
 * App.sharedPreferences, so it carries over to the next page opened.
 */
package centra.com.srigurugranthsahibji.gurudwaras

import android.content.Intent
import android.util.TypedValue
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import centra.com.srigurugranthsahibji.Host
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.homeEntry
import centra.com.srigurugranthsahibji.rowTexts
import centra.com.srigurugranthsahibji.waitFor
import com.tmall.ultraviewpager.UltraViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GurudwarasTest {
    /** Home's "Gurdwaras" entry, as the user taps it; waits for the shipped list to load. */
    private fun openDirectory(): GurudwarasList {
        // Started from the same Intent that the home screen's "Gurdwaras" entry sends.
        val list = Robolectric.buildActivity(GurudwarasList::class.java, homeEntry("Gurdwaras")).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.recyclerView)
        // The list arrives after setup returns, so the test waits until the adapter is set.
        waitFor { rv.adapter != null }
        return list
    }

    private fun rows(list: GurudwarasList) = list.findViewById<RecyclerView>(R.id.recyclerView).rowTexts(R.id.type)

    private fun tap(list: GurudwarasList, row: String) {
        val rv = list.findViewById<RecyclerView>(R.id.recyclerView)
        // The row's index among the row texts is used as its child index. A text not found gives
        // -1, getChildAt then returns null, and the click throws.
        rv.getChildAt(rows(list).indexOf(row)).performClick()
        Host.idle()
    }

    private fun openHarmandirSahib(): Intent {
        val list = openDirectory()
        listOf("India", "Punjab", "Amritsar", "Sri Harmandir Sahib").forEach { tap(list, it) }
        // The four taps go country, state, city, then the gurdwara. Only the last tap starts a new
        // activity.
        return shadowOf(list).nextStartedActivity
    }

    @Test
    fun drillsDownCountryStateCityAndBackUp() {
        val list = openDirectory()
        assertEquals(listOf("India", "Pakistan", "United Kingdom"), rows(list))
        tap(list, "India")
        assertEquals(listOf("Punjab", "Delhi"), rows(list))
        tap(list, "Punjab")
        assertEquals(listOf("Amritsar", "Anandpur Sahib"), rows(list))
        tap(list, "Amritsar")
        assertEquals("Amritsar", list.title)
        assertEquals(listOf("Sri Harmandir Sahib", "Gurdwara Baba Atal Rai"), rows(list))

        // Back steps up one level inside the same activity instead of finishing it, so the title
        // returns to the state.
        list.onBackPressed()
        Host.idle()
        assertEquals("Punjab", list.title)
        assertEquals(listOf("Amritsar", "Anandpur Sahib"), rows(list))
        // The three backs go from the city list to the state list, from the state list to the
        // country list, and then leave from the top level.
        repeat(3) { list.onBackPressed(); Host.idle() }
        assertTrue(list.isFinishing) // the interstitial never loads, so a free user leaves at the top
    }

    @Test
    fun aStateNamedAsOneInAnotherCountryListsItsOwnCities() {
        val list = openDirectory()
        tap(list, "Pakistan")
        // Pakistan's Punjab has the same name as India's, so its rows must come from the chosen
        // country and not from the name alone.
        assertEquals(listOf("Punjab"), rows(list))
        tap(list, "Punjab")
        assertEquals(listOf("Nankana Sahib"), rows(list))
    }

    @Test
    fun aGurdwarasPageShowsItsPicturesDetailsAndMap() {
        val intent = openHarmandirSahib()
        assertEquals(DescGurudwara::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(DescGurudwara::class.java, intent).setup().get()
        Host.idle()
        assertEquals("Amritsar", page.title)
        assertEquals("Sri Harmandir Sahib", page.findViewById<TextView>(R.id.title).text.toString())
        val desc = page.findViewById<TextView>(R.id.desc).text.toString()
        // The message argument prints the whole text on failure. The checks cover the English
        // opening, a Punjabi line, and that no literal "&&" is left in the text.
        assertTrue(desc, desc.startsWith("The central gurdwara") && desc.contains("ਸਰੋਵਰ:- ਹਾਂ ਜੀ") && !desc.contains("&&"))

        // The test reaches the inner ViewPager as the first child of the UltraViewPager and counts
        // three pictures there.
        val pager = page.findViewById<UltraViewPager>(R.id.ultra_viewpager).getChildAt(0) as ViewPager
        assertEquals(3, pager.adapter!!.count)
        assertEquals(0, pager.currentItem)

        page.findViewById<android.view.View>(R.id.locationLayout).performClick()
        // The map link is a maps query built from the latitude, the longitude and the gurdwara's
        // name in parentheses.
        assertEquals("http://maps.google.com/maps?q=loc:31.6200,74.8765 (Sri Harmandir Sahib)", shadowOf(page).nextStartedActivity.dataString)

        shadowOf(page).clickMenuItem(R.id.fontplus)
        // One fontplus tap leaves 26 stored under "fonts_size".
        assertEquals(26, App.sharedPreferences!!.getInt("fonts_size", 0))
        // the saved size is the one the next page opens at
        val next = Robolectric.buildActivity(DescGurudwara::class.java, intent).setup().get()
        // The stored size is in sp, so it is converted to pixels with the page's display metrics
        // before being compared with textSize.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 26f, next.resources.displayMetrics)
        assertEquals(size, next.findViewById<TextView>(R.id.desc).textSize, 0.01f)
    }
}
