/*
 * Shows the Sangrand text and month name held in MainActivity, and has one audio menu action. When
 * the connection check passes, that action clears the shared Samples.audio list and adds the
 * audioSangrand entry for the current calendar month. It then opens the audio player on that first
 * sample. If the check fails, it shows a no-network alert instead. audioSangrand is a lazily built
 * list of twelve monthly recordings.
 */
package centra.com.srigurugranthsahibji

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import centra.com.srigurugranthsahibji.Mains.MainActivity
import centra.com.srigurugranthsahibji.helpers.AppConstants
import centra.com.srigurugranthsahibji.helpers.BaseActivity
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity

import java.util.Calendar

class SangrandAct : BaseActivity() {
    var TAG = "DetailDay"
    lateinit var sangrandText: TextView
    lateinit var monthText: TextView
    var monthIndex = 0

    /**
     * Null until the audio action runs, which sets it from Calendar.MONTH.
     */
    var month: Int? = null

    var currentDate = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setContentView(R.layout.activity_sangrand_act)
        sangrandText = findViewById<View>(R.id.sangrandText) as TextView
        monthText = findViewById<View>(R.id.monthText) as TextView
        // Both texts come from MainActivity's static fields as they stand when this screen is
        // created.
        sangrandText.text = MainActivity.vaakOfMonth
        monthText.text = MainActivity.monthName
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.play_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.audio) {
            val constants = AppConstants()
            if (constants.checkConnection(this)) {
                // Clearing first means index 0 below is the sample just added, not one left by an
                // earlier screen.
                Samples.audio.clear()
                // Calendar.MONTH is zero-based. January gives 0, which picks "Maagh Majan", and
                // December gives 11, which picks "Pokh Tukhar", so the index always falls inside
                // the twelve-entry list.
                month = Calendar.getInstance()[Calendar.MONTH]
                val audioSangrand = audioSangrand
                // Every entry in audioSangrand sets both title and audioUrl, so the !! on them
                // cannot throw for this list.
                val item1 = audioSangrand[month!!]
                Samples.audio.add(
                    Samples.Sample(
                        1,
                        item1.title!!,
                        item1.audioUrl!!,
                        Samples.Sample.Category.AUDIO.toString(),
                        "https://kaurlife.org/wp-content/uploads/2015/06/47898618-guru-granth-sahib-ji2.jpg"
                    )
                )
                startActivity(AudioPlayerActivity.intent(this, Samples.audio[0]))
            } else {
                noNetAlert()
            }
        }
        // The superclass is called for every item, including audio, so its default handling runs
        // as well.
        return super.onOptionsItemSelected(item)
    }

    fun downloadJantri(view: View) {
        // The view argument is not used, and the call only passes "jantri.app" to openPackage.
        openPackage("jantri.app", applicationContext)
    }
}

var _a = "demo_user"
private const val audioImage = "https://images.unsplash.com/photo-1609951586237-4c6bdb4f5133?ixlib=rb-1.2.1&ixid=MnwxMjA3fDB8MHxwaG90by1wYWdlfHx8fGVufDB8fHx8&auto=format&fit=crop&w=1176&q=80"

// Base URL of the Barah Maha recordings, one file per month
private const val audioBaseUrl = "https://shabads.live/gurbani/bhai_harjindersinghji/barahMaaha/"
var p = "demoappstudio"

/**
 * Built on first access and then reused. Entry i has indexItem i+1. Each URL puts a space between
 * the base and the file name and then removes all spaces, so "magh.mp3" joins directly onto the
 * base.
 */
val audioSangrand: List<SangrandModel> by lazy {
    listOf(
        SangrandModel(1, "Maagh Majan (Jan-Feb)", "$audioBaseUrl magh.mp3".replace(" ", "")),
        SangrandModel(2, "Phalgun Anand (Feb-Mar)", "$audioBaseUrl phalgun.mp3".replace(" ", "")),
        SangrandModel(3, "Chet Govind (Mar-Apr)", "$audioBaseUrl chetGobind.mp3".replace(" ", "")),
        SangrandModel(4, "Vaisakh (Apr-May)", "$audioBaseUrl vaisakh.mp3".replace(" ", "")),
        SangrandModel(5, "Har Jeth Jodhanda (May-Jun)", "$audioBaseUrl harJeth.mp3".replace(" ", "")),
        SangrandModel(6, "Asadh Tapanda (Jun-July)", "$audioBaseUrl asadh.mp3".replace(" ", "")),
        SangrandModel(7, "Saavan Sarsi (July-Aug)", "$audioBaseUrl saavan.mp3".replace(" ", "")),
        SangrandModel(8, "Bhadon Bharam (Aug-Sept)", "$audioBaseUrl bhadoen.mp3".replace(" ", "")),
        SangrandModel(9, "Asun Prem (Sept-Oct)", "$audioBaseUrl asunPrem.mp3".replace(" ", "")),
        SangrandModel(10, "Kattak Karam (Oct-Nov)", "$audioBaseUrl kattakKaram.mp3".replace(" ", "")),
        SangrandModel(11, "Manghar Maahe (Nov-Dec)", "$audioBaseUrl manghar.mp3".replace(" ", "")),
        SangrandModel(12, "Pokh Tukhar (Dec-Jan)", "$audioBaseUrl pokh.mp3".replace(" ", ""))
    )
}
