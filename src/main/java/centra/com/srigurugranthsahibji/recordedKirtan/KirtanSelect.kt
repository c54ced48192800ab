/*
 * Lets the user pick a past date in a calendar pop-up and plays the recorded kirtan audio for that
 * date in the shared audio player. Picking a date fills the fields linkKatha, datestring and
 * readableDate, and startPlaying then reads them. startPlaying resets the app-wide
 * PlaylistManager, puts one Sample in the global Samples.audio list and launches
 * AudioPlayerActivity with it. playLiveKirtan takes the same path with a fixed live stream URL
 * instead of a dated file. Finishing the screen counts closes for users who are not pro, and some
 * of these closes open the Subscribe screen.
 */
package centra.com.srigurugranthsahibji.recordedKirtan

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
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CalendarView
import android.widget.ImageView
import android.widget.Toast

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
import java.util.Locale

import uk.me.lewisdeane.ldialogs.BaseDialog
import uk.me.lewisdeane.ldialogs.CustomDialog

class KirtanSelect : AppCompatActivity() {
    var context: Context? = null
    var dialogPopSnack: Dialog? = null
    var sharedPreferences: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null
    var selectedDateText: AppCompatTextView? = null
    var instructions: AppCompatTextView? = null
    /**
     * Date token built by the date listener and placed inside the recording file name.
     */
    var datestring: String = ""
    var regular: Typeface? = null
    /**
     * Stays empty until a date is picked, so play() before any selection passes an empty URL to
     * the player.
     */
    private var linkKatha = ""
    private var playlistManager: PlaylistManager? = null
    /**
     * Day/month/year text with no zero padding, e.g. "5/3/2021"; it is shown on screen and used in
     * the track title.
     */
    var readableDate: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        setContentView(R.layout.kirtan_select)
        context = applicationContext

        // Calling showCalendar and play from the layout needs their View parameter, which they
        // ignore.
        selectedDateText = findViewById<View>(R.id.selectedDateText) as AppCompatTextView?
        instructions = findViewById<View>(R.id.instructions) as AppCompatTextView?
        instructions!!.text = "1) Press Select Date\uD83D\uDC47\n\n2) Select any date \n"

        instructions!!.textSize = 20f

        title = "Select Date  > Play Katha > Kirtan"

        blink0()
    }

    fun showCalendar(view: View?) {
        showPopUp()
    }

    fun showPopUp() {
        val factory = layoutInflater
        val calView: View = factory.inflate(R.layout.calendar_layout, null)
        val popBuilder = AlertDialog.Builder(this)
        popBuilder.setView(calView)
        popBuilder.setCancelable(true)
        // The allowed range runs from the day before 1 January 2017 up to yesterday, so today and
        // future dates can't be picked.
        val calendar = calView.findViewById<View>(R.id.simpleCalendarView) as CalendarView
        val minDayOfCurrentMonth = Calendar.getInstance()
        val prevDate = Calendar.getInstance()
        prevDate.add(Calendar.DATE, -1)
        minDayOfCurrentMonth[Calendar.DAY_OF_MONTH] = prevDate.getActualMinimum(Calendar.DATE)
        val time1 = GregorianCalendar(2017, 0, 1).time
        val minDate = time1.time - 1L * 1000 * 60 * 60 * 24
        val maxDate = prevDate.getTimeInMillis()
        calendar.setMaxDate(maxDate)
        calendar.setMinDate(minDate)

        calendar.setOnDateChangeListener(CalendarView.OnDateChangeListener { calendarView, year, month, dayOfMonth ->
            var month = month
            // CalendarView months are 0-based, so January arrives as 0 and becomes 1 here.
            month = month + 1
            val sdf = SimpleDateFormat("MM-dd-yyyy")
            val date1: Date = Calendar.getInstance().getTime()
            // The dialog is stored in dialogPopSnack before this listener can run, which is why it
            // can be dismissed here.
            dialogPopSnack!!.dismiss()

            //replacing monthInt with monthName
            val monthString = SimpleDateFormat("MMMM", Locale.ENGLISH).format(Date(year, month - 1, dayOfMonth))
            var dayString = ""
            // Pads the day to two digits for the URL, e.g. 5 becomes "05".
            dayString = if (dayOfMonth < 10) {
                "0$dayOfMonth"
            } else {
                dayOfMonth.toString() + ""
            }
            var monthString2 = ""
            monthString2 = if (month < 10) {
                "0$month"
            } else {
                month.toString() + ""
            }
            val yearString = year.toString()
            // Takes the last two digits of the year, e.g. 2021 gives "21".
            val yearShort = "" + yearString[2] + yearString[3]
            // For 5 March 2021 this gives "20March2021". The month name comes from SimpleDateFormat
            // "MMMM" in English, whatever the device locale.
            datestring = "20${monthString}20$yearShort"

            // Recordings from April 2022 onwards use the newer file naming
            if (year > 2022 || (year == 2022 && month >= 4)) {
                linkKatha = "https://sgpc.net/rec-kirtan/" + year + "/" + monthString2 + "/" +
                        "%2802%3B00%20-%2022%3B30%20hours%29%20$dayString%$datestring.mp3"

            } else {
                linkKatha = "https://sgpc.net/rec-kirtan/" + year + "/" + monthString2 + "/" +
                        "recorded" + datestring + "%20%281%29.mp3"
            }

            readableDate = "" + dayOfMonth + "/" + month + "/" + year
            selectedDateText!!.text = readableDate
            blink()
            startPlaying()
        })

        dialogPopSnack = popBuilder.create()
        dialogPopSnack!!.show()

        if (!dialogPopSnack!!.isShowing) dialogPopSnack!!.show()
    }

    fun play(view: View?) {
        startPlaying()
    }

    fun startPlaying() {
        // Without a connection nothing is queued and only the alert appears.
        if (AppConstants().checkConnection(this)) {
            Log.e(TAG, "startPlaying: to play: $linkKatha")
            playlistManager = App.Singleton.instance.playlistManager
            // The shared list is cleared before adding, so the player only ever holds the most
            // recent date.
            playlistManager!!.reset()
            Samples.audio.clear()
            Samples.audio.add(Samples.Sample(0, "Recorded Kirtan> Harmandir Sahib > " + readableDate, linkKatha,
                    "https://lh3.googleusercontent.com/6sj6wP0NEXY5uoTz6SyUKmRJYOz45aFyxiv4vwRITWWMarE6TDIs3L0yPg17avIP-w=s180"))
            // The entry is taken at the index from the "idGot" extra, which defaults to 0 and is
            // the only entry added above.
            val idGot = this.intent.getIntExtra("idGot", 0)
            startActivity(AudioPlayerActivity.intent(this, Samples.audio[idGot]))
        } else {
            notNetAlert()
        }
    }

    /**
     * Built with the CustomDialog library: a dark, centred alert whose title asks for a connection
     * and whose one button reads OK.
     */
    private fun notNetAlert() {
        val builder = CustomDialog.Builder(this, "Please connect to the internet", "OK")
        builder.darkTheme(true)
        builder.typeface(this.regular)
        builder.titleTextSize(20)
        builder.contentTextSize(15)
        builder.titleColor("#000000")
        builder.positiveColor("#000000")
        builder.titleAlignment(BaseDialog.Alignment.CENTER)

        builder.build()
        val dialog = builder.build()
        dialog.show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu_, menu)
        return true
    }

    /**
     * Each case starts its action but still returns the result of the superclass call.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.sundar -> openPackage("sundar_gutka.centra.com.sundar_gutka", applicationContext)
            R.id.kahe_re -> watchYoutubeVideo("-_xKruzmlPY")
            R.id.report -> AppConstants().reportIssue(applicationContext)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Tries the YouTube app URI scheme first; if no activity handles it, startActivity throws and
     * the browser URL is opened instead.
     */
    fun watchYoutubeVideo(id: String) {
        val appIntent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$id"))
        val webIntent = Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.youtube.com/watch?v=$id"))
        try {
            startActivity(appIntent)
        } catch (ex: ActivityNotFoundException) {
            startActivity(webIntent)
        }
    }

    private fun blink() {
        val button = findViewById<Button>(R.id.submitButton)
        // Briefly hides the button on a background thread to draw attention to it
        object : Thread() {
            override fun run() {
                try {
                    // post hands the visibility change to the UI thread, because the sleep runs on
                    // this worker thread and views may only change on the main thread.
                    button.post { button.visibility = View.INVISIBLE }
                    sleep(500)
                } catch (e: InterruptedException) {
                }
                button.post { button.visibility = View.VISIBLE }
            }
        }.start()
    }

    private fun blink0() {
        val view = findViewById<ImageView>(R.id.cal)
        // Briefly hides the calendar icon on a background thread to draw attention to it
        object : Thread() {
            override fun run() {
                try {
                    view.post { view.visibility = View.INVISIBLE }
                    sleep(500)
                } catch (e: InterruptedException) {
                }
                view.post { view.visibility = View.VISIBLE }
            }
        }.start()
    }

    fun openPackage(my_package_name: String, context: Context) {
        val uri: String
        // getPackageInfo throws if the Play Store package is absent, which moves the link to the
        // web store address.
        uri = try {
            context.packageManager
                    .getPackageInfo("com.android.vending", 0)
            "market://details?id=$my_package_name"
        } catch (e: Exception) {
            "https://play.google.com/store/apps/details?id=$my_package_name"
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // NEW_TASK is needed because the caller passes the application context, not an activity,
        // to startActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        context.startActivity(intent)
    }

    /**
     * Unlike startPlaying, this replaces Samples.audio with a new list and selects the track
     * through the EXTRA_INDEX extra, always 0.
     */
    fun playLiveKirtan(view: View?) {
        if (AppConstants().checkConnection(this)) {
            val audioSampleList: ArrayList<Samples.Sample> = ArrayList<Samples.Sample>()
            audioSampleList.add(Samples.Sample(0, "Live Kirtan", "https://live.sgpc.net:8443/;%20nocache=889869",
                    "https://i.pinimg.com/originals/22/d3/1b/22d31baa40a80136471c6bd0b67545f1.jpg"))

            playlistManager = App.Singleton.instance.playlistManager
            playlistManager!!.reset()
            Samples.audio = audioSampleList
            val playIntent = Intent(this, AudioPlayerActivity::class.java)
            playIntent.putExtra("EXTRA_INDEX", 0)
            startActivity(playIntent)
        } else {
            Toast.makeText(this.context, "Please connect to the internet.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * For users without the "proUser" flag, each call raises the "showPopup" count, which starts
     * at 1 by default. The first call stores 2, and the sixth stores 7, a multiple of 7, which
     * opens Subscribe; after that every seventh call does the same.
     */
    private fun finishCode() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        editor = sharedPreferences!!.edit()
        val mSubs = sharedPreferences!!.getBoolean("proUser", false)
        if (!mSubs) {
            var timesOpened = sharedPreferences!!.getInt("showPopup", 1)
            timesOpened++
            editor!!.putInt("showPopup", timesOpened).apply()
            if (timesOpened % 7 == 0) {
                val subscribeIntent = Intent(this, Subscribe::class.java)
                startActivity(subscribeIntent)
                super.finish()
            } else {
                super.finish()
            }
        } else {
            super.finish()
        }
    }

    /**
     * The superclass finish runs before finishCode, so the count is updated after the screen is
     * already marked as finishing.
     */
    override fun finish() {
        super.finish()
        finishCode()
    }

    companion object {
        private const val TAG = "KirtanSelect"
    }
}
