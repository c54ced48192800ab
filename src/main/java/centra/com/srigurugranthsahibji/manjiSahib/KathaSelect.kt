/*
 * Lets the user pick a date and streams that day's katha recording from a URL built from the date.
 * On create, makeTodayUrl computes today's URL, and todayAudio plays it. The calendar dialog from
 * showPopUp builds linkKatha and readableDate for the tapped date, then calls playAudio. Both play
 * paths check the connection, reset the shared playlist manager, replace Samples.audio with a
 * single sample and start AudioPlayerActivity, or show a no-internet dialog otherwise. For non-pro
 * users, finish counts exits in shared preferences and opens the Subscribe screen whenever the
 * stored count reaches a multiple of seven.
 */
package centra.com.srigurugranthsahibji.manjiSahib

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.format.DateFormat
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CalendarView
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView

import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.amritKirtan.Subscribe
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.helpers.AppConstants
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

import uk.me.lewisdeane.ldialogs.BaseDialog
import uk.me.lewisdeane.ldialogs.CustomDialog

class KathaSelect : AppCompatActivity() {

    var dialogPopSnack: Dialog? = null
    var context: Context? = null
    var sharedPreferences: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null
    var selectedDateText: AppCompatTextView? =
        null
    var regular: Typeface? = null
    /**
     * Date code in ddMMyy form, e.g. "050323"; both makeTodayUrl and the calendar listener rewrite
     * it, so it holds whichever ran last.
     */
    var datestring: String = ""
    var readableDate: String ?= null
    /**
     * URL for the date tapped in the calendar; it is set only by the date listener and is read by
     * playAudio.
     */
    private var linkKatha: String = ""
    var instructions: AppCompatTextView? = null
    var amanSendNotification: Button? = null
    private var playlistManager: PlaylistManager? = null
    /**
     * Filled once in onCreate by makeTodayUrl and read by todayAudio, so it reflects the date when
     * the activity was created.
     */
    var todayAudioUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.supportActionBar!!.setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_katha_select)

        regular = Typeface.createFromAsset(this.assets, "fonts/regular.ttf")


        context = this.applicationContext
        amanSendNotification = findViewById(R.id.amanSendNotification)
        selectedDateText = findViewById(R.id.selectedDateText)

        instructions = findViewById(R.id.instructions)

        instructions!!.text = "1) Press Select Date button below\uD83D\uDC47\n\n2) Tap any date to play\n"

        title = "Select Date  > Play Katha > Manji Sahib"

        blink0()

        makeTodayUrl()
    }

    private fun makeTodayUrl() {
        val c = Calendar.getInstance()
        var year: Int?=null
        var month: Int?=null
        var day: Int?=null
        var monthMmm: String?=null
        year = c.get(Calendar.YEAR)

        // Calendar.MONTH is zero-based, so January is 0; the padding below adds 1.
        month = c.get(Calendar.MONTH)
        day = c.get(Calendar.DATE)


        monthMmm =  DateFormat.format("MMMM", Date(year, month, day)) as String


        var day2 = ""
        // Pads single-digit days so the day part is always two characters.
        if (day < 10) {
            day2 = "0$day"
        }else{
            day2="$day"
        }
        var month2:String? = null
        // month < 9 means month+1 is at most 9 and needs a leading zero; October (index 9) onward
        // gives "10" to "12".
        if (month < 9){
            month2 = "0"+ (month+1)
        }else{
            month2 = ""+(month+1)
        }


        // Day, month, then the last two digits of the year: 5 March 2023 gives "05"+"03"+"2"+"3" =
        // "050323".
        datestring =
            day2+month2+year.toString()[2]+year.toString()[3]
        // The path puts the four-digit year and the full month name ahead of the file name, e.g.
        // .../katha/2023/March/katha050323.mp3.
        var textlink = "http://new.sgpc.net/katha/$year/$monthMmm/katha$datestring.mp3"

        Log.e(TAG, "todayAudio: $textlink", )
        todayAudioUrl = textlink



    }

    // Called To play audio
    fun todayAudio(v: View?) {
        // Without a connection nothing is queued and only the alert is shown.
        if (AppConstants().checkConnection(this)) {
            playlistManager = App.Singleton.instance!!.playlistManager
            // Reset and clear run before the add, so the player gets only this one sample.
            playlistManager!!.reset()
            Samples.audio.clear()
            Samples.audio.add(
                Samples.Sample(
                    0,
                    "Today's Hukamnama Katha",
                    todayAudioUrl,
                    "https://lh3.googleusercontent.com/6sj6wP0NEXY5uoTz6SyUKmRJYOz45aFyxiv4vwRITWWMarE6TDIs3L0yPg17avIP-w=s180"
                )
            )

            // Start activity for audio player
            val id: Int = this.intent.getIntExtra("idGot", 0)
            // The sample is looked up by the "idGot" extra, default 0; after the clear and add,
            // the list holds one entry at index 0.
            startActivity(
                AudioPlayerActivity.intent(
                    this,
                    Samples.audio[id]
                )
            )
        } else {
            notNetAlert()
        }
    }

    fun showCalendar(v: View?) {
        showPopUp()
    }

    /**
     * Shows a calendar dialog; tapping a date dismisses it, builds linkKatha the same way as
     * makeTodayUrl, shows the date and starts playback at once.
     */
    fun showPopUp() {
        // Assign variables
        val layoutInflater =
            this.layoutInflater
        val view = layoutInflater.inflate(R.layout.calendar_layout, null)

        val alert = AlertDialog.Builder(this)
        alert.setView(view)
        alert.setCancelable(true)
        val view1 = view.findViewById<CalendarView>(R.id.simpleCalendarView) // get the reference of CalendarView
        Calendar.getInstance().set(Calendar.DATE, Calendar.getInstance().getActualMinimum(Calendar.DATE));
        val timeInMilliseconds = GregorianCalendar(2017, 0, 1).time.time
        view1.maxDate = System.currentTimeMillis()
        // Earliest selectable date is 1 January 2017 local time moved back 9 hours (9 × 3,600,000
        // = 32,400,000 ms); the latest is now, so future dates cannot be picked.
        view1.minDate = timeInMilliseconds - (1000 * 60 * 60 * 9)

        view1.setOnDateChangeListener { view, year, month, dayOfMonth ->
            val todayDate = SimpleDateFormat("MM-dd-yyyy")
            val c = Calendar.getInstance().time
            // dialogPopSnack is assigned before the dialog is shown, so it is non-null by the time
            // a date can be tapped.
            dialogPopSnack!!.dismiss()
            //get the selected dates
            var monthMmm: String? = null
            monthMmm = DateFormat.format("MMMM", Date(year, month, dayOfMonth)) as String

            var day2 = ""
            if (dayOfMonth < 10) {
                day2 = "0$dayOfMonth"
            }else{
                day2="$dayOfMonth"
            }
            var month2:String? = null
            // month is zero-based here as well; (month+1)<10 pads January through September.
            if ((month+1)<10){
                month2 = "0"+ (month+1)

            }else{
                month2 = ""+(month+1)
            }

            datestring =
                day2+month2+ year.toString()[2]+year.toString()[3]
            linkKatha = "http://new.sgpc.net/katha/$year/$monthMmm/katha$datestring.mp3"
        Log.e(TAG, "showPopUp: liknk $linkKatha",)

            // Unpadded label, e.g. "5/3/2023", shown on screen and used in the sample title.
            readableDate = "$dayOfMonth/${month + 1}/$year"
            selectedDateText!!.setText("$readableDate")
            // Playback starts as soon as a date is tapped; play(v) replays whatever linkKatha was
            // last set.
            playAudio()
        }

        // make alertDialog
        dialogPopSnack = alert.create()
        dialogPopSnack!!.show()
        if (!dialogPopSnack!!.isShowing) {
            dialogPopSnack!!.show()
        }
    }

    fun play(v: View?) {
        playAudio()
    }

    // Called To play audio
    fun playAudio() {
        // Same flow as todayAudio, but it uses linkKatha and puts the readable date in the title.
        if (AppConstants().checkConnection(this)) {
            playlistManager = App.Singleton.instance!!.playlistManager
            playlistManager!!.reset()
            Samples.audio.clear()
            Samples.audio.add(
                Samples.Sample(
                    0,
                    "Hukamnama Katha > $readableDate",
                    linkKatha,
                    "https://lh3.googleusercontent.com/6sj6wP0NEXY5uoTz6SyUKmRJYOz45aFyxiv4vwRITWWMarE6TDIs3L0yPg17avIP-w=s180"
                )
            )

            // Start activity for audio player
            val id: Int = this.intent.getIntExtra("idGot", 0)
            startActivity(
                AudioPlayerActivity.intent(
                    this,
                    Samples.audio[id]
                )
            )
        } else {
            notNetAlert()
        }
    }

    // Called when there is no internet
    private fun notNetAlert() {
        // The message is passed as the dialog title with a single OK button, styled with the
        // regular font loaded in onCreate.
        val builder = CustomDialog.Builder(this, "Please connect to the internet", "OK")
        builder.darkTheme(true)
        builder.typeface(regular)
        builder.titleTextSize(20)
        builder.contentTextSize(15)
        builder.titleColor("#000000")
        builder.positiveColor("#000000")
        builder.titleAlignment(BaseDialog.Alignment.CENTER)
        builder.build()
        builder.build().show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main_menu_, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            // The home arrow enabled in onCreate closes the screen through the overridden finish.
            android.R.id.home -> this.finish()
            R.id.report -> AppConstants().reportIssue(applicationContext)
            R.id.sundar -> openPackage(
                "sundar_gutka.centra.com.sundar_gutka",
                applicationContext
            )
            R.id.kahe_re -> watchYoutubeVideo("-_xKruzmlPY")
        }
        // Every branch falls through to super, so the returned value comes from the base class.
        return super.onOptionsItemSelected(item)
    }

    //youtube
    fun watchYoutubeVideo(id: String) {
        // Tries the YouTube app scheme first; if no app handles it, ActivityNotFoundException
        // switches to the browser URL.
        val appIntent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$id"))
        val webIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://www.youtube.com/watch?v=$id")
        )
        try {
            startActivity(appIntent)
        } catch (ex: ActivityNotFoundException) {
            startActivity(webIntent)
        }
    }

    private fun blink() {
        val imgLeft = findViewById<Button>(R.id.submitButton)
        val anim = BlinkSubmitButton(imgLeft)
        anim.start()
    }

    /**
     * Starts the BlinkCalendarIcon animation on the calendar image; called once from onCreate.
     */
    private fun blink0() {
        val imgLeft = findViewById<ImageView>(R.id.cal)
        val anim = BlinkCalendarIcon(imgLeft)
        anim.start()
    }

    fun openPackage(my_package_name: String, context: Context) {
        val url: String = try {
            // getPackageInfo throws when the Play Store package is absent, which routes to the web
            // address instead of the market link.
            context.packageManager.getPackageInfo("com.android.vending", 0) // com.android.vending is play store
            "market://details?id=$my_package_name"
        } catch (e: Exception) {
            "https://play.google.com/store/apps/details?id=$my_package_name"
        }
        val store = Intent(
            Intent.ACTION_VIEW, Uri.parse(url)
        )
        // NEW_TASK is needed because the caller passes the application context, which is not an
        // activity.
        store.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(store)
    }


    override fun finish() {
        super.finish()
        // super.finish runs first, then finishCode, which may also start Subscribe.
        finishCode()


    }
    private fun finishCode(){
        val context = this
        // Set up SharedPreferences
        sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(this)
        editor = sharedPreferences!!.edit()
        // Pro users skip the counter entirely.
        if (!sharedPreferences!!.getBoolean("proUser", false)) {
            // The count starts at 1 when unset and is stored after incrementing. The first exit
            // stores 2, and the sixth stores 7, which opens Subscribe; later prompts come at 14,
            // 21 and so on.
            var number = sharedPreferences!!.getInt("showPopup", 1)
            number = number + 1
            editor!!.putInt("showPopup", number).apply()
            if (number % 7 == 0) {
                startActivity(Intent(context, Subscribe::class.java))
                super.finish()
            } else {
                super.finish()
            }
        } else {
            super.finish()
        }
    }

    companion object {
        private const val TAG = "KathaSelect"
    }
}
