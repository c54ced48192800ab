/*
 * Shows one shabad as a scrolling list of lines, taken from the local database when it already
 * holds the title, or otherwise fetched once from Firebase under AmritKirtan/letter/title and
 * passed line by line to the database. Both paths fill panktiArrayList, and RecyclerAdapter reads
 * that list plus SharedPreferences (visibility flags, colours, font size) on every bind, so menu
 * actions and onResume only have to save a preference and call notifyDataSetChanged. The options
 * menu saves bookmarks as JSON in preferences, opens the video link, and for pro users builds a
 * one-item audio playlist from the first line's audioUrl. Playback goes through the app-wide
 * PlaylistManager: this activity registers as its playlist and progress listener in onResume and
 * playingCode, unregisters in onPause, and drives the seek bar, buttons and loading bar from those
 * callbacks.
 */
package centra.com.srigurugranthsahibji.amritKirtan

import android.app.ProgressDialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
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
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import centra.com.srigurugranthsahibji.ChannelString
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.helpers.AppConstants
import centra.com.srigurugranthsahibji.helpers.AppDatabase
import centra.com.srigurugranthsahibji.hindi.Amrit
import centra.com.srigurugranthsahibji.live_kirtan.MediaItem
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager
import centra.com.srigurugranthsahibji.settings.AmritKirtanSettings

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.devbrackets.android.playlistcore.data.MediaProgress
import com.devbrackets.android.playlistcore.data.PlaybackState
import com.devbrackets.android.playlistcore.listener.PlaylistListener
import com.devbrackets.android.playlistcore.listener.ProgressListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import java.util.LinkedList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import uk.me.lewisdeane.ldialogs.BaseDialog
import uk.me.lewisdeane.ldialogs.CustomDialog

class ShowShabad : AppCompatActivity(), PlaylistListener<MediaItem>, ProgressListener {

    /**
     * Enabled from hasPrevious/hasNext in onPlaylistItemChanged, hidden by hidingButtons when the
     * manager has no neighbour, and made visible again by loadCompleted.
     */
    private var previousButton: ImageButton? = null
    private var nextButton: ImageButton? = null
    var myDataBase: AppDatabase? = null
    private var glide: RequestManager? = null
    /**
     * Always taken from App.instance, so every screen shares one manager; onBackPressed and the
     * home item dereference it with !!, so they rely on onResume having set it first.
     */
    private var playlistManager: PlaylistManager? = null
    /**
     * Playlist position that startPlayback moves the manager to; set by retrieveExtras and stepped
     * by the previous/next click handlers.
     */
    private var selectedIndex = 0

    /**
     * True while the user drags the seek bar, so onProgressUpdated does not move the thumb out
     * from under the finger.
     */
    private var userInteracting = false
    private var seekBar: SeekBar? = null
    private var currentPositionView: TextView? = null
    private var durationView: TextView? = null
    /**
     * Raised on every item change so the first later progress update with a positive duration sets
     * the seek bar maximum exactly once.
     */
    private var shouldSetDuration = false
    private var loadingBar: ProgressBar? = null
    private var playPauseButton: ImageButton? = null
    var audio_player_controls_container: LinearLayout? = null
    private var angPlayingTextview: TextView? = null
    /**
     * Title of the item the manager is playing; copied into angPlayingTextview on each item
     * change.
     */
    private var thisOneIsPlaying: String? = ""
    var textAngDisplayed: TextView? = null
    private var artistName: String? = null
    private var shabadTitle: String? = null
    private var urlOfShabad: String? = null



    private var play_text: TextView? = null
    private var stop: Button? = null
    private var radioGroup: RadioGroup? = null
    var regular: Typeface? = null


    var checkboxRefresh: CheckBox? = null
    var gotoNextPrev: LinearLayout? = null

    var channelLinks: ArrayList<ChannelString>? = null

    var sharedPreferences: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null
    private var mRecyclerView: RecyclerView? = null
    var mDatabase: DatabaseReference? = null
    var firebaseDatabase: FirebaseDatabase? = null
    var adapter: RecyclerAdapter? = null
    private var mLinearLayoutManager: LinearLayoutManager? = null
    /**
     * Shown while the Firebase fetch runs; onDestroy sets it to null, and onDataChange treats null
     * as the signal that the screen is gone.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Pixel size of the default display, refreshed by screenDimenions before each footer
     * animation.
     */
    var HEIGHT_SCREEN: Int = 0
    var WIDTH_SCREEN: Int = 0
    /**
     * Extra vertical offset folded into the footer slide; footerAnimation resets it to 0 after
     * each use.
     */
    var positionY: Int = 0
    private var sendByNotication: Boolean = false

    var letter: String? = null
    private var doubleBackToExitPressedOnce: Boolean = false
    private var angInfoClickable: TextView? = null
    var parbhaki: Typeface? = null
    /**
     * Text size stored under fonts_size (default 25) and changed in steps of 2 by the font menu
     * items.
     */
    var fontSizeA: Int = 0
    var decorView: View? = null
    var indexAng: Int = 0
    /**
     * Lines of the shabad in display order; index 0 also supplies the title, page info and the
     * URLs used by the menu, so those actions need at least one line.
     */
    var panktiArrayList: ArrayList<Amrit?>? = null
    private var customDialog: CustomDialog? = null
    var fullData: String = ""
    /**
     * Set from the current playlist item's mediaUrl in updateCurrentPlaybackInformation.
     */
    var currentUrl: String? = ""

    /**
     * sharedPreferences and editor must exist before makeAllTextsVisibleTrueOnFirstTimeSeen and
     * retrieveViews run, and gotoNextPrev must be found before retrieveViews, which may hide it.
     * The shabad is then loaded from the database if present, from Firebase if a connection
     * exists, or an alert is shown that closes the screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        panktiArrayList = ArrayList()
        channelLinks = ArrayList()
        setContentView(R.layout.show_shabad_amrit_layout)
        val intent1 = this.intent
        letter = intent1.getStringExtra("letter")


        // Opens the app database by file name and schema version; writableDatabase is read once
        // here and its result discarded.
        myDataBase = AppDatabase(this, "ApplicationNew.db", null, 12)
        myDataBase!!.writableDatabase
        Log.e(TAG, "onCreate: SggsUP running.")

        mRecyclerView = findViewById<View>(R.id.recyclerview) as RecyclerView
        gotoNextPrev = findViewById<View>(R.id.gotoNextPrev) as LinearLayout
        textAngDisplayed = findViewById<View>(R.id.textAngDisplayed) as TextView
        angInfoClickable = findViewById<TextView>(R.id.angInfoClickable)
        mLinearLayoutManager = LinearLayoutManager(this)
        adapter = RecyclerAdapter()
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        editor = sharedPreferences!!.edit()
        parbhaki = Typeface.createFromAsset(assets, "fonts/gurbaniakhar_heavy.ttf")
        regular = Typeface.createFromAsset(assets, "fonts/regular.ttf")
        makeAllTextsVisibleTrueOnFirstTimeSeen()
        decorView = window.decorView
        fontSizeA = sharedPreferences!!.getInt("fonts_size", 25)
        retrieveViews()
        screenDimenions()
        Log.e(TAG, "onCreate: working on ang; " + indexAng)


        // The title extra is the lookup key for both the database and the Firebase path, so the
        // same title reaches the same shabad offline or online.
        if (myDataBase!!.isThisAmritShabadThereAll(intent.getStringExtra("titleShabad"))) {
            panktiArrayList = myDataBase!!.returnFullShabadAmritAll(intent.getStringExtra("titleShabad"))
            Log.e(TAG, "onCreate: its offline")
            addPopupClickAng(panktiArrayList)
            try {
                Log.e(TAG, "onDataChange: angInfo: " + panktiArrayList!!.get(0)!!.angInfo)
                val tempAngInfo = panktiArrayList!!.get(0)!!.angInfo
                // The activity title is the text after the first "Page" in angInfo: "Raag Asa Page
                // 12" splits into "Raag Asa " and " 12", giving "12". When angInfo lacks "Page",
                // index 1 throws, the catch logs it and the title is left as it was.
                val newStringShabadInfo = tempAngInfo.split(Regex("Page")).toTypedArray()
                title = newStringShabadInfo[1].trim { it <= ' ' }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (AppConstants().checkConnection(this)) {
            Log.e(TAG, "onCreate: its online")
            executeSecond(intent.getStringExtra("titleShabad"))

        } else {
            notNetAlert()
        }
        // The list starts transparent and fades in; the adapter reads panktiArrayList live, so the
        // Firebase path repeats this block once its data has arrived.
        mRecyclerView!!.alpha = 0f
        mRecyclerView!!.adapter = adapter
        mRecyclerView!!.animate().alphaBy(1f)
        mRecyclerView!!.setLayoutManager(mLinearLayoutManager)
        angInfoClickable!!.setTextColor(sharedPreferences!!.getInt("angInfoAmritColor", Color.parseColor("#0727F5")))
        sharedPreferences!!.getBoolean("proUser", false)

    }


    /**
     * Puts the first line's angInfo, underlined, into angInfoClickable and makes a tap ask for
     * approval before opening that line's angUrl with ACTION_VIEW. get(0) throws on an empty list,
     * so callers pass a list that already holds the shabad.
     */
    private fun addPopupClickAng(panktiArrayList: ArrayList<Amrit?>?) {

        try {

            // The animation sits in its own try so a failure there still lets the text and click
            // handler be set.
            YoYo.with(Techniques.Bounce)
                    .duration(500)
                    .repeat(2)
                    .playOn(angInfoClickable!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        angInfoClickable!!.setText(Html.fromHtml("<u>" + panktiArrayList!!.get(0)!!.angInfo + "</u>"))
        angInfoClickable!!.setOnClickListener {
            val builder = AlertDialog.Builder(this@ShowShabad)
            val dialog = builder.create()
            builder.setMessage("Can i Open your phone's browser app to display " + panktiArrayList.get(0)!!.angUrl)
                    .setTitle("App Needs your approval." )
                    .setPositiveButton(android.R.string.yes){
                        dialog, which ->
                        Toast.makeText(this,"Opening in browser",Toast.LENGTH_SHORT).show()

                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(panktiArrayList.get(0)!!.angUrl)
                        startActivity(intent)
                        dialog.dismiss()

                    }
                    .setNegativeButton(android.R.string.no) { _, _ -> dialog.dismiss() }
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show()

        }
    }

    fun getProgressDialog(): ProgressDialog? {
        return progressDialog
    }

    fun setProgressDialog(progressDialog: ProgressDialog?) {
        this.progressDialog = progressDialog
    }

    /**
     * Fetches every child under AmritKirtan/letter/title once, appends each to panktiArrayList,
     * hands each to the database, then fills the page info, title and list. A progress dialog
     * stays up until data or an error arrives.
     */
    private fun executeSecond(shabadTitle: String?) {
        try {
            Log.e(TAG, "executeSecond: execute second.")
            firebaseDatabase = FirebaseDatabase.getInstance()
            progressDialog = ProgressDialog(this)
            progressDialog!!.setMessage("Please wait...")
            progressDialog!!.show()

            // letter comes from the intent extra read in onCreate; a missing letter or title
            // throws here and the outer catch swallows it.
            mDatabase = firebaseDatabase!!.reference.child("AmritKirtan").child(letter!!).child(shabadTitle!!)

            // A single-value listener reads the node once and is then removed, so later changes in
            // Firebase do not reach this screen.
            mDatabase!!.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // onDestroy nulls progressDialog, so a reply arriving after the activity is
                    // destroyed returns without touching views.
                    if (progressDialog == null) {
                        return
                    }

                    try {
                        // Children arrive in snapshot order and become list rows in that order;
                        // each one is also written to the database so the next visit takes the
                        // offline branch.
                        for (ch in dataSnapshot.children) {
                            val amrit = ch.getValue(Amrit::class.java)
                            panktiArrayList!!.add(amrit)
                            myDataBase!!.addShabadAmritKirtanAll(amrit, false)
                            Log.e(TAG, "onDataChange: saved to db:" + amrit!!.fontHindi)
                        }
                        progressDialog!!.dismiss()
                        // An empty snapshot makes get(0) throw; the outer catch logs it after the
                        // dialog has already been dismissed, leaving an empty list.
                        val amritNow = panktiArrayList!!.get(0)

                        try {
                            Log.e(TAG, "onDataChange: angInfo: " + amritNow!!.angInfo)
                            val tempAngInfo = amritNow.angInfo
                            val newStringShabadInfo = tempAngInfo.split(Regex("Page")).toTypedArray()
                            title = newStringShabadInfo[1].trim { it <= ' ' }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        angInfoClickable!!.setText(Html.fromHtml("<u>" + amritNow!!.angInfo + "</u>"))
                        try {

                            YoYo.with(Techniques.Tada)
                                    .duration(500)
                                    .repeat(2)
                                    .playOn(angInfoClickable!!)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        addPopupClickAng(panktiArrayList)
                        // Setting the adapter again after filling the list makes the new rows
                        // show, with the same fade-in as onCreate.
                        mRecyclerView!!.alpha = 0f
                        mRecyclerView!!.adapter = adapter
                        mRecyclerView!!.animate().alphaBy(1f)
                        mRecyclerView!!.setLayoutManager(mLinearLayoutManager)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e(TAG, "onDataChange: error due to: " + e)
                    }

                }

                // On failure only the dialog is dismissed; the list stays empty and the screen
                // stays open.
                override fun onCancelled(databaseError: DatabaseError) {
                    progressDialog?.dismiss()
                    Log.e(TAG, "onCancelled: " + databaseError.message)
                }
            })

        } catch (e: Exception) {

        }
    }

    fun getDoubleBackToExitPressedOnce(): Boolean {
        return doubleBackToExitPressedOnce
    }

    fun setDoubleBackToExitPressedOnce(doubleBackToExitPressedOnce: Boolean) {
        this.doubleBackToExitPressedOnce = doubleBackToExitPressedOnce
    }

    /**
     * While audio plays, back opens the minimize/stop dialog instead of leaving. Otherwise, with
     * DoubleToExit2 on, the first press arms a flag and a toast and a second press within 2000 ms
     * exits; with it off, back finishes at once.
     */
    override fun onBackPressed() {
        if (playlistManager!!.currentPlaybackState == PlaybackState.PLAYING) {
            backPress()

        } else if (sharedPreferences!!.getBoolean("DoubleToExit2", false)) {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed()
                return
            }

            this.doubleBackToExitPressedOnce = true
            AppConstants().centralToast(this, "Double tap to exit.\n" + "\tDear User!" + "\t")

            // Clears the flag after 2000 ms, so two presses 2.5 s apart show the toast twice
            // rather than exiting.
            Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
        } else {

            try {
                sharedPreferences!!.getBoolean("proUser", false)
            } catch (e: Exception) {
                e.printStackTrace()

            }

            finish()
        }


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.show_shabad_amrit, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {


        when (item.itemId) {
            // Home behaves like back, but with no double-tap step.
            android.R.id.home ->
                if (playlistManager!!.currentPlaybackState == PlaybackState.PLAYING) {
                    backPress()

                } else {
                    finish()
                }
            // Bookmarks are kept in one preference as
            // {"BookmarkedShabads":[{"shabadTitle":...,"letter":...}]}; this branch appends the
            // first line's title and letter unless unique() finds the title already stored.
            R.id.bookmark -> if (panktiArrayList!!.get(0)!!.shabadTitle.length > 0) {
                try {
                    val generatedJson = sharedPreferences!!.getString("bookmarkedShabads", "")
                    val jsonObj: JSONObject
                    jsonObj = JSONObject()
                    // Stored text of length 2 or less, such as "" or "{}", counts as no bookmarks,
                    // so a new one-element array is written.
                    if (generatedJson!!.length > 2) {

                        if (unique()) {

                            val jsonObjectOld = JSONObject(generatedJson)

                            //now get the old array only...
                            val jsonArray = jsonObjectOld.getJSONArray("BookmarkedShabads")

                            val jsonObjectNew = JSONObject()
                            jsonObjectNew.put("shabadTitle", panktiArrayList!!.get(0)!!.shabadTitle)
                            jsonObjectNew.put("letter", panktiArrayList!!.get(0)!!.letter)

                            jsonArray.put(jsonObjectNew)

                            jsonObj.put("BookmarkedShabads", jsonArray)

                        } else {
                            Toast.makeText(this, "Already bookmarked.", Toast.LENGTH_SHORT).show()
                            // Returns before the save and the "Bookmarkd" toast, so a duplicate
                            // leaves the stored JSON untouched.
                            return super.onOptionsItemSelected(item)
                        }

                    } else {
                        val jsonArray = JSONArray()
                        val jsonObject = JSONObject()
                        jsonObject.put("shabadTitle", panktiArrayList!!.get(0)!!.shabadTitle)
                        jsonObject.put("letter", panktiArrayList!!.get(0)!!.letter)

                        jsonArray.put(jsonObject)

                        jsonObj.put("BookmarkedShabads", jsonArray)
                    }

                    Log.e(TAG, "generateJson:$jsonObj")


                    // apply writes the whole rebuilt object back, replacing the previous string.
                    editor!!.putString("bookmarkedShabads", jsonObj.toString())
                    editor!!.apply()
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Log.e(TAG, "generateJson: exception: $e")
                }

                val toast = Toast.makeText(this, " Bookmarkd!", Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            } else {
                Toast.makeText(this, "No shabad to bookmark.", Toast.LENGTH_SHORT).show()

            }

            R.id.fontminus -> {


                // Starting from the default 25, ten presses reach 5, and the next press only shows
                // the toast. The value is saved even when unchanged, and the adapter reads
                // fonts_size again on every bind.
                if (fontSizeA > 5) {
                    fontSizeA -= 2
                } else {
                    AppConstants().centralToast(this, "Minimum limit to decrease font size has reached.")

                }
                editor!!.putInt("fonts_size", fontSizeA).commit()
                adapter!!.notifyDataSetChanged()
            }
            R.id.fontplus -> {


                // Starting from 25, five presses reach 35, after which only the toast is shown.
                if (fontSizeA < 35) {
                    fontSizeA += 2
                } else {
                    AppConstants().centralToast(this, "Maximum limit to increase font size has reached.")

                }
                editor!!.putInt("fonts_size", fontSizeA).commit()
                adapter!!.notifyDataSetChanged()
            }
            R.id.fullscreen -> hideSystemUI()


            // Audio needs the proUser preference, a connection and an audioUrl longer than 2
            // characters, checked in that order; each failure shows its own message.
            R.id.music ->

                if (sharedPreferences!!.getBoolean("proUser", false)) {
                    if (AppConstants().checkConnection(this)) {
                        if (panktiArrayList!!.get(0)!!.audioUrl.length > 2) {
                            playingCode(0)
                        } else {
                            Toast.makeText(this@ShowShabad, "No Audio Available.", Toast.LENGTH_SHORT).show()
                        }

                    } else {

                        notNetAlert()
                    }

                } else {
                    AppConstants().centralToast(this, "No Audio available.")
                }
            R.id.settings -> startActivity(Intent(applicationContext, AmritKirtanSettings::class.java))

            // Opens videoUrl with ACTION_VIEW when connected and the URL is longer than 2
            // characters.
            R.id.video -> if (AppConstants().checkConnection(this)) {

                if (panktiArrayList!!.get(0)!!.videoUrl.length > 2) {

                    val intent = Uri.parse(panktiArrayList!!.get(0)!!.videoUrl)
                    startActivity(Intent(Intent.ACTION_VIEW, intent))
                } else {
                    Toast.makeText(this@ShowShabad, "No Video Available.", Toast.LENGTH_SHORT).show()
                }
            } else {

                notNetAlert()
            }
        }

        // Every branch falls through to here, including the bookmark and font actions.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns false when any stored bookmark's shabadTitle equals the first line's title ignoring
     * case; the letter is not compared. Missing or unparsable JSON is logged and counts as unique.
     */
    private fun unique(): Boolean {


        try {
            val generatedJson = sharedPreferences!!.getString("bookmarkedShabads", "")
            val jsonObject = JSONObject(generatedJson)
            val jsonArray = jsonObject.getJSONArray("BookmarkedShabads")

            for (i in 0 until jsonArray.length()) {


                val jsonO = jsonArray.getJSONObject(i)
                val newShabad = jsonO.getString("shabadTitle")
                val letter1 = jsonO.getString("letter")

                Log.e(TAG, "refreshList: shabad is : $newShabad, letter: $letter1")

                if (panktiArrayList!!.get(0)!!.shabadTitle.equals(newShabad, ignoreCase = true)) {

                    return false
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            Log.e(TAG, "generateJson: exception: $e")
        }

        return true
    }

    /**
     * On API levels above 10 the closing screen slides down while the one below stays still.
     */
    override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_down)
        }

    }


    /**
     * Binds each Amrit in panktiArrayList to four text rows whose visibility, colours and size
     * come from SharedPreferences at bind time, so changes made in settings apply on the next
     * notifyDataSetChanged.
     */
    inner class RecyclerAdapter : RecyclerView.Adapter<RecyclerAdapter.MyViewHolder>(), View.OnClickListener {

        private val inflater: LayoutInflater

        init {
            inflater = LayoutInflater.from(this@ShowShabad)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

            Log.e(TAG, "onCreateViewHolder: ")
            val view = inflater.inflate(R.layout.show_shabad_amrit_item, parent, false)
            return MyViewHolder(view)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

            Log.e(TAG, "onBindViewHolder: postion: " + position)

            // All four visibility flags default to true; makeAllTextsVisibleTrueOnFirstTimeSeen
            // sets two of them to false on first launch.
            if (sharedPreferences!!.getBoolean("ppgTextAmrit", true)) {
                holder.punjabiPankti.visibility = View.VISIBLE
            } else {
                holder.punjabiPankti.visibility = View.GONE
            }
            if (sharedPreferences!!.getBoolean("ppeTextAmrit", true)) {
                holder.englishPankti.visibility = View.VISIBLE
            } else {
                holder.englishPankti.visibility = View.GONE
            }
            if (sharedPreferences!!.getBoolean("pphTextAmrit", true)) {
                holder.hindiPankti.visibility = View.VISIBLE
            } else {
                holder.hindiPankti.visibility = View.GONE
            }
            if (sharedPreferences!!.getBoolean("etTextAmrit", true)) {
                holder.englishTranslation.visibility = View.VISIBLE
            } else {
                holder.englishTranslation.visibility = View.GONE
            }

            // A null entry, which Firebase getValue can add, throws at the !! on the next line.
            val currentItem = panktiArrayList!!.get(position)

            holder.punjabiPankti.text = currentItem!!.fontPunjabi
            holder.hindiPankti.text = currentItem.fontHindi
            holder.englishPankti.text = currentItem.fontEng
            holder.englishTranslation.text = currentItem.fontEngTrans

            holder.punjabiPankti.setTextColor(sharedPreferences!!.getInt("Pankti GurmukhiColor", Color.parseColor("#0727F5")))
            holder.englishPankti.setTextColor(sharedPreferences!!.getInt("Pankti EnglishColor", Color.BLACK))
            holder.hindiPankti.setTextColor(sharedPreferences!!.getInt("colorHcolor", Color.parseColor("#0727F5")))

            holder.englishTranslation.setTextColor(sharedPreferences!!.getInt("colorETcoolo", Color.BLACK))

            holder.punjabiPankti.setBackgroundColor(sharedPreferences!!.getInt("Pankti GurmukhiColor1", Color.WHITE))
            holder.hindiPankti.setBackgroundColor(sharedPreferences!!.getInt("Pankti HindiColor1", Color.WHITE))
            holder.englishPankti.setBackgroundColor(sharedPreferences!!.getInt("Pankti EnglishColor1", Color.WHITE))
            holder.englishTranslation.setBackgroundColor(sharedPreferences!!.getInt("Pankti Eng TranslationColor1", Color.WHITE))

            holder.englishTranslation.typeface = regular
            // Read on each bind rather than from fontSizeA, so the stored value is what controls
            // the size.
            val fontSize = sharedPreferences!!.getInt("fonts_size", 25)


            holder.punjabiPankti.textSize = fontSize.toFloat()
            holder.englishPankti.textSize = fontSize.toFloat()
            holder.hindiPankti.textSize = fontSize.toFloat()
            holder.englishTranslation.textSize = fontSize.toFloat()

            // Alternates white and a faint blue-white by row: row 0 white, row 1 tinted, row 2
            // white.
            if (position % 2 == 0) {
                holder.layout.setBackgroundColor(Color.parseColor("#FFFFFF"))
            } else {
                holder.layout.setBackgroundColor(Color.parseColor("#FAFAFF"))

            }
        }

        override fun getItemCount(): Int {
            return panktiArrayList!!.size
        }

        override fun onClick(v: View) {


        }

        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
            var layout: LinearLayout
            var punjabiPankti: TextView
            var englishPankti: TextView
            var hindiPankti: TextView
            var englishTranslation: TextView
            var typeName: String? = null

            init {
                layout = itemView.findViewById(R.id.layout)
                punjabiPankti = itemView.findViewById<View>(R.id.punjabiPankti) as TextView
                englishPankti = itemView.findViewById<View>(R.id.englishPankti) as TextView
                hindiPankti = itemView.findViewById<View>(R.id.hindiPankti) as TextView
                englishTranslation = itemView.findViewById<View>(R.id.englishTranslation) as TextView
                englishTranslation.setOnClickListener(this)


            }

            override fun onClick(view: View) {


            }
        }
    }

    /**
     * Runs once per install: while the first-run flag is still at its default true, it turns off
     * the flags the adapter reads for englishPankti and englishTranslation, then stores the
     * first-run flag as false so later launches keep whatever the user chose.
     */
    fun makeAllTextsVisibleTrueOnFirstTimeSeen() {


        if (sharedPreferences!!.getBoolean("SoThatAllTextsPanktiAreVisibleOnFirstLaunchAndafterwardsFalseCommitedAmrit", true)) {
            editor!!.putBoolean("ppeTextAmrit", false)
            editor!!.putBoolean("etTextAmrit", false)

            editor!!.putBoolean("SoThatAllTextsPanktiAreVisibleOnFirstLaunchAndafterwardsFalseCommitedAmrit", false).commit()
            editor!!.commit()

        }
    }

    /**
     * Hides the status and navigation bars in immersive mode, where they stay hidden until the
     * user swipes from a screen edge; the layout flags keep content from resizing when the bars
     * go.
     */
    private fun hideSystemUI() {

        decorView!!.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)

    }

    /**
     * Keeps the stable and full-screen layout flags while dropping the hide flags, so the bars
     * return without the content jumping.
     */
    private fun showSystemUI() {

        decorView!!.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)


        decorView!!.setOnSystemUiVisibilityChangeListener { visibility -> Log.e(TAG, "onSystemUiVisibilityChange: i $visibility") }
    }

    /**
     * XOR flips each flag, so one call turns hidden bars, full screen and sticky immersive on and
     * the next call turns them off again.
     */
    fun toggleHideyBar() {

        val uiOptions = window.decorView.systemUiVisibility
        var newUiOptions = uiOptions

        // The result is only used to pick the log message; the test is true when every bit of the
        // mask is already set.
        val isImmersiveModeEnabled = uiOptions or 0x00001000 == uiOptions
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

        // Sticky immersive mode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions = newUiOptions xor View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        }

        window.decorView.systemUiVisibility = newUiOptions
    }

    /**
     * currentItem must not be null, since its title is read with !!.
     */
    override fun onPlaylistItemChanged(currentItem: MediaItem?, hasNext: Boolean, hasPrevious: Boolean): Boolean {
        shouldSetDuration = true
        nextButton!!.isEnabled = hasNext
        previousButton!!.isEnabled = hasPrevious

        thisOneIsPlaying = currentItem!!.title

        angPlayingTextview!!.text = "" + thisOneIsPlaying

        hidingButtons()

        return true
    }

    /**
     * STOPPED finishes the activity, so stopping playback from anywhere, for example the
     * minimize/stop dialog, closes this screen.
     */
    override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {
        when (playbackState) {
            PlaybackState.RETRIEVING -> {
                restartLoading()
            }
            PlaybackState.PREPARING -> {
                restartLoading()
            }
            PlaybackState.PLAYING -> {
                doneLoading(true)
            }
            PlaybackState.PAUSED -> {
                doneLoading(false)
            }
            PlaybackState.STOPPED -> finish()
            PlaybackState.SEEKING -> restartLoading()
            else -> {
            }
        }

        return true
    }

    /**
     * Shows the controls, sets the play or pause icon, then hides next or previous again if the
     * playlist has no neighbour.
     */
    private fun doneLoading(isPlaying: Boolean) {
        loadCompleted()
        updatePlayPauseImage(isPlaying)

        hidingButtons()

        sharedPreferences!!.getBoolean("refresh_onceuser_changes_next_audio_update_text_below_too", false)
    }

    private fun updatePlayPauseImage(isPlaying: Boolean) {
        playPauseButton!!.setImageResource(if (isPlaying) R.drawable.pause else R.drawable.pla)
    }

    /**
     * Counterpart to restartLoading: controls return and the spinner goes.
     */
    fun loadCompleted() {
        playPauseButton!!.visibility = View.VISIBLE
        previousButton!!.visibility = View.VISIBLE
        nextButton!!.visibility = View.VISIBLE
        loadingBar!!.visibility = View.GONE
    }

    /**
     * INVISIBLE rather than GONE keeps the controls' space, so the bar does not change size while
     * loading.
     */
    fun restartLoading() {
        playPauseButton!!.visibility = View.INVISIBLE
        previousButton!!.visibility = View.INVISIBLE
        nextButton!!.visibility = View.INVISIBLE
        loadingBar!!.visibility = View.VISIBLE
    }

    /**
     * The Long duration is narrowed to Int; values above Int.MAX_VALUE would wrap.
     */
    private fun setDuration(duration: Long) {
        seekBar!!.max = duration.toInt()
    }

    /**
     * Secondary progress shows how much is buffered: duration 200000 with bufferPercentFloat 0.5
     * gives 100000.
     */
    override fun onProgressUpdated(progress: MediaProgress): Boolean {
        if (shouldSetDuration && progress.duration > 0) {
            shouldSetDuration = false
            setDuration(progress.duration)
        }

        if (!userInteracting) {
            seekBar!!.secondaryProgress = (progress.duration * progress.bufferPercentFloat).toInt()
            seekBar!!.progress = progress.position.toInt()
        }

        return true
    }

    /**
     * Retrieves the current playback information and syncs the interface with
     * the playback state
     */
    private fun updateCurrentPlaybackInformation() {
        Log.e(TAG, "updateCurrentPlaybackInformation: ")
        // Feeds the manager's current state through the same callbacks it would send, so a resumed
        // screen catches up with playback that kept going without it.
        val itemChange = playlistManager!!.currentItemChange
        if (itemChange != null) {
            onPlaylistItemChanged(itemChange.currentItem, itemChange.hasNext, itemChange.hasPrevious)
            currentUrl = itemChange.currentItem!!.mediaUrl
        }

        val playbackState = playlistManager!!.currentPlaybackState
        // STOPPED is skipped because onPlaybackStateChanged would finish the activity.
        if (playbackState !== PlaybackState.STOPPED) {
            onPlaybackStateChanged(playbackState)
        }

        val progress = playlistManager!!.currentProgress
        if (progress != null) {
            onProgressUpdated(progress)
        }
    }

    fun getSendByNotication(): Boolean {
        return sendByNotication
    }

    fun setSendByNotication(sendByNotication: Boolean) {
        this.sendByNotication = sendByNotication
    }

    private var imageOfArtist: String? = null

    fun getImageOfArtist(): String? {
        return imageOfArtist
    }

    fun setImageOfArtist(imageOfArtist: String?) {
        this.imageOfArtist = imageOfArtist
    }

    fun getShabadTitle(): String? {
        return shabadTitle
    }

    fun setShabadTitle(shabadTitle: String?) {
        this.shabadTitle = shabadTitle
    }

    fun getUrlOfShabad(): String? {
        return urlOfShabad
    }

    fun setUrlOfShabad(urlOfShabad: String?) {
        this.urlOfShabad = urlOfShabad
    }

    fun getArtistName(): String? {
        return artistName
    }

    fun setArtistName(artistName: String?) {
        this.artistName = artistName
    }

    /**
     * Only stores the index that startPlayback later moves the manager to.
     */
    private fun retrieveExtras(selectedIndex: Int) {
        try {

            this.selectedIndex = selectedIndex
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "retrieveExtras: exception: $e")
        }

    }

    /**
     * Listeners go on the controls first; setupPlaylistManager must load Samples.audio before
     * startPlayback, and its result decides whether playback is forced.
     */
    private fun init() {
        setupListeners()
        //Setup the glide library for loading images
        glide = Glide.with(applicationContext)

        startPlayback(setupPlaylistManager())
    }

    /**
     * play(0, false) starts from the beginning of the item at selectedIndex.
     */
    private fun startPlayback(forceStart: Boolean) {

        //Check to see if we are restoring.  If not then start playing
        if (forceStart || playlistManager!!.currentPosition != selectedIndex) {
            playlistManager!!.currentPosition = selectedIndex
            playlistManager!!.play(0, false)
        }
    }

    /**
     * Returns false when the manager already carries PLAYLIST_ID, leaving its items untouched;
     * otherwise it loads every entry of Samples.audio as a MediaItem, tags the manager with
     * PLAYLIST_ID and returns true so startPlayback starts at once.
     */
    private fun setupPlaylistManager(): Boolean {

        Log.e(TAG, "setupPlaylistManager: yes its running;")

        playlistManager = App.instance.playlistManager

        if (playlistManager!!.id == PLAYLIST_ID.toLong()) {
            return false
        }
        val items = LinkedList<MediaItem>()
        for (sample in Samples.audio) {

            items.add(MediaItem(sample, true))
        }
        playlistManager!!.setParameters(items, selectedIndex)
        playlistManager!!.id = PLAYLIST_ID.toLong()
        hidingButtons()


        return true
    }

    /**
     * Only hides buttons; loadCompleted is what makes them visible again.
     */
    private fun hidingButtons() {

        if (!playlistManager!!.isNextAvailable) {
            nextButton!!.visibility = View.GONE
        }

        if (!playlistManager!!.isPreviousAvailable) {

            previousButton!!.visibility = View.GONE
        }
        Log.e(TAG, "hidingButtons: N" + playlistManager!!.isNextAvailable)
        Log.e(TAG, "hidingButtons: P" + playlistManager!!.isPreviousAvailable)


    }

    /**
     * Also restores the refresh checkbox from its stored flag, hiding gotoNextPrev when it is set,
     * and saves each later change with commit.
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


        if (sharedPreferences!!.getBoolean("refresh_onceuser_changes_next_audio_update_text_below_too", false)) {
            checkboxRefresh!!.isChecked = true
            gotoNextPrev!!.visibility = View.GONE

        }
        checkboxRefresh!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                gotoNextPrev!!.visibility = View.GONE
                editor!!.putBoolean("refresh_onceuser_changes_next_audio_update_text_below_too", true).commit()
                Log.e(TAG, "onCheckedChanged: trueeed")

            } else {
                gotoNextPrev!!.visibility = View.VISIBLE
                editor!!.putBoolean("refresh_onceuser_changes_next_audio_update_text_below_too", false).commit()
                Log.e(TAG, "onCheckedChanged: falsed")

            }

        }
    }

    /**
     * seekPosition holds -1 between drags and otherwise the last position dragged to; it is sent
     * to the manager only when the finger lifts.
     */
    private fun setupListeners() {
        seekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            private var seekPosition: Int = -1

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Changes made by onProgressUpdated are not from the user and must not overwrite a
                // pending seek.
                if (!fromUser) {
                    return
                }

                seekPosition = progress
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
        })

        previousButton!!.setOnClickListener {
            playlistManager!!.invokePrevious()
            // selectedIndex moves with the manager so a later startPlayback sees the same
            // position.
            selectedIndex--
        }

        playPauseButton!!.setOnClickListener { playlistManager!!.invokePausePlay() }

        nextButton!!.setOnClickListener {
            playlistManager!!.invokeNext()
            selectedIndex++

        }
    }

    fun getPlay_text(): TextView? {
        return play_text
    }

    fun setPlay_text(play_text: TextView?) {
        this.play_text = play_text
    }

    fun getStop(): Button? {
        return stop
    }

    fun setStop(stop: Button?) {
        this.stop = stop
    }


    /**
     * Offers a dialog whose stop button closes the dialog and finishes the activity; dismissing it
     * any other way leaves the screen open and the audio playing.
     */
    private fun backPress() {


        val cd = CustomDialog.Builder(this, "Minimize/Stop", "")
                .build()


        val rview = layoutInflater.inflate(R.layout.back_popup, null)




        play_text = rview.findViewById<View>(R.id.play_text) as TextView
        stop = rview.findViewById<View>(R.id.stop) as Button
        stop!!.setOnClickListener { cd.dismiss()


            finish()
        }

        stop!!.typeface = regular
        play_text!!.typeface = regular
        cd.setCustomView(rview)


        cd.show()


    }

    fun getRadioGroup(): RadioGroup? {
        return radioGroup
    }

    fun setRadioGroup(radioGroup: RadioGroup?) {
        this.radioGroup = radioGroup
    }

    /**
     * Pairs with the registration in onResume and playingCode, so a paused screen gets no playback
     * or progress callbacks.
     */
    override fun onPause() {
        super.onPause()
        playlistManager!!.unRegisterPlaylistListener(this)
        playlistManager!!.unRegisterProgressListener(this)

    }

    /**
     * Refreshes the list for preferences changed in settings, reattaches to the shared manager,
     * and syncs the controls with whatever is playing before showing or hiding the page info line.
     */
    override fun onResume() {
        super.onResume()
        adapter!!.notifyDataSetChanged()
        playlistManager = App.instance.playlistManager
        playlistManager!!.registerPlaylistListener(this)
        playlistManager!!.registerProgressListener(this)
        updateCurrentPlaybackInformation()
        if (sharedPreferences!!.getBoolean("angInfoAmrit", false)) {
            angInfoClickable!!.visibility = View.VISIBLE
        } else {
            angInfoClickable!!.visibility = View.GONE
        }
        angInfoClickable!!.setTextColor(sharedPreferences!!.getInt("angInfoAmritColor", Color.parseColor("#0727F5")))


    }

    /**
     * Slides the given view from dk pixels above its place back into position over 1000 ms and
     * keeps it there: with positionY 0 and a 1920-pixel screen, dk is -1920.
     */
    fun footerAnimation(audio_player_controls_container: View?) {

        screenDimenions()
        val dk: Int = (positionY - HEIGHT_SCREEN)
        Log.e(TAG, "footerAnimation: dk is :$dk")

        val slideAnimation = TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0f, Animation.ABSOLUTE,
                0f, Animation.ABSOLUTE,
                dk.toFloat(), TranslateAnimation.ABSOLUTE, 0f)

        slideAnimation.duration = 1000
        slideAnimation.interpolator = AccelerateDecelerateInterpolator()
        slideAnimation.fillAfter = true
        audio_player_controls_container!!.animation = slideAnimation
        this.positionY = 0
    }

    /**
     * Reads the default display's metrics into the screen size fields used by footerAnimation.
     */
    fun screenDimenions() {

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        HEIGHT_SCREEN = 0

        HEIGHT_SCREEN = metrics.heightPixels
        WIDTH_SCREEN = metrics.widthPixels

    }

    /**
     * Builds a one-item playlist from the first line's title and audioUrl, shows and animates the
     * player bar, clears the shared manager and Samples.audio, refills it, and starts playback at
     * position. Samples.audio must be filled before init, because setupPlaylistManager reads it.
     */
    private fun playingCode(position: Int) {
        val samples = arrayListOf(Samples.Sample(0, panktiArrayList!!.get(0)!!.shabadTitle, panktiArrayList!!.get(0)!!.audioUrl))
        var index = 0
        audio_player_controls_container!!.visibility = View.VISIBLE
        try {

            YoYo.with(Techniques.Shake)
                    .duration(500)
                    .repeat(6)
                    .playOn(findViewById<View>(R.id.audio_player_previous))
            YoYo.with(Techniques.Shake)
                    .duration(500)
                    .repeat(6)
                    .playOn(findViewById<View>(R.id.audio_player_next))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        footerAnimation(audio_player_controls_container)


        playlistManager = App.instance.playlistManager
        playlistManager!!.reset()


        // Samples.audio is a shared list, so earlier samples are removed before the new one is
        // added.
        Samples.audio.clear()


        for (sample in samples) {
            Samples.audio.add(Samples.Sample(index, sample.title.toString(), sample.mediaUrl,
                    Samples.Sample.Category.AUDIO.toString(), sample.artworkUrl))
            index++
        }


        retrieveExtras(position)
        init()

        playlistManager!!.registerPlaylistListener(this)
        playlistManager!!.registerProgressListener(this)
        updateCurrentPlaybackInformation()

    }


    fun getCustomDialog(): CustomDialog? {
        return customDialog
    }

    fun setCustomDialog(customDialog: CustomDialog?) {
        this.customDialog = customDialog
    }

    /**
     * Dismissing this dialog finishes the activity, so a screen that could not load its shabad
     * closes instead of staying empty.
     */
    private fun notNetAlert() {

        val cd = CustomDialog.Builder(this, "Please connect to the internet", "OK")
        cd.darkTheme(true)
        cd.typeface(regular)

        cd.titleTextSize(20)
        cd.contentTextSize(15)
        cd.titleColor("#000000")
        cd.positiveColor("#000000")
        cd.titleAlignment(BaseDialog.Alignment.CENTER)
        cd.build()
        customDialog = cd.build()
        customDialog!!.setOnDismissListener { finish() }
        customDialog!!.show()

    }

    /**
     * Dismissing the dialogs releases their windows with the activity, and nulling progressDialog
     * makes a late Firebase reply return early; the database is closed last.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (customDialog != null) {
            customDialog!!.dismiss()
            customDialog = null
        }
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
        myDataBase?.close()
    }

    companion object {

        private const val TAG = "Sggsup"
        /**
         * setupPlaylistManager compares the manager's id with this value to tell whether its
         * playlist is already loaded.
         */
        const val PLAYLIST_ID = 16

    }
}
