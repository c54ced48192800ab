package centra.com.srigurugranthsahibji.Mains

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import centra.com.srigurugranthsahibji.AboutSGGS
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.SangrandAct
import centra.com.srigurugranthsahibji.s_gurbani.Historycollection
import centra.com.srigurugranthsahibji.live_kirtan.audio.RadioList
import centra.com.srigurugranthsahibji.radios.KirtanRadios
import centra.com.srigurugranthsahibji.katha.Katha_GJB_Folders
import centra.com.srigurugranthsahibji.manjiSahib.KathaSelect
import centra.com.srigurugranthsahibji.recordedKirtan.KirtanSelect
import centra.com.srigurugranthsahibji.santhya.SanthyaAudios

/**
 * Home: this month's Sangrand heading and one entry for each screen that nothing else opens.
 */
class MainActivity : AppCompatActivity() {

    /** Written by [SANGrandCalendarWorking]. */
    var SANGRAD_HEADING = ""

    private val entries = ArrayList<Pair<String, Intent>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        SANGrandCalendarWorking()
        // issue 3
        entry("About Sri Guru Granth Sahib Ji", AboutSGGS::class.java).putExtra("localURL", "file:///android_asset/about.html")
        // issue 4
        entry("Quotes", centra.com.srigurugranthsahibji.multi_items.MultiViewRecycler::class.java)
        centra.com.srigurugranthsahibji.ChannelsPlayActivity.appConstants = centra.com.srigurugranthsahibji.helpers.AppConstants()
        entry("Sehaj Paath audio by channel", centra.com.srigurugranthsahibji.ChannelsPlayActivity::class.java)
        entry("Live Akhand Paath", centra.com.srigurugranthsahibji.AkhandPathActivity::class.java)
        entry("Live SGGS English translation", centra.com.srigurugranthsahibji.PlayEnglishTranslationActivity::class.java)
        entry("Share the app", centra.com.srigurugranthsahibji.ShareAppWithOtherActivity::class.java)
        // issue 5
        entry("Kirtan radios", KirtanRadios::class.java)
        entry("Gurbani FM radios", RadioList::class.java)
        // issue 6
        entry("Sri Guru Granth Sahib Ji", centra.com.srigurugranthsahibji.sggs::class.java)
        entry("Sri Guru Granth Sahib Ji (online, read aloud)", centra.com.srigurugranthsahibji.SGGSUp::class.java).putExtra("AngInt", 0)
        entry("Katha of Sri Guru Granth Sahib Ji", centra.com.srigurugranthsahibji.KathaJsoup::class.java)
        entry("PDF", centra.com.srigurugranthsahibji.Pdfs::class.java)
        // issue 7
        entry("Bhai Gurdas Vaaran", centra.com.srigurugranthsahibji.bhaiGurdasVaaran.ListBhaiGurdasVaaran::class.java)
        // AmritList reads its titles under the trimmed letter and ShowShabad a shabad under the letter as given
        entry("Amrit Kirtan: ੳ", centra.com.srigurugranthsahibji.amritKirtan.AmritList::class.java).putExtra("letter", "ੳ ")
        entry("Amrit Kirtan: bookmarks", centra.com.srigurugranthsahibji.amritKirtan.AmritBookmarks::class.java)
        entry("Hindi darpan", centra.com.srigurugranthsahibji.hindi.list_hindi::class.java)
        entry("Mool Mantar (instrumental)", centra.com.srigurugranthsahibji.mool.Mool::class.java)
        // issue 8
        entry("Today's Hukamnama", centra.com.srigurugranthsahibji.wah.HukamnamaActivity::class.java)
        entry("Mukhwak", centra.com.srigurugranthsahibji.cyberhukam.MukhwakActivity::class.java)
        // issue 9
        entry("Gurbani audio collection", Historycollection::class.java)
        // issue 10
        entry("Katha SGGS", Katha_GJB_Folders::class.java)
        entry("Manji Sahib Hukamnama Katha", KathaSelect::class.java)
        entry("Recorded Kirtan", KirtanSelect::class.java)
        entry("Santhya", SanthyaAudios::class.java)
        // issue 11
        entry("Gurdwaras", centra.com.srigurugranthsahibji.gurudwaras.GurudwarasList::class.java)
        entry("Search Gurbani", centra.com.srigurugranthsahibji.ss.SearchShabad::class.java)
        // issue 12
        entry("Daily Nitnem", centra.com.srigurugranthsahibji.aten.AttendanceForm::class.java)
        entry("Nitnem Report", centra.com.srigurugranthsahibji.aten.UserReportCard::class.java).putExtra("name", "Nitnem Report").putExtra("uid", "local")
        entry("Simran Counter", centra.com.srigurugranthsahibji.banicoutner.SimranaFragment::class.java)
        entry("Shabad Kosh", centra.com.srigurugranthsahibji.shabadKosh.KoshMain::class.java)
        entry("Questions and Answers", centra.com.srigurugranthsahibji.sikhiquesans.QAMain::class.java)
        val heading = findViewById<TextView>(R.id.sangradHeading)
        heading.text = SANGRAD_HEADING
        heading.setOnClickListener { startActivity(Intent(this, SangrandAct::class.java)) }

        val list = findViewById<ListView>(R.id.entries)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, entries.map { it.first })
        list.setOnItemClickListener { _, _, position, _ -> startActivity(entries[position].second) }
    }

    /** Adds an entry that opens [screen]; the returned Intent takes the extras the screen needs. */
    private fun entry(label: String, screen: Class<*>): Intent =
        Intent(this, screen).also { entries.add(label to it) }

    companion object {
        var vaakOfMonth: String? = null
        var monthName: String? = null
    }
}
