/*
 * Shows the lines of one vaar, numbered by indexAng, in a RecyclerView. When that vaar is already
 * saved, the lines come from the local AppDatabase. Otherwise a JSON array is fetched with OkHttp,
 * every row is saved, and the list is reloaded from the database. Display choices (which rows
 * show, colours, font size, share buttons, scroll speed) live in the default SharedPreferences and
 * are read again on every bind, so each menu action writes a preference and then calls
 * notifyDataSetChanged. The activity also drives the audio controls of the app-wide
 * PlaylistManager and listens to it between onResume and onPause. A line can be shared as text, by
 * double tap or button, or as a PNG of one row.
 */
package centra.com.srigurugranthsahibji.bhaiGurdasVaaran

import android.Manifest
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.preference.PreferenceManager
import android.speech.tts.TextToSpeech
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.amritKirtan.Subscribe
import centra.com.srigurugranthsahibji._a
import centra.com.srigurugranthsahibji.p
import centra.com.srigurugranthsahibji.sigma
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.helpers.AppConstants
import centra.com.srigurugranthsahibji.helpers.AppDatabase
import centra.com.srigurugranthsahibji.live_kirtan.MediaItem
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager
import centra.com.srigurugranthsahibji.pack.ApneAppScroll
import centra.com.srigurugranthsahibji.remove.AngDB
import centra.com.srigurugranthsahibji.settings.PanktiViewSettings
import centra.com.srigurugranthsahibji.settings.SettingHelper

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.devbrackets.android.exomedia.util.millisToFormattedDuration
import com.devbrackets.android.playlistcore.data.MediaProgress
import com.devbrackets.android.playlistcore.data.PlaybackState
import com.devbrackets.android.playlistcore.listener.PlaylistListener
import com.devbrackets.android.playlistcore.listener.ProgressListener
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.regex.Pattern

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONArray

import uk.me.lewisdeane.ldialogs.BaseDialog
import uk.me.lewisdeane.ldialogs.CustomDialog

/**
 * Registered with the shared PlaylistManager as both playlist listener and progress listener, so
 * its callbacks update the seek bar, time labels, title and buttons. The registration is added in
 * onResume and in playingCode, and removed in onPause.
 */
class ReadBhaiGurdasVaaran : AppCompatActivity(), PlaylistListener<MediaItem>, ProgressListener {

    @JvmField
    var mRecyclerView: ApneAppScroll? = null
    /**
     * Shows the title of the current playlist item, written in onPlaylistItemChanged.
     */
    private var angPlayingTextview: TextView? = null
    var larivaar: String? = null
    var unicode: String? = null
    var hindi_transliteration: String? = null
    var unicode_punjabi_meaning: String? = null
    var english_transliteration: String? = null
    var english_mean: String? = null
    var spanish_potra: String? = null
    /**
     * Visible only while the player is retrieving, preparing or seeking (restartLoading), and
     * hidden again by loadCompleted.
     */
    private var loadingBar: ProgressBar? = null
    var textAngDisplayed: TextView? = null
    /**
     * Set on every item change so that the first progress update carrying a positive duration
     * sizes the seek bar once; onProgressUpdated clears it again.
     */
    private var shouldSetDuration = false
    private var durationView: TextView? = null
    /**
     * Its max and its progress are both in milliseconds, set from MediaProgress in setDuration and
     * onProgressUpdated.
     */
    private var seekBar: SeekBar? = null
    /**
     * Mirrors the preference "refresh_onceuser_changes_next_audio_update_text_below_too"; while it
     * is checked, the gotoNextPrev row is hidden.
     */
    var checkboxRefresh: CheckBox? = null
    var audio_player_controls_container: LinearLayout? = null
    var gotoNextPrev: LinearLayout? = null
    private var previousButton: ImageButton? = null
    private var playPauseButton: ImageButton? = null
    private var nextButton: ImageButton? = null
    private var currentPositionView: TextView? = null
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch, so progress callbacks stop moving
     * the thumb and the position label while the user drags.
     */
    private var userInteracting = false
    /**
     * Held as a field so the OK button inside the dialog's own view can dismiss it.
     */
    var dialogScrollSpeed: Dialog? = null
    var play_text: TextView? = null
    var stop: Button? = null
    /**
     * Start offset for footerAnimation. Nothing in this class sets it to anything but 0, and
     * footerAnimation resets it after use.
     */
    var positionY = 0
    var positionX = 0
    var sendByNotication = false
    var mainList: ArrayList<String>? = null
    var urlOfShabad: String? = null
    /**
     * Text size changed by the font menu items in steps of 2. Starting from the default 25 it
     * moves through odd values: 73 plus 2 gives 75, after which plus is refused; 3 minus 2 gives
     * 1, after which minus is refused.
     */
    var fontSizeA = 0
    /**
     * Set on the first back press when double-tap exit is on, and cleared by a delayed runnable
     * 2000 ms later, so only a second press inside that window closes the screen.
     */
    var doubleBackToExitPressedOnce = false
    private var volumeUp: ImageButton? = null
    private var volumeDown: ImageButton? = null
    /**
     * Records the position most recently bound by the adapter.
     */
    var doneUptilIndex = 0
    var context: Context? = null
    var regular: Typeface? = null
    var parbhaki: Typeface? = null
    /**
     * The vaar number shown and loaded. onCreate starts it at 1 and adds the "AngInt" extra, so an
     * extra of 0 (or none) opens vaar 1 and an extra of 5 opens vaar 6. The prev/next methods keep
     * it between 1 and 40.
     */
    var indexAng = 0
    var shabadTitle: String? = null
    var artistName: String? = null
    var tts: TextToSpeech? = null
    var imageOfArtist: String? = null
    private var glide: RequestManager? = null
    /**
     * Playlist position handed to setParameters and startPlayback; set through retrieveExtras.
     */
    private var selectedIndex = 0
    /**
     * The app-wide manager taken from App and shared with other screens, so state such as its id
     * and current item can outlive this activity.
     */
    private var playlistManager: PlaylistManager? = null
    /**
     * Replaced by a fresh instance on every refreshList. The menu actions and onResume call
     * notifyDataSetChanged on whichever instance is current.
     */
    var adapter: RecyclerAdapter? = null
    var sharedPreferences: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null
    var decorView: View? = null
    var progressDialog: ProgressDialog? = null
    var localDb: AppDatabase? = null
    /**
     * Rows of the current vaar as returned by the local database. The adapter indexes into it at
     * bind time, so it is swapped in refreshList together with a new adapter.
     */
    var panktiArrayList: ArrayList<AngDB>? = null
    var fullData = ""
    private var mLinearLayoutManager: LinearLayoutManager? = null
    private var thisOneIsPlaying: String? = ""
    /**
     * Text spoken by playsp when an English translation view is clicked.
     */
    var allEnglishTextJustToTTS = ""
    /**
     * Media URL of the current playlist item, captured in updateCurrentPlaybackInformation.
     */
    var currentUrl: String? = ""


    var firebaseDatabase: FirebaseDatabase? = null
    var mDatabase: DatabaseReference? = null
    /**
     * Order matters here. The layout must be set before any findViewById. sharedPreferences and
     * editor must exist before makeAllTextsVisibleTrueOnFirstTimeSeen and retrieveViews, which
     * both use them with !!. gotoNextPrev must be found before retrieveViews, which may hide it.
     * textAngDisplayed and localDb must be ready before process().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

       // The action bar is assumed present; the up arrow it enables arrives in
       // onOptionsItemSelected as android.R.id.home.
       val supportActionBar= getSupportActionBar();
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        panktiArrayList = ArrayList();
        context=this
        setContentView(R.layout.activity_read_bhai_gurdas_vaaran)
        progressDialog = ProgressDialog(context);

        // Built on the application context, so the database helper keeps no reference to this
        // activity; each onCreate creates its own instance.
        localDb = AppDatabase(
            getApplicationContext(),
            "ApplicationNew.db",
            null,
            12
        )
        Log.e( "ReadBhaiGurdasVaaran","onCreate: bhaiGurdasVaaran running.")
        mRecyclerView = findViewById<ApneAppScroll>(R.id.recyclerview)
        gotoNextPrev = findViewById<View>(R.id.gotoNextPrev) as LinearLayout
        textAngDisplayed = findViewById<View>(R.id.textAngDisplayed) as TextView
        mLinearLayoutManager = LinearLayoutManager(this@ReadBhaiGurdasVaaran)
        adapter = RecyclerAdapter()
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this@ReadBhaiGurdasVaaran)
        editor = sharedPreferences!!.edit()
        parbhaki = Typeface.createFromAsset(assets, "fonts/gurbaniakhar_heavy.ttf")
        regular = Typeface.createFromAsset(assets, "fonts/regular.ttf")
        // Runs after the editor exists because it writes the first-launch visibility defaults
        // through it.
        makeAllTextsVisibleTrueOnFirstTimeSeen()

        decorView = window.decorView
        // Uses the same default (25) as onBindViewHolder, so the menu steps start from the size
        // actually shown.
        fontSizeA = sharedPreferences!!.getInt("fonts_size", 25)
        retrieveViews()
        screenDimenions()
        // The initialisation callback ignores its status, and playsp calls the engine without
        // waiting for it.
        tts = TextToSpeech(
            getApplicationContext()
        ) { status -> }
        intent = getIntent()
        indexAng = 1

        // Worked example: with "AngInt" = 3 the screen opens vaar 4 and the title reads "Ang: 4".
        indexAng += getIntent().getIntExtra("AngInt", 0)
        title = "Ang: $indexAng"
        Log.e( "ReadBhaiGurdasVaaran","onCreate: working on ang; "+indexAng)
        // Both handles are opened and discarded before process() queries the database.
        localDb!!.getReadableDatabase();
        localDb!!.getWritableDatabase();
        process()

        // On API 23 and later, WRITE_EXTERNAL_STORAGE is asked for at start when missing. The
        // answer comes back in onRequestPermissionsResult under STORAGE_CODE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isStorageGranted(applicationContext)) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), STORAGE_CODE
                )
            }
        }

    }

    /**
     * Picks the source for indexAng. A vaar already saved locally is shown at once through
     * refreshList. Otherwise, with a connection, getFromPHP fetches and saves it; with none, the
     * list keeps its current rows and an alert is shown.
     */
    private fun process() {

        // The label is updated before loading, so it shows the new number even when loading fails.
        textAngDisplayed!!.text = "Ang $indexAng"
        // The vaar number is passed as a string, the same form that parseJSON stores through
        // angNo.toString().
        if (localDb!!.isThisGurdasAngOffline("" + indexAng)) {
            Log.e( "ReadBhaiGurdasVaaran","process: ang is offline.")
            refreshList()
        } else {
            if (AppConstants().checkConnection(this@ReadBhaiGurdasVaaran)) {
                getFromPHP();
                Log.e( "ReadBhaiGurdasVaaran","process: FROM PHP")
            } else {
                notNetAlert()
            }
        }
    }

    /**
     * Sends one GET for indexAng and returns at once. The response is handled on an OkHttp worker
     * thread, which saves rows through parseJSON and hops back to the main thread before touching
     * views.
     */
    fun getFromPHP(){

        // The progress dialog opened here is dismissed by every outcome: onFailure, the success
        // path of parseJSON and its catch.
        showLoader()

        // A new client is created for every request.
        val client = OkHttpClient()

        // The URL is assembled from the imported values p, _a and sigma, with the vaar number in
        // the angNo query parameter.
        val jsonUrl="https://" + p + ".com/"+_a+"/bhaiGurdasJiBackend/makeJsonGurdas" + sigma + "?angNo=" + indexAng

        val request = Request.Builder()
            .url(jsonUrl)
            .build()
        // enqueue runs the call asynchronously; neither callback runs on the main thread.
        client.newCall(request)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e( "ReadBhaiGurdasVaaran","onFailure: failure: " + e)
                    // callbacks run off the main thread, so the dismissal and the toast are posted to it
                    val mainHandler = Handler(applicationContext.mainLooper)
                    val myRunnable = Runnable {
                        progressDialog!!.dismiss()
                        Toast.makeText(applicationContext, "Network issue", Toast.LENGTH_SHORT).show()
                    }
                    mainHandler.post(myRunnable)
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    // onResponse also receives non-2xx replies. Their body goes to parseJSON,
                    // where a body that is not a JSON array is logged and the dialog dismissed. string() reads the
                    // whole body and closes it.
                    val json = response.body()!!.string()
                    Log.e( "ReadBhaiGurdasVaaran","onResponse: json: " + json)
                    // Called on the worker thread, so the database writes happen off the main
                    // thread. The UI steps inside parseJSON are posted back with runOnUiThread.
                    parseJSON(json)
                }
            })

    }

    /**
     * Every object must carry all of the listed keys. getInt and getString throw on a missing key.
     * Rows saved before that point stay in the local db, and the remaining rows are skipped. The
     * catch logs, dismisses the dialog and reloads the list from the db.
     */
    fun parseJSON(jsonString: String) {
        try {
            // The constructor throws when the body is not a JSON array, which lands in the catch
            // below. An empty array saves nothing, and refreshList then shows whatever the
            // database holds for this vaar.
            val array = JSONArray(jsonString)
            for (i in 0 until array.length()) {
                val `object` = array.getJSONObject(i)
                val angNo = `object`.getInt("angNo")
                val englishTranslation = `object`.getString("englishTranslation")
                val gurmukhiLarivaarBani = `object`.getString("gurmukhiLarivaarBani")

                val kivenPadhnaEng = `object`.getString("kivenPadhnaEng")
                val kivenPadhnaGurmukhi = `object`.getString("kivenPadhnaGurmukhi")
                val kivenPadhnaGurmukhiUnicode =
                    `object`.getString("kivenPadhnaGurmukhiUnicode")
                val kivenPadhnaHindi = `object`.getString("kivenPadhnaHindi")
                val kivenPadhnaUrdu = `object`.getString("kivenPadhnaUrdu")
                val unicodeLarivaarBani = `object`.getString("unicodeLarivaarBani")


                // One AngDB row per JSON object; its fields mirror the JSON keys read above.
                val angDB = AngDB()


                // angNo arrives as an int and is stored as a string, matching the string key that
                // process() and refreshList use for lookups.
                angDB.setAngNo(angNo.toString())
                angDB.setGurmukhiLarivaarBani(gurmukhiLarivaarBani.toString())
                angDB.setUnicodeLarivaarBani(unicodeLarivaarBani.toString())
                angDB.setEnglishTranslation(englishTranslation.toString())
                angDB.setKivenPadhnaEng(kivenPadhnaEng.toString())
                angDB.setKivenPadhnaHindi(kivenPadhnaHindi.toString())
                angDB.setKivenPadhnaUrdu(kivenPadhnaUrdu.toString())
                angDB.setKivenPadhnaGurmukhi(kivenPadhnaGurmukhi.toString())
                angDB.setKivenPadhnaGurmukhiUnicode(kivenPadhnaGurmukhiUnicode.toString())

                // Rows are saved one by one as they are parsed, so a throw partway through keeps
                // the earlier ones.
                localDb!!.saveAngGurdasOffline(angDB)
            }
            // Dismissing the dialog and rebuilding the list must happen on the main thread, hence
            // runOnUiThread from the OkHttp thread.
            runOnUiThread(Runnable {
                progressDialog!!.dismiss()
                refreshList()
            })
        } catch (e: Exception) {
            Log.e( "ReadBhaiGurdasVaaran","parseJSON: i think server hasn't this data so get from fireabse. " + e)
            runOnUiThread(Runnable {
                progressDialog!!.dismiss()
                refreshList()
            })
        }
    }
    /**
     * The message includes the vaar number. The dialog is cancelable, so the user can close it
     * while the request still runs; the later dismiss calls then find it already closed.
     */
    fun showLoader() {
        progressDialog!!.setMessage("Please wait...\nGetting Ang no:  "+indexAng+" & Saving Locally (Read Without Internet) \n\n\u0a25\u0a4b\u0a5c\u0a4d\u0a39\u0a3e \u0a07\u0a70\u0a24\u0a5b\u0a3e\u0a30 \u0a15\u0a30\u0a4b \u0a1c\u0a40 ")
        progressDialog!!.setCancelable(true)
        progressDialog!!.show()
    }


    /**
     * The list is always reloaded from the local db for indexAng, and "LASTOPENEDVaar" records
     * that vaar. A fresh adapter is attached at alpha 0 and faded in, and the same layout manager
     * instance is reused.
     */
    private fun refreshList() {
        panktiArrayList = localDb!!.returnGurdasAngsOffline("" + indexAng )
        // The last opened vaar is stored through the app-wide editor with apply, so the write is
        // asynchronous.
        App.Singleton.editor!!.putInt("LASTOPENEDVaar", indexAng).apply()

        adapter = RecyclerAdapter()
        // The list is hidden, the new adapter attached, and the list faded in: alphaBy(1f)
        // starting from 0 ends at full opacity.
        mRecyclerView!!.setAlpha(0F)
        mRecyclerView!!.setAdapter(adapter)
        mRecyclerView!!.animate()
            .alphaBy(1f)
        // The same LinearLayoutManager instance is set again on each refresh.
        mRecyclerView!!.setLayoutManager(mLinearLayoutManager)
    }


    /**
     * While audio plays, back opens the Minimize/Stop dialog instead of leaving. Otherwise, with
     * "DoubleToExit2" on, the first press arms doubleBackToExitPressedOnce and shows a toast, and
     * a second press within 2000 ms calls finishCode. With it off, a single press does.
     */
    override fun onBackPressed() {
        if (playlistManager!!.currentPlaybackState == PlaybackState.PLAYING) {
            backPress()
        } else {
            if (sharedPreferences!!.getBoolean("DoubleToExit2", false)) {
                if (doubleBackToExitPressedOnce) {
                    finishCode()
                }
                doubleBackToExitPressedOnce = true
                AppConstants().centralToast(this@ReadBhaiGurdasVaaran, "Double tap to exit.\n\tDear User!\t")
                // The no-argument Handler binds to the calling thread's looper, here the main
                // thread, which runs the reset 2000 ms later.
                Handler().postDelayed(
                    { doubleBackToExitPressedOnce = false },
                    2000
                )
            } else {
                finishCode()
            }
        }
    }

    /**
     * Leaves the screen and, for users without "proUser", counts exits in "showPopup". The count
     * starts at 1 and grows by one per exit; when it reaches a multiple of 7, the Subscribe screen
     * opens first. So the sixth exit stores 7 and shows it, and the thirteenth stores 14.
     * super.finish() is the platform finish, so the slide-down transition of the overridden finish
     * is not applied here.
     */
    private fun finishCode() {
        if (!sharedPreferences!!.getBoolean("proUser", false)) {
            var xis = sharedPreferences!!.getInt("showPopup", 1)
            Log.e( "ReadBhaiGurdasVaaran","finish:  xi s: $xis")
            xis++
            editor!!.putInt("showPopup", xis).apply()
            if (xis % 7 == 0) {
                startActivity(Intent(this, Subscribe::class.java))
                super.finish()
            }else super.finish();
        } else {
            super.finish()
        }
    }
    /**
     * The menu resource supplies the item ids handled in onOptionsItemSelected; the auto-scroll
     * title is set later in onPrepareOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.display_shabad_id_sggs, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Every branch falls through to super, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.settings -> startActivity(Intent(applicationContext, PanktiViewSettings::class.java))
            // The new size is committed synchronously before the notify, because onBindViewHolder
            // reads "fonts_size" from preferences rather than from fontSizeA.
            R.id.fontplus -> {
                if (fontSizeA < 75) {
                    fontSizeA+=2;
                } else AppConstants().centralToast(
                    this@ReadBhaiGurdasVaaran,
                    "Maximum limit to increase font size has reached."
                )
                setFontSize(fontSizeA)
                adapter!!.notifyDataSetChanged();
            }
            R.id.fontminus -> {
                if (fontSizeA > 2) {
                    fontSizeA-=2;
                } else AppConstants().centralToast(
                    this@ReadBhaiGurdasVaaran,
                    "Minimum limit to decrease font size has reached."
                )
                setFontSize(fontSizeA)
                adapter!!.notifyDataSetChanged();
            }

            // Only flips the flag. invalidateOptionsMenu makes the framework call
            // onPrepareOptionsMenu, which starts or stops the scrolling and renames the item.
            R.id.auto_scroll -> {
                if (scroll == 1) {
                    scroll = 0
                } else {
                    scroll = 1
                }
                invalidateOptionsMenu()
            }
            // commit writes synchronously, so the toast reads back the value just stored.
            R.id.bookmark -> {
                editor!!.putInt("bookmarkedVaar", indexAng).commit()
                AppConstants().ct(
                    this@ReadBhaiGurdasVaaran,
                    "Ang: " + sharedPreferences!!.getInt("bookmarkedVaar", 0) + " Bookmarkd!"
                )
            }
            // Flips the share-mode preference. The notify makes each row show or hide its share
            // buttons and swap its background.
            R.id.sharing -> {
                if (sharedPreferences!!.getBoolean("sharePanktiButtons", false)) {
                    editor!!.putBoolean("sharePanktiButtons", false).apply()
                } else {
                    editor!!.putBoolean("sharePanktiButtons", true).apply()
                }
                adapter!!.notifyDataSetChanged()
            }
            // Sets scrollTimeSpeed and opens the speed dialog, whose OK button sets it again.
            R.id.scrollSpeed -> {
                scrollTimeSpeed = 2500;
            scrollSpeed()
            }
            // The up arrow follows the back rule while audio plays. Otherwise it finishes
            // directly, without the double-tap check or the exit counter in finishCode.
            android.R.id.home -> if (playlistManager!!.currentPlaybackState == PlaybackState.PLAYING) {
                backPress()
            } else {
                finish()
            }
            // Opens a fixed video address with ACTION_VIEW.
            R.id.gi -> {
                Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/dkbK0E5ewKM")).apply {
                    this@ReadBhaiGurdasVaaran?.startActivity(this);
                }
            }
            // Enters immersive mode; with the non-sticky flag, the bars come back after a swipe
            // from the screen edge.
            R.id.fullscreen -> {
                hideSystemUI()
            }

            // Writes a full colour set to preferences and repaints the list.
            R.id.randomCol -> {randomC()}
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Uses commit, not apply, so a bind that follows right away sees the new size.
     */
    private fun setFontSize(size: Int) {
        editor!!.putInt("fonts_size", size).commit()
    }

    /**
     * QUEUE_FLUSH drops whatever is still queued or speaking, so each call replaces the previous
     * utterance. The null third argument passes no extra parameters.
     */
    fun playsp(text: String?) {
        tts!!.setSpeechRate(1.0f)
        tts!!.speak(text, TextToSpeech.QUEUE_FLUSH, null)
    }

    /**
     * Takes a View so it can be wired as an XML onClick handler; gotoNexAng does the same.
     */
    fun gotoPrevAng(view: View?) {
        previsouSet()
    }

    /**
     * Steps back only from vaaran 2 to 40. At vaar 1 it shows the toast.
     */
    fun previsouSet() {
        if (indexAng > 1 && indexAng <= 40) {
            --indexAng
            // process() repaints the label and loads the new vaar from the database or the
            // network.
            process()
        } else {
            AppConstants().centralToast(
                this@ReadBhaiGurdasVaaran,
                "You are at 1 Ang"
            )
        }
    }

    fun gotoNexAng(view: View?) {
        nextSet()
    }

    /**
     * Steps forward only up to 39, so 40, the last vaar, is the highest reachable this way.
     */
    private fun nextSet() {
        Log.e("ReadBhaiGurdasVaaran", "nextSet: indexang: "+indexAng  )
        // Worked example: from 39 the call moves to 40; at 40 the toast shows instead.
        if (indexAng >= 0 && indexAng <= 39) {
            ++indexAng
            process()
        } else {
            AppConstants().centralToast(this@ReadBhaiGurdasVaaran, "You are at Last Ang")
        }
    }

    /**
     * The transition is overridden after super.finish(), replacing the default exit animation with
     * R.anim.nothing and R.anim.slide_down. Every caller of finish() gets it, including the stop
     * button in backPress and the STOPPED playback state.
     */
    public override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_down)
        }
    }

    /**
     * Runs once, guarded by a flag that defaults to true and is committed as false.
     * onBindViewHolder treats a missing visibility key as visible, so without these writes every
     * text row would show on first launch; here only ppgText and ptText start on.
     */
    fun makeAllTextsVisibleTrueOnFirstTimeSeen() {
        if (sharedPreferences!!.getBoolean("SoThatAllTextsPanktiAreVisibleOnFirstLaunchAndafterwardsFalseCommited", true)) {
            editor!!.putBoolean("ppgText", true)
            editor!!.putBoolean("pplText", false)
            editor!!.putBoolean("ppeText", false)
            editor!!.putBoolean("pphText", false)
            editor!!.putBoolean("ptText", true)
            editor!!.putBoolean("etText", false)
            editor!!.putBoolean("stText", false)
            editor!!.putBoolean("stTextuRDU", false)
            editor!!.putBoolean("otherInformation", false)
            editor!!.putBoolean("SoThatAllTextsPanktiAreVisibleOnFirstLaunchAndafterwardsFalseCommited", false).commit()
            editor!!.commit()
        }
    }

    /**
     * Also lays the content out behind the bars, so it does not jump when they hide.
     */
    private fun hideSystemUI() {
        decorView!!.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    /**
     * Clears the two hide flags while keeping the layout flags, so the content keeps its size. The
     * listener set here only logs each change.
     */
    private fun showSystemUI() {
        decorView!!.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        decorView!!.setOnSystemUiVisibilityChangeListener { i: Int -> Log.e( "ReadBhaiGurdasVaaran","onSystemUiVisibilityChange: i $i") }
    }

    /**
     * Flips the navigation-hide, fullscreen and sticky-immersive flags on the decor view.
     */
    fun toggleHideyBar() {
        val uiOptions = window.decorView.systemUiVisibility
        var newUiOptions = uiOptions
        // Kotlin's infix "or" binds tighter than "==", so this is true when the sticky flag is
        // already set.
        val isImmersiveModeEnabled = uiOptions or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY == uiOptions
        if (isImmersiveModeEnabled) {
            Log.i( "ReadBhaiGurdasVaaran","Turning immersive mode mode off. ")
        } else {
            Log.i( "ReadBhaiGurdasVaaran","Turning immersive mode mode on.")
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // xor toggles each flag: starting from no flags set, one call sets all three and a
            // second call clears them.
            newUiOptions = newUiOptions xor View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions = newUiOptions xor View.SYSTEM_UI_FLAG_FULLSCREEN
        }

        // Sticky immersive mode, toggled together with the two flags above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions = newUiOptions xor View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        window.decorView.systemUiVisibility = newUiOptions
    }

    /**
     * Called by the manager on every item change and replayed by updateCurrentPlaybackInformation.
     * It enables next and previous from the manager's answer, then lets hidingButtons remove the
     * unavailable ones.
     */
    override fun onPlaylistItemChanged(
        currentItem: MediaItem?,
        hasNext: Boolean,
        hasPrevious: Boolean
    ): Boolean {
        shouldSetDuration = true
        nextButton!!.isEnabled = hasNext
        previousButton!!.isEnabled = hasPrevious
        thisOneIsPlaying = currentItem!!.title

        angPlayingTextview!!.text= "$thisOneIsPlaying"
        hidingButtons()
        return true
    }

    /**
     * STOPPED closes the screen. PAUSED and PLAYING swap the play/pause image and show the
     * controls, the three loading states show the spinner, and any other state is ignored.
     */
    override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {
        when (playbackState) {
            PlaybackState.STOPPED -> {

                finish()
            }
            PlaybackState.PAUSED -> doneLoading(false)

        PlaybackState.PLAYING -> doneLoading(true)

        PlaybackState.RETRIEVING, PlaybackState.PREPARING, PlaybackState.SEEKING -> restartLoading()
        else -> {
        }
        }
        return true
    }

    /**
     * loadCompleted makes all three buttons visible, then hidingButtons hides next or previous
     * again when the manager has none. This order keeps unavailable buttons gone.
     */
    private fun doneLoading(isPlaying: Boolean) {
        loadCompleted()
        updatePlayPauseImage(isPlaying)
        hidingButtons()
        if (sharedPreferences!!.getBoolean(
                "refresh_onceuser_changes_next_audio_update_text_below_too",
                false
            )
        ) {
        }
    }

    /**
     * Sets the play/pause button image for the given state.
     */
    private fun updatePlayPauseImage(isPlaying: Boolean) {
        var imageRes = R.drawable.pause


        // While playing, the button shows the pause image; while paused, it shows R.drawable.pla.
        imageRes = if (isPlaying) R.drawable.pause else R.drawable.pla

        playPauseButton!!.setImageResource(imageRes)
    }

    /**
     * Updates the player UI to show that the content has finished loading
     */
    fun loadCompleted() {
        playPauseButton!!.visibility = View.VISIBLE
        previousButton!!.visibility = View.VISIBLE
        nextButton!!.visibility = View.VISIBLE
        loadingBar!!.visibility = View.GONE
    }

    /**
     * Updates the player UI to show that the content is currently loading
     */
    fun restartLoading() {
        playPauseButton!!.visibility = View.INVISIBLE
        previousButton!!.visibility = View.INVISIBLE
        nextButton!!.visibility = View.INVISIBLE
        loadingBar!!.visibility = View.VISIBLE
    }

    /**
     * Sets the duration values for the given duration
     *
     * @param duration The duration of the currently playing item in milliseconds
     */
    private fun setDuration(duration: Long) {
        // Max and progress share milliseconds, so the thumb maps directly to the played position.
        seekBar!!.max = duration.toInt()
        durationView!!.text = duration.millisToFormattedDuration()
    }

    override fun onProgressUpdated(mediaProgress: MediaProgress): Boolean {
        // The duration is applied only once per item, and only after it is known (greater than 0).
        if (shouldSetDuration && mediaProgress.duration > 0) {
            shouldSetDuration = false
            setDuration(mediaProgress.duration)
        }
        if (!userInteracting) { //Updates the position related views if the user isn't interacting manually
            //Updates the buffered position if there is currently content loaded
            seekBar!!.secondaryProgress =
                (mediaProgress.duration * mediaProgress.bufferPercentFloat).toInt()

            //Updates the progress
            seekBar!!.progress = mediaProgress.position.toInt()
            currentPositionView!!.text = mediaProgress.position.millisToFormattedDuration()
        }
        return true
    }

    /**
     * Updates the current playback information based on
     * what is currently available
     */
    private fun updateCurrentPlaybackInformation() {
        Log.e( "ReadBhaiGurdasVaaran","updateCurrentPlaybackInformation: ")
        //Updates the current item information if available
        val change = playlistManager!!.currentItemChange
        // The change is null until the manager has an item. When present, it is replayed through
        // onPlaylistItemChanged as if the manager had just sent it.
        if (change != null) {
            onPlaylistItemChanged(change.currentItem, change.hasNext, change.hasPrevious)
            currentUrl = change.currentItem!!.mediaUrl
        }

        //Updates the current playback state
        val state = playlistManager!!.currentPlaybackState
        // STOPPED is not replayed, because onPlaybackStateChanged would finish() the activity when
        // resuming with nothing playing.
        if (state != PlaybackState.STOPPED) {
            onPlaybackStateChanged(state)
        }

        //Updates the current progress information
        val progress = playlistManager!!.currentProgress
        // Progress is replayed only when the manager has one.
        progress?.let { onProgressUpdated(it) }
    }

    /**
     * Sets the selected index
     *
     * @param selectedIndexLocal Index of the audio clip
     */
    private fun retrieveExtras(selectedIndexLocal: Int) {
        try {
            selectedIndex = selectedIndexLocal
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e( "ReadBhaiGurdasVaaran","retrieveExtras: exception: $e")
        }
    }

    /**
     * Performs the general initialization of the player
     */
    private fun init() {
        // Listeners go on before playback starts. setupPlaylistManager's result becomes the force
        // flag, so a freshly loaded list always starts playing.
        setupListeners()
        glide = Glide.with(applicationContext)
        startPlayback(setupPlaylistManager())
    }

    /**
     * Starts the audio playback with the current `selectedIndex` if needed
     *
     * @param force True if the current `selectedIndex` should begin playback
     */
    private fun startPlayback(force: Boolean) {
        // Without force, playback restarts only when the manager sits on a position other than
        // selectedIndex.
        if (force || playlistManager!!.currentPosition != selectedIndex) {
            playlistManager!!.currentPosition = selectedIndex
            // play(0, false) starts at 0 ms and not paused.
            playlistManager!!.play(0, false)
        }
    }

    /**
     * Takes the application's PlaylistManager and fills it with the sample items
     * unless it already holds this playlist.
     *
     * @return True if a new list was given to the manager
     */
    private fun setupPlaylistManager(): Boolean {
        // Replaces the field with the instance kept on the App object.
        playlistManager = (getApplicationContext() as App).playlistManager

        //Skips filling the list when the manager already holds this playlist
        if (playlistManager!!.id == 4L) {
            return false
        }

        //Creates a copy of the list so that the manager doesn't share the same instance
        val samples = Samples.audio
        val newList: MutableList<MediaItem> = ArrayList()
        for (sample in samples) {
            newList.add(
                MediaItem(
                    sample, true
                )
            )
        }
        // selectedIndex is passed as the starting position. The id set next makes later calls skip
        // the refill.
        playlistManager!!.setParameters(newList, selectedIndex)
        playlistManager!!.id = 4L
        return true
    }

    /**
     * Only hides buttons; they come back through loadCompleted on the next PLAYING or PAUSED
     * state.
     */
    private fun hidingButtons() {
        if (!playlistManager!!.isNextAvailable) {
            nextButton!!.visibility = View.GONE
        }
        if (!playlistManager!!.isPreviousAvailable) {
            previousButton!!.visibility = View.GONE
        }


        Log.e( "ReadBhaiGurdasVaaran","hidingButtons: N" + playlistManager!!.isNextAvailable)
        Log.e( "ReadBhaiGurdasVaaran","hidingButtons: P" + playlistManager!!.isPreviousAvailable)
    }

    /**
     * Retrieves the views that are associated with the `audio_player_controls_container` container
     */
    private fun retrieveViews() {
        loadingBar = findViewById<View>(R.id.audio_player_loading) as ProgressBar
        currentPositionView = findViewById<View>(R.id.audio_player_position) as TextView
        durationView = findViewById<View>(R.id.audio_player_duration) as TextView
        angPlayingTextview = findViewById<View>(R.id.angPlayingTextview) as TextView
        seekBar = findViewById<View>(R.id.audio_player_seek) as SeekBar
        checkboxRefresh = findViewById<View>(R.id.checkboxRefresh) as CheckBox
        previousButton = findViewById<View>(R.id.audio_player_previous) as ImageButton
        playPauseButton = findViewById<View>(R.id.audio_player_play_pause) as ImageButton
        nextButton = findViewById<View>(R.id.audio_player_next) as ImageButton
        audio_player_controls_container = findViewById<View>(R.id.panel_layout) as LinearLayout
        // The saved state is restored before the listener is attached, so setChecked here does not
        // fire it and rewrite the preference.
        if (sharedPreferences!!.getBoolean("refresh_onceuser_changes_next_audio_update_text_below_too",
                false)
        ) {
            checkboxRefresh!!.setChecked(true)
            gotoNextPrev!!.visibility = View.GONE
        }
        // Each change is committed synchronously and shows or hides the prev/next row at once.
        checkboxRefresh!!.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                gotoNextPrev!!.visibility = View.GONE
                editor!!.putBoolean(
                    "refresh_onceuser_changes_next_audio_update_text_below_too",
                    true
                ).commit()
                Log.e( "ReadBhaiGurdasVaaran","onCheckedChanged: trueeed")
            } else {
                gotoNextPrev!!.visibility = View.VISIBLE
                editor!!.putBoolean(
                    "refresh_onceuser_changes_next_audio_update_text_below_too",
                    false
                ).commit()
                Log.e( "ReadBhaiGurdasVaaran","onCheckedChanged: falsed")
            }
        }

    }

    /**
     * Sets up the listeners for the necessary widgets (buttons, seek bars, etc.) and prepares
     * them to receive callbacks when the user interacts with the widgets
     */
    private fun setupListeners() {
        // SeekBarChanged forwards drag start and drag end to the manager.
        seekBar!!.setOnSeekBarChangeListener(SeekBarChanged())
        // The three buttons forward to the manager; its callbacks then update the UI.
        previousButton!!.setOnClickListener { playlistManager!!.invokePrevious() }
        playPauseButton!!.setOnClickListener { playlistManager!!.invokePausePlay() }
        nextButton!!.setOnClickListener { playlistManager!!.invokeNext() }
    }

    /**
     * Asks whether to minimize or stop the playback.
     */
    private fun backPress() {
            // Only the stop button is wired; it dismisses the dialog and finishes the activity.
            val dialog = CustomDialog.Builder(this, "Minimize/Stop", "").build()
            val view = layoutInflater.inflate(R.layout.back_popup, null)
            play_text = view.findViewById<View>(R.id.play_text) as TextView
            stop = view.findViewById<View>(R.id.stop) as Button
            stop!!.setOnClickListener {
                dialog.dismiss()
                finish()
            }
            // Uses the regular typeface loaded in onCreate.
            stop!!.typeface = regular
            play_text!!.typeface = regular
            dialog.setCustomView(view)
            dialog.show()
    }

    override fun onDestroy() {
        // Releases the speech engine before the activity goes away.
        tts?.shutdown()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Unregisters here to pair with the registration in onResume, so a paused screen gets no
        // callbacks.
        playlistManager!!.unRegisterPlaylistListener(this)
        playlistManager!!.unRegisterProgressListener(this)
    }

    override fun onResume() {
        super.onResume()

        // Repaints rows so that preference changes made in PanktiViewSettings show on return.
        adapter!!.notifyDataSetChanged()
        // playlistManager is non-null from here on, which onBackPressed and the home item rely on
        // with !!.
        playlistManager = App.instance.playlistManager
        playlistManager!!.registerPlaylistListener(this)
        playlistManager!!.registerProgressListener(this)
        // Replays the manager's current item, state and progress, so the controls match playback
        // that went on while the screen was away.
        updateCurrentPlaybackInformation()

    }

    /**
     * Slides the given view from positionY minus the screen height (in pixels) back to its place
     * over 1000 ms. With positionY 0 and a 1920-pixel screen, it starts 1920 pixels above.
     * fillAfter keeps the end state, and positionY is reset to 0.
     */
    fun footerAnimation(footerLayout: View?) {
        screenDimenions()
        val dk = positionY - HEIGHT_SCREEN
        Log.e( "ReadBhaiGurdasVaaran","footerAnimation: dk is :$dk")
        val animate = TranslateAnimation(
            Animation.ABSOLUTE,
            0f,
            Animation.ABSOLUTE,
            0f,
            Animation.ABSOLUTE,
            dk.toFloat(),
            Animation.ABSOLUTE,
            0f
        )
        animate.duration = 1000
        animate.interpolator = AccelerateDecelerateInterpolator()
        animate.fillAfter = true
        footerLayout!!.animation = animate
        positionY = 0
    }

    /**
     * Stores the default display's size in pixels into HEIGHT_SCREEN and WIDTH_SCREEN.
     */
    fun screenDimenions() {
        val displayMetrics = DisplayMetrics()
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)
        HEIGHT_SCREEN = 0
        HEIGHT_SCREEN = displayMetrics.heightPixels
        WIDTH_SCREEN = displayMetrics.widthPixels
    }

    /**
     * Rebuilds Samples.audio from the given list, numbering entries 0, 1, 2… in list order through
     * the first constructor argument. It then resets the shared manager, shows the controls, and
     * goes through retrieveExtras, init and updateCurrentPlaybackInformation before registering as
     * listener. The two shakes (500 ms, repeated 6 times) and the slide draw attention to the
     * controls.
     */
    private fun playingCode(list: List<Samples.Sample>?, position: Int) {
        Samples.audio.clear()
        var index = 0
        for (sample in list!!) {
            Samples.audio.add(
                Samples.Sample(
                    index,
                    sample.title,
                    sample.mediaUrl,
                    Samples.Sample.Category.AUDIO.toString(),
                    sample.artworkUrl
                )
            )
            index++
        }
        playlistManager = App.instance.playlistManager
        playlistManager!!.reset()
        audio_player_controls_container!!.visibility = View.VISIBLE
        retrieveExtras(position)
        init()
        updateCurrentPlaybackInformation()
        playlistManager!!.registerPlaylistListener(this)
        playlistManager!!.registerProgressListener(this)
        YoYo.with(Techniques.Shake).duration(500).repeat(6).playOn(findViewById(R.id.audio_player_previous))
        YoYo.with(Techniques.Shake).duration(500).repeat(6).playOn(findViewById(R.id.audio_player_next))
        footerAnimation(audio_player_controls_container)
    }




    /**
     * Shows a dark-themed dialog with one OK button. The builder's typeface, text sizes, colours
     * and centred title apply to it.
     */
    private fun notNetAlert() {
        val builder = CustomDialog.Builder(this@ReadBhaiGurdasVaaran, "Please connect to the internet", "OK")
        builder?.darkTheme(true)
        builder?.typeface(regular)
        builder?.titleTextSize(20)
        builder?.contentTextSize(15)
        builder?.titleColor("#000000")
        builder?.positiveColor("#000000")
        builder?.titleAlignment(BaseDialog.Alignment.CENTER)
        builder.build()
        builder.build().show()
    }


    /**
     * Draws the view into an ARGB_8888 bitmap of its current size, so the view must already be
     * laid out: createBitmap throws on a width or height of 0.
     */
    fun getScreenShot(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }


    /**
     * Only WRITE_EXTERNAL_STORAGE is checked; it guards the PNG write in captureImageLayout.
     */
    private fun isStorageGranted(applicationContext: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Only STORAGE_CODE is handled here. A grant asks the user to tap again, since the capture
     * that triggered the request is not retried. A denial shows a toast and, if the rationale can
     * still be shown, asks once more; if it cannot (never ask again, or device policy), the code
     * only logs.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == STORAGE_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppConstants().centralToast(this@ReadBhaiGurdasVaaran, "Please press the button again.")

            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED)
            {
                Toast.makeText(this, "You need to grant the requested permission..", Toast.LENGTH_SHORT).show()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val showRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    if (!showRationale) {
                        //Never ask again selected, or device policy prohibits the app from having that permission
                        Log.e( "ReadBhaiGurdasVaaran","onRequestPermissionsResult: READ_CONTACTS DENIED")
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                STORAGE_CODE
                            )
                        }
                    }
                } else {
                    TODO("VERSION.SDK_INT < M")
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }


    /**
     * Installs a tap counter on the view, and each bind installs a new listener that replaces the
     * old one. A double tap shares the given content with a fixed footer after one double-tap
     * timeout. A third tap within that time cancels the pending share and does nothing.
     */
    fun toucher(textView: View, content: String) {

        textView.setOnTouchListener(object : View.OnTouchListener {
            // State kept inside this listener object, so each view counts its own taps.
            var numberOfTaps = 0
            var lastTapTimeMs: Long = 0
            var touchDownMs: Long = 0
            var handler: Handler = Handler()
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> touchDownMs = System.currentTimeMillis()
                    MotionEvent.ACTION_UP -> {
                        // Any pending share from an earlier double tap is cancelled on each
                        // release.
                        handler.removeCallbacksAndMessages(null)
                        // A press held longer than the tap timeout is not a tap, so the count
                        // restarts and this release counts as 1.
                        if (System.currentTimeMillis() - touchDownMs > ViewConfiguration.getTapTimeout()) {
//it was not a tap
                            numberOfTaps = 0
                            lastTapTimeMs = 0
                        }
                        // Worked example: a release within the double-tap timeout of the previous
                        // one raises the count from 1 to 2; a slower release sets it back to 1.
                        numberOfTaps =
                            if (numberOfTaps > 0 && System.currentTimeMillis() - lastTapTimeMs < ViewConfiguration.getDoubleTapTimeout()) {
                                ++numberOfTaps
                            } else {
                                1
                            }
                        lastTapTimeMs = System.currentTimeMillis()
                        when (numberOfTaps) {
                            // A triple tap has no action of its own; the
                            // removeCallbacksAndMessages call on this release has already dropped
                            // the share queued by the second tap.
                            3 ->
//triple
                                {
                                }
                            // The share waits one double-tap timeout, so a third tap can still
                            // cancel it.
                            2 ->{
                            handler.postDelayed(
                            {
                                // The shared text is the content framed by line breaks, followed
                                // by the fixed install footer.
                                sharePankti(
                                    "\n"+content+"\n\nInstall app and Read Guru Granth Sahib " +
                                            "Ji in 5 languages with Audio support.\n\n " +
                                            "Get this app from this link:" +
                                            "\n\nhttps://play.google.com/store/apps/details?id=allindiaradio_.com.sriakhandpath"
                                )
                            },
                            ViewConfiguration.getDoubleTapTimeout().toLong()
                            )}
                        }
                    }
                }
                // Returning true consumes every event, so the view's own touch handling does not
                // run.
                return true
            }
        })
    }

    /**
     * Opens a chooser for a plain-text ACTION_SEND with a fixed subject.
     */
    private fun sharePankti(content: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, "Guru Granth Sahib Ji")
        intent.putExtra(Intent.EXTRA_TEXT, content)
        startActivity(
            Intent.createChooser(
                intent,
                resources.getString(R.string.share_using)
            )
        )
    }
    /**
     * Writes one colour per preference key for 18 SettingHelper entries: 8 background entries with
     * AppConstants.returnDarkColor, 8 text entries with returnLightColor, one reset entry with
     * white and one random entry. The adapter reads the BC* and TC* keys on bind, so the notify at
     * the end repaints every row.
     */
    fun randomC(){
        val helpers = ArrayList<SettingHelper>()
        helpers.clear()
        helpers.add(
            SettingHelper(
                "BackgroundColor",
                "Paavan Pankti Gurmukhi",
                "BCppg",
                AppConstants.returnDarkColor(context)
            )
        )
        helpers.add(
            SettingHelper(
                "BackgroundColor",
                "Paavan Pankti Larivaar",
                "BCppl",
                AppConstants.returnDarkColor(context)
            )
        )
        helpers.add(
            SettingHelper(
                "BackgroundColor",
                "Paavan Pankti English",
                "BCppe",
                AppConstants.returnDarkColor(context)
            )
        )
        helpers.add(
            SettingHelper(
                "BackgroundColor",
                "Paavan Pankti Hindi",
                "BCpph",
                AppConstants.returnDarkColor(context)
            )
        )
        helpers.add(
            SettingHelper(
                "BackgroundColor",
                "Punjabi Translation",
                "BCpt",
                AppConstants.returnDarkColor(context)
            )
        )
        helpers.add(
            SettingHelper(
                "BackgroundColor",
                "English Translation",
                "BCet",
                AppConstants.returnDarkColor(context)
            )
        )
        helpers.add(
            SettingHelper(
                "BackgroundColor",
                "Spanish Translation",
                "BCst",
                AppConstants.returnDarkColor(context)
            )
        )
        helpers.add(
            SettingHelper(
                "BackgroundColor",
                "Shahmukhi Translation",
                "BCstURDU",
                AppConstants.returnDarkColor(context)
            )
        )
        helpers.add(
            SettingHelper(
                "TextColor",
                "Paavan Pankti Gurmukhi",
                "TCppg",
                AppConstants.returnLightColor(context)
            )
        )
        helpers.add(
            SettingHelper(
                "TextColor",
                "Paavan Pankti Larivaar",
                "TCppl",
                AppConstants.returnLightColor(context)
            )
        )
        helpers.add(
            SettingHelper(
                "TextColor",
                "Paavan Pankti English",
                "TCppe",
                AppConstants.returnLightColor(context)
            )
        )
        helpers.add(
            SettingHelper(
                "TextColor",
                "Paavan Pankti Hindi",
                "TCpph",
                AppConstants.returnLightColor(context)
            )
        )
        helpers.add(
            SettingHelper(
                "TextColor",
                "Punjabi Translation",
                "TCpt",
                AppConstants.returnLightColor(context)
            )
        )
        helpers.add(
            SettingHelper(
                "TextColor",
                "English Translation",
                "TCet",
                AppConstants.returnLightColor(context)
            )
        )
        helpers.add(
            SettingHelper(
                "TextColor",
                "Spanish Translation",
                "TCst",
                AppConstants.returnLightColor(context)
            )
        )
        helpers.add(
            SettingHelper(
                "TextColor",
                "Shahmukhi Translation",
                "TCstURDU",
                AppConstants.returnLightColor(context)
            )
        )
        helpers.add(SettingHelper("Reset", "Reset to Defaults", "background color to defulat color", Color.WHITE) )
        helpers.add(
            SettingHelper(
                "Random Colors",
                "Random Colors",
                "RandomBack",
                AppConstants.returnDarkColor(context)
            )
        )
        //writing to preferences
        var o = 0
        val count = helpers.size
        // Each entry's preference key receives its colour code; apply is called per entry and
        // writes asynchronously.
        while (o < count) {
            val dk = helpers[o].getPreferenceKey()
            editor!!.putInt(dk, helpers[o].getColorCode())
            editor!!.apply()
            o++
        }
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Starts at 3500; the scroll-speed menu item sets it to 2500 and the dialog's OK button sets
     * it to 4500.
     */
    private var scrollTimeSpeed: Long = 3500
    /**
     * Screen size in pixels, filled by screenDimenions; footerAnimation uses the height.
     */
    var HEIGHT_SCREEN = 0
    var WIDTH_SCREEN = 0
    /**
     * 1 while auto-scroll is on, 0 otherwise; read by onPrepareOptionsMenu.
     */
    var scroll = 0

    /**
     * Builds the scroll-speed dialog from R.layout.scroll_speed_dialog, with its seek bar starting
     * at the saved "seekbarPos" (0 when none). Any error while building it is logged and no dialog
     * is shown.
     */
    private fun scrollSpeed() {
        try {
            val inflater1 = layoutInflater
            val dialogView = inflater1.inflate(R.layout.scroll_speed_dialog, null)
            val textView = dialogView.findViewById<TextView>(R.id.textView)
            val seekBar = dialogView.findViewById<SeekBar>(R.id.seekbar)
            val haveAlready = sharedPreferences!!.getInt("seekbarPos", 0)
            seekBar.progress = haveAlready
            textView.text = "Scroll Speed: $haveAlready"
            val speedListener = ScrollSpeedListener(textView, this)
            // Every change updates the label, remembers the value, saves it as "seekbarPos" and
            // passes it on to ScrollSpeedListener.
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    textView.text = "Scroll Speed: $progress"
                    SEEKBAR_SPEED_FROM_DIALOG = progress
                    editor!!.putInt("seekbarPos", progress).apply()
                    speedListener.onProgressChanged(seekBar, progress, fromUser)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
            val bOk = dialogView.findViewById<Button>(R.id.ok)
            // OK stores the last dialog value under "scrollSpeed" and closes the dialog. If the
            // bar was never moved, SEEKBAR_SPEED_FROM_DIALOG still holds 3500, and that is what
            // gets stored.
            bOk.setOnClickListener {
                scrollTimeSpeed = 4500
                editor!!.putInt("scrollSpeed", SEEKBAR_SPEED_FROM_DIALOG)
                editor!!.apply()
                dialogScrollSpeed!!.dismiss()
            }
            val builder1 = AlertDialog.Builder(context!!)
            builder1.setView(dialogView)
            dialogScrollSpeed = builder1.create()
            // A transparent window background lets the layout's own shape show.
            dialogScrollSpeed!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogScrollSpeed!!.setCancelable(true)
            dialogScrollSpeed!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e( "ReadBhaiGurdasVaaran","showDialogForFontSize: error due to : $e")
        }
    }
   /**
    * Last value from the scroll-speed bar; starts at 3500.
    */
   var SEEKBAR_SPEED_FROM_DIALOG = 3500
    /**
     * Called again after each invalidateOptionsMenu, so this method, not the menu handler, starts
     * and stops auto-scroll. The speed comes from "seekbarPos", falling back to 18 when the dialog
     * has never saved one.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val item = menu.findItem(R.id.auto_scroll)
        if (scroll == 1) {
            item.title = "Stop Scroll"
            mRecyclerView!!.setSpeed(sharedPreferences!!.getInt("seekbarPos", 18))
            Log.e( "ReadBhaiGurdasVaaran","onPrepareOptionsMenu: so mRecyclerView " + mRecyclerView!!.getSpeed())
            mRecyclerView!!.mIsOpenAuto = true
            mRecyclerView!!.openAutoScroll()
        } else {
            item.title = "Scroll"
            mRecyclerView!!.stopScroll()
            mRecyclerView!!.mIsOpenAuto = false
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * An inner class, so it reads the activity's panktiArrayList, preferences and typefaces
     * directly; refreshList makes a new instance each time.
     */
    inner class RecyclerAdapter : RecyclerView.Adapter<RecyclerAdapter.MyViewHolder>(), View.OnClickListener {
        private val inflater: LayoutInflater = LayoutInflater.from(this@ReadBhaiGurdasVaaran)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            Log.e( "ReadBhaiGurdasVaaran","onCreateViewHolder: ")
            val view = inflater.inflate(R.layout.all_in_onelayout_bhai_gurdas, parent, false)
            return MyViewHolder(view)
        }

        /**
         * Re-reads every display preference on each bind, so any change followed by
         * notifyDataSetChanged shows on all rows.
         */
        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            Log.e( "ReadBhaiGurdasVaaran","onBindViewHolder: postion: "+position)

            doneUptilIndex = position
            val panktiDB = panktiArrayList!![position]
            // A missing key counts as visible here, which is why
            // makeAllTextsVisibleTrueOnFirstTimeSeen writes explicit defaults.
            if (sharedPreferences!!.getBoolean("ppgText", true)) holder.punjabiPankti.visibility = View.VISIBLE else holder.punjabiPankti.visibility = View.GONE
            if (sharedPreferences!!.getBoolean("pplText", true)) holder.larivarPankti.visibility = View.VISIBLE else holder.larivarPankti.visibility = View.GONE
            if (sharedPreferences!!.getBoolean("ppeText", true)) holder.englishPankti.visibility = View.VISIBLE else holder.englishPankti.visibility = View.GONE
            if (sharedPreferences!!.getBoolean("pphText", true)) holder.hindiPankti.visibility = View.VISIBLE else holder.hindiPankti.visibility = View.GONE
            if (sharedPreferences!!.getBoolean("etText", true)) holder.englishTranslation.visibility = View.VISIBLE else holder.englishTranslation.visibility = View.GONE
            if (sharedPreferences!!.getBoolean("stTextuRDU", true)) holder.shahmukhi.visibility = View.VISIBLE
            else holder.shahmukhi.visibility = View.GONE
            // Colours from resources, used when no TC* or BC* preference has been stored.
            val defaultTextColor = ContextCompat.getColor(applicationContext, R.color.label)
            val defulatBackColor = ContextCompat.getColor(applicationContext, R.color.background)


            holder.punjabiPankti.text = panktiDB.kivenPadhnaGurmukhi
            holder.larivarPankti.text=panktiDB.gurmukhiLarivaarBani
            holder.englishPankti.text = panktiDB.kivenPadhnaEng
            holder.hindiPankti.text = panktiDB.kivenPadhnaHindi
            holder.englishTranslation.text =panktiDB.englishTranslation
            holder.shahmukhi.text = panktiDB.kivenPadhnaUrdu
            holder.punjabiPankti.setTextColor(sharedPreferences!!.getInt("TCppg", defaultTextColor))
            holder.larivarPankti.setTextColor(sharedPreferences!!.getInt("TCppl", defaultTextColor))
            holder.englishPankti.setTextColor(sharedPreferences!!.getInt("TCppe", defaultTextColor))
            holder.hindiPankti.setTextColor(sharedPreferences!!.getInt("TCpph", defaultTextColor))
            holder.englishTranslation.setTextColor(sharedPreferences!!.getInt("TCet", defaultTextColor))
            holder.shahmukhi.setTextColor(sharedPreferences!!.getInt("TCstURDU", defaultTextColor))
            holder.punjabiPankti.setBackgroundColor(sharedPreferences!!.getInt("BCppg", defulatBackColor))
            holder.larivarPankti.setBackgroundColor(sharedPreferences!!.getInt("BCppl", defulatBackColor))
            holder.englishPankti.setBackgroundColor(sharedPreferences!!.getInt("BCppe", defulatBackColor))
            holder.hindiPankti.setBackgroundColor(sharedPreferences!!.getInt("BCpph", defulatBackColor))
            holder.englishTranslation.setBackgroundColor(sharedPreferences!!.getInt("BCet", defulatBackColor))
            holder.shahmukhi.setBackgroundColor(sharedPreferences!!.getInt("BCstURDU", defulatBackColor))
            // The Gurmukhi and larivaar rows use the Gurmukhi font and the English rows use the
            // regular one; Hindi and Shahmukhi keep the layout's font.
            holder.punjabiPankti.typeface = parbhaki
            holder.larivarPankti.typeface = parbhaki
            holder.englishPankti.typeface = this@ReadBhaiGurdasVaaran.regular
            holder.englishTranslation.typeface = this@ReadBhaiGurdasVaaran.regular
            // Kotlin's textSize setter takes scaled-pixel units, so the stored number is an sp
            // size.
            val sizeF = sharedPreferences!!.getInt("fonts_size", 25)
            holder.punjabiPankti.textSize = sizeF.toFloat()
            holder.larivarPankti.textSize = sizeF.toFloat()
            holder.englishPankti.textSize = sizeF.toFloat()
            holder.hindiPankti.textSize = sizeF.toFloat()
            holder.englishTranslation.textSize = sizeF.toFloat()
            holder.larivarPankti.textSize = sizeF.toFloat()
            holder.shahmukhi.textSize = sizeF.toFloat()
            try {
                // The fade replays every time a row is bound, including after each notify; a
                // failure is only logged.
                YoYo.with(Techniques.FadeIn).duration(500).playOn(holder.layout);
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e( "ReadBhaiGurdasVaaran","onBindViewHolder: error due to: $e")
            }
            // In share mode each row shows its buttons over a dotted background; otherwise the
            // background is white.
            if (sharedPreferences!!.getBoolean("sharePanktiButtons", false)) {
                holder.shareImage.visibility = View.VISIBLE
                holder.shareText.visibility = View.VISIBLE
                holder.layout.setBackground(resources.getDrawable(R.drawable.dotted))
            } else {
                holder.shareImage.visibility = View.GONE
                holder.shareText.visibility = View.GONE
                holder.layout.setBackgroundColor(resources.getColor(R.color.white))
            }
            // On API 23 and later without the permission, the tap only requests it, and the user
            // must tap again after granting.
            holder.shareImage.setOnClickListener { v: View? ->
                Toast.makeText(this@ReadBhaiGurdasVaaran, "Captured.", Toast.LENGTH_SHORT).show()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!isStorageGranted(applicationContext)) requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_CODE)
                    else captureImageLayout(holder)
                } else captureImageLayout(holder)
            }
            // The row is looked up by the captured position when the button is clicked.
            holder.shareText.setOnClickListener { v: View? -> shareAsText(panktiArrayList!![position], holder) }
           
            // Double taps on the Gurmukhi and larivaar rows share their Unicode fields rather than
            // the displayed text; the other rows share what they show.
            toucher(holder.punjabiPankti, panktiDB.kivenPadhnaGurmukhiUnicode)
            toucher(holder.larivarPankti, panktiDB.unicodeLarivaarBani)
            toucher(holder.hindiPankti, holder.hindiPankti.text.toString())
            toucher(holder.englishPankti, holder.englishPankti.text.toString())
            toucher(holder.englishTranslation, holder.englishTranslation.text.toString())
            toucher(holder.shahmukhi, panktiDB.kivenPadhnaUrdu)
          
            //hides the share buttons when every text view is turned off
            if (holder.punjabiPankti.visibility == View.GONE && holder.larivarPankti.visibility == View.GONE &&
                holder.hindiPankti.visibility == View.GONE && holder.englishPankti.visibility == View.GONE &&
                holder.englishTranslation.visibility == View.GONE && holder.shahmukhi.visibility == View.GONE
            ) {
                holder.shareText.visibility = View.GONE
                holder.shareImage.visibility = View.GONE
                // This toast appears on every bind while all rows are hidden.
                Toast.makeText(this@ReadBhaiGurdasVaaran, "Customize Views from Settings.", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Writes "Captured Image of ang<N>.png" into the public Pictures directory, so a new
         * capture of the same vaar overwrites the previous one. topLayout is hidden while the
         * bitmap is drawn, so it is left out, and is shown again afterwards, also when the write
         * fails.
         */
        private fun captureImageLayout(holder: MyViewHolder) {
            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
            val location = File(path)
            if (!location.exists()) {
                location.mkdirs()
                Toast.makeText(this@ReadBhaiGurdasVaaran, "Directory made.", Toast.LENGTH_SHORT).show()
            }
            val file = File(path, "Captured Image of ang$indexAng.png")
            try {
                val fOut: FileOutputStream?
                fOut = FileOutputStream(file)
                holder.topLayout.visibility = View.GONE
                // PNG is lossless, so compress ignores the quality argument 85.
                getScreenShot(holder.layout).compress(Bitmap.CompressFormat.PNG, 85, fOut)
                holder.topLayout.visibility = View.VISIBLE
                fOut!!.flush()
                fOut.close()
                Toast.makeText(this@ReadBhaiGurdasVaaran, "Ready to share.", Toast.LENGTH_SHORT).show()
                shareImage(file)
            } catch (e: Exception) {
                e.printStackTrace()
                holder.topLayout.visibility = View.VISIBLE
                Toast.makeText(this@ReadBhaiGurdasVaaran, "Could not capture image.", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Builds the text from the rows currently visible, in a fixed order: Gurmukhi Unicode,
         * larivaar Unicode, English translation, English transliteration, Hindi, Shahmukhi, then
         * the install footer. The Gurmukhi part is also skipped when its field is empty or the
         * string "null".
         */
        private fun shareAsText(panktiDB: AngDB, holder: MyViewHolder) {
            var sharingWhat = ""
            if (holder.punjabiPankti.visibility == View.VISIBLE && panktiDB.kivenPadhnaGurmukhiUnicode != "null" && panktiDB.kivenPadhnaGurmukhiUnicode.length > 0) {
                // trimIndent drops the blank first and last lines and the shared indent, so this
                // part becomes the text followed by two line breaks.
                sharingWhat += "\n     ${panktiDB.kivenPadhnaGurmukhiUnicode}\n     \n     \n     ".trimIndent()
            }
            if (holder.larivarPankti.visibility == View.VISIBLE) {
                // The larivaar part follows the same pattern and becomes its text followed by two
                // line breaks.
                sharingWhat += "\n                    ${panktiDB.unicodeLarivaarBani}\n                    \n                    \n                    ".trimIndent()
            }

            if (holder.englishTranslation.visibility == View.VISIBLE) {
                // Each labelled part becomes the text, a label line and three line breaks once
                // trimIndent removes the indent and the blank outer lines.
                sharingWhat += ("\n                    ${panktiDB.englishTranslation}" +
                        "\n                    (\ud835\uddd8\ud835\uddfb\ud835\uddf4\ud835\uddf9\ud835\uddf6\ud835\ude00\ud835\uddf5)" +
                        "\n                    \n                    \n                    \n                    ").trimIndent()
            }
            if (holder.englishPankti.visibility == View.VISIBLE) {
                sharingWhat += ("\n                    ${panktiDB.kivenPadhnaEng}" +
                        "\n                    (\ud835\udde7\ud835\uddff\ud835\uddee\ud835\uddfb\ud835\ude00\ud835\uddf9\ud835\uddf6\ud835\ude01\ud835\uddf2\ud835\uddff\ud835\uddee\ud835\ude01\ud835\uddf6\ud835\uddfc\ud835\uddfb)" +
                        "\n                    \n                    \n                    \n                    ").trimIndent()
            }
            if (holder.hindiPankti.visibility == View.VISIBLE) {
                sharingWhat += ("\n                    ${panktiDB.kivenPadhnaHindi}" +
                        "\n                    (\ud835\udddb\ud835\uddf6\ud835\uddfb\ud835\uddf1\ud835\uddf6)" +
                        "\n                    \n                    \n                    \n                    ").trimIndent()
            }
            if (holder.shahmukhi.visibility == View.VISIBLE) {
                sharingWhat += ("\n                    ${panktiDB.kivenPadhnaUrdu}" +
                        "\n                    (\ud835\udde6\ud835\uddf5\ud835\uddee\ud835\uddf5\ud835\uddfa\ud835\ude02\ud835\uddf8\ud835\uddf5\ud835\uddf6)" +
                        "\n                    \n                    \n                    \n                    ").trimIndent()
            }
            // The footer is appended after every part, so with all rows hidden only the footer is
            // shared.
            sharePankti(sharingWhat + "Install app and Read Guru Granth Sahib Ji in 5 languages with Audio support.\n\n " +
                    "Get this app from this link:\n\nhttps://play.google.com/store/apps/details?id=allindiaradio_.com.sriakhandpath")
        }

        /**
         * Shares the saved PNG through a chooser; when no app can take it, a toast says so.
         */
        private fun shareImage(file: File) {
            val uri: Uri?
            uri = Uri.fromFile(file)
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = "image/*"
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "")
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "")
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            // This second EXTRA_TEXT replaces the empty one set above, since extras are keyed by
            // name.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=allindiaradio_.com.sriakhandpath")
            try {
                startActivity(Intent.createChooser(shareIntent, "Share Screenshot"))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this@ReadBhaiGurdasVaaran, "No App Available", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * panktiArrayList is set to an empty list at the top of onCreate, so the count is 0 until
         * rows load.
         */
        override fun getItemCount(): Int {
            return panktiArrayList!!.size
        }

        override fun onClick(v: View) {
        }


        /**
         * Holds one row's views, found once in init; the adapter sets their text, colours and
         * listeners on every bind.
         */
        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
            var layout: LinearLayout
            var topLayout: LinearLayout
            var punjabiPankti: TextView
                var larivarPankti: TextView

            var englishPankti: TextView
            var hindiPankti: TextView
            var englishTranslation: TextView
            var shahmukhi: TextView
         
            var shareImage: Button
            var shareText: Button
            var typeName: String? = null
            /**
             * Speaks allEnglishTextJustToTTS, whatever it holds when clicked.
             */
            override fun onClick(v: View) {
                playsp(allEnglishTextJustToTTS)
            }

            init {
                layout = itemView.findViewById(R.id.layout)
                topLayout = itemView.findViewById(R.id.topLayout)
                punjabiPankti = itemView.findViewById<View>(R.id.punjabiPankti) as TextView
                   larivarPankti = itemView.findViewById<View>(R.id.larivarPankti) as TextView
                englishPankti = itemView.findViewById<View>(R.id.englishPankti) as TextView
                hindiPankti = itemView.findViewById<View>(R.id.hindiPankti) as TextView
                englishTranslation = itemView.findViewById<View>(R.id.englishTranslation) as TextView
                shahmukhi = itemView.findViewById<View>(R.id.shahmukhi) as TextView
                shareImage = itemView.findViewById(R.id.shareImage)
                shareText = itemView.findViewById(R.id.shareText)


                // Only the English translation view gets this click listener.
                englishTranslation.setOnClickListener(this)


            }
        }
    }

    /**
     * Turns drags on the player seek bar into seek calls on the manager.
     */
    private inner class SeekBarChanged : SeekBar.OnSeekBarChangeListener {
        /**
         * -1 while no drag is in progress; during a drag it holds the position in milliseconds.
         */
        private var seekPosition = -1
        override fun onProgressChanged(
            seekBar: SeekBar,
            progress: Int,
            fromUser: Boolean
        ) {

            //Ignores all calls triggered by something other than the user
            if (!fromUser) {
                return
            }
            //Updates the UI based on where the user is attempting to scrub to
            seekPosition = progress
            // Only the label follows the drag; the actual seek waits for onStopTrackingTouch.
            currentPositionView!!.text = progress.toLong().millisToFormattedDuration()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            userInteracting = true
            seekPosition = seekBar.progress
            playlistManager!!.invokeSeekStarted()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            userInteracting = false
            // Sends the last dragged position once, when the finger lifts.
            playlistManager!!.invokeSeekEnded(seekPosition.toLong())
            seekPosition = -1
        }

    }

    companion object {
        /**
         * Request code that ties the requestPermissions calls to onRequestPermissionsResult.
         */
        private const val STORAGE_CODE = 1253
        private const val TAG = "ReadBhaiGurdasVaaran"
        const val PLAYLIST_ID = 16
        /**
         * Returns every matching substring in the order found, or an empty list when none match. A
         * match needs one of the listed schemes, a colon and slashes or backslashes, then runs
         * until the first character outside the class, such as a space.
         */
        fun extractUrls(text: String): ArrayList<String> {
            val result = ArrayList<String>()
            val pattern =
                Pattern.compile("((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)",
                    Pattern.CASE_INSENSITIVE)
            val m = pattern.matcher(text)
            while (m.find()) {
                val urlStr = text.substring(m.start(0), m.end(0))
                result.add(urlStr)
            }
            return result
        }
    }
}
