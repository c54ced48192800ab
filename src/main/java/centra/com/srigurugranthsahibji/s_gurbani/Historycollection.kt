/*
 * Activity that gathers a user's history into horizontal lists: recently opened artists, last
 * played tracks, library tracks, liked artists and tags, and a row of "ultimate" items that are
 * read once from Firebase and then kept in the local database. onCreate binds the views, opens
 * AppDatabase and fills the ultimate row from that cache when the SAVEDuLTIMATES preference is
 * set. Each onResume may register the light sensor and may forward a pending ragiNodeId to
 * LoadRagi. It then runs uiTask, whose progress callback rebuilds every list on the main thread
 * about half a second later. Each list's clicks go through replaceTouchListener, so repeated
 * resumes swap listeners instead of stacking them. Starting playback always fills the shared
 * Samples.audio queue before AudioPlayerActivity_sg is started.
 */
package centra.com.srigurugranthsahibji.s_gurbani

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.RecyclerItemClickListener
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.helpers.AppConstants
import centra.com.srigurugranthsahibji.helpers.AppDatabase
import centra.com.srigurugranthsahibji.live_kirtan.MediaItem
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.Samples.Sample
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager
import centra.com.srigurugranthsahibji.s_gurbani.ultimatum.UltimateAudioObject

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.devbrackets.android.playlistcore.data.PlaybackState
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

import ir.beigirad.zigzagview.ZigzagView

import java.util.Arrays
import java.util.Collections
import java.util.LinkedList

import org.json.JSONArray
import org.json.JSONObject

class Historycollection : AppCompatActivity() {

    /**
     * Local database opened in onCreate. Every list on this screen is read from it, and clicks
     * write opening and playing times back into it.
     */
    var mainDb: AppDatabase? = null
    /**
     * Built from noimgNids in onCreate and handed unchanged to every LastArtistsAdapter and
     * PlaylistAdapter built here.
     */
    var nodeIdNoimage: List<String> = mutableListOf()
    /**
     * Last played tracks, replaced on each uiTask run. The old list is cleared before the new one
     * is fetched, and the track click handler indexes this field by adapter position.
     */
    var tracksList: MutableList<AudioHelper>? = null
    /**
     * Library tracks, handled the same way as tracksList but for the library section.
     */
    var libTrackList: MutableList<AudioHelper>? = null
    /**
     * Rows for the recently opened artists section. After fetchNotify it holds only rows with a
     * non-"0" opening time, if any exist. The click handler reads it by adapter position, so it
     * must stay the same list the adapter shows.
     */
    private var albumList: List<DisplayHelperGlide>? = null
    var titlePlayed: TextView? = null
    var titleArtists: TextView? = null
    var titleArtistsTags: TextView? = null
    var titleLibrary: TextView? = null
    /**
     * Shared player manager from App.instance, read again in playerHideVisi and userClicked so the
     * current playback state is used.
     */
    private var playlistManager: PlaylistManager? = null
    /**
     * Dialog shown on every onResume and by snapshot. Because both reuse this field, a later
     * assignment replaces the reference that uiTask and doYourWorkSnapshot2 dismiss.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * Rows read from Firebase by snapshot. It is reset there before each read and appended to in
     * doYourWorkSnapshot2.
     */
    var fetchedUltimates: ArrayList<Ultimate?>? = null
    /**
     * Key and value rows read from "svaLakh". It is cleared on each data change before being
     * copied into shared preferences.
     */
    var radioList: ArrayList<Datas?>? = null
    /**
     * Non-cancelable dialog shown by printData. It is dismissed only when the "svaLakh" data
     * arrives or the read is cancelled.
     */
    var progressDialogFirst: ProgressDialog? = null
    private var ultimateAdapter: UltimateAdapter? = null
    private var trackLibAdapter: TrackLibAdapter? = null
    private var trackListAdapter: TrackListAdapter? = null
    private var adapter: LastArtistsAdapter? = null
    private var adapterPlaylist: PlaylistAdapter? = null
    var x: Int = 0
    var isPlayingDummy: LinearLayout? = null
    var tracksLastPlayedLayout: LinearLayout? = null
    var libraryLayout: LinearLayout? = null
    var searchedLastLayout: LinearLayout? = null
    var liked_artists_tagsBlock: LinearLayout? = null
    var ultimateLayout: LinearLayout? = null
    var blur: ImageView? = null
    var settingsIcon: ImageView? = null
    var under_one: ImageView? = null
    var under_two: ImageView? = null
    var under_three: ImageView? = null
    var listAll: Button? = null

    companion object {
        private val TAG = "Collection"
    }

    var firebaseDatabase: FirebaseDatabase? = null
     var mDatabase: DatabaseReference? = null

    var recyclerView: RecyclerView? = null
    var recycler_artists_tags: RecyclerView? = null
    var recycler_library_tracks: RecyclerView? = null
    var recycler_tracks: RecyclerView? = null
    var recycler_ultimate: RecyclerView? = null
    /**
     * Ultimate items as stored in the local database. loadUlFromLocal fills it, and the ultimate
     * click handler indexes it by position.
     */
    private var ultimateList: List<UltimateAudioObject>? = null
    var myTopPostsQuery2: Query? = null
    /**
     * The single live listener on "svaLakh". It is kept so printData can detach the previous one
     * before attaching again, and so onDestroy can detach it.
     */
    private var svaLakhListener: ValueEventListener? = null
    /**
     * Remembers which click listener is currently attached to each RecyclerView. See
     * replaceTouchListener.
     */
    private val touchListeners = HashMap<RecyclerView, RecyclerItemClickListener>()

     var appTitle: TextView? = null
     var punjabiFont: Typeface? = null
     var roundAnimation: Animation? = null

     /**
      * Set by the light sensor listener. Adapters receive its value when they are built, so a
      * later change does not reach an existing adapter until the lists are rebuilt on a later
      * resume.
      */
     var isNight: Boolean = false


    var context: Context? = null
    /**
     * Assigned only in onResume when the isLighSensorON preference is true, so it can be null.
     * That is why onPause uses a safe call.
     */
    var mySensorManager: SensorManager? = null


    var godFrame:FrameLayout? = null

    /**
     * Light sensor callback. Both skySet and nightSet unregister this listener, so only the first
     * reading after each onResume registration changes the colours.
     */
    private val lightSensorListener = object : SensorEventListener {

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {


        }

        override fun onSensorChanged(event: SensorEvent) {
            // The listener is registered only for the light sensor, but the type is checked again
            // before reading values[0].
            if (event.sensor.type == Sensor.TYPE_LIGHT) {
                Log.e(TAG, "onSensorChanged: light: " + event.values[0])
                // values[0] is the light level in lux. Example: 25 lux is above 10, so skySet
                // runs; a reading of exactly 10 or less takes the night branch and sets isNight to
                // true.
                if (event.values[0] > 10) {

                    isNight = false
                    skySet()
                } else {
                    nightSet()
                    isNight = true


                }


            }
        }

    }
    var isPlayingLayout: ZigzagView? = null
     val NO_IMAGE_URL = "https://media.example/no_image.jpg"
     var playing: TextView? = null


    /**
     * Source array for nodeIdNoimage. onCreate wraps it with Arrays.asList, which gives a
     * fixed-size list backed by this array.
     */
    var noimgNids = arrayOf(
        "46370",
        "38735",
        "32339",
        "12881",
        "62876",
        "3282",
        "3299",
        "15342",
        "8709",
        "14401",
        "26779",
        "47863",
        "50746",
        "83478",
        "55087",
        "49258",
        "61633",
        "51736",
        "12026",
        "13241",
        "61099",
        "43666",
        "5528",
        "13237",
        "13212",
        "8423",
        "2960",
        "38611",
        "38577",
        "37876",
        "38029",
        "38035",
        "7854",
        "4943",
        "39895",
        "13096",
        "16516",
        "41784",
        "7881",
        "9049",
        "9200",
        "36733",
        "44952",
        "19085",
        "61929",
        "38637",
        "24367",
        "36775",
        "26832",
        "44597",
        "15532",
        "15265",
        "44927",
        "36680",
        "36670",
        "8061",
        "8072",
        "45717",
        "13402",
        "13563",
        "61823",
        "2742"
    )

    /**
     * Reused buffer for the filtered artist rows. fetchNotify clears it at the start of each pass,
     * and after a non-empty pass albumList refers to this same object.
     */
    var albumList2 = mutableListOf<DisplayHelperGlide>()

    /**
     * Every view is looked up after setContentView. viewUltimate is called last because it needs
     * listAll, mainDb and recycler_ultimate to be set already.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actionBar = supportActionBar
        // The !! throws if the activity theme provides no action bar.
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        setContentView(R.layout.history_collection)

        // Taken from the App singleton, so this screen sees the same player state as the rest of
        // the app.
        playlistManager = App.instance.playlistManager
        ButterKnife.bind(this)
        listAll = findViewById(R.id.listAll)
        godFrame = findViewById(R.id.godFrame)
        appTitle = findViewById(R.id.appTitle)
        settingsIcon = findViewById(R.id.settingsIcon)
        under_one = findViewById(R.id.under_one)
        under_two = findViewById(R.id.under_two)
        under_three = findViewById(R.id.under_three)
        isPlayingLayout = findViewById(R.id.isPlayingLayout)
        isPlayingDummy = findViewById(R.id.isPlayingDummy)
        blur = findViewById(R.id.blur)
        playing = findViewById(R.id.playing)
        ultimateLayout = findViewById(R.id.ultimateLayout)
        recycler_ultimate = findViewById(R.id.recycler_ultimate)
        searchedLastLayout = findViewById(R.id.searchedLastLayout)
        titleArtists = findViewById(R.id.titleArtists)
        recyclerView = findViewById(R.id.recyclerView)
        tracksLastPlayedLayout = findViewById(R.id.tracksLastPlayedLayout)
        titlePlayed = findViewById(R.id.titlePlayed)
        recycler_tracks = findViewById(R.id.recycler_tracks)
        libraryLayout = findViewById(R.id.libraryLayout)
        titleLibrary = findViewById(R.id.titleLibrary)
        recycler_library_tracks = findViewById(R.id.recycler_library_tracks)
        liked_artists_tagsBlock = findViewById(R.id.liked_artists_tagsBlock)
        titleArtistsTags = findViewById(R.id.titleArtistsTags)
        recycler_artists_tags = findViewById(R.id.recycler_artists_tags)


        context = this

        // The spread operator passes the array elements as varargs, so the list is backed by
        // noimgNids itself.
        nodeIdNoimage = Arrays.asList(*noimgNids)


        punjabiFont = Typeface.createFromAsset(assets, "fonts/dukandar.ttf")

        // mainDb must exist before viewUltimate runs below, because a saved cache is read from it
        // right away.
        mainDb = AppDatabase(context!!, "ApplicationNew.db", null, 12)

        albumList = ArrayList()
        // returnNameDate returns a constant, so this only logs that onCreate ran.
        Log.e(TAG, "onCreate: sd today date is : " + returnNameDate())


        viewUltimate()
    }

    //function to perform action on clicking audio items
    private fun playerAudio1(rc: RecyclerView, listM: List<AudioHelper>) {

        // Each tap rebuilds the queue from the whole of listM, with the sample index equal to its
        // list position. The player can then move through the list, starting at the tapped row via
        // EXTRA_INDEX.
        rc.addOnItemTouchListener(RecyclerItemClickListener(this, rc, object : RecyclerItemClickListener.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Without a connection, only a toast is shown and nothing is queued or recorded.
                if (AppConstants().checkConnection(this@Historycollection)) {
                    val queue: MutableList<Sample> = LinkedList()
                    for (i in listM.indices) {
                        val audioTitle = listM[i].nodE_TITLE
                        val audioUrl = listM[i].audiO_PLAY_LINK
                        // Element 0 of returnArtistImageName is the artist picture. onResume reads
                        // element 1 of the same call as the title.
                        val artistImg = mainDb!!.returnArtistImageName(listM[i].artisT_NID)[0]

                        // The title, link and picture must be non-null, or the !! operators throw
                        // inside the click callback.
                        queue.add(Sample(i, audioTitle!!, audioUrl!!, artistImg!!))
                    }
                    // The shared queue is replaced before the player is started, so the new screen
                    // reads this list and not a previous one.
                    Samples.audio = ArrayList(queue)
                    val intent = Intent(context, AudioPlayerActivity_sg::class.java)
                    intent.putExtra("EXTRA_INDEX", position)
                    intent.putExtra("AUDIO_URL", listM[position].audiO_PLAY_LINK)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // Records that this audio link was opened. The link is the key passed to the
                    // database.
                    mainDb!!.updateTrackAudioOpened("" + listM[position].audiO_PLAY_LINK)

                    startActivity(intent)
                } else {
                    AppConstants().centralToast(this@Historycollection, "Please connect to the internet.")

                }
            }


            override fun onLongItemClick(view: View, position: Int) {

            }
        }))
    }

/**
 * Public with a single View parameter, the signature an android:onClick layout attribute requires.
 * It opens the collection screen.
 */
fun collection(view:View){
    startActivity(Intent(this,collection::class.java))

}

    /**
     * Same click-handler signature. It opens Kcollection.
     */
    fun collection2(view:View){
        startActivity(Intent(this,Kcollection::class.java))
    }
/**
 * Only shows a toast. No setting or theme is changed here.
 */
fun openSettings(view:View){
    Toast.makeText(context,"Change dark mode",Toast.LENGTH_SHORT).show()
}

    /**
     * Click handler that opens collectionTag2.
     */
    fun tags(view: View) {


        startActivity(Intent(this, collectionTag2::class.java))

    }

    private fun playerAudio2(rc: RecyclerView, listM: List<AudioHelper>) {
    }

    /**
     * Ensures one click listener per RecyclerView. HashMap.put returns the previous value for that
     * key. On the first call it returns null and nothing is removed; on a later call for the same
     * view the old listener is removed before the new one is added.
     */
    private fun replaceTouchListener(rv: RecyclerView, listener: RecyclerItemClickListener) {
        touchListeners.put(rv, listener)?.let { rv.removeOnItemTouchListener(it) }
        rv.addOnItemTouchListener(listener)
    }

    //populating the recyclerview data
    private fun fetchNotify() {
        // Reads artist rows and sorts them newest first. Rows never opened are dropped, and the
        // section is shown or hidden accordingly. Example: opening times "0", "1700", "250" sort
        // to 1700, 250, 0, and albumList2 becomes the rows for 1700 and 250.
        albumList = mainDb!!.getNids(false)
        // Sorts in place, so the list returned by getNids must be mutable at runtime.
        sortList(albumList!!)
        albumList2.clear()
        for (i in albumList!!.indices) {
            // trim with the <= ' ' predicate strips spaces and control characters, so a stored "
            // 0" is also treated as not opened.
            if (albumList!![i].lastOpenedTime.trim { it <= ' ' } != "0") {
                albumList2.add(albumList!![i])

            }
        }
        // When nothing was opened the section is hidden, but albumList keeps the full sorted list
        // and the adapter below is still built from it.
        if (albumList2.size == 0) {

            searchedLastLayout!!.visibility = View.GONE

        } else {
            // From here on, albumList and albumList2 are the same object until the next
            // fetchNotify reassigns albumList.
            albumList = albumList2

            searchedLastLayout!!.visibility = View.VISIBLE

        }

        // The string "searchedLastArtists" is handed to the adapter to tell this section apart
        // from the "lastArtists" one built in uiTask.
        adapter = LastArtistsAdapter(context, albumList, nodeIdNoimage, isNight,
            mainDb, "searchedLastArtists", recyclerView)

        adapterPlaylist = PlaylistAdapter(context, albumList, nodeIdNoimage)

        // A new horizontal layout manager is set on every call, which resets the scroll position
        // of the row.
        recyclerView!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView!!.adapter = adapter


        // replaceTouchListener keeps a single handler on recyclerView even though fetchNotify runs
        // on every resume.
        replaceTouchListener(recyclerView!!, RecyclerItemClickListener(context, recyclerView, object : RecyclerItemClickListener.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                if (AppConstants().checkConnection(this@Historycollection)) {
                    val mIntent = Intent(this@Historycollection, LoadRagi::class.java)

                    mIntent.putExtra("currentPostionofArtistinLIst", position)

                    // albumList is read when the tap happens, so the handler uses whatever list
                    // fetchNotify last assigned.
                    mIntent.putExtra("nid", albumList!![position].nid)
                    mIntent.putExtra("nameRagi", albumList!![position].title)
                    mIntent.putExtra("imageRagiSikhnet", albumList!![position].image_filename)
                    mIntent.putExtra("isArtistLiked", albumList!![position].isLiked)


                    Log.e(TAG, "onItemClick: sending nid,nameiage: " + albumList!![position].nid + "\t" + albumList!![position].title)
                    startActivity(mIntent)
                    // The opening time is updated after LoadRagi is started. The new order shows
                    // when fetchNotify next runs on resume.
                    mainDb!!.updateTimeArtistOpened("" + albumList!![position].nid)

                } else {
                    AppConstants().centralToast(this@Historycollection, "Please connect to the internet.")
                }
            }

            override fun onLongItemClick(view: View, position: Int) {

            }
        }))


    }

    /**
     * Orders rows by lastOpenedTime as a number, largest first, and equal times compare as 0.
     * Example: "300", "100", "200" become 300, 200, 100. toLong throws NumberFormatException on a
     * non-numeric time, which aborts the sort.
     */
    private fun sortList(albumList: List<DisplayHelperGlide>) {
        Collections.sort(albumList) { glide, t1 ->
            if (glide.lastOpenedTime.toLong() > t1.lastOpenedTime.toLong()) {
                -1
            } else if (glide.lastOpenedTime.toLong() < t1.lastOpenedTime.toLong()) {
                1
            } else {
                0
            }
        }
    }


    /**
     * On the home arrow the activity finishes with the slide-out transition, and super is still
     * called afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.nothing, R.anim.slide_out)

        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * super is not called, so back always finishes with the same slide-out transition used by the
     * home arrow.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.nothing, R.anim.slide_out)
    }

    /**
     * The safe call is needed because the sensor manager is only assigned when the light sensor
     * preference was on.
     */
    override fun onPause() {
        super.onPause()
        mySensorManager?.unregisterListener(lightSensorListener)
    }

    /**
     * Detaches the stored listener using a fresh reference to the same "svaLakh" path, so no data
     * callbacks arrive after the activity is gone.
     */
    override fun onDestroy() {
        svaLakhListener?.let { FirebaseDatabase.getInstance().getReference().child("svaLakh").removeEventListener(it) }
        super.onDestroy()
    }

    /**
     * Resets the "artist" preference every time the screen leaves view. commit writes it
     * synchronously.
     */
    override fun onStop() {
        super.onStop()
        App.Singleton.editor!!.putString("artist", "").commit()
    }

    /**
     * Runs from uiTask while the isArtistAdded preference is false. It turns the light sensor
     * preference on and the shaking preference off, then listens to "svaLakh" and copies its
     * entries into preferences.
     */
    fun printData() {
        Log.e(TAG, "printData: ")
        // onResume checks this preference before uiTask runs, so the sensor is first registered on
        // the next resume after this write.
        App.Singleton.editor!!.putBoolean("isLighSensorON", true).apply()
        App.Singleton.editor!!.putBoolean("ISshakingON", false).apply()

        // The dialog cannot be cancelled by the user. Only doYourWorkSnapshot or onCancelled
        // dismiss it.
        progressDialogFirst = ProgressDialog(this)
        progressDialogFirst!!.setTitle("Connecting to server...")
        progressDialogFirst!!.setCancelable(false)
        progressDialogFirst!!.show()
        try {
            radioList = ArrayList()

            firebaseDatabase = FirebaseDatabase.getInstance()
            // Points at the "svaLakh" child of the database root. onDestroy uses the same path to
            // detach.
            mDatabase = firebaseDatabase!!.getReference().child("svaLakh")

            // This listener stays attached until it is replaced here or the screen is destroyed,
            // and fires again on every change under "svaLakh". That
            // is why doYourWorkSnapshot clears radioList before refilling it.
            svaLakhListener?.let { mDatabase!!.removeEventListener(it) }
            // addValueEventListener returns the listener it was given, which is stored so it can
            // be removed later.
            svaLakhListener = mDatabase!!.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    doYourWorkSnapshot(dataSnapshot)

                }

                override fun onCancelled(databaseError: DatabaseError) {
                    Log.e(TAG, "printData: cancelled : " + databaseError.message)
                    // On a cancelled read the dialog is dismissed, and radioList and the
                    // preferences are left unchanged.
                    progressDialogFirst!!.dismiss()
                }
            })
        } catch (e: Exception) {
            Log.e(TAG, "printData: $e")
        }

    }

    /**
     * Copies every child of "svaLakh" into shared preferences as key and value strings,
     * overwriting earlier values for the same keys. Example: children a=x and b=y leave
     * preferences a=x and b=y. A key later removed from Firebase stays in preferences, because
     * nothing here deletes it.
     */
    private fun doYourWorkSnapshot(dataSnapshot: DataSnapshot) {
        try {

            //clearing the previous radio list
            radioList!!.clear()
            // Each Firebase child is mapped onto a Datas object through getValue.
            for (snapshot1 in dataSnapshot.children) {
                val song = snapshot1.getValue(Datas::class.java)
                radioList!!.add(song)
                Log.e(TAG, "onDataChange: saved to db:" + song!!.key + " " + song.value)
            }
            for (i in radioList!!.indices) {

                Log.e(TAG, "doYourWorkSnapshot: listitem: " + radioList!![i]!!.key + "\t " + radioList!![i]!!.value)
                // Each entry is committed synchronously, one write per key, before the dialog is
                // dismissed.
                App.Singleton.editor!!.putString(radioList!![i]!!.key, radioList!![i]!!.value)
                App.Singleton.editor!!.commit()
            }


            progressDialogFirst!!.dismiss()
        } catch (e: Exception) {
            Log.e(TAG, "doYourWorkSnapshot: exception : $e")
        }

    }

    /**
     * Day colours: black titles, the sky gradient behind godFrame, and the sky tint on the
     * settings icon and the three underline images.
     */
    private fun skySet() {


        appTitle!!.setTextColor(resources.getColor(R.color.black))
        titleArtistsTags!!.setTextColor(resources.getColor(R.color.black))
        titleArtists!!.setTextColor(resources.getColor(R.color.black))
        titlePlayed!!.setTextColor(resources.getColor(R.color.black))
        titleLibrary!!.setTextColor(resources.getColor(R.color.black))


        godFrame!!.background = ContextCompat.getDrawable(context!!, R.drawable.grads_sky)
        settingsIcon!!.setColorFilter(ContextCompat.getColor(context!!, R.color.searchIconColorSky), PorterDuff.Mode.SRC_IN)
        settingsIcon!!.background = ContextCompat.getDrawable(context!!, R.drawable.round_borders_button_black_short)



        under_one!!.setColorFilter(ContextCompat.getColor(context!!, R.color.searchIconColorSky), PorterDuff.Mode.SRC_IN)
        under_two!!.setColorFilter(ContextCompat.getColor(context!!, R.color.searchIconColorSky), PorterDuff.Mode.SRC_IN)
        under_three!!.setColorFilter(ContextCompat.getColor(context!!, R.color.searchIconColorSky), PorterDuff.Mode.SRC_IN)

        // Unregistering here means the first reading decides the theme until onResume registers
        // the listener again.
        mySensorManager!!.unregisterListener(lightSensorListener)
    }

    /**
     * Night colours: white titles, the night gradient, and white tints. isNight is set by the
     * caller only after this returns.
     */
    private fun nightSet() {
        appTitle!!.setTextColor(resources.getColor(R.color.white))

        titleArtists!!.setTextColor(resources.getColor(R.color.white))
        titlePlayed!!.setTextColor(resources.getColor(R.color.white))
        titleLibrary!!.setTextColor(resources.getColor(R.color.white))

        titleArtistsTags!!.setTextColor(resources.getColor(R.color.white))

        godFrame!!.background = ContextCompat.getDrawable(context!!, R.drawable.grads_night)
        settingsIcon!!.setColorFilter(ContextCompat.getColor(context!!, R.color.searchIconColorNight), PorterDuff.Mode.SRC_IN)
        settingsIcon!!.background = ContextCompat.getDrawable(context!!, R.drawable.round_borders_button_white_short)

        under_one!!.setColorFilter(ContextCompat.getColor(context!!, R.color.white), PorterDuff.Mode.SRC_IN)
        under_two!!.setColorFilter(ContextCompat.getColor(context!!, R.color.white), PorterDuff.Mode.SRC_IN)
        under_three!!.setColorFilter(ContextCompat.getColor(context!!, R.color.white), PorterDuff.Mode.SRC_IN)
        mySensorManager!!.unregisterListener(lightSensorListener)
    }


    /**
     * Optionally starts the light sensor, shows a wait dialog, and handles a pending ragiNodeId.
     * It then starts uiTask, which rebuilds the lists after a short delay.
     */
    override fun onResume() {
        super.onResume()

        // "isLighSensorON" is the key printData writes. The default false keeps the sensor off
        // until that happens.
        if (App.Singleton.sharedPreferences!!.getBoolean("isLighSensorON", false)) {

            mySensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager

            try {

                // getDefaultSensor returns null on devices without a light sensor. In that case
                // the theme is never switched by the sensor.
                val lightSensor = mySensorManager!!.getDefaultSensor(Sensor.TYPE_LIGHT)

                if (lightSensor != null) {
                    Log.e(TAG, "onCreate: sensor available")

                    mySensorManager!!.registerListener(lightSensorListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL)
                } else {
                    Log.e(TAG, "onCreate: sensor not available")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "onResume: error due to : $e")
            }

        } else {
            Log.e(TAG, "onResume: light sensor if off")
        }

        Log.e(TAG, "onResume: onresume is called.")

        // A new dialog is created on every resume. It is dismissed either below when a pending
        // artist is forwarded, or by uiTask's onPostExecute.
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Please wait...")


        progressDialog!!.show()


        try {
            // A non-null ragiNodeId means an artist is waiting to be opened, so this screen
            // forwards it straight to LoadRagi.
            if (App.Singleton.sharedPreferences!!.getString("ragiNodeId", null) != null) {

                val nid = App.Singleton.sharedPreferences!!.getString("ragiNodeId", "not found")

                // Element 0 is the picture and element 1 the title. playerAudio1 relies on the
                // same order.
                val titlePicture = mainDb!!.returnArtistImageName(nid)
                val title = titlePicture[1]
                val picture = titlePicture[0]


                if (AppConstants().checkConnection(this)) {
                    val mIntent = Intent(this, LoadRagi::class.java)

                    mIntent.putExtra("currentPostionofArtistinLIst", 0)
                    mIntent.putExtra("nid", nid)
                    mIntent.putExtra("nameRagi", title)
                    mIntent.putExtra("imageRagiSikhnet", picture)

                    // Unlike the list clicks, the liked flag is read fresh from the database here.
                    val isLiked = mainDb!!.isArtistLiked(nid)
                    Log.e(TAG, "onResume: is artist liked hai: $isLiked")
                    mIntent.putExtra("isArtistLiked", isLiked)
                    mainDb!!.updateTimeArtistOpened(nid)

                    // The pending id is cleared only after a successful handoff. Without a
                    // connection it stays set and is tried again on the next resume.
                    App.Singleton.editor!!.putString("ragiNodeId", null)
                    App.Singleton.editor!!.apply()
                    progressDialog!!.dismiss()
                    startActivity(mIntent)
                } else {
                    AppConstants().centralToast(this, "Please connect to the internet.")
                }
            } else {
                Log.e(TAG, "onResume: khali hai not a notification data")
            }
        } catch (e: Exception) {
            e.printStackTrace()

            Log.e(TAG, "onResume: error due to : $e")
        }


        // A new AsyncTask instance is needed on each resume, because an AsyncTask can be executed
        // only once.
        uiTask().execute()
    }


    /**
     * Inner class, so it can reach the activity's fields. All view work happens in
     * onProgressUpdate, which runs on the main thread.
     */
    inner class uiTask : AsyncTask<Void, Void, Void>() {

        override fun onPreExecute() {
            super.onPreExecute()
        }

        /**
         * The background thread only waits 500 ms, then publishes progress to trigger the UI
         * rebuild. If it is interrupted, nothing is published, but onPostExecute still dismisses
         * the dialog.
         */
        override fun doInBackground(vararg aVoid: Void): Void? {
            try {
                Thread.sleep(500)
                publishProgress()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            return null
        }

        /**
         * Dismisses the dialog created in onResume once the rebuild has run.
         */
        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            progressDialog!!.dismiss()
        }

        /**
         * blurRotate must run before playerHideVisi, because playerHideVisi attaches
         * roundAnimation to the blur view.
         */
        override fun onProgressUpdate(vararg values: Void) {
            super.onProgressUpdate(*values)






            blurRotate()
            playerHideVisi()

            // Until isArtistAdded is true, the remote "svaLakh" settings are fetched instead of
            // filling the recently opened artists section.
            if (!App.Singleton.sharedPreferences!!.getBoolean("isArtistAdded", false)) {


                if (AppConstants().checkConnection(context)) {
                    printData()
                } else {
                    AppConstants().centralToast(context, "Please connect to the internet.")
                }
            } else {
                fetchNotify()
            }


            // The previous list is cleared in place before the field is replaced with a new list
            // from the database.
            if (tracksList != null) {

                tracksList!!.clear()
            }
            tracksList = mainDb!!.allTracks

            // An empty result hides the whole last played section in the else branch.
            if (tracksList!!.size > 0) {


                tracksLastPlayedLayout!!.visibility = View.VISIBLE

                sortTracks(tracksList!!)

                trackListAdapter = TrackListAdapter(context, tracksList, mainDb, isNight, recycler_tracks)

                recycler_tracks!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                recycler_tracks!!.adapter = trackListAdapter


                // A tap on a row only attaches a click listener to that row's play button.
                // Playback starts on a later tap of the button, and each row tap replaces the
                // button's listener.
                replaceTouchListener(recycler_tracks!!, RecyclerItemClickListener(this@Historycollection, recycler_tracks, object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // The button is looked up inside the tapped item view, so each row has its
                        // own play button.
                        val playButton = view.findViewById<ImageView>(R.id.playRadio)



                        playButton.setOnClickListener(View.OnClickListener {
                            // The IS_STREAM_CLICKED preference defaults to true. Only an explicit
                            // false blocks playback and shows the toast.
                            if (!App.Singleton.sharedPreferences!!.getBoolean(AppConstants().IS_STREAM_CLICKED, true)) {
                                Toast.makeText(this@Historycollection, "Please stop other audio stream to play this", Toast.LENGTH_SHORT).show()

                            } else {
                                if (AppConstants().checkConnection(this@Historycollection)) {
                                    val queue: MutableList<Sample> = LinkedList()


                                    // Only the tapped track is queued, unlike playerAudio1, which
                                    // queues the whole list. Title and link must be
                                    // non-null, or the !! operators throw.
                                    queue.add(Sample(position, tracksList!![position].nodE_TITLE!!, tracksList!![position].audiO_PLAY_LINK!!, artworkUrl = mainDb!!.returnArtistImageName(tracksList!![position].artisT_NID)[0]))

                                    Samples.audio = ArrayList(queue)
                                    val intent = Intent(context, AudioPlayerActivity_sg::class.java)
                                    // The queue holds one sample, so the player always starts at
                                    // index 0, whatever the row position.
                                    intent.putExtra("EXTRA_INDEX", 0)
                                    intent.putExtra("AUDIO_URL", tracksList!![position].audiO_PLAY_LINK)
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    // The played link is recorded, so the next sortTracks pass can
                                    // reorder the list by play time.
                                    mainDb!!.updateTrackAudioOpened("" + tracksList!![position].audiO_PLAY_LINK)

                                    startActivity(intent)
                                } else {
                                    AppConstants().centralToast(this@Historycollection, "Please connect to the internet.")
                                }

                            }
                        })

                    }


                    override fun onLongItemClick(view: View, position: Int) {

                    }
                }))
            } else {
                tracksLastPlayedLayout!!.visibility = View.GONE

            }


            if (libTrackList != null) {

                libTrackList!!.clear()
            }
            // Library tracks come from a separate database query but are sorted and shown like the
            // last played list.
            libTrackList = mainDb!!.libraryTracks

            if (libTrackList!!.size > 0) {


                libraryLayout!!.visibility = View.VISIBLE

                sortTracks(libTrackList!!)

                trackLibAdapter = TrackLibAdapter(context, libTrackList, mainDb, isNight, recycler_library_tracks)

                recycler_library_tracks!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                recycler_library_tracks!!.adapter = trackLibAdapter


                // Unlike the last played list, a tap on a library row starts playback at once,
                // without going through a play button.
                replaceTouchListener(recycler_library_tracks!!, RecyclerItemClickListener(this@Historycollection, recycler_library_tracks, object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {

                        if (!App.Singleton.sharedPreferences!!.getBoolean(AppConstants().IS_STREAM_CLICKED, true)) {
                            Toast.makeText(this@Historycollection, "Please stop other audio stream to play this", Toast.LENGTH_SHORT).show()

                        } else {
                            if (AppConstants().checkConnection(this@Historycollection)) {
                                val queue: MutableList<Sample> = LinkedList()


                                // The same single-sample queue as the last played list, so
                                // EXTRA_INDEX below is 0.
                                queue.add(Sample(position, libTrackList!![position].nodE_TITLE!!, libTrackList!![position].audiO_PLAY_LINK!!, artworkUrl = mainDb!!.returnArtistImageName(libTrackList!![position].artisT_NID)[0]))

                                Samples.audio = ArrayList(queue)
                                val intent = Intent(context, AudioPlayerActivity_sg::class.java)
                                intent.putExtra("EXTRA_INDEX", 0)
                                intent.putExtra("AUDIO_URL", libTrackList!![position].audiO_PLAY_LINK)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                mainDb!!.updateTrackAudioOpened("" + libTrackList!![position].audiO_PLAY_LINK)

                                startActivity(intent)
                            } else {
                                AppConstants().centralToast(this@Historycollection, "Please connect to the internet.")
                            }

                        }
                    }


                    override fun onLongItemClick(view: View, position: Int) {

                    }
                }))
            } else {
                libraryLayout!!.visibility = View.GONE

            }

            // Liked artists and tags are rebuilt on every run and sorted newest first with the
            // same comparator as fetchNotify.
            val artistsTags = mainDb!!.likedArtists_Tags
            for (i in artistsTags.indices) {
                Log.e(TAG, "onResume: like wale: " + artistsTags[i].title)
            }
            sortList(artistsTags)

            // No liked entries hides the block, and no adapter or listener is replaced in that
            // case.
            if (artistsTags.size > 0) {
                liked_artists_tagsBlock!!.visibility = View.VISIBLE

                // The "lastArtists" string passed here separates this adapter from the
                // "searchedLastArtists" one in fetchNotify.
                adapter = LastArtistsAdapter(context, artistsTags, nodeIdNoimage, isNight, mainDb, "lastArtists", recycler_artists_tags)
                adapterPlaylist = PlaylistAdapter(context, artistsTags, nodeIdNoimage)

                recycler_artists_tags!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                recycler_artists_tags!!.adapter = adapter


                // The handler captures this run's artistsTags, so positions map to the list the
                // adapter was built with.
                replaceTouchListener(recycler_artists_tags!!, RecyclerItemClickListener(this@Historycollection, recycler_artists_tags, object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        if (AppConstants().checkConnection(this@Historycollection)) {
                            val mIntent = Intent(this@Historycollection, LoadRagi::class.java)

                            mIntent.putExtra("currentPostionofArtistinLIst", position)

                            mIntent.putExtra("nid", artistsTags[position].nid)
                            mIntent.putExtra("nameRagi", artistsTags[position].title)
                            mIntent.putExtra("imageRagiSikhnet", artistsTags[position].image_filename)
                            mIntent.putExtra("isArtistLiked", artistsTags[position].isLiked)
                            // Passes the tap time as epoch milliseconds in a string.
                            mIntent.putExtra("LASTOPENED_TIME", "" + System.currentTimeMillis())


                            startActivity(mIntent)

                            mainDb!!.updateTimeArtistOpened("" + artistsTags[position].nid)
                        } else {
                            AppConstants().centralToast(this@Historycollection, "Please connect to the internet.")
                        }
                    }


                    override fun onLongItemClick(view: View, position: Int) {

                    }
                }))
            } else {
                liked_artists_tagsBlock!!.visibility = View.GONE

            }


        }
    }


    /**
     * Builds the endless spin for the blur image: 1440 degrees over 21000 ms is four full turns,
     * about 5.25 s each, around the view centre. It only builds the animation; playerHideVisi
     * attaches it when audio is playing.
     */
    private fun blurRotate() {

        roundAnimation = RotateAnimation(0f, 1440f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        roundAnimation!!.setInterpolator(LinearInterpolator())

        roundAnimation!!.setDuration(21000)
        roundAnimation!!.setFillEnabled(true)
        roundAnimation!!.setFillAfter(true)
        roundAnimation!!.setRepeatCount(Animation.INFINITE)
        roundAnimation!!.setRepeatMode(Animation.RESTART)

    }







    //sorts tracks by last played time, newest first
    fun sortTracks(albumList: List<AudioHelper>) {
        // Sorts tracks newest first by lasT_PLAYED_TIME. Equal times compare as 0. Tracks with a
        // null time sort after the rest.
        Collections.sort(albumList) { helper, t1 ->
            if (helper.lasT_PLAYED_TIME != null && t1.lasT_PLAYED_TIME != null) {
                // Because the > case is handled first, the >= test below only matches equal times.
                if (helper.lasT_PLAYED_TIME.toLong() > t1.lasT_PLAYED_TIME.toLong()) {
                    -1
                } else if (helper.lasT_PLAYED_TIME.toLong() >= t1.lasT_PLAYED_TIME.toLong()) {
                    0
                } else {
                    1
                }
            } else {
                // One null time: the non-null track sorts first. Example: times "50", null, "90"
                // order as 90, 50, null. Two nulls compare as 0.
                if (helper.lasT_PLAYED_TIME == null) (if (t1.lasT_PLAYED_TIME == null) 0 else 1) else -1
            }
        }
    }

    /**
     * Click-handler signature with an empty body.
     */
    fun adi(view:View){}

    /**
     * Looks at dynamic and pinned shortcuts and reports any exception in a toast.
     */
    fun shor() {
        try {
            // ShortcutManager exists only from API 25, the N_MR1 release, so older devices skip
            // the block.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                val shortcutManager = getSystemService(ShortcutManager::class.java)
                if (shortcutManager.dynamicShortcuts.size == 0) {
                    if (shortcutManager.pinnedShortcuts.size == 0) {
                    }

                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "Error due to : $e", Toast.LENGTH_SHORT).show()
        }

    }


    /**
     * Shows the now-playing strip only while the shared player reports PLAYING. Any failure,
     * including a missing or non-MediaItem current item in the cast below, ends in the outer
     * catch, which shows a toast.
     */
    private fun playerHideVisi() {
        Log.e(TAG, "playerHideVisi: called.")

        try {
            playlistManager = App.instance.playlistManager

            if (playlistManager!!.currentPlaybackState == PlaybackState.PLAYING) {
                isPlayingLayout!!.visibility = View.VISIBLE
                // Attaches the animation built by blurRotate earlier in the same uiTask run.
                blur!!.animation = roundAnimation

                // Html.fromHtml makes the "Playing:" label bold and the title italic.
                playing!!.text = Html.fromHtml("<b>Playing: </b><i> " + (playlistManager!!.currentItem as MediaItem).title)
                isPlayingDummy!!.visibility = View.VISIBLE

                try {
                    // The bounce lasts 1000 ms and runs each time the lists are rebuilt while
                    // audio plays.
                    val yoyoTime = YoYo.with(Techniques.Bounce).duration(1000)
                    yoyoTime.playOn(playing)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                // INVISIBLE keeps the strip's space in the layout, whereas GONE would release it.
                isPlayingLayout!!.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "Error: $e", Toast.LENGTH_SHORT).show()
            Log.e(TAG, "playerHideVisi: error due to : $e")
        }

    }

    /**
     * Reopens the player for the item already playing, passing its title, media URL and artwork.
     * When nothing is playing, only the log line runs.
     */
    fun userClicked() {
        playlistManager = App.instance.playlistManager

        if (playlistManager!!.currentPlaybackState == PlaybackState.PLAYING) {
            val intent = Intent(this, AudioPlayerActivity_sg::class.java)
            // Index 0 is passed, and Samples.audio is not replaced here, so the player gets the
            // current item through these extras.
            intent.putExtra("EXTRA_INDEX", 0)
            intent.putExtra("TITLE_OF_SHABAD", (playlistManager!!.currentItem as MediaItem).title)
            intent.putExtra("AUDIO_URL", (playlistManager!!.currentItem as MediaItem).mediaUrl)
            intent.putExtra("URL", (playlistManager!!.currentItem as MediaItem).artworkUrl)

            startActivity(intent)
        }
        Log.e(TAG, "userClicked: called.")
    }


    /**
     * Reads the ultimate items once from Firebase. The data is then handed to doYourWorkSnapshot2,
     * which stores it locally.
     */
    fun snapshot() {
        fetchedUltimates = ArrayList()

        firebaseDatabase = FirebaseDatabase.getInstance()
        mDatabase = firebaseDatabase!!.getReference()
        try {
            try {
                progressDialog = ProgressDialog(this)
                // This dialog can be cancelled, unlike progressDialogFirst. A failed read
                // dismisses it in onCancelled.
                progressDialog!!.setCancelable(true)
                progressDialog!!.setMessage("Getting...")
                progressDialog!!.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The items live under SvaLakhItems/UltimateShabads/audios below the database root.
            myTopPostsQuery2 = mDatabase!!.child("SvaLakhItems").child("UltimateShabads").child("audios")
            // A single-value listener fires once and then detaches itself, so no listener needs to
            // be removed later.
            myTopPostsQuery2!!.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    doYourWorkSnapshot2(dataSnapshot)
                }

                override fun onCancelled(databaseError: DatabaseError) {
                    progressDialog!!.dismiss()
                }
            })
        } catch (e: Exception) {
            Log.e(TAG, "printData: exception due to : $e")
        }

    }

    /**
     * Stores every fetched item in the local database, then rebuilds the row from that database
     * and marks the cache as saved.
     */
    private fun doYourWorkSnapshot2(dataSnapshot: DataSnapshot) {
        try {

            // Rows are appended to fetchedUltimates, which snapshot has just reset.
            for (snapshot1 in dataSnapshot.children) {
                val ultimate = snapshot1.getValue(Ultimate::class.java)
                fetchedUltimates!!.add(ultimate)
            }



            ultimateList = ArrayList()
            val myObj = JSONObject()

            val jsonArray = JSONArray()
            for (i in fetchedUltimates!!.indices) {
                val eachObj = JSONObject()
                eachObj.put("title", fetchedUltimates!![i]!!.title + "")
                eachObj.put("photo", fetchedUltimates!![i]!!.photo + "")
                eachObj.put("link", fetchedUltimates!![i]!!.link + "")

                jsonArray.put(eachObj)

                // Each fetched item becomes a database row, with its title, photo and link copied
                // over.
                val ultimateAudioObject = UltimateAudioObject()
                ultimateAudioObject.uL_TITLE = fetchedUltimates!![i]!!.title
                ultimateAudioObject.uL_PHOTO = fetchedUltimates!![i]!!.photo
                ultimateAudioObject.uL_LINK = fetchedUltimates!![i]!!.link
                // New rows start with the liked flag "no" and an opening time of 0.0.
                ultimateAudioObject.uL_IS_LIKED = "no"
                ultimateAudioObject.uL_LAST_OPENED_TIME = 0.0
                mainDb!!.insertUltimateShabad(ultimateAudioObject)
                Log.e(TAG, "doYourWorkSnapshot2: ul: $ultimateAudioObject")
            }


            // The row is rebuilt from the database, not from fetchedUltimates, so it shows what
            // insertUltimateShabad stored.
            loadUlFromLocal()
            listAll!!.text = "View all"
            // With this flag set, viewUltimate on the next onCreate loads from the database and
            // labels the button "View all".
            App.Singleton.editor!!.putBoolean("SAVEDuLTIMATES", true).apply()


            progressDialog!!.dismiss()
        } catch (e: Exception) {
            Log.e(TAG, "doYourWorkSnapshot: exception : $e")
        }

    }

    /**
     * Reloads the ultimate items from the database and shows the section when any exist.
     * updateDapter hides it again when the list is empty.
     */
    private fun loadUlFromLocal() {
        ultimateList = ArrayList()
        ultimateList = mainDb!!.ultimateShabads
        if (ultimateList!!.size > 0) {
            ultimateLayout!!.visibility = View.VISIBLE
        }
        updateDapter()
    }

    /**
     * Builds the ultimate row's adapter and click handler, or hides the section when there is
     * nothing to show.
     */
    private fun updateDapter() {
        if (ultimateList!!.size > 0) {
            recycler_ultimate!!.visibility = View.VISIBLE
            ultimateAdapter = UltimateAdapter(context, ultimateList, mainDb, isNight, recycler_ultimate)

            recycler_ultimate!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recycler_ultimate!!.adapter = ultimateAdapter

            // A tap queues every ultimate item, with the item's photo as artwork, and starts the
            // player at the tapped position.
            replaceTouchListener(recycler_ultimate!!, RecyclerItemClickListener(this, recycler_ultimate, object : RecyclerItemClickListener.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    if (AppConstants().checkConnection(this@Historycollection)) {
                        val queue: MutableList<Sample> = LinkedList()


                        // Title, link and photo must all be non-null, or the !! operators throw.
                        for (i in ultimateList!!.indices) {
                            val audioTitle = ultimateList!![i].uL_TITLE
                            val audioUrl = ultimateList!![i].uL_LINK
                            val artistImg = ultimateList!![i].uL_PHOTO

                            queue.add(Sample(i, audioTitle!!, audioUrl!!, artworkUrl = artistImg!!))
                        }
                        Samples.audio = ArrayList(queue)

                        val intent = Intent(context, AudioPlayerActivity_sg::class.java)
                        // The sample indices match list positions, so the tapped position picks
                        // the same item in the queue.
                        intent.putExtra("EXTRA_INDEX", position)
                        intent.putExtra("AUDIO_URL", ultimateList!![position].uL_LINK)

                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)

                    } else {
                        AppConstants().centralToast(this@Historycollection, "Please connect to the internet.")
                    }

                }


                override fun onLongItemClick(view: View, position: Int) {

                }
            }))
        } else {
            ultimateLayout!!.visibility = View.GONE
        }

    }

    /**
     * The button's text doubles as its state. "Load" means nothing is cached, so a click fetches
     * from Firebase; "View all" opens ViewAllUltimate. Example: on first launch the text is
     * "Load"; after doYourWorkSnapshot2 sets "View all", the next click opens the full list.
     */
    fun viewUltimate() {
        // SAVEDuLTIMATES is written by doYourWorkSnapshot2 once the fetched items are stored.
        if (App.Singleton.sharedPreferences!!.getBoolean("SAVEDuLTIMATES", false)) {
            listAll!!.text = "View all"

            loadUlFromLocal()
        } else {
            listAll!!.text = "Load"}

        listAll!!.setOnClickListener {
            // The comparison ignores case, so the "Load" text set above matches "LOAD".
            if (listAll!!.text.toString().equals("LOAD", ignoreCase = true)) {
                snapshot()
            } else {
                startActivity(Intent(this, ViewAllUltimate::class.java))

            }
        }

    }

    /**
     * Returns the constant "GotOnDate". Its only caller is the log line in onCreate.
     */
    private fun returnNameDate(): String {
        return "GotOnDate"
    }
}
