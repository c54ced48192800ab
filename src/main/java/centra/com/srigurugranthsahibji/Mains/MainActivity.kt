/*
 * Builds the home screen: a tappable heading that opens the Sangrand screen, and a list where each
 * row starts one other screen. onCreate fills the heading field first. It then registers every row
 * through entry, which pairs a label with a ready-made Intent. The labels feed a plain
 * ArrayAdapter, and a tap on row N starts the Intent stored at index N. The list is built once per
 * onCreate, so an entry added after the adapter is set would not show.
 */
package centra.com.srigurugranthsahibji.Mains

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import centra.com.srigurugranthsahibji.AboutSGGS
import centra.com.srigurugranthsahibji.AkhandPathActivity
import centra.com.srigurugranthsahibji.ChannelsPlayActivity
import centra.com.srigurugranthsahibji.KathaJsoup
import centra.com.srigurugranthsahibji.Pdfs
import centra.com.srigurugranthsahibji.PlayEnglishTranslationActivity
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.SGGSUp
import centra.com.srigurugranthsahibji.SangrandAct
import centra.com.srigurugranthsahibji.ShareAppWithOtherActivity
import centra.com.srigurugranthsahibji.amritKirtan.AmritBookmarks
import centra.com.srigurugranthsahibji.amritKirtan.AmritList
import centra.com.srigurugranthsahibji.aten.AttendanceForm
import centra.com.srigurugranthsahibji.aten.UserReportCard
import centra.com.srigurugranthsahibji.banicoutner.SimranaFragment
import centra.com.srigurugranthsahibji.bhaiGurdasVaaran.ListBhaiGurdasVaaran
import centra.com.srigurugranthsahibji.cyberhukam.MukhwakActivity
import centra.com.srigurugranthsahibji.gurudwaras.GurudwarasList
import centra.com.srigurugranthsahibji.helpers.AppConstants
import centra.com.srigurugranthsahibji.hindi.list_hindi
import centra.com.srigurugranthsahibji.katha.Katha_GJB_Folders
import centra.com.srigurugranthsahibji.live_kirtan.audio.RadioList
import centra.com.srigurugranthsahibji.manjiSahib.KathaSelect
import centra.com.srigurugranthsahibji.mool.Mool
import centra.com.srigurugranthsahibji.multi_items.MultiViewRecycler
import centra.com.srigurugranthsahibji.radios.KirtanRadios
import centra.com.srigurugranthsahibji.recordedKirtan.KirtanSelect
import centra.com.srigurugranthsahibji.s_gurbani.Historycollection
import centra.com.srigurugranthsahibji.santhya.SanthyaAudios
import centra.com.srigurugranthsahibji.sggs
import centra.com.srigurugranthsahibji.shabadKosh.KoshMain
import centra.com.srigurugranthsahibji.sikhiquesans.QAMain
import centra.com.srigurugranthsahibji.ss.SearchShabad
import centra.com.srigurugranthsahibji.wah.HukamnamaActivity

/**
 * Home: this month's Sangrand heading and one entry for each screen that nothing else opens.
 */
class MainActivity : AppCompatActivity() {

    /** Written by [SANGrandCalendarWorking]. */
    var SANGRAD_HEADING = ""

    /**
     * Label and Intent pairs in display order. The ListView row position is the index into this
     * list, so rows and Intents stay matched only while nothing reorders or removes items after
     * the adapter is built.
     */
    private val entries = ArrayList<Pair<String, Intent>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Runs before the heading is set below, which copies SANGRAD_HEADING once; moving this
        // call later would show the empty default.
        SANGrandCalendarWorking()
        // Two share and stream screens read it with !!
        ChannelsPlayActivity.appConstants = AppConstants()
        // Each Intent is made here once and reused on every tap of its row, so extras attached now
        // go along with every launch.
        entry("Sri Guru Granth Sahib Ji", sggs::class.java)
        // Because entry returns the Intent, extras can be chained straight onto it, as with the
        // AngInt of 0 here.
        entry("Sri Guru Granth Sahib Ji (online, read aloud)", SGGSUp::class.java).putExtra("AngInt", 0)
        entry("Katha of Sri Guru Granth Sahib Ji", KathaJsoup::class.java)
        entry("PDF", Pdfs::class.java)
        // The about screen gets the bundled asset page as its address.
        entry("About Sri Guru Granth Sahib Ji", AboutSGGS::class.java).putExtra("localURL", "file:///android_asset/about.html")
        entry("Sehaj Paath audio by channel", ChannelsPlayActivity::class.java)
        entry("Live Akhand Paath", AkhandPathActivity::class.java)
        entry("Live SGGS English translation", PlayEnglishTranslationActivity::class.java)
        entry("Today's Hukamnama", HukamnamaActivity::class.java)
        entry("Mukhwak", MukhwakActivity::class.java)
        entry("Bhai Gurdas Vaaran", ListBhaiGurdasVaaran::class.java)
        // AmritList reads its titles under the trimmed letter and ShowShabad a shabad under the letter as given
        entry("Amrit Kirtan: ੳ", AmritList::class.java).putExtra("letter", "ੳ ")
        entry("Amrit Kirtan: bookmarks", AmritBookmarks::class.java)
        entry("Hindi darpan", list_hindi::class.java)
        entry("Mool Mantar (instrumental)", Mool::class.java)
        entry("Search Gurbani", SearchShabad::class.java)
        entry("Shabad Kosh", KoshMain::class.java)
        entry("Questions and Answers", QAMain::class.java)
        entry("Gurbani audio collection", Historycollection::class.java)
        entry("Kirtan radios", KirtanRadios::class.java)
        entry("Gurbani FM radios", RadioList::class.java)
        entry("Katha SGGS", Katha_GJB_Folders::class.java)
        entry("Manji Sahib Hukamnama Katha", KathaSelect::class.java)
        entry("Recorded Kirtan", KirtanSelect::class.java)
        entry("Santhya", SanthyaAudios::class.java)
        entry("Gurdwaras", GurudwarasList::class.java)
        entry("Quotes", MultiViewRecycler::class.java)
        entry("Daily Nitnem", AttendanceForm::class.java)
        // Two extras: the screen's title, and a uid of "local".
        entry("Nitnem Report", UserReportCard::class.java).putExtra("name", "Nitnem Report").putExtra("uid", "local")
        entry("Simran Counter", SimranaFragment::class.java)
        entry("Share the app", ShareAppWithOtherActivity::class.java)
        // The heading text is set once from the field, so later writes to SANGRAD_HEADING do not
        // update it.
        val heading = findViewById<TextView>(R.id.sangradHeading)
        heading.text = SANGRAD_HEADING
        heading.setOnClickListener { startActivity(Intent(this, SangrandAct::class.java)) }

        val list = findViewById<ListView>(R.id.entries)
        // Only the labels go to the adapter. With the 31 entries added above, the ListView shows
        // 31 rows, and row 0 is the first entry added.
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, entries.map { it.first })
        // position indexes entries directly; for example, a tap on row 3 starts the PDF screen's
        // Intent.
        list.setOnItemClickListener { _, _, position, _ -> startActivity(entries[position].second) }
    }

    /** Adds an entry that opens [screen]; the returned Intent takes the extras the screen needs. */
    private fun entry(label: String, screen: Class<*>): Intent =
        Intent(this, screen).also { entries.add(label to it) }

    /**
     * These live on the class, so their values outlive any one MainActivity and are shared by
     * every instance in the process; both start as null.
     */
    companion object {
        var vaakOfMonth: String? = null
        var monthName: String? = null
    }
}
