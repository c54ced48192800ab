/*
 * Shows one ang of scripture at a time as a scrolling list of lines, and plays ang-by-ang audio
 * through a shared playlist manager. The zero-based indexAng and the one-based angInt move
 * together through the prev/next handlers. processAng checks the network and calls run, which
 * fetches the ang as JSON; karParse turns each line into a PanktiDataClass row for
 * RecyclerAdapter. RecyclerAdapter styles every row from SharedPreferences each time it binds. The
 * last ang (index 1429) is built from string resources with no request. Choosing an audio channel
 * reads channel bases from the database, builds a 1430-item list and hands it to the
 * PlaylistManager. The activity, registered as its listener between onResume/playingCode and
 * onPause, drives the control bar.
 */
package centra.com.srigurugranthsahibji

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.speech.tts.TextToSpeech
import android.text.Html
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.helpers.AppConstants
import centra.com.srigurugranthsahibji.helpers.PanktiDataClass
import centra.com.srigurugranthsahibji.live_kirtan.MediaItem
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager
import centra.com.srigurugranthsahibji.pack.ApneAppScroll
import centra.com.srigurugranthsahibji.settings.PanktiViewSettings

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.devbrackets.android.exomedia.util.millisToFormattedDuration
import com.devbrackets.android.playlistcore.data.MediaProgress
import com.devbrackets.android.playlistcore.data.PlaybackState
import com.devbrackets.android.playlistcore.listener.PlaylistListener
import com.devbrackets.android.playlistcore.listener.ProgressListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import java.io.IOException
import java.util.LinkedList
import java.util.regex.Pattern

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

import uk.me.lewisdeane.ldialogs.BaseDialog
import uk.me.lewisdeane.ldialogs.CustomDialog

/**
 * Implements both playlist listener interfaces so the shared PlaylistManager can push item
 * changes, playback states and progress into the audio bar while this activity is registered.
 */
class SGGSUp : AppCompatActivity(), PlaylistListener<MediaItem>, ProgressListener {
    private var glide: RequestManager? = null

    companion object {

        const val PLAYLIST_ID = 16
        private const val TAG = "Sggsup"

        fun extractUrls(text: String): ArrayList<String> {
            val containedUrls = ArrayList<String>()
            val urlRegex = "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)"
            val pattern = Pattern.compile(urlRegex, Pattern.CASE_INSENSITIVE)
            val urlMatcher = pattern.matcher(text)

            // find() resumes after the previous match, so the returned URLs never overlap.
            while (urlMatcher.find()) {
                containedUrls.add(text.substring(urlMatcher.start(0), urlMatcher.end(0)))
            }

            return containedUrls
        }
    }

    /**
     * karParse overwrites these for each JSON line in turn, so after a parse they hold the last
     * line's values. onCreate and run declare locals with the same names that hide unicode and
     * larivaar.
     */
    lateinit var larivaar: String
    lateinit var unicode: String
    lateinit var english_transliteration: String
    lateinit var hindi_transliteration: String
    lateinit var unicode_punjabi_meaning: String
    lateinit var english_mean: String
    lateinit var spanish_potra: String


    /**
     * Serves as both the line list and the auto-scroller. onPrepareOptionsMenu starts or stops its
     * scrolling from the value of scroll.
     */
    lateinit var mRecyclerView: ApneAppScroll
    /**
     * The prev/next ang bar. It is hidden while the refresh checkbox is checked, and shown again
     * when it is unchecked.
     */
    lateinit var gotoNextPrev: LinearLayout

    lateinit var checkboxRefresh: CheckBox
    lateinit var textAngDisplayed: TextView
    /**
     * Pixel size of the default display, filled by screenDimenions. footerAnimation uses the
     * height for its start offset.
     */
    var HEIGHT_SCREEN: Int = 0
    var WIDTH_SCREEN: Int = 0
    var fullData = ""
    var regular: Typeface? = null
    var parbhaki: Typeface? = null

    var mainList: ArrayList<String>? = null
    lateinit var decorView: View
    lateinit var adapter: RecyclerAdapter
    lateinit var panktiArrayList: ArrayList<PanktiDataClass>
    lateinit var editor: SharedPreferences.Editor
    /**
     * Working copy of the "fonts_size" preference, changed in steps of 2 by the font menu items.
     * Starting from the default 25 it stays odd: plus goes 27, 29 … 35 and then refuses, and minus
     * goes down to 5 and then refuses.
     */
    var fontSizeA: Int = 0
    var sendByNotication: Boolean = false
    lateinit var sharedPreferences: SharedPreferences
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    /**
     * Last position handed to onBindViewHolder. When scrolling upward it takes lower values too.
     * Turning auto-scroll on or off jumps the list to it.
     */
    var doneUptilIndex: Int = 0//for auto scroll

    lateinit var radioGroup: RadioGroup
    lateinit var dialogScrollSpeed: Dialog

    /**
     * Filled from the database snapshot in child order. The first three entries become
     * AppConstants.CHANNEL1, CHANNEL2 and CHANNEL3.
     */
    lateinit var channelLinks: ArrayList<ChannelString?>
    var firebaseDatabase: FirebaseDatabase? = null
    var mDatabase: DatabaseReference? = null

    /**
     * The speed dialog's seek bar progress plus one. The dialog's OK button stores it under
     * "scrollSpeed".
     */
    var SEEKBAR_SPEED_FROM_DIALOG = 3500

    /**
     * Playlist position to start playback at, copied from indexAng by retrieveExtras, so the audio
     * opens on the ang being read.
     */
    private var selectedIndex: Int = 0
    private var playlistManager: PlaylistManager? = null

    /**
     * Raised on each item change and lowered by the first progress update that has a positive
     * duration, so the seek bar maximum is set once per item.
     */
    private var shouldSetDuration: Boolean = false
    /**
     * True while the user drags the seek bar. onProgressUpdated then leaves the bar and the time
     * text alone, so playback updates don't fight the finger.
     */
    private var userInteracting: Boolean = false


    private lateinit var loadingBar: ProgressBar
    private lateinit var currentPositionView: TextView
    private lateinit var durationView: TextView
    private lateinit var angPlayingTextview: TextView
    private lateinit var seekBar: SeekBar
    private lateinit var previousButton: ImageButton
    private lateinit var playPauseButton: ImageButton
    private lateinit var nextButton: ImageButton
    private lateinit var volumeUp: ImageButton
    private lateinit var volumeDown: ImageButton
    private var thisOneIsPlaying = ""


    /**
     * English translations of the current ang joined with two tabs after each. For lines "A" and
     * "B" it becomes "A\t\tB\t\t". karParse resets it for each ang, and a tap on any English
     * translation row speaks it.
     */
    var allEnglishTextJustToTTS = ""
    lateinit var play_text: TextView
    lateinit var stop: Button
    lateinit var progressDialog: ProgressDialog
    /**
     * 1 means auto-scroll is on and 0 means off. The menu flips it, and onPrepareOptionsMenu
     * applies it.
     */
    var scroll = 0
    var artistName: String? = null
    /**
     * Zero-based ang index, 0 to 1429, read from the "AngInt" extra. Every request sends indexAng
     * + 1.
     */
    var indexAng = 0
    private lateinit var audio_player_controls_container: LinearLayout
    /**
     * The one-based ang number shown in the title. onCreate adds indexAng to its starting 1, so an
     * extra of 4 shows "Ang 5" and requests ang 5.
     */
    var angInt = 1//what to display to user as the ang subtitle top title.

    private var scrollTimeSpeed = 3500.toLong()//for autoscroll
    /**
     * positionY feeds footerAnimation's start offset and is set back to 0 after each use.
     */
    var positionX: Int = 0
    var positionY: Int = 0
    lateinit var tts: TextToSpeech
    var currentUrl = ""

    var shabadTitle: String? = null
    var imageOfArtist: String? = null
    var urlOfShabad: String? = null
    /**
     * Set by the first back press when "DoubleToExit2" is on, and cleared 2000 ms later, so only a
     * second press inside that window leaves.
     */
    var doubleBackToExitPressedOnce = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion throws if the activity's theme provides no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        panktiArrayList = ArrayList()
        channelLinks = ArrayList()
        // Must precede every findViewById in this method and in retrieveViews, which would
        // otherwise return null.
        setContentView(R.layout.activity_searched_shabad_result_display_up_sggs)
        Log.e(TAG, "onCreate: SggsUP running.")
        mRecyclerView = findViewById(R.id.recyclerview)
        gotoNextPrev = findViewById(R.id.gotoNextPrev)
        textAngDisplayed = findViewById(R.id.textAngDisplayed)
        mLinearLayoutManager = LinearLayoutManager(this)
        adapter = RecyclerAdapter()

        // Has to run before makeAllTextsVisibleTrueOnFirstTimeSeen and retrieveViews, because both
        // read and write through these lateinit fields.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        editor = sharedPreferences.edit()

        parbhaki = Typeface.createFromAsset(assets, "fonts/gurbaniakhar_heavy.ttf")
        regular = Typeface.createFromAsset(assets, "fonts/regular.ttf")
        makeAllTextsVisibleTrueOnFirstTimeSeen()
        decorView = window.decorView

        // Default 25 matches the default that onBindViewHolder uses, so the menu steps and the
        // rendered size agree before anything is saved.
        fontSizeA = sharedPreferences.getInt("fonts_size", 25)


        retrieveViews()
        screenDimenions()

        tts = TextToSpeech(this.applicationContext,
                TextToSpeech.OnInitListener { })

        intent = getIntent()
        // A missing extra yields 0, which opens the first ang.
        indexAng = getIntent().getIntExtra("AngInt", 0)
        angInt += indexAng

        textAngDisplayed.text = "Ang " + angInt
        Log.e(TAG, "onCreate: working on ang; " + indexAng)


        // Index 1429 is the final ang. Its one row comes from string resources with no network
        // check. run builds the same row when asked for ang 1430.
        if (indexAng == 1429) {
            val enmean: String
            val unicode: String
            val larivaar: String
            val hinditransl: String
            val pankiPunjabiMean: String
            val spantransl: String
            unicode = getString(R.string.lastUnicode)
            var unicode1430 = getString(R.string.unicode_1430)
            // Removing the spaces from the word-separated text gives the joined form, which fills
            // the second (larivaar) slot. The local named larivaar holds the English
            // transliteration and goes in the third slot, matching the argument order karParse
            // uses.
            unicode1430 = unicode1430.replace(" ", "")
            larivaar = getString(R.string.eng_transliteration_1430)
            hinditransl = getString(R.string.devangri_1430)
            pankiPunjabiMean = getString(R.string.punj_trans_1430)
            enmean = getString(R.string.eng_trans_1430)
            spantransl = getString(R.string.spanish1430)

            panktiArrayList.add(PanktiDataClass(unicode, unicode1430, larivaar, hinditransl, pankiPunjabiMean, enmean
                    , spantransl, "1430", "rwg mwlw ]", "Raag Mala", "", ""))

            // The adapter is attached again on each load so the list rebinds from panktiArrayList.
            // Setting alpha to 0 and then animating alphaBy(1) fades it in to full opacity.
            mRecyclerView.alpha = 0f
            mRecyclerView.adapter = adapter
            mRecyclerView.animate().alphaBy(1f)
            mRecyclerView.layoutManager = mLinearLayoutManager

        } else
            processAng(indexAng)
        // Draws attention to the next and previous arrows: each gets a 500 ms Tada effect repeated
        // 3 times.
        YoYo.with(Techniques.Tada)
                .duration(500)
                .repeat(3)
                .playOn(findViewById(R.id.nextGo))
        YoYo.with(Techniques.Tada)
                .duration(500)
                .repeat(3)
                .playOn(findViewById(R.id.prevGo))

    }


    /**
     * Loads the ang at zero-based index i, or shows the no-internet dialog and loads nothing.
     * Callers change indexAng before calling.
     */
    private fun processAng(i: Int) {
        if (AppConstants().checkConnection(this)) {
            val ii = i
            try {
                run(ii + 1) //indexAng is zero-based, the request takes the ang number
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            notNetAlert()
        }
    }


    /**
     * While audio is playing, back opens the minimize/stop dialog and the activity stays.
     * Otherwise, with "DoubleToExit2" on, two presses within 2 s are needed; without it the
     * activity finishes at once. playlistManager is non-null here because onResume assigns it.
     */
    override fun onBackPressed() {
        if (playlistManager!!.currentPlaybackState == PlaybackState.PLAYING) {
            backPress()
        } else {
            if (sharedPreferences.getBoolean("DoubleToExit2", false)) {
                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed()
                    return
                }

                this.doubleBackToExitPressedOnce = true
                AppConstants().centralToast(this, "Double tap to exit.\n\tDear User!\t")

                // A Handler created on the main thread posts the reset there. After it fires, a
                // later single press starts the two-press sequence over.
                Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
            } else {
                finish()
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.display_shabad_id_sggs, menu)
        return super.onCreateOptionsMenu(menu)
    }

    // invalidateOptionsMenu() lands here: the Scroll item's title and the list's auto-scroll follow scroll.
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Runs after each invalidateOptionsMenu. The scrolling speed comes from the position saved
        // by the speed dialog, read again each time, so a new speed takes effect on the next
        // toggle.
        val menuItem = menu.findItem(R.id.auto_scroll)
        if (scroll == 1) {
            menuItem.setTitle("Stop Scroll")
            mRecyclerView.setSpeed(sharedPreferences.getInt("seekbarPos", 18))
            mRecyclerView.mIsOpenAuto = true
            mRecyclerView.openAutoScroll()
        } else {
            menuItem.setTitle("Scroll")
            mRecyclerView.stopScroll()
            mRecyclerView.mIsOpenAuto = false
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection

        when (item.itemId) {
            // Up behaves like back but never asks for a double tap.
            android.R.id.home -> if (playlistManager!!.currentPlaybackState == PlaybackState.PLAYING) {
                backPress()
            } else {
                finish()
            }
            // Channels are fetched first because the audio URLs are built from the CHANNEL values
            // that the fetch fills.
            R.id.music -> if (AppConstants().checkConnection(this)) {
                getChannels()
            } else {
                notNetAlert()
            }
            R.id.auto_scroll -> {
                // Flips between 0 and 1. invalidateOptionsMenu then calls onPrepareOptionsMenu,
                // which starts or stops the scroll, and the list jumps to the last bound row.
                scroll = if (scroll == 1) {

                    0
                } else {

                    1
                }
                invalidateOptionsMenu()
                mRecyclerView!!.scrollToPosition(doneUptilIndex)
            }
            R.id.scrollSpeed -> {
                // scrollSpeed opens the speed dialog; the OK button there sets this field again.
                scrollTimeSpeed = 2500
                scrollSpeed()
            }
            R.id.bookmark -> {
                // The ang number (one-based, as the ang picker reads it) is stored. commit() is
                // synchronous, so reading the value back returns the new one.
                editor.putInt("activieAngAndBookmark", indexAng + 1).commit()
                val toast = Toast.makeText(this, Html.fromHtml("<b>Ang: " + sharedPreferences.getInt("activieAngAndBookmark", 0) + " Bookmarkd!"), Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
            // The value is committed before notifyDataSetChanged because onBindViewHolder reads
            // "fonts_size" from preferences, not from fontSizeA.
            R.id.fontminus -> {
                if (fontSizeA > 5) {
                    fontSizeA -= 2
                } else {
                    AppConstants().centralToast(this, "Minimum limit to decrease font size has reached.")
                }
                editor.putInt("fonts_size", fontSizeA).commit()
                adapter.notifyDataSetChanged()
            }
            R.id.fontplus -> {
                if (fontSizeA < 35) {
                    fontSizeA += 2
                } else {
                    AppConstants().centralToast(this, "Maximum limit to increase font size has reached.")
                }
                editor.putInt("fonts_size", fontSizeA).commit()
                adapter.notifyDataSetChanged()
            }
            // The settings screen changes the visibility and colour preferences. onResume's
            // notifyDataSetChanged applies them when this activity returns.
            R.id.settings -> startActivity(Intent(applicationContext, PanktiViewSettings::class.java))
            R.id.fullscreen -> hideSystemUI()
            else -> {
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setFontSize(size: Int) {
        editor.putInt("fonts_size", size).commit()
    }

    /**
     * shabadId is the one-based ang number. Up to 1429 it is fetched over HTTP; anything larger
     * shows the final ang from resources.
     */
    fun run(shabadId: Int) {

        Log.e(TAG, "run: shabad id : " + shabadId)
        if (shabadId <= 1429) {
            val progress: ProgressDialog
            progress = ProgressDialog(this)
            progress.setMessage("Please wait...")
            // Both callbacks dismiss this dialog, on the UI thread, so it never outlives the
            // request.
            progress.show()
            val client = OkHttpClient()
            val request = Request.Builder()
                    .url("https://api.gurbaninow.com/v2/ang/$shabadId")
                    .build()
            // enqueue runs the callbacks on a background thread, which is why every view change
            // below goes through runOnUiThread.
            client.newCall(request).enqueue(object : Callback {//GURBANIs FROM BACKEND
                override fun onFailure(call: Call, e: IOException) {
                    call.cancel()
                    Log.e(TAG, "onFailure: run")
                    runOnUiThread {
                        progress.dismiss()
                        AppConstants().centralToast(this@SGGSUp, "Could not load the ang. Please try again.")
                    }
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    // The body is read on the background thread. A non-JSON body (an error page,
                    // say) makes JSONObject throw inside karParse, which catches and logs it.
                    val data = response.body()!!.string()
                    Log.e(TAG, "onResponse: data" + data)
                    runOnUiThread {
                        progress.dismiss()
                        Log.e(TAG, "run: data a ;" + data)
                        // Drops replies that arrive after the user has moved on. Ang 5 is
                        // requested, the user taps next twice so indexAng becomes 6, and 5 != 7,
                        // so the stale page is ignored.
                        if (shabadId == indexAng + 1) karParse(data)
                    }
                }
            })
        } else {
            // Reached from nextSet at indexAng 1429, which requests 1430. The title is set here
            // because no network reply will set it.
            panktiArrayList.clear()
            textAngDisplayed.text = "Ang " + angInt
            val enmean: String
            val unicode: String
            val larivaar: String
            val hinditransl: String
            val pankiPunjabiMean: String
            val spantransl: String
            unicode = getString(R.string.lastUnicode)
            var unicode1430 = getString(R.string.unicode_1430)
            unicode1430 = unicode1430.replace(" ", "")
            larivaar = getString(R.string.eng_transliteration_1430)
            hinditransl = getString(R.string.devangri_1430)
            pankiPunjabiMean = getString(R.string.punj_trans_1430)
            enmean = getString(R.string.eng_trans_1430)
            spantransl = getString(R.string.spanish1430)

            panktiArrayList.add(PanktiDataClass(unicode, unicode1430, larivaar, hinditransl, pankiPunjabiMean, enmean
                    , spantransl, "1430", "rwg mwlw ]", "Raag Mala", "", ""))

            mRecyclerView.alpha = 0f
            mRecyclerView.adapter = adapter
            mRecyclerView.animate().alphaBy(1f)
            mRecyclerView.layoutManager = mLinearLayoutManager
        }


    }


    /**
     * Expects an object whose "page" array holds elements that each carry a "line" object with
     * pageno, raag, writer, gurmukhi, larivaar, translation and transliteration. One row is built
     * per element, and each English translation is added to the text-to-speech buffer.
     */
    private fun karParse(data: String) {
        // Cleared first so a newly loaded ang replaces the previous rows and the text read aloud
        // instead of being appended.
        panktiArrayList.clear()
        allEnglishTextJustToTTS = ""
        try {

            val object1 = JSONObject(data)
            // A missing key anywhere throws JSONException and jumps to the catch. Rows added
            // before that line stay in the list, but the adapter is not reattached and the title
            // is not updated.
            val lines = object1.getJSONArray("page")
            for (i in 0 until lines.length()) {
                val obj = lines.getJSONObject(i)
                val jsonPartObj2 = obj.getJSONObject("line")
                val pageNo = jsonPartObj2.getString("pageno")

                val raag = jsonPartObj2.getJSONObject("raag")
                val shabadNo = raag.getString("akhar")
                val raagEnglish = raag.getString("english")

                val writerCompletJson = jsonPartObj2.getJSONObject("writer")
                val writerAkhar = writerCompletJson.getString("akhar")
                val writerEnglish = writerCompletJson.getString("english")

                val gurmukhi = jsonPartObj2.getJSONObject("gurmukhi")
                unicode = gurmukhi.getString("akhar")
                Log.e(TAG, "karParse: unicode of path : i : " + i + " and value is : " + unicode)
                val larivaaar = jsonPartObj2.getJSONObject("larivaar")
                larivaar = larivaaar.getString("akhar")
                Log.e(TAG, "karParse: LARIVAAR" + larivaar)

                val poetryEnMean = jsonPartObj2.getJSONObject("translation")
                // translation.english.default is a plain string, while punjabi.default is an
                // object whose akhar field holds the text.
                english_mean = poetryEnMean.getJSONObject("english").getString("default")

                Log.e(TAG, "karParse: ENGLISH" + english_mean)

                unicode_punjabi_meaning = poetryEnMean.getJSONObject("punjabi").getJSONObject("default").getString("akhar")

                Log.e(TAG, "karParse: LARIVAAR" + unicode_punjabi_meaning)

                spanish_potra = poetryEnMean.getString("spanish")

                Log.e(TAG, "karParse: LARIVAAR" + spanish_potra)

                val transliteration = jsonPartObj2.getJSONObject("transliteration")
                english_transliteration = transliteration.getJSONObject("english").getString("text")
                Log.e(TAG, "karParse: english_transliteration" + english_transliteration)

                hindi_transliteration = transliteration.getJSONObject("devanagari").getString("text")
                Log.e(TAG, "karParse: hindi_transliteration" + hindi_transliteration)

                // This argument order defines the field mapping. The final-ang row built in
                // onCreate and run follows the same order.
                val pdc = PanktiDataClass(unicode, larivaar, english_transliteration, hindi_transliteration
                        , unicode_punjabi_meaning, english_mean, spanish_potra, pageNo, shabadNo, raagEnglish, writerAkhar, writerEnglish)
                panktiArrayList.add(pdc)
                allEnglishTextJustToTTS = allEnglishTextJustToTTS + english_mean + "\t\t"
            }


            // angInt was already moved by gotoPrevAng or gotoNexAng before the request, so the
            // title changes only once data has arrived.
            textAngDisplayed.text = "Ang " + angInt

            mRecyclerView.alpha = 0f
            mRecyclerView.adapter = adapter
            mRecyclerView.animate().alphaBy(1f)
            mRecyclerView.layoutManager = mLinearLayoutManager


        } catch (e: Exception) {
            Log.e(TAG, "karParse: exception due to : " + e)
        }
    }


    /**
     * QUEUE_FLUSH drops anything still being spoken or queued, so repeated taps restart from the
     * beginning instead of stacking.
     */
    fun playsp(text: String) {
        tts.setSpeechRate(1f)

        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null)
    }

    /**
     * Wired from the layout, hence the View parameter. Connectivity is checked before any counter
     * changes, so an offline tap leaves both the index and the title as they were.
     */
    fun gotoPrevAng(view: View) {
        if (!AppConstants().checkConnection(this)) {
            notNetAlert()
            return
        }
        // angInt never drops below 1, and previsouSet refuses at index 0. At indexAng 3 (angInt 4)
        // a tap gives index 2 and a request for ang 3.
        if (angInt > 1) {
            angInt--
        }
        previsouSet()
    }


    fun previsouSet() {
        if (indexAng > 0 && indexAng <= 1430) {
            indexAng -= 1
            processAng(indexAng)
        } else {
            AppConstants().centralToast(this, "You are at 1 Ang")
        }

    }

    /**
     * At indexAng 1428 a tap gives index 1429 and angInt 1430, and run(1430) builds the final ang
     * locally. One more tap is refused by nextSet while angInt stays at its cap of 1430.
     */
    fun gotoNexAng(view: View) {
        if (!AppConstants().checkConnection(this)) {
            notNetAlert()
            return
        }
        if (angInt < 1430) {
            angInt++
        }
        nextSet()

    }

    private fun nextSet() {
        Log.e(TAG, "nextSet: indexang: " + indexAng)
        // Moves forward only while the index is 0 to 1428 (the last ang is index 1429); otherwise
        // it shows a toast.
        if (indexAng >= 0 && indexAng < 1429) {
            indexAng += 1
            processAng(indexAng)
        } else {
            AppConstants().centralToast(this, "You are at Last Ang")
        }
    }


    /**
     * Also called when playback reaches STOPPED. Speech is stopped so it does not continue after
     * the screen closes, and the slide-down transition applies only above API 10.
     */
    override fun finish() {
        super.finish()
        tts.stop()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_down)
        }
    }

    /**
     * shutdown releases the speech engine; tts cannot speak after this.
     */
    override fun onDestroy() {
        tts.shutdown()
        super.onDestroy()
    }

    /**
     * Runs only while the flag key is absent or true. On first launch it leaves only the Gurmukhi
     * line ("ppgText") and the Punjabi translation ("ptText") visible, then writes the flag as
     * false so later launches keep the user's choices.
     */
    fun makeAllTextsVisibleTrueOnFirstTimeSeen() {
        if (sharedPreferences.getBoolean("SoThatAllTextsPanktiAreVisibleOnFirstLaunchAndafterwardsFalseCommited", true)) {
            // This commit saves notifyHukamKey alone. The puts that follow are saved by the commit
            // that also clears the flag.
            editor.putBoolean("notifyHukamKey", true).commit()
            editor.putBoolean("ppgText", true)
            editor.putBoolean("pplText", false)
            editor.putBoolean("ppeText", false)
            editor.putBoolean("pphText", false)
            editor.putBoolean("ptText", true)
            editor.putBoolean("etText", false)
            editor.putBoolean("stText", false)
            editor.putBoolean("otherInformation", false)
            editor.putBoolean("SoThatAllTextsPanktiAreVisibleOnFirstLaunchAndafterwardsFalseCommited", false).commit()
            editor.commit()

        }

    }

    //Full screen on and off
    private fun hideSystemUI() {
        // Non-sticky immersive mode: an edge swipe brings the bars back and clears the hide flags,
        // so the user leaves full screen by swiping.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    private fun showSystemUI() {
        // Keeps the layout flags so the content does not jump, but drops the hide flags so both
        // bars show again. The listener only logs the new visibility bits.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            Log.e(TAG, "onSystemUiVisibilityChange: i " + visibility)
        }
    }

    /**
     * Flips the navigation, status-bar and sticky-immersive bits with xor, so each call reverses
     * the previous one. Starting from 0, one call sets all three and a second clears them.
     */
    fun toggleHideyBar() {

        // The UI options currently enabled are represented by a bitfield.
        // getSystemUiVisibility() gives us that bitfield.
        val uiOptions = window.decorView.systemUiVisibility
        var newUiOptions = uiOptions
        // OR-ing the sticky flag changes nothing only when that bit is already set, so this tests
        // for the bit. It is used only for the log message.
        val isImmersiveModeEnabled = uiOptions or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY == uiOptions
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ")
        } else {
            Log.i(TAG, "Turning immersive mode mode on.")
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions = newUiOptions xor View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions = newUiOptions xor View.SYSTEM_UI_FLAG_FULLSCREEN
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions = newUiOptions xor View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }

        window.decorView.systemUiVisibility = newUiOptions
    }

    /**
     * The non-null assertions throw if the manager reports an item without a title.
     */
    override fun onPlaylistItemChanged(
            currentItem: MediaItem?,
            hasNext: Boolean,
            hasPrevious: Boolean
    ): Boolean {
        // The new item's duration is not known yet; the next progress update with a positive
        // duration sets the seek bar maximum.
        shouldSetDuration = true
        nextButton.isEnabled = hasNext
        previousButton.isEnabled = hasPrevious
        thisOneIsPlaying = currentItem!!.title!!
        angPlayingTextview.text = "" + thisOneIsPlaying
        hidingButtons()
        return true
    }

    /**
     * Loading-type states swap the buttons for the spinner, and playing and paused update the
     * play/pause icon. STOPPED closes the activity. Any other state leaves the bar unchanged.
     */
    override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {
        when {
            playbackState == PlaybackState.RETRIEVING ||
                    playbackState == PlaybackState.PREPARING ||
                    playbackState == PlaybackState.SEEKING -> restartLoading()
            playbackState == PlaybackState.PLAYING -> doneLoading(true)
            playbackState == PlaybackState.PAUSED -> doneLoading(false)
            playbackState == PlaybackState.STOPPED -> finish()
        }
        return true
    }


    /**
     * loadCompleted shows all three buttons, then hidingButtons hides next and previous again when
     * the playlist has none.
     */
    private fun doneLoading(isPlaying: Boolean) {
        loadCompleted()
        updatePlayPauseImage(isPlaying)
        hidingButtons()

        sharedPreferences.getBoolean("refresh_onceuser_changes_next_audio_update_text_below_too", false)
    }

    private fun updatePlayPauseImage(isPlaying: Boolean) {
        playPauseButton.setImageResource(if (isPlaying) R.drawable.pause else R.drawable.pla)
    }


    fun loadCompleted() {
        playPauseButton.visibility = View.VISIBLE
        previousButton.visibility = View.VISIBLE
        nextButton.visibility = View.VISIBLE

        loadingBar.visibility = View.GONE
    }


    /**
     * INVISIBLE rather than GONE keeps the buttons' space, so the bar does not shift while the
     * spinner shows.
     */
    fun restartLoading() {
        playPauseButton.visibility = View.INVISIBLE
        previousButton.visibility = View.INVISIBLE
        nextButton.visibility = View.INVISIBLE

        loadingBar.visibility = View.VISIBLE
    }

    /**
     * The seek bar works in milliseconds, matching the position values from progress updates and
     * the value sent to invokeSeekEnded.
     */
    private fun setDuration(duration: Long) {
        seekBar.max = duration.toInt()
        durationView.text = duration.millisToFormattedDuration()
    }

    override fun onProgressUpdated(mediaProgress: MediaProgress): Boolean {
        if (shouldSetDuration && mediaProgress.duration > 0) {
            shouldSetDuration = false
            setDuration(mediaProgress.duration)
        }
        if (!userInteracting) {
            // Buffered share of the track in milliseconds. A 200000 ms item at 0.25 buffered shows
            // a secondary bar at 50000.
            seekBar.secondaryProgress = (mediaProgress.duration * mediaProgress.bufferPercentFloat).toInt()
            seekBar.progress = mediaProgress.position.toInt()
            currentPositionView.text = mediaProgress.position.millisToFormattedDuration()
        }

        return true
    }

    /**
     * Listeners only receive changes after they register, so this replays the manager's current
     * item, state and progress into the bar. STOPPED is skipped because onPlaybackStateChanged
     * would finish the activity.
     */
    private fun updateCurrentPlaybackInformation() {
        playlistManager!!.currentItemChange?.let { onPlaylistItemChanged(it.currentItem, it.hasNext, it.hasPrevious) }

        if (playlistManager!!.getCurrentPlaybackState() != PlaybackState.STOPPED) {
            onPlaybackStateChanged(playlistManager!!.getCurrentPlaybackState())
        }

        playlistManager!!.currentProgress?.let { onProgressUpdated(it) }
    }

    private fun retrieveExtras(currentIndex: Int) {
        try {
            selectedIndex = currentIndex
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "retrieveExtras: exception: " + e)
        }

    }

    /**
     * The button listeners are set first, then setupPlaylistManager decides whether the playlist
     * is new, and startPlayback uses that answer.
     */
    private fun init() {

        setupListeners()

        glide = Glide.with(applicationContext)
        val isNewPlaylist = setupPlaylistManager()
        startPlayback(isNewPlaylist)
    }

    /**
     * A new playlist always starts at selectedIndex. An existing one is repositioned and restarted
     * only when its current position differs, so reopening on the ang already playing does not
     * interrupt it. play(0, false) starts from 0 ms and not paused.
     */
    private fun startPlayback(forceStart: Boolean) {
        //If we don't have a current media item start playing
        if (forceStart) {
            playlistManager!!.currentPosition = selectedIndex
            playlistManager!!.play(0, false)
        } else if (playlistManager!!.currentPosition == selectedIndex) {
            //Do nothing
        } else {
            playlistManager!!.currentPosition = selectedIndex
            playlistManager!!.play(0, false)
        }

    }

    /**
     * An id of 4 marks a playlist this screen has already built, and its items are kept. Otherwise
     * Samples.audio is wrapped into MediaItems, the start index is set, the id is marked, and true
     * is returned to force playback.
     */
    private fun setupPlaylistManager(): Boolean {
        //Retrieves the current playlist manager
        playlistManager = (applicationContext as App).playlistManager
        var forceStart = false

        //Checks to see if the saved playlist exists and if it matches this one
        if (playlistManager!!.id == 4L) {
            //The saved playlist is kept as it is
        } else {
            //Puts the selected index into the playlist
            val samples = Samples.audio
            val list = ArrayList<MediaItem>(samples.size)
            for (sample in samples) {
                list.add(MediaItem(sample, true))
            }

            playlistManager!!.setParameters(list, selectedIndex)
            playlistManager!!.id = 4L
            forceStart = true
        }
        return forceStart
    }

    /**
     * Next and previous are GONE at the ends of the playlist, so the first ang shows no previous
     * button.
     */
    private fun hidingButtons() {
        if (playlistManager!!.isNextAvailable) {
            nextButton.visibility = View.VISIBLE
        } else {
            nextButton.visibility = View.GONE
        }

        if (playlistManager!!.isPreviousAvailable) {
            previousButton.visibility = View.VISIBLE
        } else {
            previousButton.visibility = View.GONE
        }

    }

    /**
     * Needs sharedPreferences and gotoNextPrev already set by onCreate. The saved checkbox state
     * is applied before its listener is attached, so restoring it writes nothing back.
     */
    private fun retrieveViews() {

        loadingBar = findViewById(R.id.audio_player_loading)
        currentPositionView = findViewById(R.id.audio_player_position)
        durationView = findViewById(R.id.audio_player_duration)
        angPlayingTextview = findViewById(R.id.angPlayingTextview)
        seekBar = findViewById(R.id.audio_player_seek)

        checkboxRefresh = findViewById(R.id.checkboxRefresh)

        previousButton = findViewById(R.id.audio_player_previous)
        playPauseButton = findViewById(R.id.audio_player_play_pause)
        nextButton = findViewById(R.id.audio_player_next)
        audio_player_controls_container = findViewById(R.id.panel_layout)
        if (sharedPreferences.getBoolean("refresh_onceuser_changes_next_audio_update_text_below_too", false)) {
            checkboxRefresh.isChecked = true
            gotoNextPrev.visibility = View.GONE
        }
        // Checking hides the prev/next ang bar and unchecking shows it. Each change is committed
        // at once so the next launch restores it.
        checkboxRefresh.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                gotoNextPrev.visibility = View.GONE
                editor.putBoolean("refresh_onceuser_changes_next_audio_update_text_below_too", true).commit()
                Log.e(TAG, "onCheckedChanged: trueeed")
            } else {
                gotoNextPrev.visibility = View.VISIBLE

                editor.putBoolean("refresh_onceuser_changes_next_audio_update_text_below_too", false).commit()
                Log.e(TAG, "onCheckedChanged: falsed")
            }

        }

    }

    private fun setupListeners() {
        seekBar.setOnSeekBarChangeListener(SeekBarChanged())
        previousButton.setOnClickListener { playlistManager!!.invokePrevious() }
        playPauseButton.setOnClickListener { playlistManager!!.invokePausePlay() }
        nextButton.setOnClickListener { playlistManager!!.invokeNext() }
    }


    /**
     * seekPosition is -1 while idle. A drag raises userInteracting and tells the manager a seek
     * started, each user move updates the time text, and release seeks to the last position and
     * resets to -1.
     */
    private inner class SeekBarChanged : SeekBar.OnSeekBarChangeListener {
        private var seekPosition = -1

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Progress set by onProgressUpdated also fires this callback. Those calls are ignored
            // so only the user's drag is recorded.
            if (!fromUser) {
                return
            }

            //Stores the new position so we can use it in onStopTrackingTouch(...)
            seekPosition = progress
            currentPositionView.text = progress.toLong().millisToFormattedDuration()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            userInteracting = true
            seekPosition = seekBar.progress
            playlistManager!!.invokeSeekStarted()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            userInteracting = false
            playlistManager!!.invokeSeekEnded(seekPosition.toLong())
            seekPosition = -1
        }
    }

    /**
     * Only the stop button is wired: it closes the dialog and finishes, which stops speech.
     * Dismissing the dialog any other way leaves the screen open and the audio playing.
     */
    private fun backPress() {
        val dialogBuilder = CustomDialog.Builder(this, "Minimize/Stop", "")
        var diag = dialogBuilder.build()
        val view = layoutInflater.inflate(R.layout.back_popup, null)
        play_text = view.findViewById(R.id.play_text)
        stop = view.findViewById(R.id.stop)
        stop.setOnClickListener {
            diag.dismiss()
            finish()
        }

        stop.typeface = regular
        play_text.typeface = regular
        diag.setCustomView(view)
        diag.show()
    }

    /**
     * Each of the three choices builds 1430 items (indices 0 to 1429, titled "Ang 1" to "Ang
     * 1430") with the same fixed image URL. They differ only in channel base and file name.
     * Playback starts at indexAng, and the dialog closes after any choice.
     */
    private fun musicArtistSelection() {
        val dialogBuilder = CustomDialog.Builder(this, "Select Playing type: ", "")
        var diag = dialogBuilder.build()
        val view = layoutInflater.inflate(R.layout.music_selection, null)

        radioGroup = view.findViewById(R.id.radioKb)
        val txtSelectParty = view.findViewById<View>(R.id.slow) as RadioButton
        val txtSelectKirtan = view.findViewById<View>(R.id.fast) as RadioButton
        val txtSelectHukima = view.findViewById<View>(R.id.fast2) as RadioButton
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.slow -> {//slow
                    var wholeShabadList: LinkedList<Samples.Sample>? = LinkedList<Samples.Sample>()
                    for (i in 0..1429) {

                        // Zero-padded to four digits: index 6 gives ".../0007.mp3" and index 1429
                        // gives ".../1430.mp3". The other two channels use the bare number, for
                        // example "7.mp3".
                        val url = "Sehaj_Paath_Pagewise/Sehaj_Paath_32kbps/" + String.format("%04d", (i + 1)) + ".mp3"
                        val imgurl = "https://kaurlife.org/wp-content/uploads/2015/06/47898618-guru-granth-sahib-ji2.jpg"
                        wholeShabadList!!.add(Samples.Sample(i, "Ang " + (i + 1), AppConstants.CHANNEL1 + url, imgurl))
                    }
                    playingCode(wholeShabadList, indexAng)
                }
                R.id.fast -> {//fast
                    var wholeShabadList: LinkedList<Samples.Sample>? = LinkedList<Samples.Sample>()
                    for (i in 0..1429) {
                        wholeShabadList!!.add(Samples.Sample(i, "Ang " + (i + 1), AppConstants.CHANNEL2 + (i + 1) + ".mp3", "https://kaurlife.org/wp-content/uploads/2015/06/47898618-guru-granth-sahib-ji2.jpg"))
                    }
                    playingCode(wholeShabadList, indexAng)
                }
                R.id.fast2 -> {
                    music3()
                }
            }
            diag.dismiss()
        }
        txtSelectParty.typeface = regular
        txtSelectKirtan.typeface = regular
        txtSelectHukima.typeface = regular
        diag.setCustomView(view)
        diag.show()
    }

    /**
     * Paired with onResume and playingCode: the activity stops receiving updates while it is not
     * in the foreground.
     */
    override fun onPause() {
        super.onPause()

        playlistManager!!.unRegisterPlaylistListener(this)
        playlistManager!!.unRegisterProgressListener(this)
    }


    /**
     * Rebinding here applies display preferences changed in the settings screen. The manager is
     * fetched again, then listeners are registered before the current state is replayed.
     */
    override fun onResume() {
        super.onResume()
        adapter.notifyDataSetChanged()
        playlistManager = App.Singleton.instance.playlistManager
        playlistManager!!.registerPlaylistListener(this)
        playlistManager!!.registerProgressListener(this)

        updateCurrentPlaybackInformation()
    }


    /**
     * With positionY 0 on a 1920 px tall display, dk is -1920. The bar starts 1920 px above its
     * place and slides down into it over 1000 ms, and fillAfter keeps it at the end position.
     */
    fun footerAnimation(background: View) {
        screenDimenions()
        val dk = positionY - HEIGHT_SCREEN
        Log.e(TAG, "footerAnimation: dk is :" + dk)
        val left = TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, dk.toFloat(), Animation.ABSOLUTE, 0f)
        left.duration = 1000
        left.interpolator = AccelerateDecelerateInterpolator()
        left.fillAfter = true

        background.animation = left
        positionY = 0
    }

    /**
     * Reads the default display in pixels each time, so a rotation between calls is picked up.
     */
    fun screenDimenions() {

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        HEIGHT_SCREEN = 0
        HEIGHT_SCREEN = displayMetrics.heightPixels
        WIDTH_SCREEN = displayMetrics.widthPixels
    }

    /**
     * Order matters. The list goes into Samples.audio before init, because setupPlaylistManager
     * reads it there, and selectedIndex is set before startPlayback uses it. Listeners are
     * registered only after playback is set up, and the current state is then replayed into the
     * bar.
     */
    private fun playingCode(
            wholeShabadListLocal: MutableList<Samples.Sample>?,
            indexAngLocal: Int
    ) {
        audio_player_controls_container.visibility = View.VISIBLE
        YoYo.with(Techniques.Shake)
                .duration(500)
                .repeat(6)
                .playOn(findViewById(R.id.audio_player_previous))
        YoYo.with(Techniques.Shake)
                .duration(500)
                .repeat(6)
                .playOn(findViewById(R.id.audio_player_next))
        footerAnimation(audio_player_controls_container)
        playlistManager = App.Singleton.instance.playlistManager
        // reset clears the manager's current items before the new channel list is installed.
        playlistManager!!.reset()
        Samples.audio = ArrayList(wholeShabadListLocal!!)
        retrieveExtras(indexAngLocal)
        init()
        playlistManager!!.registerPlaylistListener(this)
        playlistManager!!.registerProgressListener(this)
        updateCurrentPlaybackInformation()
    }

    /**
     * A dark dialog with centred black title and button text, shown whenever a load or channel
     * fetch is attempted without a connection.
     */
    private fun notNetAlert() {
        val builder = CustomDialog.Builder(this, "Please connect to the internet", "OK")
        builder.darkTheme(true)
        builder.typeface(regular)
        builder.titleTextSize(20)
        builder.contentTextSize(15)
        builder.titleColor("#000000")
        builder.positiveColor("#000000")
        builder.titleAlignment(BaseDialog.Alignment.CENTER);
        builder.build()
        builder.build().show()
    }


    /**
     * Inner class, so it reads the activity's panktiArrayList, preferences and typefaces directly.
     * Each bind reads every display preference again, so changes show after notifyDataSetChanged.
     */
    inner class RecyclerAdapter : RecyclerView.Adapter<RecyclerAdapter.MyViewHolder>(), View.OnClickListener {

        private val inflater: LayoutInflater

        init {
            inflater = LayoutInflater.from(this@SGGSUp)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            Log.e(TAG, "onCreateViewHolder: ")
            val view = inflater.inflate(R.layout.all_in_onelayout, parent, false)
            return MyViewHolder(view)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            Log.e(TAG, "onBindViewHolder: postion: $position")
            doneUptilIndex = position
            // Each text field follows its own boolean preference. The defaults are true, except
            // "otherInformation", which defaults to false. After first launch all these keys
            // exist, so the defaults rarely apply.
            if (sharedPreferences.getBoolean("ppgText", true)) {
                holder.punjabiPankti.visibility = View.VISIBLE
            } else {
                holder.punjabiPankti.visibility = View.GONE
            }
            if (sharedPreferences.getBoolean("pplText", true)) {
                holder.larivarPankti.visibility = View.VISIBLE
            } else {
                holder.larivarPankti.visibility = View.GONE
            }
            if (sharedPreferences.getBoolean("ppeText", true)) {
                holder.englishPankti.visibility = View.VISIBLE
            } else {
                holder.englishPankti.visibility = View.GONE
            }
            if (sharedPreferences.getBoolean("pphText", true)) {
                holder.hindiPankti.visibility = View.VISIBLE
            } else {
                holder.hindiPankti.visibility = View.GONE
            }
            if (sharedPreferences.getBoolean("ptText", true)) {
                holder.punjabiTranslation.visibility = View.VISIBLE
            } else {
                holder.punjabiTranslation.visibility = View.GONE
            }
            if (sharedPreferences.getBoolean("etText", true)) {
                holder.englishTranslation.visibility = View.VISIBLE
            } else {
                holder.englishTranslation.visibility = View.GONE
            }
            if (sharedPreferences.getBoolean("stText", true)) {
                holder.spanishTranslation.visibility = View.VISIBLE
            } else {
                holder.spanishTranslation.visibility = View.GONE
            }
            // A single preference shows or hides the writer, raag and ang-number fields together.
            if (sharedPreferences.getBoolean("otherInformation", false)) {
                holder.writerAkhar.visibility = View.VISIBLE
                holder.writerEnglish.visibility = View.VISIBLE
                holder.pageNo.visibility = View.VISIBLE
                holder.raagAkhar?.visibility = View.VISIBLE
                holder.raagEnglish.visibility = View.VISIBLE
            } else {
                holder.writerAkhar.visibility = View.GONE
                holder.writerEnglish.visibility = View.GONE
                holder.pageNo.visibility = View.GONE
                holder.raagAkhar?.visibility = View.GONE
                holder.raagEnglish.visibility = View.GONE
            }
            val pdc = panktiArrayList[position]
            holder.punjabiPankti.text = pdc.punjabiPankti
            holder.larivarPankti.text = pdc.larivaarPankti
            holder.englishPankti.text = pdc.englishPankti
            holder.hindiPankti.text = pdc.hindiPankti
            holder.punjabiTranslation.text = pdc.punjabiTranslation
            holder.englishTranslation.text = pdc.englishTranslation
            holder.spanishTranslation.text = pdc.spanishTranslation


            holder.punjabiPankti.setTextColor(sharedPreferences.getInt("TCppg", Color.parseColor("#004a2f")))
            holder.larivarPankti.setTextColor(sharedPreferences.getInt("TCppl", Color.parseColor("#000000")))
            holder.englishPankti.setTextColor(sharedPreferences.getInt("TCppe", Color.parseColor("#000000")))
            holder.hindiPankti.setTextColor(sharedPreferences.getInt("TCpph", Color.parseColor("#000000")))
            holder.punjabiTranslation.setTextColor(sharedPreferences.getInt("TCpt", Color.parseColor("#000000")))
            holder.englishTranslation.setTextColor(sharedPreferences.getInt("TCet", Color.parseColor("#000000")))
            holder.spanishTranslation.setTextColor(sharedPreferences.getInt("TCst", Color.parseColor("#000000")))

            // A default of -1 is 0xFFFFFFFF, opaque white.
            holder.punjabiPankti.setBackgroundColor(sharedPreferences.getInt("BCppg", -1))
            holder.larivarPankti.setBackgroundColor(sharedPreferences.getInt("BCppl", -1))
            holder.englishPankti.setBackgroundColor(sharedPreferences.getInt("BCppe", -1))
            holder.hindiPankti.setBackgroundColor(sharedPreferences.getInt("BCpph", -1))
            holder.punjabiTranslation.setBackgroundColor(sharedPreferences.getInt("BCpt", -1))
            holder.englishTranslation.setBackgroundColor(sharedPreferences.getInt("BCet", -1))
            holder.spanishTranslation.setBackgroundColor(sharedPreferences.getInt("BCst", -1))


            holder.pageNo.text = "Ang : " + pdc.pageNo
            holder.raagAkhar?.text = pdc.urdu
            holder.raagEnglish.text = pdc.raagEnglish
            holder.writerAkhar.text = pdc.writerAkhhr
            holder.writerEnglish.text = pdc.writerEnglish


            // The Gurmukhi font goes on the Gurmukhi fields and the regular font on the Latin
            // ones. hindiPankti, raagEnglish and writerEnglish keep the layout's typeface.
            holder.raagAkhar?.typeface = parbhaki
            holder.writerAkhar.typeface = parbhaki
            holder.punjabiPankti.typeface = parbhaki
            holder.larivarPankti.typeface = parbhaki
            holder.punjabiTranslation.typeface = parbhaki
            holder.englishPankti.typeface = regular
            holder.spanishTranslation.typeface = regular
            holder.englishTranslation.typeface = regular
            holder.pageNo.typeface = regular
            // Read from preferences rather than fontSizeA, which is why the font menu commits
            // before rebinding. The value is in sp.
            val fontSize = sharedPreferences.getInt("fonts_size", 25)

            holder.punjabiPankti.textSize = fontSize.toFloat()
            holder.larivarPankti.textSize = fontSize.toFloat()
            holder.englishPankti.textSize = fontSize.toFloat()
            holder.hindiPankti.textSize = fontSize.toFloat()
            holder.punjabiTranslation.textSize = fontSize.toFloat()
            holder.englishTranslation.textSize = fontSize.toFloat()
            holder.larivarPankti.textSize = fontSize.toFloat()
            holder.spanishTranslation.textSize = fontSize.toFloat()
        }


        override fun getItemCount(): Int {
            return panktiArrayList.size
        }

        override fun onClick(v: View) {

        }


        /**
         * Only the English translation view gets the click listener. A tap on any row speaks the
         * whole ang's English text, not just that line.
         */
        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
            var typeName: String? = null
            var punjabiPankti: TextView
            var larivarPankti: TextView
            var englishPankti: TextView
            var hindiPankti: TextView
            var punjabiTranslation: TextView
            var englishTranslation: TextView
            var spanishTranslation: TextView
            var pageNo: TextView
            var raagAkhar: TextView? = null
            var raagEnglish: TextView
            var writerAkhar: TextView
            var writerEnglish: TextView

            init {
                punjabiPankti = itemView.findViewById<TextView>(R.id.punjabiPankti)
                larivarPankti = itemView.findViewById<TextView>(R.id.larivarPankti)
                englishPankti = itemView.findViewById<TextView>(R.id.englishPankti)
                hindiPankti = itemView.findViewById<TextView>(R.id.hindiPankti)
                punjabiTranslation = itemView.findViewById<TextView>(R.id.punjabiTranslation)
                englishTranslation = itemView.findViewById<TextView>(R.id.englishTranslation)
                spanishTranslation = itemView.findViewById<TextView>(R.id.spanishTranslation)
                pageNo = itemView.findViewById<TextView>(R.id.pageNo)
                raagEnglish = itemView.findViewById<TextView>(R.id.raagEnglish)
                writerAkhar = itemView.findViewById<TextView>(R.id.writerAkhar)
                writerEnglish = itemView.findViewById<TextView>(R.id.writerEnglish)
                pageNo = itemView.findViewById<TextView>(R.id.pageNo)
                englishTranslation.setOnClickListener(this)

            }


            override fun onClick(view: View) {

                playsp(allEnglishTextJustToTTS)


            }

        }
    }

    /**
     * Third channel: CHANNEL3 plus the one-based ang number and ".mp3", starting at the ang on
     * screen.
     */
    fun music3() {
        var wholeShabadList: LinkedList<Samples.Sample>? = LinkedList<Samples.Sample>()
        for (i in 0..1429) {
            wholeShabadList!!.add(Samples.Sample(i, "Ang " + (i + 1), AppConstants.CHANNEL3 + (i + 1) + ".mp3", "https://kaurlife.org/wp-content/uploads/2015/06/47898618-guru-granth-sahib-ji2.jpg"))
        }
        playingCode(wholeShabadList, indexAng)
    }


    /**
     * A single read of the "SGGSChannels" node. On success the channels are stored and then the
     * type dialog opens, so the URLs use the fresh bases. On cancel only a toast appears. The
     * progress dialog can be dismissed by the user without stopping the read.
     */
    fun getChannels() {
        try {
            firebaseDatabase = FirebaseDatabase.getInstance()
            mDatabase = firebaseDatabase!!.reference.child("SGGSChannels")
            progressDialog = ProgressDialog(this)
            progressDialog.setMessage("Getting Channels...Please wait.")
            progressDialog.setCancelable(true)
            progressDialog.show()

            mDatabase!!.addListenerForSingleValueEvent(object : ValueEventListener {

                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    doYourWorkSnapshotChannel(dataSnapshot)
                    progressDialog.dismiss()
                    musicArtistSelection()
                }

                override fun onCancelled(databaseError: DatabaseError) {
                    progressDialog.dismiss()
                    AppConstants().centralToast(this@SGGSUp, "Could not get channels. Please try again.")
                }
            })
        } catch (e: Exception) {

        }

    }

    /**
     * Children arrive in key order, and positions 0, 1 and 2 map to CHANNEL1, CHANNEL2 and
     * CHANNEL3. With fewer than three children the remaining bases keep their earlier values, and
     * extra children are ignored. A child that maps to null throws at the assertion and ends in
     * the error toast.
     */
    private fun doYourWorkSnapshotChannel(dataSnapshot: DataSnapshot) {
        try {

            channelLinks.clear()
            for (postSnapshot in dataSnapshot.children) {
                val linksOfVideo = postSnapshot.getValue(ChannelString::class.java)
                channelLinks.add(linksOfVideo)
                Log.e(TAG, "onDataChange: saved to db:" + linksOfVideo!!.getChannel())
            }

            for (i in channelLinks.indices) {
                when (i) {
                    0 -> AppConstants.CHANNEL1 = channelLinks[i]!!.getChannel()
                    1 -> AppConstants.CHANNEL2 = channelLinks[i]!!.getChannel()
                    2 -> AppConstants.CHANNEL3 = channelLinks[i]!!.getChannel()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "doYourWorkSnapshot: exception : " + e)
            AppConstants().centralToast(this, "Some error occured. Please restart app.")
        }

    }


    /**
     * Only the TextView argument is kept; the activity is reached through this@SGGSUp.
     */
    private inner class ScrollSpeedChanged : SeekBar.OnSeekBarChangeListener {
        internal var textView: TextView? = null

        constructor(dialogScrollSpeed: TextView, sggsUp: SGGSUp) {
            textView = dialogScrollSpeed
        }

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // the list's auto-scroll takes the new speed
            SGGSUpScrollSpeedListener(textView!!, this@SGGSUp).onProgressChanged(seekBar, progress, fromUser)
            // Dragging to 7 stores seekbarPos 7, which onPrepareOptionsMenu passes to setSpeed,
            // and sets SEEKBAR_SPEED_FROM_DIALOG to 8. The label reads "Scroll Speed: 7".
            SEEKBAR_SPEED_FROM_DIALOG = progress + 1
            editor.putInt("seekbarPos", progress).commit()
            textView!!.text = "Scroll Speed: $progress"
            YoYo.with(Techniques.Shake)
                    .duration(500)
                    .repeat(6)
                    .playOn(textView)

        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    /**
     * The seek bar gets its saved position (default 0) before the listener is attached, so opening
     * the dialog writes nothing. dialogScrollSpeed is assigned before show(), so it is set by the
     * time the OK button can be pressed.
     */
    private fun scrollSpeed() {
        try {

            val builder = AlertDialog.Builder(this)
            // Get the layout inflater
            val inflater = this.layoutInflater

            // Inflate and set the layout for the dialog
            // Pass null as the parent view because its going in the dialog layout
            val tab = inflater.inflate(R.layout.scroll_speed_dialog, null)
            val data = tab.findViewById<TextView>(R.id.textView)
            val seekbar = tab.findViewById<SeekBar>(R.id.seekbar)
            val lastPosWasAt = sharedPreferences.getInt("seekbarPos", 0)

            seekbar.progress = lastPosWasAt
            data.text = "Scroll Speed: $lastPosWasAt"
            seekbar.setOnSeekBarChangeListener(ScrollSpeedChanged(data, this))
            val button = tab.findViewById<Button>(R.id.ok)
            button.setOnClickListener {
                scrollTimeSpeed = 4500
                // apply() writes in the background, unlike the commit() used elsewhere, so this
                // value is not saved to disk at once.
                editor.putInt("scrollSpeed", SEEKBAR_SPEED_FROM_DIALOG)
                editor.apply()
                dialogScrollSpeed.dismiss()
            }
            // set layout to builder
            builder.setView(tab)

            dialogScrollSpeed = builder.create()
            dialogScrollSpeed.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogScrollSpeed.setCancelable(true)
            dialogScrollSpeed.show()

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "showDialogForFontSize: error due to : " + e)
        }

    }


}
