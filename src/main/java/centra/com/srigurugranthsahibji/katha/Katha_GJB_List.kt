/*
 * Shows a scrollable list of ShabadClass recordings that arrive through the static arrayList, and
 * ties a small audio control panel to the app's PlaylistManager. Tapping a row rebuilds the shared
 * Samples.audio collection from the whole list and opens AudioPlayerActivity on one entry. Between
 * onResume and onPause the activity is registered as playlist and progress listener, so item,
 * state and progress callbacks drive the title, buttons, spinner and seek bar. The flags
 * shouldSetDuration and userInteracting are shared between those callbacks and the seek bar
 * listener, and views must be looked up before setupListeners runs.
 */
package centra.com.srigurugranthsahibji.katha

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.helpers.AppConstants
import centra.com.srigurugranthsahibji.helpers.BaseActivity
import centra.com.srigurugranthsahibji.live_kirtan.MediaItem
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager

import com.devbrackets.android.exomedia.util.millisToFormattedDuration
import com.devbrackets.android.playlistcore.data.MediaProgress
import com.devbrackets.android.playlistcore.data.PlaybackState
import com.devbrackets.android.playlistcore.listener.PlaylistListener
import com.devbrackets.android.playlistcore.listener.ProgressListener

class Katha_GJB_List : BaseActivity() ,PlaylistListener<MediaItem>,
    ProgressListener {
    /**
     * Set in onCreate to the same list object as arrayList, so both names see the same items.
     */
    var filteredList: java.util.ArrayList<ShabadClass>? = null

    private var mLinearLayoutManager: LinearLayoutManager? = null

    var adapter: RecyclerAdapter? = null
    /**
     * Holds the title of the item most recently reported by onPlaylistItemChanged.
     */
    var whichSongListening: String? = ""
    var entryOption: String? = null
    /**
     * True while a finger is on the seek bar; onProgressUpdated then leaves the bar and position
     * text alone so playback ticks do not fight the drag.
     */
    private var userInteracting: Boolean = false
    /**
     * Set on every item change and cleared by the first progress update with a positive duration,
     * so the seek bar maximum is set once per item.
     */
    private var shouldSetDuration: Boolean = false

    var artistName: String? = null
    var fileName: String? = null
    var shabadTitle: String? = null
    var urlOfShabad: String? = null
    var imageOfArtist: String? = null


    var sendByNotication: Boolean = false

    var context: Context? = null
    var audio_player_controls_container: LinearLayout? = null
    var layoutTImeProgress: LinearLayout? = null
    var playLa: LinearLayout? = null
    /**
     * Playlist position used by setupPlaylistManager and startPlayback; stays 0 unless
     * retrieveExtras changes it.
     */
    private var selectedIndex: Int = 0
    private var playlistManager: PlaylistManager? = null
    var isAllSelected = true
    var currentUrl: String? = ""
    var searchText = ""
    /**
     * Names in this list are drawn blue by the adapter; onCreate starts it empty.
     */
    var playedFiles: ArrayList<String>? = null
    private var currentPlaying: TextView? = null
    private var currentPositionView: TextView? = null
    private var durationView: TextView? = null
    private var seekBar: SeekBar? = null
    private var previousButton: ImageButton? = null
    private var playPauseButton: ImageButton? = null
    private var nextButton: ImageButton? = null
    private var loadingBar: ProgressBar? = null



    companion object {
        @JvmField
        var arrayList: java.util.ArrayList<ShabadClass>? = null
        private val TAG = "Listing"
        /**
         * setupPlaylistManager compares the manager's id with this to tell whether the manager
         * already holds this screen's playlist.
         */
        const val PLAYLIST_ID = 4
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list is handed over by Katha_GJB_Folders; a screen recreated without it closes.
        if (arrayList == null) {
            finish()
            return
        }
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        this.getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.gjb_list)
        context = this

        title = intent.getStringExtra("heading")

        playedFiles = ArrayList()

        filteredList = ArrayList()

        filteredList = arrayList

        recyclerView = findViewById(R.id.recyclerView)

        audio_player_controls_container = findViewById(R.id.panel_layout)
        playLa = findViewById(R.id.playLa)
        layoutTImeProgress = findViewById(R.id.layoutTImeProgress)

        currentPlaying = findViewById(R.id.currentPlaying)

        // retrieveViews has to run first because setupListeners dereferences the seek bar and
        // buttons with !!.
        retrieveViews()
        setupListeners()

        nextStep()
    }

    /**
     * Builds the adapter on arrayList and then reads the manager's current item; when nothing is
     * current, the !! throws, the catch logs it and the panel stays as laid out.
     */
    private fun nextStep() {
        mLinearLayoutManager = LinearLayoutManager(applicationContext)

        Log.e(TAG, "nextStep: size of list: " + arrayList!!.size)

        adapter =
            RecyclerAdapter(arrayList!!)

        // Starts transparent; alphaBy(1F) below animates it to fully opaque.
        recyclerView!!.setAlpha(0F)


        recyclerView!!.setAdapter(adapter)
        recyclerView!!.animate().alphaBy(1F)
        recyclerView!!.setLayoutManager(mLinearLayoutManager)

        try {
            playlistManager = App().playlistManager

            val mediaItem: MediaItem = playlistManager!!.getCurrentItem()!!
            Log.e(TAG, "onCreate: mediaItem: " + mediaItem.title)
            // With an item already current, the control panel is hidden and only the "Playing:"
            // title is updated.
            audio_player_controls_container!!.visibility = View.GONE

            currentPlaying!!.setText("Playing: " + mediaItem.title)
        } catch (e: Exception) {
            e.printStackTrace()

        }


    }

    /**
     * Arms the duration reset, shows the title and enables next/previous from the flags;
     * hidingButtons can then hide them outright. A null currentItem throws at the !!.
     */
    override fun onPlaylistItemChanged(
        currentItem: MediaItem?,
        hasNext: Boolean,
        hasPrevious: Boolean
    ): Boolean {

        shouldSetDuration = true
        currentPlaying!!.setText("Playing: " + currentItem!!.title)
        whichSongListening = currentItem.title


        nextButton!!.setEnabled(hasNext)
        previousButton!!.setEnabled(hasPrevious)
        hidingButtons()
        return true
    }

    /**
     * PLAYING shows the pause icon, PAUSED and STOPPED show the play icon, and retrieving,
     * preparing or seeking brings back the spinner; other states change nothing.
     */
    override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {
        when (playbackState) {
            PlaybackState.PLAYING -> doneLoading(true)
            PlaybackState.PAUSED -> doneLoading(false)
            PlaybackState.STOPPED -> doneLoading(false)
            PlaybackState.RETRIEVING, PlaybackState.PREPARING, PlaybackState.SEEKING -> restartLoading()
            else -> {}
        }
        return true
    }


    /**
     * Order matters: loadCompleted makes all three buttons visible, then hidingButtons removes
     * those with no next or previous item; reversing the calls would leave them shown.
     */
    private fun doneLoading(isPlaying: Boolean) {
        loadCompleted()

        updatePlayPauseImage(isPlaying)

        hidingButtons()
    }

    private fun updatePlayPauseImage(isPlaying: Boolean) {
        val resId = if (isPlaying) R.drawable.pause else R.drawable.pla
        playPauseButton!!.setImageResource(resId)
    }

    fun loadCompleted() {
        try {
            playPauseButton!!.visibility = View.VISIBLE
            previousButton!!.visibility = View.VISIBLE
            nextButton!!.visibility = View.VISIBLE
            loadingBar!!.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * INVISIBLE keeps the buttons' space in the layout, so the panel does not shift while the
     * spinner shows.
     */
    fun restartLoading() {
        try {
            playPauseButton!!.visibility = View.INVISIBLE
            previousButton!!.visibility = View.INVISIBLE
            nextButton!!.visibility = View.INVISIBLE
            loadingBar!!.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun setDuration(duration: Long) {
        // Seek bar units are milliseconds; toInt cuts off anything above Int.MAX_VALUE ms.
        seekBar!!.max = duration.toInt()
        durationView!!.text = duration.millisToFormattedDuration()
    }

    override fun onProgressUpdated(mediaProgress: MediaProgress): Boolean {
        if (shouldSetDuration && mediaProgress.getDuration() > 0) {
            shouldSetDuration = false
            setDuration(mediaProgress.getDuration())
        }

        if (!userInteracting) {
            // Buffered part in the same millisecond units as progress, e.g. duration 200000 with
            // buffer 0.25 gives 50000.
            seekBar!!.secondaryProgress = (mediaProgress.getDuration() * mediaProgress.getBufferPercentFloat()).toInt()
            seekBar!!.progress = mediaProgress.getPosition().toInt()
            currentPositionView!!.text = mediaProgress.getPosition().millisToFormattedDuration()
        }

        return true
    }

    fun finishIt(view: View) {
        finish()
    }

    /**
     * Stores proUser = true through the editor inherited from BaseActivity.
     */
    fun goSubs(view: View) {
        editor!!.putBoolean("proUser", true).apply()
    }


    /**
     * Reads the manager's current item, state and progress and passes them through the same
     * callbacks used for live events, so the panel matches whatever happened while the screen was
     * paused. Any exception, such as a null manager, is only printed.
     */
    private fun updateCurrentPlaybackInformation() {


        try {
            Log.e(TAG, "updateCurrentPlaybackInformation: ")
            // Updates the information based on the current playlist item
            playlistManager!!.getCurrentItemChange()?.let { change ->
                onPlaylistItemChanged(
                    change.currentItem,
                    change.hasNext,
                    change.hasPrevious
                )
                // Title is set again with "&" removed, replacing the text onPlaylistItemChanged
                // just wrote.
                currentUrl = (change.currentItem as MediaItem).mediaUrl
                currentPlaying!!.setText(
                    "Playing: " + (change.currentItem as MediaItem).title!!
                        .replace("&", "")
                )
            }

            // Updates the information based on the current playback state
            val playbackState: PlaybackState = playlistManager!!.getCurrentPlaybackState()
            // A STOPPED state is skipped, so the buttons keep their current icon and visibility.
            if (playbackState != PlaybackState.STOPPED) {

                onPlaybackStateChanged(playbackState)
            }


            playlistManager!!.getCurrentProgress()?.let { progress ->
                onProgressUpdated(progress)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun retrieveExtras(selectedIndexLocal: Int) {
        try {
            selectedIndex = selectedIndexLocal


        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "retrieveExtras: exception: $e")
        }
    }

    /**
     * Listeners first, then the playlist; forceStart is true only when setupPlaylistManager
     * replaced the playlist.
     */
    private fun init() {
        setupListeners()

        val forceStart = setupPlaylistManager()
        startPlayback(forceStart)
    }


    private fun startPlayback(forceStart: Boolean) {
        // Example: manager at position 2, selectedIndex 0, forceStart false, so it moves to 0 and
        // plays; with the manager already at 0 nothing happens.
        if (forceStart || playlistManager!!.getCurrentPosition() != selectedIndex) {
            playlistManager!!.setCurrentPosition(selectedIndex)

            playlistManager!!.play(0, false)
        }
    }

    /**
     * Returns false and keeps the existing items when the manager id already equals PLAYLIST_ID;
     * otherwise it wraps every Samples.audio entry in a MediaItem, loads them starting at
     * selectedIndex, tags the id and returns true.
     */
    private fun setupPlaylistManager(): Boolean {
        playlistManager = (getApplicationContext() as App).playlistManager

        //Determines if we need to update the current playlist
        if (playlistManager!!.getId() == PLAYLIST_ID.toLong()) {
            return false
        }

        // Retrieves the audio items and stores them in the playlistManager
        val audioPlaylist: MutableList<MediaItem> = Samples.audio.map {
            MediaItem(it, true) }.toMutableList()
        playlistManager!!.setParameters(audioPlaylist, selectedIndex)
        playlistManager!!.setId(PLAYLIST_ID.toLong())
        return true
    }


    /**
     * Only hides buttons, never shows them; visibility comes back through loadCompleted. A
     * one-item list hides both arrows whatever the manager reports.
     */
    private fun hidingButtons() {

        if (arrayList!!.size == 1) {
            previousButton!!.visibility = View.GONE
            nextButton!!.visibility = View.GONE
        }

        if (!playlistManager!!.isNextAvailable()) {
            nextButton!!.visibility = View.GONE
        }

        if (!playlistManager!!.isPreviousAvailable()) {
            previousButton!!.visibility = View.GONE
        }

        Log.e(TAG, "hidingButtons: N" + playlistManager!!.isNextAvailable())
        Log.e(TAG, "hidingButtons: P" + playlistManager!!.isPreviousAvailable())
    }

    private fun retrieveViews() {

        loadingBar = findViewById<View>(R.id.audio_player_loading) as ProgressBar
        currentPositionView = findViewById<View>(R.id.audio_player_position) as TextView
        durationView = findViewById<View>(R.id.audio_player_duration) as TextView
        seekBar = findViewById<View>(R.id.audio_player_seek) as SeekBar

        previousButton = findViewById<View>(R.id.audio_player_previous) as ImageButton
        playPauseButton = findViewById<View>(R.id.audio_player_play_pause) as ImageButton
        nextButton = findViewById<View>(R.id.audio_player_next) as ImageButton
    }

    private fun setupListeners() {

        seekBar!!.setOnSeekBarChangeListener(SeekBarChanged())

        previousButton!!.setOnClickListener { playlistManager!!.invokePrevious() }
        playPauseButton!!.setOnClickListener { playlistManager!!.invokePausePlay() }
        nextButton!!.setOnClickListener { playlistManager!!.invokeNext() }
    }

    private inner class SeekBarChanged : SeekBar.OnSeekBarChangeListener {
        /**
         * -1 whenever no drag is in progress.
         */
        private var seekPosition = -1

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Progress set from onProgressUpdated arrives with fromUser false and is not treated
            // as a seek.
            if (!fromUser) {
                return
            }

            seekPosition = progress
            currentPositionView!!.text = progress.toLong().millisToFormattedDuration()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            userInteracting = true
            seekPosition = seekBar.progress
            playlistManager!!.invokeSeekStarted()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            userInteracting = false
            // Sends the last dragged position in ms; a touch with no movement sends the progress
            // from touch start.
            playlistManager!!.invokeSeekEnded(seekPosition.toLong())
            seekPosition = -1

        }
    }


    override fun onPause() {
        super.onPause()

        // Unregistering here stops callbacks from updating views while the screen is not in the
        // foreground.
        playlistManager!!.unRegisterPlaylistListener(this)
        playlistManager!!.unRegisterProgressListener(this)
    }

    override fun onResume() {
        super.onResume()


        // Uses the singleton's manager, replacing any instance obtained earlier in nextStep.
        playlistManager = App.Singleton.instance.playlistManager
        playlistManager!!.registerPlaylistListener(this)
        playlistManager!!.registerProgressListener(this)

        updateCurrentPlaybackInformation()
    }


    /**
     * Binds listOfShs into rows and turns a tap into a Samples.audio rebuild plus a player launch.
     */
    inner class RecyclerAdapter(var listOfShs: java.util.ArrayList<ShabadClass>) :
        RecyclerView.Adapter<RecyclerAdapter.MyViewHolder>(), View.OnClickListener {
        private val inflater: LayoutInflater
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            Log.e(TAG, "onCreateViewHolder: ")
            val view = inflater.inflate(R.layout.item_gjb_audio, parent, false)
            return MyViewHolder(view)
        }

        override fun onBindViewHolder(
            holder: MyViewHolder,
            @SuppressLint("RecyclerView") position: Int
        ) {

            Log.e(TAG, "onBindViewHolder: postion: $position")

            val sc = listOfShs[position]

            // Overwritten on every bind, so it holds the name of the last row bound, not
            // necessarily a visible one.
            fileName = sc.name



            // Only names longer than four characters get colour, background and text written into
            // the row.
            if (sc.name.length > 4) {
                try {
                    if (playedFiles!!.contains(sc.name)) {
                        holder.name.setTextColor(Color.BLUE)
                    } else {
                        holder.name.setTextColor(Color.BLACK)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                // Alternates backgrounds: positions 0, 2, 4 use R.color.even, the others
                // R.color.odd.
                if (position % 2 == 0) {
                    holder.layout.setBackgroundColor(resources.getColor(R.color.even))

                } else {
                    holder.layout.setBackgroundColor(resources.getColor(R.color.odd))

                }

                holder.name.setText(Html.fromHtml(returnTheekName(sc.name)))


            }
        }


        override fun getItemCount(): Int {
            return listOfShs.size
        }

        @SuppressLint("SetTextI18n")
        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
            View.OnClickListener {
            var typeName: String? = null
            var layout: LinearLayout

            var name: TextView
            var icon: ImageView
            var play: ImageView

            init {
                layout = itemView.findViewById(R.id.layout)
                name = itemView.findViewById(R.id.name)
                icon = itemView.findViewById(R.id.icon)
                play = itemView.findViewById(R.id.play)

                play.setOnClickListener(this)
                layout.setOnClickListener(this)
            }

            override fun onClick(view: View) {
                arrayList!![adapterPosition].name
                // Row and play icon both lead to thePlayerCode for this holder's position, but
                // only when AppConstants reports a connection.
                if (AppConstants().checkConnection(applicationContext)) {
                    when (view.id) {
                        R.id.layout -> thePlayerCode(adapterPosition)

                        R.id.play -> thePlayerCode(adapterPosition)
                    }
                } else {
                    AppConstants().centralToast(applicationContext, "Please connect to the internet.")
                }
            }
        }


        // Strips "&", bolds the "Ang" markers and capitalises the first letter
        fun returnTheekName(fileName: String): String {
            // Example: "SANGAT" lowercases to "sangat", becomes "s<b>Ang</b>at" and then
            // "S<b>Ang</b>at". Every "ang" inside a word is bolded, and all letters after the
            // first end up lowercase.
            var fileName = fileName

            fileName = fileName.replace("&", "").replace("Ang", "<b>Ang</b>")

            fileName = fileName.toLowerCase().replace("ang", "<b>Ang</b>")



            // An empty name makes substring(0, 1) throw, so the method returns "".
            try {
                fileName = fileName.substring(0, 1).toUpperCase() + fileName.substring(1)
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }



            return fileName
        }


        override fun onClick(v: View) {
        }

        /**
         * Rebuilds Samples.audio from the whole list with ids 0, 1, 2… so ids match list
         * positions, and opens the player on one entry; without a connection it shows noNetAlert
         * instead.
         */
        fun thePlayerCode(toPlay: Int) {
            if (AppConstants().checkConnection(applicationContext)) {
                Samples.audio.clear()

                var sampleId = 0
                for (sc in listOfShs) {
                    Samples.audio.add(
                        Samples.Sample(
                            sampleId, sc.name.toString(),
                            sc.url.toString().trim(), Samples.Sample.Category.AUDIO.toString(),
                            "https://play-lh.googleusercontent.com/bYqlcURU4wVSaSdi74GxhWTtX99s8siHZpw8nC-41V9fN_VfipL7Pt26bWvkwE2gO_E=s180-rw"
                        )
                    )
                    sampleId++
                }

                // An "idGot" extra on the launching intent takes precedence over the tapped row;
                // without it, tapping row 3 opens Samples.audio[3].
                val intExtra = intent.getIntExtra("idGot", toPlay)
                startActivity(AudioPlayerActivity.intent(this@Katha_GJB_List, Samples.audio[intExtra]))
            } else {
                noNetAlert()
            }
        }

        init {
            // Rows are inflated with the application context rather than the activity.
            inflater = LayoutInflater.from(applicationContext)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.jangbir_s_menu, menu)
        return true
    }

    /**
     * Share, home (finish) and rate_stars (opens a store listing through AppConstants) are handled
     * here; the return value still comes from the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        when (item.itemId) {
            R.id.share -> AppConstants().shareAppp(applicationContext)
            android.R.id.home -> finish()

            R.id.rate_stars ->
                startActivity(
                    AppConstants().packageOnPlayStore(
                        applicationContext,
                        "allindiaradio_.com.sriakhandpath"
                    )
                )

        }

        // false || x is just x, so the superclass result is returned.
        return false || super.onOptionsItemSelected(item)
    }


}
