/*
 * Shows one Ang as a scrollable list of lines and can play Ang-wise audio alongside it in a footer
 * player. process() reads the Ang named by indexAng from the local database if it is there.
 * Otherwise it fetches JSON over HTTP, falling back to Firebase, saves every row locally and
 * re-reads it, so rows reach the screen only after passing through the database. The nested
 * RecyclerAdapter binds each line's scripts and translations, with visibility, colors and font
 * size read from shared preferences, and wires copy, share, capture and text-to-speech gestures.
 * Audio runs through the App-wide PlaylistManager, which this activity listens to between onResume
 * or playingCode and onPause.
 */
package centra.com.srigurugranthsahibji

import android.Manifest
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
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
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator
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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import centra.com.srigurugranthsahibji.amritKirtan.Subscribe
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
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.LinkedList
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
 * The class is itself the playlist and progress listener, so the shared manager calls
 * onPlaylistItemChanged, onPlaybackStateChanged and onProgressUpdated on it directly. It is
 * registered in onResume and playingCode and unregistered in onPause.
 */
class SGGSUp2 : AppCompatActivity(), PlaylistListener<MediaItem>, ProgressListener {
    var context: Context? = null;
    var mRecyclerView: ApneAppScroll? = null;
    var sharedPreferences: SharedPreferences? = null;
    var gotoNextPrev: LinearLayout? = null;

    /**
     * Last position picked on the scroll-speed dialog's seek bar, starting at 3500 until the bar
     * is moved; the dialog's OK button copies it into the "scrollSpeed" preference.
     */
    var SEEKBAR_SPEED_FROM_DIALOG = 3500
    /**
     * Auto-scroll flag, 1 for on and 0 for off. The auto_scroll menu item flips it, and
     * onPrepareOptionsMenu starts or stops the list's scrolling from it.
     */
    var scroll = 0
    /**
     * Width and height in pixels, filled by screenDimenions(); footerAnimation reads the height to
     * size its slide.
     */
    var WIDTH_SCREEN = 0
    var HEIGHT_SCREEN = 0
    var positionX = 0
    /**
     * Vertical offset used by footerAnimation. In this class it is only ever reset to 0, so the
     * footer's slide distance comes from the screen height alone.
     */
    var positionY = 0
    var regular: Typeface? = null
    var gurbaniThick: Typeface? = null
    var parbhaki: Typeface? = null
    private var volumeUp: ImageButton? = null
    private var volumeDown: ImageButton? = null
    var sendByNotication = false
    var unicode: String? = null
    var shabadTitle: String? = null
    var artistName: String? = null
    var imageOfArtist: String? = null
    var urlOfShabad: String? = null
    var english_transliteration: String? = null
    var english_mean: String? = null
    var hindi_transliteration: String? = null
    var unicode_punjabi_meaning: String? = null
    var spanish_potra: String? = null
    var larivaar: String? = null
    /**
     * Font size in sp for the list, kept in step with the "fonts_size" preference. The font menu
     * items step it by 2 and save it, but onBindViewHolder reads the preference, not this field.
     */
    var fontSizeA = 0
    var decorView: View? = null
    var editor: SharedPreferences.Editor? = null
    private var selectedIndex = 0;
    var textAngDisplayed: TextView? = null;
    /**
     * Position of the row most recently bound by the adapter. Binding follows scrolling in either
     * direction, so this is the latest index bound, not the highest.
     */
    var doneUptilIndex = 0
    var fullData = ""

    /**
     * Assigned first thing in onCreate; copyToClipboard in the adapter relies on it, and no row
     * exists to be clicked before then.
     */
    lateinit var clipboard: ClipboardManager;


    /**
     * Ang currently shown, 1-based. onCreate derives it from the "AngInt" extra and the
     * previous/next buttons step it. Every fetch, database lookup, title, capture file name and
     * "LASTOPENED" save uses it.
     */
    var indexAng: Int = 0;
    var tts: TextToSpeech? = null;

    var progressDialog: ProgressDialog? = null;
    var firebaseDatabase: FirebaseDatabase? = null;
    var mDatabase: DatabaseReference? = null;
    var localDb: AppDatabase? = null;

    /**
     * Lines of the current Ang, replaced only by refreshList with the rows read back from the
     * database. The adapter sizes and indexes from it, so onCreate starts it as an empty list
     * before any layout pass.
     */
    var panktiArrayList: ArrayList<AngDB>? = null
    private var mLinearLayoutManager: LinearLayoutManager? = null;

    var adapter: RecyclerAdapter? = null;
    var dialogScrollSpeed: Dialog? = null
    /**
     * English translation text last tapped, kept so playsp can speak it.
     */
    var allEnglishTextJustToTTS = "";
    /**
     * Order matters here: the content view must be set before any findViewById, and
     * sharedPreferences must exist before makeAllTextsVisibleTrueOnFirstTimeSeen and retrieveViews
     * read it. gotoNextPrev must be found before retrieveViews, which may hide it. process() runs
     * only once indexAng is known.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        clipboard =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager;
        supportActionBar!!.setDisplayHomeAsUpEnabled(true);
        panktiArrayList = ArrayList<AngDB>();
        context = this;
        // Starts empty and receives every channel entry read by doYourWorkSnapshotChannel.
        channelLinks=ArrayList<ChannelString>();
        setContentView(R.layout.activity_searched_shabad_result_display_up_sggs)
        progressDialog = ProgressDialog(this);
        localDb = AppDatabase(
            applicationContext,
            "ApplicationNew.db",
            null,
            12
        );
        Log.e(TAG, "onCreate: SggsUP running.");
        mRecyclerView = findViewById(R.id.recyclerview);
        gotoNextPrev = findViewById(R.id.gotoNextPrev);
        textAngDisplayed = findViewById(R.id.textAngDisplayed);
        mLinearLayoutManager = LinearLayoutManager(this);
        // Created here so that onResume, which runs after onCreate and calls notifyDataSetChanged,
        // finds an adapter even before the first refreshList.
        adapter = RecyclerAdapter();

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences!!.edit();
        gurbaniThick =
            Typeface.createFromAsset(assets, "fonts/GurbaniAkharThick.ttf");
        parbhaki =
            Typeface.createFromAsset(assets, "fonts/gurbaniakhar_heavy.ttf");
        regular =
            Typeface.createFromAsset(assets, "fonts/regular.ttf");
        makeAllTextsVisibleTrueOnFirstTimeSeen();
        decorView = getWindow().decorView;
        // Same key and default of 25 as onBindViewHolder, so the menu's font steps start from the
        // size the rows already show.
        fontSizeA = sharedPreferences!!.getInt("fonts_size", 25);
        retrieveViews();
        screenDimenions();
        // The engine is built with an empty init callback; playsp speaks through it directly and
        // onDestroy shuts it down.
        tts = TextToSpeech(applicationContext) { }
        setIntent(intent);
        // The extra is zero-based, so an extra of 0 or no extra at all opens Ang 1, and an extra
        // of 6 opens Ang 7.
        indexAng =
            intent.getIntExtra(
                "AngInt",
                0
            ) + 1;

        Log.e(TAG, "onCreate: working on ang; "+indexAng);
        localDb!!.readableDatabase;
        localDb!!.writableDatabase;
        process();
        // From Android 6.0 on, the storage permission is requested at start-up; the answer arrives
        // in onRequestPermissionsResult under STORAGE_CODE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var applicationContext: Context = applicationContext
            if (!isStorageGranted(applicationContext)) requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                STORAGE_CODE
            )
        }

    }

    /**
     * Picks the source for the Ang named by indexAng in order of preference. The local database
     * comes first if it already holds that Ang, then the HTTP source when a connection is
     * reported. With neither, a no-network dialog is shown and the list keeps its previous rows.
     * Both network paths end in refreshList, and the title and Ang label update before loading
     * starts.
     */
    private fun process() {
        textAngDisplayed!!.setText("Ang " + indexAng);
        title = "Ang " + indexAng
        if (localDb!!.isThisAngOffline("" + indexAng)) {
            Log.e(TAG, "process: ang is offline.");
            refreshList();
        } else if (AppConstants().checkConnection(this)) {
            getFromPHP();
            Log.e(TAG, "process: FROM PHP");
        } else {
            notNetAlert();
        }
    }

    /**
     * Fetches the Ang asynchronously with OkHttp, whose callbacks run on a background thread. A
     * transport failure switches to getFromFirebase on the main thread. Any response body, error
     * pages included, goes to parseJSON, which falls back to Firebase itself when the body does
     * not parse.
     */
    fun getFromPHP() {
        // The loader stays up until parseJSON or the Firebase path dismisses it; it is cancelable,
        // so the user can hide it without stopping the request.
        showLoader();
        val url = "https://${p}.com/${_a}/sggsAngWise/sggsBackend/makeJson${sigma}?angNo=${indexAng}";
        var client: OkHttpClient = OkHttpClient();
        val request: Request = Request.Builder()
            .url(url)
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e(TAG, "onFailure: failure: " + e);
                runOnUiThread { getFromFirebase() };
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read once into a string here; an OkHttp response body can only be
                // consumed once.
                val json = response.body()!!.string()
                Log.e(TAG, "onResponse: json: " + json)
                parseJSON(json);
            }
        })

    }

    /**
     * Expects a JSON array of objects, each carrying every key read below. getInt and getString
     * throw when a key is absent, which sends the whole call to the catch block and on to
     * Firebase. Rows already handed to saveAngsggsOffline before a failing object are not undone
     * here. An empty array saves nothing and still refreshes the list from the database.
     */
    fun parseJSON(jsonString: String) {
        try {
            var angNo: Int;
            var englishTranslation: String;
            var gurmukhiLarivaarBani: String;
            var gurmukhiTranslation: String;
            var gurmukhiUnicodeTranslation: String;
            var kivenPadhnaEng: String;
            var kivenPadhnaGurmukhi: String;
            var kivenPadhnaGurmukhiUnicode: String;
            var kivenPadhnaHindi: String;
            var kivenPadhnaUrdu: String;
            var raagData: String;
            var spanishTrans: String;
            var unicodeLarivaarBani: String;
            var writer: String;
            var array = JSONArray(jsonString)
            for (i in 0..array.length() - 1) {
                var jsonObject = array.getJSONObject(i);

                // angNo arrives as a number and is stored as its decimal text, the same form
                // process() and refreshList pass when they look an Ang up, e.g. 7 becomes "7".
                angNo = jsonObject.getInt("angNo")
                englishTranslation = jsonObject.getString("englishTranslation")
                gurmukhiLarivaarBani = jsonObject.getString("gurmukhiLarivaarBani")
                gurmukhiTranslation = jsonObject.getString("gurmukhiTranslation")
                gurmukhiUnicodeTranslation =
                    jsonObject.getString("gurmukhiUnicodeTranslation")
                kivenPadhnaEng = jsonObject.getString("kivenPadhnaEng")
                kivenPadhnaGurmukhi = jsonObject.getString("kivenPadhnaGurmukhi")
                kivenPadhnaGurmukhiUnicode =
                    jsonObject.getString("kivenPadhnaGurmukhiUnicode")
                kivenPadhnaHindi = jsonObject.getString("kivenPadhnaHindi")
                kivenPadhnaUrdu = jsonObject.getString("kivenPadhnaUrdu")
                raagData = jsonObject.getString("raagData")
                spanishTrans = jsonObject.getString("spanishTrans")
                unicodeLarivaarBani = jsonObject.getString("unicodeLarivaarBani")
                writer = jsonObject.getString("writer")
                //saving to db

                var angDB = AngDB();
                angDB.angNo = angNo.toString();
                angDB.gurmukhiLarivaarBani = gurmukhiLarivaarBani.toString();
                angDB.unicodeLarivaarBani = unicodeLarivaarBani.toString();
                angDB.englishTranslation = englishTranslation.toString();
                angDB.gurmukhiTranslation = gurmukhiTranslation.toString();
                angDB.spanishTrans = spanishTrans.toString();
                angDB.gurmukhiUnicodeTranslation =
                    gurmukhiUnicodeTranslation.toString();
                angDB.kivenPadhnaEng = kivenPadhnaEng.toString();
                angDB.kivenPadhnaHindi = kivenPadhnaHindi.toString();
                angDB.kivenPadhnaUrdu = kivenPadhnaUrdu.toString();
                angDB.kivenPadhnaGurmukhi =
                    kivenPadhnaGurmukhi.toString();
                angDB.kivenPadhnaGurmukhiUnicode =
                    kivenPadhnaGurmukhiUnicode.toString();
                angDB.raagData = raagData.toString();
                angDB.writer = writer.toString();
                localDb!!.saveAngsggsOffline(angDB);


            }
            // Posted to the main thread because this method is called from OkHttp's background
            // thread, and the dialog and RecyclerView may only be touched there.
            runOnUiThread { progressDialog!!.dismiss(); refreshList(); }

        } catch (e: Exception) {
            Log.e(TAG, "parseJSON: i think server hasn't this data so get from fireabse.");
            // still on the OkHttp thread: the loader and the list belong to the main thread
            runOnUiThread { getFromFirebase() };
        }
    }

    /**
     * Reads the node SggsAngWise/angs/<indexAng> once; for indexAng 7 that is SggsAngWise/angs/7.
     * Firebase delivers these callbacks on the main thread, so they touch views directly. On
     * cancel, a save error or a failure to start the read, the loader is dismissed and the list is
     * rebuilt from whatever the database already holds.
     */
    fun getFromFirebase() {
        try {
            firebaseDatabase = FirebaseDatabase.getInstance();
            // When reached from a failed HTTP fetch the same dialog is already showing; calling
            // show on it again does not open a second one.
            showLoader();
            mDatabase = firebaseDatabase!!.getReference()
                .child("SggsAngWise").child("angs")
                .child("" + indexAng);
            Log.e(TAG, "printData: hit: fireabse: " + indexAng);
            mDatabase!!.addListenerForSingleValueEvent(

                object : ValueEventListener {
                    override fun onCancelled(databaseError: DatabaseError) {
                        progressDialog!!.dismiss();
                        AppConstants().centralToast(this@SGGSUp2, "Some error occured. Please try again.");
                        refreshList();
                    }
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        try {
                            doYourWorkSnapshot(dataSnapshot);
                        } catch (e: Exception) {
                            e.printStackTrace();
                            Log.e(TAG, "onDataChange: error due to: " + e);
                        }
                        progressDialog!!.dismiss();
                        // the list is always shown from the local database
                        refreshList();
                    }
                })
        } catch (e: Exception) {
            progressDialog!!.dismiss();
            refreshList();
        }
    }

    /**
     * The message names the Ang being fetched and ends with a line in escaped Unicode. The dialog
     * is cancelable, so Back hides it without cancelling the fetch behind it.
     */
    fun showLoader() {
        progressDialog!!.setMessage(
            "Please wait...\nGetting Ang no:  " + indexAng + " & Saving Locally (Read Without Internet) \n\n\u0a25\u0a4b\u0a5c\u0a4d\u0a39\u0a3e \u0a07\u0a70\u0a24\u0a5b\u0a3e\u0a30 \u0a15\u0a30\u0a4b \u0a1c\u0a40 "
        )
        progressDialog!!.setCancelable(true)
        progressDialog!!.show()
    }

    /**
     * Re-reads the current Ang from the database and records it as "LASTOPENED" in the App-wide
     * preferences. It then installs a fresh adapter so every row is bound again from the new list.
     */
    private fun refreshList() {
        panktiArrayList =
            localDb!!.returnAngOffline("" + indexAng);
        var prefsEditor = App.Singleton.editor;
        prefsEditor!!.putInt("LASTOPENED", indexAng).apply();

        adapter = RecyclerAdapter();
        // The list is made fully transparent and then animated up by 1 in alpha, a fade-in from 0
        // to 1 each time an Ang loads.
        mRecyclerView!!.alpha = 0f;
        mRecyclerView!!.adapter = adapter;
        mRecyclerView!!.animate().alphaBy(1f);
        mRecyclerView!!.layoutManager = mLinearLayoutManager;
    }

    /**
     * Each child of the Ang node is one line, mapped to AngDB by Firebase's bean mapping and saved
     * in child order. An exception stops the loop, leaves earlier saves in place, and dismisses
     * the loader and refreshes the list here.
     */
    private fun doYourWorkSnapshot(dataSnapshot: DataSnapshot) {
        try {
            for (postSnapshot in dataSnapshot.children) {
                var angDB: AngDB? = null;
                angDB = postSnapshot.getValue(AngDB::class.java);
                localDb!!.saveAngsggsOffline(angDB);
                Log.e(TAG, "onDataChange: saved to db:" + angDB!!.angNo);
            }
        } catch (e: Exception) {
            Log.e(TAG, "doYourWorkSnapshot: exception : " + e);
            progressDialog!!.dismiss();
            refreshList();
        }
    }

    /**
     * While audio is playing, Back opens the Minimize/Stop dialog instead of leaving. Otherwise,
     * with the "DoubleToExit2" preference on, the first press only arms a 2000 ms window and shows
     * a toast, and a second press inside it calls finishCode. With the preference off, one press
     * finishes.
     */
    override fun onBackPressed() {

          if (playlistManager!!.currentPlaybackState === PlaybackState.PLAYING) {
              backPress()
          }else {
              if (sharedPreferences!!.getBoolean("DoubleToExit2", false)) {
                  if (doubleBackToExitPressedOnce) {
                      finishCode();
                  }
                  doubleBackToExitPressedOnce = true;
                  AppConstants().centralToast(
                      this,
                      "Double tap to exit.\n\tDear User!\t"
                  );
                  // The flag clears 2000 ms after each arming press, so two presses 2.5 s apart
                  // each count as a first press.
                  Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000);
              } else {
                  finishCode();
              }
          }
    }

    var doubleBackToExitPressedOnce = false
    /**
     * For users without "proUser", counts exits in the "showPopup" preference, which starts at 1,
     * and opens Subscribe on every count divisible by 7. Example: a stored 6 gives xi 6, writes 7,
     * and 7 % 7 == 0 opens Subscribe; the next exit writes 8 and just finishes. super.finish()
     * bypasses this class's finish() override and its slide-down transition.
     */
    private fun finishCode() {
        if (!sharedPreferences!!.getBoolean("proUser", false)) {
            val xi: Int =
                sharedPreferences!!.getInt("showPopup", 1);
            Log.e(TAG, "finish:  xi s: $xi");
            editor!!.putInt("showPopup", xi + 1).apply();
            if ((xi + 1) % 7 == 0) {
                startActivity(Intent(this, Subscribe::class.java));
                super.finish();
            } else {
                super.finish();
            }
        } else {
            super.finish();
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(
            R.menu.display_shabad_id_sggs,
            menu
        );
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each branch acts and then falls through to the superclass handling. The home arrow behaves
     * like Back while audio plays, but without the double-tap rule.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.getItemId();
        when (id) {
            android.R.id.home -> {
                if (playlistManager!!.currentPlaybackState === PlaybackState.PLAYING) {
                    backPress()
                }else {
                    finish()
                }
            }
            // Opens a fixed address through whatever app handles ACTION_VIEW.
            R.id.gi -> startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://youtu.be/dkbK0E5ewKM")
                )
            )
            R.id.settings -> startActivity(
                Intent(
                    applicationContext,
                    PanktiViewSettings::class.java
                )
            )
            R.id.music -> {
                if (AppConstants().checkConnection(this)) {

                    // A connection is checked before both paths. After the first successful
                    // channel fetch the prefixes are cached in preferences, so later taps go
                    // straight to the selection dialog without Firebase.
                    if (sharedPreferences!!.getBoolean("IS_CHANNELS_SAVED", false)) {
                        musicArtistSelection()
                    } else {
                        getChannels()//get channels and saved to cache then musicArtistSelection() CALLED.
                    }
                } else {
                    notNetAlert();
                }
            }
            R.id.auto_scroll -> {
                // invalidateOptionsMenu makes Android call onPrepareOptionsMenu, which relabels
                // this item and starts or stops the list's auto-scroll from the new value.
                scroll = if (scroll == 1) 0 else 1
                invalidateOptionsMenu()
            }
            R.id.sharing -> {
                // Toggles whether each row shows its share buttons and dotted frame;
                // notifyDataSetChanged rebinds every row, and each bind reads the preference
                // again.
                if (sharedPreferences!!.getBoolean("sharePanktiButtons", false)) {
                    editor!!.putBoolean("sharePanktiButtons", false)
                        .apply()
                } else {
                    editor!!.putBoolean("sharePanktiButtons", true)
                        .apply()
                }
                adapter!!.notifyDataSetChanged()
            }
            R.id.bookmark -> {
                // commit writes synchronously, so the toast's read-back shows the Ang just stored
                // rather than an older bookmark.
                editor!!.putInt(
                    "activieAngAndBookmark",
                    indexAng
                ).commit()
                AppConstants().ct(
                    this,
                    "Ang: " + sharedPreferences!!.getInt(
                        "activieAngAndBookmark",
                        0
                    ) + " Bookmarkd!"
                );
            }
            R.id.fullscreen -> {
                hideSystemUI()
            }
            R.id.fontplus -> {
                // Grows by 2 while below 75, so from the default 25 it reaches 75 after 25 taps,
                // and an odd start stays odd. The value is saved even when the limit blocks a
                // change, and the rebind reads it back from preferences.
                if (fontSizeA < 75) {
                    fontSizeA += 2;
                } else {
                    AppConstants().centralToast(
                        this,
                        "Maximum limit to increase font size has reached."
                    );
                }
                editor!!.putInt("fonts_size", fontSizeA).commit();
                adapter!!.notifyDataSetChanged();
            }
            R.id.fontminus -> {
                // Shrinks by 2 while above 2, so from 25 the smallest size reached is 1, while an
                // even size such as 4 stops at 2.
                if (fontSizeA > 2) {
                    fontSizeA -= 2;
                } else {
                    AppConstants().centralToast(
                        this,
                        "Minimum limit to decrease font size has reached."
                    );
                }
                editor!!.putInt("fonts_size", fontSizeA).commit();
                adapter!!.notifyDataSetChanged();
            }
            R.id.randomCol -> {
                randomC();
            }
            R.id.scrollSpeed -> {
                // scrollTimeSpeed is set to 2500 as the dialog opens; the dialog's OK button later
                // sets it to 4500.
                scrollTimeSpeed = 2500;
                scrollSpeed();
            }
        }
        return super.onOptionsItemSelected(item);
    }


    private fun setFontSize(value : Int) {
        editor!!.putInt("fonts_size",value).commit();
    }



    /**
     * Speaks at normal rate. QUEUE_FLUSH drops any speech still queued or playing, so tapping
     * another English translation cuts off the previous one.
     */
    fun playsp(aazanwalaEnglish: String?) {
        tts!!.setSpeechRate(1f);
        tts!!.speak(
            aazanwalaEnglish,
            TextToSpeech.QUEUE_FLUSH,
            null
        );
    }



    fun gotoPrevAng(view: View?) {

        previsouSet();
    }

    /**
     * Steps back one Ang and reloads while indexAng is 2 to 1430. Example: 2 becomes 1 and loads,
     * while at 1 only the toast appears.
     */
    fun previsouSet() {
        if (indexAng > 1 && indexAng <= 1430) {
            indexAng--;
            process();
        } else {
            AppConstants().centralToast(this, "You are at 1 Ang")
        }
    }

    fun gotoNexAng(view: View?) {
        nextSet();
    }

    /**
     * Steps forward while indexAng is 0 to 1429, so 1430 is the highest Ang reached; at 1430 only
     * the toast appears.
     */
    private fun nextSet() {
        Log.e(TAG, "nextSet: indexang: " + indexAng);
        if (indexAng >= 0 && indexAng <= 1429) {
            indexAng++;
            process()
        } else {
            AppConstants().centralToast(this, "You are at Last Ang");
        }
    }

    /**
     * The exit transition is set right after finishing, which is where overridePendingTransition
     * must be called to apply to this exit.
     */
    override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_down)
        }
    }

    /**
     * Runs once, because the guard key defaults to true and is then set to false. It turns on only
     * the ppgText and ptText rows and turns the other seven keys off. Without these writes the
     * adapter's defaults of true would show all eight text rows on first launch.
     */
    fun makeAllTextsVisibleTrueOnFirstTimeSeen() {
        if (sharedPreferences!!.getBoolean(
                "SoThatAllTextsPanktiAreVisibleOnFirstLaunchAndafterwardsFalseCommited",
                true
            )
        ) {
            editor!!.putBoolean("ppgText", true)
            editor!!.putBoolean("pplText", false)
            editor!!.putBoolean("ppeText", false)
            editor!!.putBoolean("pphText", false)
            editor!!.putBoolean("ptText", true)
            editor!!.putBoolean("etText", false)
            editor!!.putBoolean("stText", false)
            editor!!.putBoolean("stTextuRDU", false)
            editor!!.putBoolean("otherInformation", false)
            editor!!.putBoolean(
                "SoThatAllTextsPanktiAreVisibleOnFirstLaunchAndafterwardsFalseCommited",
                false
            ).commit()
            editor!!.commit();
        }
    }

    /**
     * Hides the status and navigation bars and lays content out behind them. Plain IMMERSIVE,
     * unlike the sticky mode, lets an edge swipe bring the bars back and clear these flags, so the
     * user must choose Fullscreen again.
     */
    private fun hideSystemUI() {
        // Enables regular immersive mode.
        decorView!!.setSystemUiVisibility(
            SYSTEM_UI_FLAG_LAYOUT_STABLE or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    or SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    or SYSTEM_UI_FLAG_IMMERSIVE
        )
    }

    private fun showSystemUI() {
        decorView!!.setSystemUiVisibility(
            SYSTEM_UI_FLAG_LAYOUT_STABLE or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )
        decorView!!.setOnSystemUiVisibilityChangeListener { i -> Log.e(TAG, "onSystemUiVisibilityChange: i " + i) }
    }

    /**
     * Flips three bits of the decor view's system UI flags and writes them back. The XORs apply
     * whatever the current state, so flags with HIDE_NAVIGATION, FULLSCREEN and IMMERSIVE_STICKY
     * all set come out with none of them, and flags with none come out with all three.
     */
    fun toggleHideyBar() {
        // The UI options currently enabled are represented by a bitfield.
        // getSystemUiVisibility() gives us that bitfield.
        val uiOptions: Int = getWindow().getDecorView().getSystemUiVisibility();
        var newUiOptions: Int = uiOptions;
        // OR-ing in IMMERSIVE_STICKY leaves the value unchanged only when that bit is already set,
        // so this is true exactly then; it chooses the log line only.
        var isImmersiveModeEnabled: Boolean =
            (uiOptions or SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions;
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        } // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions = newUiOptions xor SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        } // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions = newUiOptions xor SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions = newUiOptions xor SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * True while the user drags the audio seek bar, so progress callbacks stop moving the thumb
     * and time label until release.
     */
    private var userInteracting = false
    /**
     * Media URL of the current playlist item, recorded by updateCurrentPlaybackInformation.
     */
    var currentUrl: String? = ""
    /**
     * Set on each item change and cleared by the first progress update that carries a positive
     * duration, so the seek bar is sized once per item.
     */
    private var shouldSetDuration = false

    /**
     * Enables the arrows from the manager's hasNext and hasPrevious flags and shows the new item's
     * title, e.g. "Ang 7". hidingButtons then removes any arrow with nowhere to go, and returning
     * true marks the event as handled.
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

        angPlayingTextview!!.text= "" + thisOneIsPlaying;
        hidingButtons()
        return true
    }

    /**
     * STOPPED closes the activity, so stopping playback from the dialog or anywhere else leaves
     * the page as well. Retrieving, preparing and seeking swap the controls for the spinner.
     * Playing and paused restore the controls with the matching icon.
     */
    override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {
        when (playbackState) {

            PlaybackState.STOPPED->{ finish(); }

            PlaybackState.RETRIEVING, PlaybackState.PREPARING, PlaybackState.SEEKING -> restartLoading()

            PlaybackState.PLAYING -> doneLoading(true)

            PlaybackState.PAUSED -> doneLoading(false)

            else -> {}
        }
        return true
    }

    /**
     * Shows the controls again, then hidingButtons removes arrows that cannot be used; this order
     * leaves only usable arrows visible.
     */
    private fun doneLoading(isPlaying: Boolean) {
        loadCompleted()
        updatePlayPauseImage(isPlaying)
        hidingButtons()
        sharedPreferences!!.getBoolean("refresh_onceuser_changes_next_audio_update_text_below_too", false)
    }
    /**
     * Shows the pause icon while playing and the play icon while paused, so the icon names the
     * action a tap will take.
     */
    private fun updatePlayPauseImage(isPlaying: Boolean) {
        val id = if (isPlaying) (R.drawable.pause) else (R.drawable.pla)

        playPauseButton!!.setImageResource(id)
    }
    fun loadCompleted() {
        playPauseButton!!.visibility = View.VISIBLE
        previousButton!!.visibility = View.VISIBLE
        nextButton!!.visibility = View.VISIBLE
        loadingBar!!.visibility = View.GONE
    }

    fun restartLoading() {
        playPauseButton!!.visibility = View.INVISIBLE
        previousButton!!.visibility = View.INVISIBLE
        nextButton!!.visibility = View.INVISIBLE
        loadingBar!!.visibility = View.VISIBLE
    }

    /**
     * The bar's maximum is the duration in milliseconds, so every progress value set on it is a
     * position in milliseconds too.
     */
    private fun setDuration(duration: Long) {
        seekBar!!.max = duration.toInt()
        durationView!!.text = duration.millisToFormattedDuration()
    }

    override fun onProgressUpdated(mediaProgress: MediaProgress): Boolean {
        // The duration may still be 0 while media prepares, so sizing waits for the first positive
        // value.
        if (shouldSetDuration && mediaProgress.duration > 0) {
            shouldSetDuration = false
            setDuration(mediaProgress.duration)
        }
        // While the user is not dragging, secondary progress marks the buffered share: with a
        // duration of 200000 ms and a buffer fraction of 0.25 it is 50000, drawn beside the
        // current position.
        if (!userInteracting) {

            //update the seekbar and time slots
            seekBar!!.secondaryProgress = (mediaProgress.duration * mediaProgress.bufferPercentFloat).toInt()
            seekBar!!.progress = mediaProgress.position.toInt()
            currentPositionView!!.text = mediaProgress.position.millisToFormattedDuration()
        }

        return true
    }

    /**
     * Updates the information based on were the playback currently is, this
     * includes notifying all the listeners for the Playlist and the Progress.
     */
    private fun updateCurrentPlaybackInformation() {
        Log.e(TAG, "updateCurrentPlaybackInformation: ");
        // Notify the listeners of the current information
        playlistManager!!.currentItemChange?.let { currentItemChange ->
            onPlaylistItemChanged(
                currentItemChange.currentItem,
                currentItemChange.hasNext,
                currentItemChange.hasPrevious
            );
            currentUrl = currentItemChange.currentItem!!.mediaUrl
        }
        // STOPPED is not replayed because onPlaybackStateChanged would finish the activity. Other
        // states are replayed so the controls match playback that changed while the listeners were
        // off.
        val currentPlaybackState = playlistManager!!.currentPlaybackState
        if (currentPlaybackState != PlaybackState.STOPPED) {
            onPlaybackStateChanged(currentPlaybackState);
        }
        (playlistManager!!.currentProgress?.let { currentProgress ->
            onProgressUpdated(currentProgress)
        })
    }
    /**
     * Only stores the start index that startPlayback and setupPlaylistManager read.
     */
    private fun retrieveExtras(index: Int) {
        try {
            selectedIndex = index;
        } catch (e: Exception) {
            e.printStackTrace();
            Log.e(TAG, "retrieveExtras: exception: " + e);
        }
    }

    /**
     * Listeners are attached first, then the playlist is set up; setup's result decides whether
     * playback is forced to restart.
     */
    private fun init() {
        setupListeners()
        glide = Glide.with(applicationContext)
        startPlayback(setupPlaylistManager())
    }
    /**
     * With forceStart false and the manager already at selectedIndex, the current item keeps
     * playing untouched. Otherwise the manager jumps to selectedIndex and plays. Example: reading
     * Ang 7 gives selectedIndex 6, and if item 6 is already current and the playlist was not
     * rebuilt, nothing restarts.
     */
    private fun startPlayback(forceStart: Boolean) {
        val samePlaylist = !forceStart && playlistManager!!.currentPosition == selectedIndex

        //If we are attempting the start the same media item, do nothing
        if (!samePlaylist) {
            playlistManager!!.currentPosition = selectedIndex
            playlistManager!!.play(0, false)
        }
    }
    /**
     * The manager belongs to the App instance and outlives this activity. An id of 4 marks a
     * playlist already loaded, and the method then returns false without reloading. Otherwise it
     * loads every entry of Samples.audio starting at selectedIndex, stamps id 4 and returns true
     * so playback is forced. playingCode must therefore fill Samples.audio before init runs.
     */
    private fun setupPlaylistManager(): Boolean {
        val customApp = applicationContext as App
        playlistManager = customApp.playlistManager
        // the playlist with this id is already set up
        if ( playlistManager!!.id == 4L) {
            return false
        }
        // Retrieves the list of media items (in this case the audio/video items)
        val mediaItems  = Samples.audio.map { MediaItem(it,true) }

        playlistManager!!.setParameters(mediaItems, selectedIndex)
        playlistManager!!.id = 4L;

        return true
    }

    /**
     * Only ever hides; loadCompleted is what makes the arrows visible again, and it runs before
     * this in doneLoading.
     */
    private fun hidingButtons() {
        if (!playlistManager!!.isNextAvailable) {
            nextButton!!.visibility = View.GONE;
        }
        if (!playlistManager!!.isPreviousAvailable) {
            previousButton!!.visibility = View.GONE
        }
        Log.e(TAG, "hidingButtons: N"+playlistManager!!.isNextAvailable);
        Log.e(TAG, "hidingButtons: P"+playlistManager!!.isPreviousAvailable);
    }


    /*RETRIEVE ALL VIEWS HERE */


    private fun retrieveViews() {
        // Binds the footer player views from the activity layout; onCreate calls this before any
        // playback callback can reach them.
        loadingBar = findViewById(R.id.audio_player_loading);
        currentPositionView = findViewById(R.id.audio_player_position);
        durationView = findViewById(R.id.audio_player_duration);
        angPlayingTextview = findViewById(R.id.angPlayingTextview);
        seekBar = findViewById(R.id.audio_player_seek);
        checkboxRefresh = findViewById(R.id.checkboxRefresh);
        previousButton = findViewById(R.id.audio_player_previous);
        playPauseButton = findViewById(R.id.audio_player_play_pause);
        nextButton = findViewById(R.id.audio_player_next);
        audio_player_controls_container = findViewById(R.id.panel_layout);
        // The checkbox is restored before its listener is attached, so restoring it does not write
        // the preference back. A checked box also hides the Ang previous/next bar.
        if (sharedPreferences!!.getBoolean(
                "refresh_onceuser_changes_next_audio_update_text_below_too",
                false
            )
        ) {
            checkboxRefresh!!.isChecked = true;
            gotoNextPrev!!.setVisibility(View.GONE)
        }
        // Checking hides the Ang arrows and stores true, and unchecking shows them and stores
        // false; commit writes at once.
        checkboxRefresh!!.setOnCheckedChangeListener(
            { buttonView, isChecked ->
                if (isChecked) {
                    gotoNextPrev!!.setVisibility(View.GONE);
                    editor!!.putBoolean(
                        "refresh_onceuser_changes_next_audio_update_text_below_too",
                        true
                    ).commit();
                    Log.e(TAG, "onCheckedChanged: trueeed");

                } else {
                    gotoNextPrev!!.setVisibility(View.VISIBLE);
                    editor!!.putBoolean(
                        "refresh_onceuser_changes_next_audio_update_text_below_too",
                        false
                    ).commit();
                    Log.e(TAG, "onCheckedChanged: falsed");
                }
            })

    }


    /**
     * Each button only forwards to the playlist manager. The resulting state changes come back
     * through the listener callbacks above rather than being applied here.
     */
    private fun setupListeners() {
        //Adds the listener to the SeekBar to detect when the progress changes
        seekBar!!.setOnSeekBarChangeListener(


           SeekBarChanged()
        );

        //Adds the listener to the Previous ImageButton to detect clicks
        previousButton!!.setOnClickListener( {
            playlistManager!!.invokePrevious()
        });

        //Adds the listener to the Play/Pause ImageButton to detect clicks
        playPauseButton!!.setOnClickListener( {
            playlistManager!!.invokePausePlay()
        });

        //Adds the listener to the Next ImageButton to detect clicks
        nextButton!!.setOnClickListener ( {
            playlistManager!!.invokeNext()
        });
}


    /**
     * Turns a drag into one seek: onStartTrackingTouch pauses progress updates, onProgressChanged
     * tracks the thumb, and onStopTrackingTouch seeks once to where it was let go.
     */
    private inner class SeekBarChanged : SeekBar.OnSeekBarChangeListener {


        /**
         * -1 means no drag is in progress; between touch start and stop it holds the dragged
         * position in milliseconds.
         */
        private var seekPosition = -1

        /**
         * Only user moves update the label; progress set from onProgressUpdated arrives with
         * fromUser false and is ignored.
         */
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (!fromUser) {
                return
            }

            seekPosition = progress
            currentPositionView!!.text = progress.toLong().millisToFormattedDuration()
        }

        /**
         * userInteracting is set before the seek starts so progress callbacks stop moving the
         * thumb under the finger.
         */
        override fun onStartTrackingTouch(seekBar: SeekBar) {
            userInteracting = true
            seekPosition = seekBar.progress

            playlistManager!!.invokeSeekStarted()
        }

        /**
         * Seeks once, on release, to the last dragged position; a thumb let go at 65000 seeks to
         * 65000 ms, and seekPosition returns to -1.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            userInteracting = false
            playlistManager!!.invokeSeekEnded(seekPosition.toLong())
            seekPosition = -1
        }
    }

    private fun backPress() {
        // The dialog is rebuilt on each call. Only Stop has an action: it stops playback, dismisses
        // the dialog and finishes the activity.
        val dialog = CustomDialog.Builder(this, "Minimize/Stop", "").build()
        val dialogLayout = layoutInflater.inflate(R.layout.back_popup, null)

        // The stop and play_text fields are overwritten with the new dialog's views on each call.
        play_text = dialogLayout.findViewById(R.id.play_text)
        stop = dialogLayout.findViewById(R.id.stop)

        stop!!.setOnClickListener {
            playlistManager?.invokeStop();
            dialog.dismiss();
            finish();
        }
        stop!!.typeface = regular
        play_text!!.typeface = regular
        dialog.setCustomView(dialogLayout)
        dialog.show()
    }

    /**
     * Loads the three cached channel prefixes into AppConstants, with "" when a preference is
     * missing, then offers three choices. Picking any builds that channel's list, starts it at the
     * Ang being read and closes the dialog.
     */
    private fun musicArtistSelection() {
        AppConstants.CHANNEL1 = sharedPreferences!!.getString("channel1","");
        AppConstants.CHANNEL2 = sharedPreferences!!.getString("channel2","");
        AppConstants.CHANNEL3 = sharedPreferences!!.getString("channel3","");

        val dialog = CustomDialog.Builder(this, "Select Playing type: ", "").build();
        val dialogLayout: View = getLayoutInflater().inflate(R.layout.music_selection, null);
        radioGroup = dialogLayout.findViewById(R.id.radioKb);
        val slow: RadioButton = dialogLayout.findViewById(R.id.slow);
        val fast: RadioButton = dialogLayout.findViewById(R.id.fast);
        val fast2: RadioButton = dialogLayout.findViewById(R.id.fast2);
        radioGroup!!.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener({ group, checkedId ->

            when (checkedId) {
                // Each list has 1430 entries, one per Ang, titled and numbered 1 to 1430, and
                // playback starts at entry indexAng - 1, the Ang being read. Here the file name is
                // the plain number, so Ang 7 ends in "7.mp3".
                R.id.fast -> {
                    var sampleList  = LinkedList<Samples.Sample>();
                    for (i  in 1..1430){
                        var ind=i.toInt();
                        sampleList.add(Samples.Sample(i,"Ang "+i,AppConstants.CHANNEL2+ind+".mp3","https://kaurlife.org/wp-content/uploads/2015/06/47898618-guru-granth-sahib-ji2.jpg"))
                    }
                    playingCode(sampleList,indexAng - 1);

                }
                R.id.slow ->{
                    var sampleList  = LinkedList<Samples.Sample>();
                    for (i  in 1..1430){
                        // This channel uses four-digit zero-padded names, so Ang 7 becomes
                        // "0007.mp3".
                        var ind=String.format("%04d",i);
                        sampleList.add(Samples.Sample(i,"Ang "+i,AppConstants.CHANNEL1+ind+".mp3","https://kaurlife.org/wp-content/uploads/2015/06/47898618-guru-granth-sahib-ji2.jpg"))
                    }
                    playingCode(sampleList,indexAng - 1);

                }
                R.id.fast2 ->{ music3(); }
                else -> {}
            }
            dialog.dismiss()
        }))
        slow.setTypeface(regular)
        fast.setTypeface(regular)
        fast2.setTypeface(regular)
        dialog.setCustomView(dialogLayout)
        dialog.show()
    }

    /**
     * Listeners come off while paused, and updateCurrentPlaybackInformation catches up on resume
     * with whatever playback did meanwhile.
     */
    override fun onPause() {
        super.onPause()
        //Unregister the listeners for the PlaylistManager
        playlistManager!!.unRegisterPlaylistListener(this )
        playlistManager!!.unRegisterProgressListener(this )
    }
    /**
     * notifyDataSetChanged rebinds all rows, so changes made in the settings screen show on
     * return. The manager is fetched again from the App instance before the listeners are
     * registered and the current state replayed.
     */
    override fun onResume() {
        super.onResume()
        adapter!!.notifyDataSetChanged();
        playlistManager = App.Singleton.instance.playlistManager

        playlistManager!!.registerPlaylistListener(this)
        playlistManager!!.registerProgressListener(this)
        updateCurrentPlaybackInformation()
    }

    /**
     * Releases the text-to-speech engine created in onCreate before the activity goes away.
     */
    override fun onDestroy() {
        tts?.shutdown()
        super.onDestroy()
    }


    /**
     * Title of the current playlist item as last shown in angPlayingTextview.
     */
    private var thisOneIsPlaying: String? = "";
    var mainList: ArrayList<String>? = null

    /**
     * Attaches a translate animation in absolute pixels (type 0) that moves the view from dk
     * pixels vertically back to its own place over 1 s, keeping the end state. Example: on a
     * 1920-pixel-high display with positionY 0, dk is -1920, so the footer comes from one screen
     * height above.
     */
    fun footerAnimation(view: View?) {
        screenDimenions()
        val dk = positionY - HEIGHT_SCREEN
        Log.e(TAG, "footerAnimation: dk is :$dk")
        val animate = TranslateAnimation(
            0,
            0F,
            0,
            0F,
            0,
            dk.toFloat(),
            0,
            0F
        )

            animate.duration = 1000
            animate.setInterpolator(AccelerateDecelerateInterpolator())
            animate.fillAfter = true

            view!!.setAnimation(animate)
        positionY = 0
    }

    /**
     * Uses the default display's metrics in pixels; a 1080 × 1920 screen gives WIDTH_SCREEN 1080
     * and HEIGHT_SCREEN 1920.
     */
    fun screenDimenions() {
        val displaymetrics = DisplayMetrics()
        (getWindowManager().getDefaultDisplay())
            .getMetrics(displaymetrics)
        HEIGHT_SCREEN = 0
        HEIGHT_SCREEN = displaymetrics.heightPixels
        WIDTH_SCREEN = displaymetrics.widthPixels
    }


    /**
     * Rebuilds the shared Samples.audio list from sampleList, renumbering ids from 0 and tagging
     * each as audio; input ids 1 to 1430 become 0 to 1429. Titles, URLs and artwork carry over
     * unchanged. Example: position 6 starts playback at the entry titled "Ang 7".
     */
    private fun playingCode(sampleList:List<Samples.Sample> ,position: Int) {

        Samples.audio.clear();
            var index = 0;
            for (item in sampleList) {
                Samples.audio.add(
                    Samples.Sample(
                        index++,
                        item.title,
                        item.mediaUrl,
                        Samples.Sample.Category.AUDIO.toString(),
                        item.artworkUrl
                    )
                );
            }
            // After the manager is reset, init loads the list just rebuilt above, so filling
            // Samples.audio has to come first. Registering afterwards keeps the footer in step
            // with playback.
            playlistManager = App.Singleton.instance.playlistManager;
            playlistManager!!.reset();
            audio_player_controls_container!!.visibility = View.VISIBLE;

            retrieveExtras(position);
            init();
            updateCurrentPlaybackInformation();

            playlistManager!!.registerPlaylistListener(this);
            playlistManager!!.registerProgressListener(this);
            // Each arrow shakes for 500 ms, repeated six times, then the footer slides into place.
            YoYo.with(Techniques.Shake)
                .duration(500)
                .repeat(6)
                .playOn(findViewById(R.id.audio_player_previous));
            YoYo.with(Techniques.Shake)
                .duration(500)
                .repeat(6)
                .playOn(findViewById(R.id.audio_player_next));
            footerAnimation(audio_player_controls_container);
        }


    /**
     * Channel entries read from Firebase, appended in child order; only the first three become
     * playback prefixes.
     */
    var channelLinks: ArrayList<ChannelString>? = null;
    /**
     * Dark dialog with a single OK button, shown when an Ang cannot be loaded or audio started for
     * lack of a connection.
     */
    private fun notNetAlert() {
        val builder =
            CustomDialog.Builder(
                this, "Please connect to the internet", "OK"
            );
        builder.darkTheme(true);
        builder.typeface(regular);
        builder.titleTextSize(20);
        builder.contentTextSize(15);
        builder.titleColor("#000000");
        builder.positiveColor("#000000");
        builder.titleAlignment(BaseDialog.Alignment.CENTER);
        builder.build();
        builder.build().show();
    }
    private var loadingBar: ProgressBar? = null;
    private var currentPositionView: TextView? = null
    private var durationView: TextView? = null
    private var angPlayingTextview: TextView? = null
    private var seekBar: SeekBar? = null
    private var previousButton: ImageButton? = null;
    private var playPauseButton: ImageButton? = null;
    private var nextButton: ImageButton? = null;
    var checkboxRefresh: CheckBox? = null;
    var audio_player_controls_container: LinearLayout? = null;
    private var glide: RequestManager? = null;
    private var playlistManager: PlaylistManager? = null;

    var radioGroup: RadioGroup? = null;

    /**
     * Builds the third channel's 1430 entries the same way as the fast choice, with CHANNEL3 as
     * prefix and unpadded numbers, and starts at the Ang being read.
     */
    fun music3(){
        var sampleList  = LinkedList<Samples.Sample>();
        for (i  in 1..1430){
            sampleList.add(Samples.Sample(i,"Ang "+i,AppConstants.CHANNEL3+i+".mp3","https://kaurlife.org/wp-content/uploads/2015/06/47898618-guru-granth-sahib-ji2.jpg"))
        }
        playingCode(sampleList,indexAng - 1);

    }

    var stop: Button? = null;
    var play_text: TextView? = null;

    /**
     * Reads the SGGSChannels node once under a new cancelable loader that replaces the
     * progressDialog field. On success the channels are stored and the selection dialog opens. On
     * cancel only a toast appears and IS_CHANNELS_SAVED stays false, so the next tap tries again.
     */
    fun getChannels() {
        try {
            firebaseDatabase = FirebaseDatabase.getInstance();
            mDatabase = firebaseDatabase!!.getReference().child("SGGSChannels");
            progressDialog = ProgressDialog(this)
            progressDialog!!.setMessage("Getting Channels...Please wait.")
            progressDialog!!.setCancelable(true)
            progressDialog!!.show()
            mDatabase!!.addListenerForSingleValueEvent(
                object : ValueEventListener {
                    override fun onCancelled(databaseError: DatabaseError) {
                        progressDialog!!.dismiss()
                        AppConstants().centralToast(this@SGGSUp2, "Some error occured. Please try again.");
                    }
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        doYourWorkSnapshotChannel(dataSnapshot);
                        progressDialog!!.dismiss()
                        musicArtistSelection();
                    }
                })

        } catch (e: Exception) {
        }
    }

    /**
     * Maps each child to ChannelString. Indices 0 to 2 fill CHANNEL1 to CHANNEL3 and their
     * preferences, and later entries stay in the list only. Example: with two children, CHANNEL3
     * and "channel3" keep their earlier values.
     */
    private fun doYourWorkSnapshotChannel(dataSnapshot: DataSnapshot) {
        try {
            for (postSnapshot in dataSnapshot.children) {
                val channels = postSnapshot.getValue(ChannelString::class.java)
                channelLinks!!.add(channels);
                Log.e(TAG, "onDataChange: saved to db:" + channels!!.channel);
            }

            // the first three channels are cached in the preferences
            for (i in channelLinks!!.indices) {
                when (i) {
                    0 -> {
                        AppConstants.CHANNEL1 = channelLinks!![i].channel;
                        editor!!.putString("channel1", AppConstants.CHANNEL1);
                    }
                    1 -> {
                        AppConstants.CHANNEL2 = channelLinks!!.get(i).channel;
                        editor!!.putString("channel2", AppConstants.CHANNEL2);
                    }
                    2 -> {
                        AppConstants.CHANNEL3 = channelLinks!!.get(i).channel;
                        editor!!.putString("channel3", AppConstants.CHANNEL3);
                    }
                }
            }
            // The flag goes out in the same commit as the channel strings, so it becomes true
            // together with them; an exception above skips it.
            editor!!.putBoolean("IS_CHANNELS_SAVED",true).commit();
        } catch (e: Exception) {
            Log.e(TAG, "doYourWorkSnapshot: exception : $e")
            AppConstants().centralToast(this,"Some error occured. Please restart app.");
        }
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its current size, so the view must already be
     * laid out; createBitmap rejects a width or height of 0.
     */
    fun getScreenShot(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(
           view.width ,
            view.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }


    /**
     * Checks the runtime grant for writing external storage, used before capturing a row.
     */
    private fun isStorageGranted(applicationContext: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * Results with any other request code go to the superclass.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == STORAGE_CODE) {
            // On a grant, the capture waits for the user to tap again.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

               AppConstants().centralToast(this,"Please press the button again.")

            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) { //Explain to the user that the feature is unavailable
                Toast.makeText(
                    this,
                    "You need to grant the requested permission..",
                    Toast.LENGTH_SHORT
                ).show()
                // On denial, if the system will still show a rationale, the permission is asked
                // for again. If not, the user has chosen not to be asked again and only a log line
                // is written.
                var showRationale: Boolean
                val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    showRationale = shouldShowRequestPermissionRationale(permission);
                    if (!showRationale) { //the "Never ask again" option is checked
                        Log.e(
                            TAG,
                            "onRequestPermissionsResult: READ_CONTACTS DENIED"
                        )
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(
                            arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            STORAGE_CODE
                        )
                    }
                } else {
                    TODO("VERSION.SDK_INT < M")
                }
            }
        } else {
            super.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        }

    }

    /*onclick sharing effect*/

    fun toucher(view: View, content: String) {
        // Replaces the view's touch listener with one that counts taps. A quick first tap goes to
        // performClick at once. A second within the double-tap timeout schedules sharing content
        // after that timeout, and a third cancels it. Each bind installs a new listener, so counts
        // start fresh for every bound row.
        view.setOnTouchListener(object : View.OnTouchListener {
            private var handler: Handler = Handler()
            private var touchDownMs: Long = 0
            private var lastTapTimeMs: Long = 0
            private var numberOfTaps = 0
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> touchDownMs =
                        System.currentTimeMillis()
                    MotionEvent.ACTION_UP -> {
                        // A share posted by an earlier double tap is cancelled on every release.
                        // Example with a 300 ms timeout: taps at 0, 200 and 400 ms post a share at
                        // 200 and remove it at 400, so a triple tap shares nothing.
                        handler.removeCallbacksAndMessages(null)
                        // A press held longer than the tap timeout resets counting, so it counts
                        // as a first tap and still reaches performClick.
                        if ((System.currentTimeMillis() - touchDownMs
                                    > ViewConfiguration.getTapTimeout())
                        ) { //it was not a tap
                            numberOfTaps = 0
                            lastTapTimeMs = 0
                        }
                        if (numberOfTaps > 0
                            && (System.currentTimeMillis() - lastTapTimeMs
                                    < ViewConfiguration.getDoubleTapTimeout())
                        ) {
                            numberOfTaps += 1
                        } else {
                            numberOfTaps = 1
                        }
                        lastTapTimeMs = System.currentTimeMillis()

                        when {
                            numberOfTaps == 1 -> v.performClick()
                            numberOfTaps == 2 -> {
                                handler.postDelayed(Runnable { //handle double tap: share the content
                                    val stringToAppend =
                                        "\n$content\n\nInstall app and Read Guru Granth Sahib Ji in 5 languages with Audio support.\n\n Get this app from this link:\n\nhttps://play.google.com/store/apps/details?id=allindiaradio_.com.sriakhandpath"
                                    sharePankti(stringToAppend)
                                }, ViewConfiguration.getDoubleTapTimeout().toLong())
                            }

                        }
                    }
                }
                // Every touch is consumed; a single tap is passed on to the view's click handling
                // through performClick.
                return true
            }
        })
    }

    /**
     * Opens the system chooser for plain-text sharing with a fixed subject; double taps and the
     * share-as-text button both end here.
     */
    private fun sharePankti(stringToAppend: String) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_SUBJECT, "Guru Granth Sahib Ji")
        share.putExtra(Intent.EXTRA_TEXT, stringToAppend)
        startActivity(Intent.createChooser(share, resources.getString(R.string.share_using)))
    }

    /**
     * Each BC key gets a value from returnDarkColor and each TC key one from returnLightColor;
     * these are the keys onBindViewHolder reads for backgrounds and text colors. The last two
     * entries are written under keys the adapter does not read. notifyDataSetChanged repaints
     * every row with the new values.
     */
    fun randomC() {
        val settingHelpers = ArrayList<SettingHelper>()
        settingHelpers.clear()
        settingHelpers.add(SettingHelper("BackgroundColor", "Paavan Pankti Gurmukhi", "BCppg", AppConstants.returnDarkColor(context)))
        settingHelpers.add(SettingHelper("BackgroundColor", "Paavan Pankti Larivaar", "BCppl", AppConstants.returnDarkColor(context)))
        settingHelpers.add(SettingHelper("BackgroundColor", "Paavan Pankti English", "BCppe", AppConstants.returnDarkColor(context)))
        settingHelpers.add(SettingHelper("BackgroundColor", "Paavan Pankti Hindi", "BCpph", AppConstants.returnDarkColor(context)))
        settingHelpers.add(SettingHelper("BackgroundColor", "Punjabi Translation", "BCpt", AppConstants.returnDarkColor(context)))
        settingHelpers.add(SettingHelper("BackgroundColor", "English Translation", "BCet", AppConstants.returnDarkColor(context)))
        settingHelpers.add(SettingHelper("BackgroundColor", "Spanish Translation", "BCst", AppConstants.returnDarkColor(context)))
        settingHelpers.add(SettingHelper("BackgroundColor", "Shahmukhi Translation", "BCstURDU", AppConstants.returnDarkColor(context)))
        settingHelpers.add(SettingHelper("TextColor", "Paavan Pankti Gurmukhi", "TCppg", AppConstants.returnLightColor(context)))
        settingHelpers.add(SettingHelper("TextColor", "Paavan Pankti Larivaar", "TCppl", AppConstants.returnLightColor(context)))
        settingHelpers.add(SettingHelper("TextColor", "Paavan Pankti English", "TCppe", AppConstants.returnLightColor(context)))
        settingHelpers.add(SettingHelper("TextColor", "Paavan Pankti Hindi", "TCpph", AppConstants.returnLightColor(context)))
        settingHelpers.add(SettingHelper("TextColor", "Punjabi Translation", "TCpt", AppConstants.returnLightColor(context)))
        settingHelpers.add(SettingHelper("TextColor", "English Translation", "TCet", AppConstants.returnLightColor(context)))
        settingHelpers.add(SettingHelper("TextColor", "Spanish Translation", "TCst", AppConstants.returnLightColor(context)))
        settingHelpers.add(SettingHelper("TextColor", "Shahmukhi Translation", "TCstURDU", AppConstants.returnLightColor(context)))
        settingHelpers.add(SettingHelper("Reset", "Reset to Defaults", "background color to defulat color", -1))
        settingHelpers.add(SettingHelper("Random Colors", "Random Colors", "RandomBack", AppConstants.returnDarkColor(context)))
        // every preference key gets its new random color
        for (i in 0 until settingHelpers.size) {
            editor!!.putInt(settingHelpers[i].preferenceKey, settingHelpers[i].colorCode)
            editor!!.apply()
        }
        adapter!!.notifyDataSetChanged()
    }

    /**
     * One row per AngDB in panktiArrayList. Every bind reads all display preferences afresh, so
     * notifyDataSetChanged is enough to apply a setting change. Clicks are handled by the per-view
     * listeners set in onBindViewHolder and by the holder, not by this class's empty onClick.
     */
    inner class RecyclerAdapter :
        RecyclerView.Adapter<RecyclerAdapter.MyViewHolder>(), View.OnClickListener {
        private var inflater: LayoutInflater

        init {
            inflater = LayoutInflater.from(this@SGGSUp2)
        }

        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
        ): MyViewHolder {
            Log.e(TAG, "onCreateViewHolder: ");
            var view: View = inflater.inflate(
                R.layout.all_in_onelayout_2,
                viewGroup,
                false
            )

            return MyViewHolder(view)
        }

        /**
         * Sets visibility, text, colors, fonts and size for one row from preferences, then wires
         * copy, share, capture, double-tap and speech handlers for it.
         */
        override fun onBindViewHolder(
            myViewHolder: MyViewHolder,
            position: Int
        ) {
            Log.e(TAG, "onBindViewHolder: postion: "+position );
            doneUptilIndex=position;
            var page: AngDB = panktiArrayList!![position];
            // a click copies this line and the next two lines (those there are) to the clipboard
            var copiedText = "";
            myViewHolder.punjabiPankti.setOnClickListener(
                {
                    val lines = panktiArrayList!!.subList(position, minOf(position + 3, panktiArrayList!!.size))
                    copiedText =
                            formatStringPankti(lines.joinToString(" ") { "${it.kivenPadhnaGurmukhi}" }) +
                            "\n\n" + formatString(lines.joinToString(" ") { "${it.gurmukhiTranslation}" }) +
                            "\n\n" + formatString(lines.joinToString(" ") { "${it.englishTranslation}" });

                    copyToClipboard(copiedText);
                    Log.e(TAG, "onBindViewHolder: copied: " + copiedText);

                }
            );

            // Missing keys default to shown here, except otherInformation, which defaults to
            // hidden; makeAllTextsVisibleTrueOnFirstTimeSeen writes the first-run values.
            if (sharedPreferences!!.getBoolean("ppgText", true)) {
                myViewHolder.punjabiPankti.visibility = View.VISIBLE
            } else {
                myViewHolder.punjabiPankti.visibility = View.GONE
            }
            if (sharedPreferences!!.getBoolean("pplText", true)) {
                myViewHolder.larivarPankti.visibility = View.VISIBLE
            } else {
                myViewHolder.larivarPankti.visibility = View.GONE
            }
            if (sharedPreferences!!.getBoolean("ppeText", true)) {
                myViewHolder.englishPankti.visibility = View.VISIBLE
            } else {
                myViewHolder.englishPankti.visibility = View.GONE
            }
            if (sharedPreferences!!.getBoolean("pphText", true)) {
                myViewHolder.hindiPankti.visibility = View.VISIBLE
            } else {
                myViewHolder.hindiPankti.visibility = View.GONE
            }
            if (sharedPreferences!!.getBoolean("ptText", true)) {
                myViewHolder.punjabiTranslation.visibility = View.VISIBLE
            } else {
                myViewHolder.punjabiTranslation.visibility = View.GONE
            }
            if (sharedPreferences!!.getBoolean("etText", true)) {
                myViewHolder.englishTranslation.visibility = View.VISIBLE
            } else {
                myViewHolder.englishTranslation.visibility = View.GONE
            }
            if (sharedPreferences!!.getBoolean("stText", true)) {
                myViewHolder.spanishTranslation.visibility = View.VISIBLE
            } else {
                myViewHolder.spanishTranslation.visibility = View.GONE
            }
            if (sharedPreferences!!.getBoolean("stTextuRDU", true)) {
                myViewHolder.shahmukhi.visibility = View.VISIBLE
            } else {
                myViewHolder.shahmukhi.visibility = View.GONE
            }
            // One preference shows or hides the writer, page and raag views together.
            if (sharedPreferences!!.getBoolean("otherInformation", false)) {
                myViewHolder.writerEnglish.visibility = View.VISIBLE
                myViewHolder.pageNo.visibility = View.VISIBLE
                myViewHolder.raagEnglish.visibility = View.VISIBLE
            } else {
                myViewHolder.writerEnglish.visibility = View.GONE
                myViewHolder.pageNo.visibility = View.GONE
                myViewHolder.raagEnglish.visibility = View.GONE
            }
            // These defaults apply to any TC or BC key not yet written, e.g. before randomC or the
            // settings screen has stored a color.
            var foregroundColorFroAngPages = ContextCompat.getColor(applicationContext, R.color.label);
            var backgroundColorFroAngPages =
                ContextCompat.getColor(applicationContext, R.color.background);
            // After trimming spaces and control characters, the literal text "null" or anything of
            // one character or less leaves the Punjabi translation blank; "  null " and "." both
            // give "".
            if (page.getGurmukhiTranslation().trim { it <= ' ' } !=
                "null"
            ) {
                if (page.getGurmukhiTranslation().trim { it <= ' ' }.length > 1) {
                    myViewHolder.punjabiTranslation.setText(
                        page.getGurmukhiTranslation()
                    )
                } else {
                    myViewHolder.punjabiTranslation.setText("")
                }
            } else {
                myViewHolder.punjabiTranslation.text = ""
            }
            myViewHolder.punjabiPankti.text = page.kivenPadhnaGurmukhi;
            myViewHolder.larivarPankti.text = page.gurmukhiLarivaarBani;
            myViewHolder.englishPankti.text = page.kivenPadhnaEng;
            myViewHolder.hindiPankti.text = page.kivenPadhnaHindi;


            myViewHolder.englishTranslation.text = page.englishTranslation
            myViewHolder.spanishTranslation.text = page.spanishTrans;
            myViewHolder.shahmukhi.text = page.kivenPadhnaUrdu;
            myViewHolder.punjabiPankti.setTextColor(
                sharedPreferences!!.getInt(
                    "TCppg",
                    foregroundColorFroAngPages
                )
            )
            myViewHolder.larivarPankti.setTextColor(
                sharedPreferences!!.getInt(
                    "TCppl",
                    foregroundColorFroAngPages
                )
            )
            myViewHolder.englishPankti.setTextColor(
                sharedPreferences!!.getInt(
                    "TCppe",
                    foregroundColorFroAngPages
                )
            )
            myViewHolder.hindiPankti.setTextColor(
                sharedPreferences!!.getInt(
                    "TCpph",
                    foregroundColorFroAngPages
                )
            )
            myViewHolder.punjabiTranslation.setTextColor(
                sharedPreferences!!.getInt(
                    "TCpt",
                    foregroundColorFroAngPages
                )
            )
            myViewHolder.englishTranslation.setTextColor(
                sharedPreferences!!.getInt(
                    "TCet",
                    foregroundColorFroAngPages
                )
            )
            myViewHolder.spanishTranslation.setTextColor(
                sharedPreferences!!.getInt(
                    "TCst",
                    foregroundColorFroAngPages
                )
            )
            myViewHolder.shahmukhi.setTextColor(
                sharedPreferences!!.getInt(
                    "TCstURDU",
                    foregroundColorFroAngPages
                )
            )
            myViewHolder.punjabiPankti.setBackgroundColor(
                sharedPreferences!!.getInt(
                    "BCppg",
                    backgroundColorFroAngPages
                )
            )
            myViewHolder.larivarPankti.setBackgroundColor(
                sharedPreferences!!.getInt(
                    "BCppl",
                    backgroundColorFroAngPages
                )
            )
            myViewHolder.englishPankti.setBackgroundColor(
                sharedPreferences!!.getInt(
                    "BCppe",
                    backgroundColorFroAngPages
                )
            )
            myViewHolder.hindiPankti.setBackgroundColor(
                sharedPreferences!!.getInt(
                    "BCpph",
                    backgroundColorFroAngPages
                )
            )
            myViewHolder.punjabiTranslation.setBackgroundColor(
                sharedPreferences!!.getInt(
                    "BCpt",
                    backgroundColorFroAngPages
                )
            )
            myViewHolder.englishTranslation.setBackgroundColor(
                sharedPreferences!!.getInt(
                    "BCet",
                    backgroundColorFroAngPages
                )
            )
            myViewHolder.spanishTranslation.setBackgroundColor(
                sharedPreferences!!.getInt(
                    "BCst",
                    backgroundColorFroAngPages
                )
            )
            myViewHolder.shahmukhi.setBackgroundColor(
                sharedPreferences!!.getInt(
                    "BCstURDU",
                    backgroundColorFroAngPages
                )
            )
            // pageNo shows the raag data, and raagEnglish and writerEnglish get no text in this
            // method.
            myViewHolder.pageNo.text = page.raagData
            myViewHolder.punjabiPankti.setTypeface(gurbaniThick)
            myViewHolder.larivarPankti.setTypeface(parbhaki)
            myViewHolder.punjabiTranslation.setTypeface(parbhaki)
            myViewHolder.englishPankti.setTypeface(regular)
            myViewHolder.spanishTranslation.setTypeface(regular)
            myViewHolder.englishTranslation.setTypeface(regular)
            myViewHolder.pageNo.setTypeface(regular)
            // textSize is set in scaled pixels, so the stored 25 renders as 25 sp and follows the
            // system font scale.
            val fontSize = sharedPreferences!!.getInt("fonts_size", 25)
            myViewHolder.punjabiPankti.textSize = fontSize.toFloat()
            myViewHolder.larivarPankti.textSize = fontSize.toFloat()
            myViewHolder.englishPankti.textSize = fontSize.toFloat()
            myViewHolder.hindiPankti.textSize = fontSize.toFloat()
            myViewHolder.punjabiTranslation.textSize = fontSize.toFloat()
            myViewHolder.englishTranslation.textSize = fontSize.toFloat()
            myViewHolder.larivarPankti.textSize = fontSize.toFloat()
            myViewHolder.spanishTranslation.textSize = fontSize.toFloat()
            myViewHolder.shahmukhi.textSize = fontSize.toFloat()
            // A 500 ms fade-in runs on every bind, so rows fade in again whenever they scroll back
            // into view.
            try {
                YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .playOn(myViewHolder.layout)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "onBindViewHolder: error due to: $e")
            }

            // With share buttons on, the row gets the dotted drawable as background; with them
            // off, it gets the plain background color.
            if (sharedPreferences!!.getBoolean("sharePanktiButtons", false)) {
                myViewHolder.shareImage.visibility = View.VISIBLE
                myViewHolder.shareText.visibility = View.VISIBLE
                myViewHolder.layout.background = resources.getDrawable(R.drawable.dotted)
            } else {
                myViewHolder.shareImage.visibility = View.GONE
                myViewHolder.shareText.visibility = View.GONE
                myViewHolder.layout.setBackgroundColor(backgroundColorFroAngPages)
            }
            // On Android 6.0 and later without the storage grant, a tap only requests it, and
            // onRequestPermissionsResult then asks for another tap. Older versions capture
            // directly.
            myViewHolder.shareImage.setOnClickListener {
                Toast.makeText(this@SGGSUp2, "Captured.", Toast.LENGTH_SHORT).show()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val applicationContext = applicationContext
                    if (!isStorageGranted(applicationContext)) {
                        requestPermissions(
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            STORAGE_CODE
                        )
                    } else {
                        captureImageLayout(myViewHolder)
                    }
                } else {
                    captureImageLayout(myViewHolder)
                }
            }
            myViewHolder.shareText.setOnClickListener {
                shareAsText(
                    panktiArrayList!![position],
                    myViewHolder
                )
            }


            // Each toucher keeps the content captured at this moment; for the Spanish, Hindi and
            // English views that is the text set above, so these calls must follow the setText
            // calls. A single tap on the English translation goes through performClick to the
            // holder's onClick, which speaks it.
            toucher(
                myViewHolder.larivarPankti,
                page.unicodeLarivaarBani
            )
            toucher(
                myViewHolder.spanishTranslation,
                myViewHolder.spanishTranslation.text.toString()
            )
            toucher(
                myViewHolder.hindiPankti,
                myViewHolder.hindiPankti.text.toString()
            )
            toucher(
                myViewHolder.englishPankti,
                myViewHolder.englishPankti.text.toString()
            )
            toucher(
                myViewHolder.englishTranslation,
                myViewHolder.englishTranslation.text.toString()
            )
            toucher(
                myViewHolder.punjabiTranslation,
                page.gurmukhiUnicodeTranslation
            )
            toucher(
                myViewHolder.shahmukhi,
                page.kivenPadhnaUrdu
            )
            // When all eight text views are hidden, the share buttons are hidden too and a toast
            // points to settings; it appears for each such row bound.
            if (myViewHolder.punjabiPankti.getVisibility() == View.GONE && myViewHolder.larivarPankti.getVisibility() == View.GONE && myViewHolder.spanishTranslation.getVisibility() == View.GONE
                && myViewHolder.hindiPankti.getVisibility() == View.GONE && myViewHolder.englishPankti.getVisibility() == View.GONE && myViewHolder.englishTranslation.getVisibility() == View.GONE
                && myViewHolder.punjabiTranslation.getVisibility() == View.GONE && myViewHolder.shahmukhi.getVisibility() == View.GONE
            ) {
                myViewHolder.shareText.setVisibility(View.GONE)
                myViewHolder.shareImage.setVisibility(View.GONE)
                Toast.makeText(
                    this@SGGSUp2,
                    "Customize Views from Settings.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        override fun onClick(v: View) {}
        override fun getItemCount(): Int {
            // The count follows panktiArrayList, which refreshList replaces together with the
            // adapter.
            return panktiArrayList!!.size
        }

        // a line break after every 16 words
        private fun formatString(text: String): String {
            // Example: a 20-word text becomes words 1 to 16, a lone "\n" joined with spaces on
            // both sides, then words 17 to 20. An empty text gives an empty result.
            val str_array: List<String> = text.split(Regex("\\s+"))
            val result: MutableList<String> = ArrayList()
            for (i in str_array.indices) {
                result.add(str_array[i])
                if ((i + 1) % 16 == 0) {
                    result.add("\n")
                }
            }
            return result.joinToString(" ");
        }

        /**
         * Breaks the line after every ']'; "a ]1] b" becomes "a ]\n1]\n b".
         */
        private fun formatStringPankti(text: String): String {
            return text.replace("]", "]\n");
        }

        /**
         * Replaces the clipboard's primary clip with plain text under the label "label".
         */
        fun copyToClipboard(text: String) {
            val textToCopy = text
            val clip = ClipData.newPlainText("label", textToCopy)
            clipboard.setPrimaryClip(clip)
        }

        /**
         * Finds each row view once per inflated row. A click on the English translation view
         * copies its text into allEnglishTextJustToTTS and speaks it through playsp.
         */
        inner class MyViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView), View.OnClickListener {
            var typeName: String? = null
            var punjabiPankti: TextView;
            var larivarPankti: TextView;
            var englishPankti: TextView;
            var hindiPankti: TextView;
            var punjabiTranslation: TextView;
            var englishTranslation: TextView;
            var spanishTranslation: TextView;
            var pageNo: TextView;
            var raagEnglish: TextView;
            var writerEnglish: TextView;
            var shahmukhi: TextView;
            var shareImage: Button;
            var shareText: Button;
            var layout: LinearLayout;
            var topLayout: LinearLayout;

            init {
               layout = itemView.findViewById(R.id.layout);
               topLayout = itemView.findViewById(R.id.topLayout);
               punjabiPankti = itemView.findViewById(R.id.punjabiPankti);
               larivarPankti = itemView.findViewById(R.id.larivarPankti);
               englishPankti = itemView.findViewById(R.id.englishPankti);
               hindiPankti = itemView.findViewById(R.id.hindiPankti);
               punjabiTranslation = itemView.findViewById(R.id.punjabiTranslation);
               englishTranslation = itemView.findViewById(R.id.englishTranslation);
               spanishTranslation = itemView.findViewById(R.id.spanishTranslation);
                pageNo = itemView.findViewById(R.id.pageNo);
                raagEnglish = itemView.findViewById(R.id.raagEnglish);
               writerEnglish = itemView.findViewById(R.id.writerEnglish);

                pageNo = itemView.findViewById(R.id.pageNo);
               shahmukhi = itemView.findViewById(R.id.shahmukhi);
               shareImage = itemView.findViewById(R.id.shareImage);
               shareText = itemView.findViewById(R.id.shareText);
                englishTranslation.setOnClickListener(this);
            }

            override fun onClick(v: View) {
               allEnglishTextJustToTTS = englishTranslation.text.toString();
               playsp(allEnglishTextJustToTTS);
            }
        }
    }

    private var scrollTimeSpeed: Long = 3500
    /**
     * Shows a dialog with a transparent window background and a seek bar. Every move stores the
     * position under "seekbarPos" and in SEEKBAR_SPEED_FROM_DIALOG, and OK copies that into
     * "scrollSpeed" and closes. Errors while building the dialog are only logged.
     */
    private fun scrollSpeed() {
        try {
            val inflater: LayoutInflater = getLayoutInflater()
            //the whole view of the dialog
            val dialogView: View =
                inflater.inflate(R.layout.scroll_speed_dialog, null);



            val fontSize: TextView = dialogView.findViewById(R.id.textView)

            val seekBar: SeekBar = dialogView.findViewById(R.id.seekbar)

            // Initialize the seek bar
            val seekProgress = sharedPreferences!!.getInt("seekbarPos", 0);
            // The bar starts at the stored position, or 0 if none; onPrepareOptionsMenu reads the
            // same key with 18 when nothing is stored.
            seekBar.progress=seekProgress;
            fontSize.text= "Scroll Speed: " + seekProgress

            val speedListener = SGGSUp2ScrollSpeedListener(fontSize, this)
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // the list's auto-scroll takes the new speed at once
                    speedListener.onProgressChanged(seekBar, progress, fromUser)
                    fontSize.text = "Scroll Speed: " + progress
                    SEEKBAR_SPEED_FROM_DIALOG = progress
                    editor!!.putInt("seekbarPos", progress).apply()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })

            // This is the dialog's ok view; the click saves the speed and dismisses the dialog
            // built below.
            val minusButton: Button = dialogView.findViewById(R.id.ok)
            minusButton.setOnClickListener(View.OnClickListener {
                 scrollTimeSpeed = 4500;
                 editor!!.putInt("scrollSpeed", SEEKBAR_SPEED_FROM_DIALOG)
                 editor!!.apply();
                dialogScrollSpeed!!.dismiss()
            })


            // context was set to this activity in onCreate, which the dialog builder needs.
            val builder: AlertDialog.Builder = AlertDialog.Builder(context!!)

            builder.setView(dialogView);

            dialogScrollSpeed =builder.create()

            val window: Window? = dialogScrollSpeed!!.getWindow()
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogScrollSpeed!!.setCancelable(true)
            dialogScrollSpeed!!.show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.e(
                TAG,
                "showDialogForFontSize: error due to : $e"
            )
        }
    }

    /**
     * Runs whenever the menu is prepared, including after invalidateOptionsMenu. With scroll 1 it
     * labels the item "Stop Scroll" and starts the list's auto-scroll at the stored speed.
     * Otherwise it labels it "Scroll" and stops the scrolling.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val menuItem = menu.findItem(R.id.auto_scroll);
        if (scroll == 1) {
            menuItem.setTitle("Stop Scroll");
            mRecyclerView!!.setSpeed(sharedPreferences!!.getInt("seekbarPos", 18));
            Log.e(TAG, "onPrepareOptionsMenu: so mRecyclerView " + mRecyclerView!!.getSpeed());
            mRecyclerView!!.mIsOpenAuto = true;
            mRecyclerView!!.openAutoScroll();
        } else {
            menuItem.setTitle("Scroll");
            mRecyclerView!!.stopScroll();
            mRecyclerView!!.mIsOpenAuto = false;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Writes the row as a PNG into the shared Pictures directory, named by Ang, e.g. "Captured
     * Image of ang7.png". Opening a FileOutputStream on that name replaces an earlier capture of
     * the same Ang. The file is then offered for sharing.
     */
    private fun captureImageLayout(myViewHolder: RecyclerAdapter.MyViewHolder) {
        val root =  Environment.getExternalStoragePublicDirectory(
             Environment.DIRECTORY_PICTURES
         ).toString()
        var myDir: File = File(root)
        if (!myDir.exists()) {
            myDir.mkdirs()
            Toast.makeText(this, "Directory made.", Toast.LENGTH_SHORT).show()
        }
        val fname = "Captured Image of ang" + indexAng + ".png"
        val file: File = File(root, fname)
        try {
            val out = FileOutputStream(file)
            // the top bar is left out of the screenshot
            myViewHolder.topLayout.visibility = View.GONE
            getScreenShot(myViewHolder.layout)
                .compress(Bitmap.CompressFormat.PNG, 85, out)
            // The top bar comes back right after drawing, before the stream is flushed and closed.
            myViewHolder.topLayout.visibility = View.VISIBLE
            out.flush()
            out.close()
            Toast.makeText(this, "Ready to share.", Toast.LENGTH_SHORT).show()
            shareImage(file);
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds text from the fields whose views are visible in this row, in a fixed order, then
     * appends the promotion and shares it. The two Gurmukhi unicode fields are skipped when empty
     * or the literal "null".
     */
    private fun shareAsText(angDb: AngDB, myViewHolder: RecyclerAdapter.MyViewHolder) {
        var textToShare = ""
        if (myViewHolder.punjabiPankti.visibility == View.VISIBLE) {
            if (angDb.kivenPadhnaGurmukhiUnicode!= "null" && angDb.kivenPadhnaGurmukhiUnicode.length > 0) {
                // trimIndent drops the blank first and last lines and the common five-space
                // indent, so "\n     X\n     \n     \n     " becomes "X\n\n" and leaves a blank
                // line before the next part. The labelled parts below end "X\n(label)\n\n\n" the
                // same way; if X has its own lines, the indent is measured across them too.
                textToShare += ("\n     " + angDb.kivenPadhnaGurmukhiUnicode + "\n     \n     \n     ").trimIndent()
            }
        }
        if (myViewHolder.larivarPankti.visibility == View.VISIBLE) {
            textToShare += ("\n                    " + angDb.unicodeLarivaarBani + "\n                    \n                    \n                    ").trimIndent()
        }
        if (myViewHolder.punjabiTranslation.visibility == View.VISIBLE) {
            if (angDb.gurmukhiUnicodeTranslation!= "null" && angDb.gurmukhiUnicodeTranslation.length > 0) {
                textToShare += ("\n     " + angDb.gurmukhiUnicodeTranslation + "\n     (\ud835\udde3\ud835\ude02\ud835\uddfb\ud835\uddf7\ud835\uddee\ud835\uddef\ud835\uddf6)\n     \n     \n     \n     ").trimIndent()
            }
        }
        if (myViewHolder.englishTranslation.visibility == View.VISIBLE) {
            textToShare += ("\n                    " + angDb.englishTranslation + "\n                    (\ud835\uddd8\ud835\uddfb\ud835\uddf4\ud835\uddf9\ud835\uddf6\ud835\ude00\ud835\uddf5)\n                    \n                    \n                    \n                    ").trimIndent()
        }
        if (myViewHolder.englishPankti.visibility == View.VISIBLE) {
            textToShare += ("\n                    " + angDb.kivenPadhnaEng + "\n                    (\ud835\udde7\ud835\uddff\ud835\uddee\ud835\uddfb\ud835\ude00\ud835\uddf9\ud835\uddf6\ud835\ude01\ud835\uddf2\ud835\uddff\ud835\uddee\ud835\ude01\ud835\uddf6\ud835\uddfc\ud835\uddfb)\n                    \n                    \n                    \n                    ").trimIndent()
        }
        if (myViewHolder.hindiPankti.visibility == View.VISIBLE) {
            textToShare += ("\n                    " + angDb.kivenPadhnaHindi + "\n                    (\ud835\udddb\ud835\uddf6\ud835\uddfb\ud835\uddf1\ud835\uddf6)\n                    \n                    \n                    \n                    ").trimIndent()
        }
        if (myViewHolder.spanishTranslation.visibility == View.VISIBLE) {
            textToShare += ("\n                    " + angDb.spanishTrans + "\n                    (\ud835\udde6\ud835\uddfd\ud835\uddee\ud835\uddfb\ud835\uddf6\ud835\ude00\ud835\uddf5)\n                    \n                    \n                    \n                    ").trimIndent()
        }
        if (myViewHolder.shahmukhi.visibility == View.VISIBLE) {
            textToShare += ("\n                    " + angDb.kivenPadhnaUrdu + "\n                    (\ud835\udde6\ud835\uddf5\ud835\uddee\ud835\uddf5\ud835\uddfa\ud835\ude02\ud835\uddf8\ud835\uddf5\ud835\uddf6)\n                    \n                    \n                    \n                    ").trimIndent()
        }
        // The promotion is appended directly after the last part; if no field is visible, only the
        // promotion is shared.
        val stringToAppend1: String = "${textToShare}Install app and Read Guru Granth Sahib Ji in 5 languages with Audio support.\n\n Get this app from this link:\n\nhttps://play.google.com/store/apps/details?id=allindiaradio_.com.sriakhandpath"
        sharePankti(stringToAppend1)
    }

    private fun shareImage(file: File) {
        val uri = Uri.fromFile(file)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_SUBJECT, "")
        intent.putExtra(Intent.EXTRA_TEXT, "")
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "https://play.google.com/store/apps/details?id=allindiaradio_.com.sriakhandpath"
        )
        try {
            startActivity(Intent.createChooser(intent, "Share Screenshot"))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this@SGGSUp2, "No App Available", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val PLAYLIST_ID = 16
        /**
         * Request code that ties the storage permission requests to onRequestPermissionsResult.
         */
        private const val STORAGE_CODE = 1253
        private const val TAG = "Sggsup"

        /**
         * Returns every match of the pattern in order of appearance: one of the listed schemes, a
         * colon, forward or back slashes, then a run of allowed characters. Matches do not
         * overlap, and text without such a scheme gives an empty list.
         */
        fun extractUrls(text: String): ArrayList<String> {
            val containedUrls = ArrayList<String>()
            val urlRegex = "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)"
            val pattern = Pattern.compile(urlRegex, Pattern.CASE_INSENSITIVE)
            val urlMatcher = pattern.matcher(text)
            while (urlMatcher.find()) {
                containedUrls.add(text.substring(urlMatcher.start(0), urlMatcher.end(0)))
            }
            return containedUrls
        }
    }

}
