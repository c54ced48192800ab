/*
 * Plays the Samples.audio list through the shared PlaylistManager held by App and mirrors the
 * playback state in a full-screen player screen. On create, init builds the playlist when needed
 * and starts playback, unless the same URL is already playing. While the activity is resumed it is
 * registered as playlist and progress listener. Those callbacks drive the seek bar, the next and
 * previous buttons, the like tint and the loading spinner. Buttons, seek drags and horizontal
 * swipes go back to the manager through its invoke methods. When AppConstants.ADI is set, admin
 * buttons push the current item to Firebase and start a timed auto-skip.
 */
package centra.com.srigurugranthsahibji.s_gurbani

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.preference.PreferenceManager
import android.util.Log
import android.view.GestureDetector
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import butterknife.ButterKnife

import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.helpers.AppConstants
import centra.com.srigurugranthsahibji.helpers.AppDatabase
import centra.com.srigurugranthsahibji.live_kirtan.MediaItem
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.devbrackets.android.exomedia.util.millisToFormattedDuration
import com.devbrackets.android.playlistcore.data.MediaProgress
import com.devbrackets.android.playlistcore.data.PlaybackState
import com.devbrackets.android.playlistcore.listener.PlaylistListener
import com.devbrackets.android.playlistcore.listener.ProgressListener
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class AudioPlayerActivity_sg : AppCompatActivity(), PlaylistListener<MediaItem>, ProgressListener {
    /**
     * Set true on every item change; the first progress update with a positive duration sizes the
     * seek bar and clears it, so the duration is applied once per item.
     */
    private var shouldSetDuration: Boolean = false
    /**
     * True while the user drags the seek thumb, so that progress callbacks don't move the bar
     * under the finger.
     */
    private var userInteracting: Boolean = false
    /**
     * Read from EXTRA_INDEX (default 0); used both as the start index for setParameters and as the
     * target position in startPlayback.
     */
    private var selectedIndex: Int = 0

    private lateinit var loadingBar: ProgressBar
    private lateinit var seekBar: SeekBar
    var title: TextView? = null
    var icon: ImageView? = null
    private lateinit var currentPositionView: TextView
    private lateinit var durationView: TextView

    private lateinit var previousButton: ImageButton
    private lateinit var playPauseButton: ImageButton
    private lateinit var nextButton: ImageButton

    var sharedPreferences: SharedPreferences? = null

    private lateinit var glide: RequestManager
    var refSpokenFirebase: DatabaseReference? = null

    var zappin: Button? = null
    lateinit var pushAdmin: Button
    var parbhaki: Typeface? = null
    var context: Context? = null
    var dialog: Dialog? = null
    var editor: SharedPreferences.Editor? = null
    var a: Boolean = false
    var b: Boolean = false
    var x: Int = 0
    lateinit var like: ImageView
    lateinit var frameMain: FrameLayout
    lateinit var cdLayout: LinearLayout
    lateinit var playlistManager: PlaylistManager
    lateinit var audio_player_controls_container: LinearLayout

    var roundAnimation: Animation? = null

    var mediaUrl: String? = null

    var mainDB: AppDatabase? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The local database records opened and liked state keyed by media URL.
        mainDB = AppDatabase(this, "ApplicationNew.db", null, 12)
        context = this
        // The layout must be set before any findViewById below, and adi needs zappin and pushAdmin
        // already bound.
        setContentView(R.layout.audio_player_activity_new)

        ButterKnife.bind(this)
        like = findViewById(R.id.like)
        frameMain = findViewById(R.id.frameMain)
        cdLayout = findViewById(R.id.cdLayout)
        audio_player_controls_container = findViewById(R.id.audio_player_controls_container)
        zappin = findViewById(R.id.zappin)
        pushAdmin = findViewById(R.id.pushAdmin)
        adi()

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        editor = sharedPreferences!!.edit()

        glide = Glide.with(applicationContext)
        playlistManager =
            App.instance.playlistManager
        parbhaki = Typeface.createFromAsset(assets, "fonts/gurbaniakhar_heavy.ttf")
        // init must run after glide and playlistManager are assigned, because retrieveExtras loads
        // artwork through glide.
        init()

        // Rotates about its own centre by 1440 degrees, which is four full turns per 21000 ms
        // cycle (5.25 s per turn), restarting forever at a constant speed.
        roundAnimation = RotateAnimation(
            0f,
            1440f,
            Animation.RELATIVE_TO_SELF,
            .5f,
            Animation.RELATIVE_TO_SELF,
            .5f
        )
        roundAnimation!!.interpolator = LinearInterpolator()
        roundAnimation!!.duration = 21000
        roundAnimation!!.isFillEnabled = true
        roundAnimation!!.fillAfter = true
        roundAnimation!!.repeatCount = Animation.INFINITE
        roundAnimation!!.repeatMode = Animation.RESTART

        // Runs after init because it recolours views that retrieveViews binds.
        dayWale()
        gesturing()
        App.editor!!.putBoolean("kirtanSGPlayed", true).apply()

    }

    /**
     * The admin controls are wired only when AppConstants.ADI is true; otherwise both buttons keep
     * their layout visibility and have no listeners. The push handler copies the current item's
     * title, URL and artwork into an Ultimate record. It appends that record under
     * SvaLakhItems/UltimateShabads/audios with a generated key, so it needs currentMediaItem to be
     * set.
     */
    private fun adi() {
        if (AppConstants.ADI) {
            zappin!!.visibility = View.VISIBLE
            val databaseRef = FirebaseDatabase.getInstance().reference
            pushAdmin.visibility = View.VISIBLE

            pushAdmin.setOnClickListener {
                Toast.makeText(this@AudioPlayerActivity_sg, "Pushed..", Toast.LENGTH_SHORT).show()
                refSpokenFirebase = databaseRef.ref.child("SvaLakhItems").child("UltimateShabads")
                val spokenRef = refSpokenFirebase!!.child("audios")
                val ultimate = Ultimate()
                ultimate.title =
                    currentMediaItem!!.title
                ultimate.link =
                    currentMediaItem!!.mediaUrl
                ultimate.photo =
                    currentMediaItem!!.artworkUrl
                spokenRef.push().setValue(ultimate)
            }

            zappin!!.setOnClickListener {
                Toast.makeText(context, "Zappin on", Toast.LENGTH_SHORT).show()
                cu.start()
            }
        }
    }

    /**
     * Paired with onResume: callbacks stop while the screen is not visible, and onResume replays
     * what was missed.
     */
    override fun onPause() {
        super.onPause()
        playlistManager.unRegisterPlaylistListener(this)
        playlistManager.unRegisterProgressListener(this)
    }

    /**
     * Re-fetches the manager, registers both listeners and then pulls the current state, because
     * events that fired while paused never reached this activity.
     */
    override fun onResume() {
        super.onResume()
        playlistManager =
            App.instance
                .playlistManager
        playlistManager.registerPlaylistListener(this)
        playlistManager.registerProgressListener(this)
        updateCurrentPlaybackInformation()
    }

    override fun onDestroy() {
        // Stops the zapping timer so it does not keep calling invokeNext once the screen is gone.
        cu.cancel()
        super.onDestroy()
    }

    var currentMediaItem: MediaItem? = null
    var currentTitle: String? = null
    var currentArtwork: String? = null
    var currentMediaUrl: String? = null
    /**
     * Refreshes the screen for a new item: it records the open in the database, loads the artwork,
     * sets the title and the like tint, and shows or collapses the navigation buttons. Any
     * exception here, including a null item, shows a toast and closes the activity. The method
     * always returns true.
     */
    override fun onPlaylistItemChanged(
        currentItem: MediaItem?,
        hasNext: Boolean,
        hasPrevious: Boolean
    ): Boolean {

        try {
            shouldSetDuration = true
            currentMediaItem = currentItem
            nextButton.isEnabled = hasNext
            previousButton.isEnabled = hasPrevious
            mainDB!!.updateTrackAudioOpened(currentItem!!.mediaUrl)
            glide.load(currentItem.artworkUrl).into(icon!!)
            title!!.text = currentItem.title
            currentTitle = currentItem.title
            currentArtwork = currentItem.artworkUrl
            currentMediaUrl = currentItem.mediaUrl

            if (mainDB!!.isShabadLiked(currentMediaItem!!.mediaUrl)) {
                like.setColorFilter(resources.getColor(R.color.red), PorterDuff.Mode.SRC_IN)
            } else {
                like.setColorFilter(resources.getColor(R.color.light_red), PorterDuff.Mode.SRC_IN)
            }
            // GONE removes the button from the layout, unlike buttonsHideLogic, which uses
            // INVISIBLE and keeps its space.
            if (!hasNext) {
                nextButton.visibility = View.GONE
            } else {
                nextButton.visibility = View.VISIBLE
            }
            if (!hasPrevious) {
                previousButton.visibility = View.GONE
            } else {
                previousButton.visibility = View.VISIBLE
            }

            Log.e(TAG, "onPlaylistItemChanged: next,previsou: $hasNext\t$hasPrevious")

        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "Error: $e", Toast.LENGTH_SHORT).show()
            Log.e(TAG, "onPlaylistItemChanged: error due to: $e")
            finish()
        }

        return true
    }

    /**
     * Loading states swap the play/pause button for the spinner, and PLAYING or PAUSED swap it
     * back with the matching icon. STOPPED closes the screen, and other states are ignored.
     */
    override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {
        when (playbackState) {
            PlaybackState.RETRIEVING,
            PlaybackState.PREPARING,
            PlaybackState.SEEKING -> restartLoading()
            PlaybackState.PLAYING -> doneLoading(true)
            PlaybackState.PAUSED -> doneLoading(false)
            PlaybackState.STOPPED -> {
                finish()
            }
            else -> {
            }
        }
        return true
    }


    /**
     * The seek bar works in milliseconds, because setDuration sets its max to the duration. The
     * buffered part is duration × bufferPercentFloat; for example, 200000 ms × 0.25 gives a
     * secondary progress of 50000.
     */
    override fun onProgressUpdated(mediaProgress: MediaProgress): Boolean {
        if (shouldSetDuration && mediaProgress.duration > 0) {
            shouldSetDuration = false
            setDuration(mediaProgress.duration)
        }

        if (!userInteracting) {
            seekBar.secondaryProgress =
                (mediaProgress.duration * mediaProgress.bufferPercentFloat).toInt()
            seekBar.progress = mediaProgress.position.toInt()
            currentPositionView.text = mediaProgress.position.millisToFormattedDuration()
        }
        return true
    }

    /**
     * Retrieve the information from the PlaylistManager so
     * we can update the UI components to match.
     */


    private fun updateCurrentPlaybackInformation() {
        // Feeds the manager's cached item, state and progress through the same callbacks used for
        // live events, so both paths share one UI update.
        playlistManager.currentItemChange?.let { change ->
            onPlaylistItemChanged(change.currentItem, change.hasNext, change.hasPrevious)
        }

        // STOPPED is skipped because passing it on would make onPlaybackStateChanged finish the
        // activity right after resuming.
        if (playlistManager.currentPlaybackState != PlaybackState.STOPPED) {
            onPlaybackStateChanged(playlistManager.currentPlaybackState)
        }

        playlistManager.currentProgress?.let { progress ->
            onProgressUpdated(progress)
        }

        buttonsHideLogic()
    }

    /**
     * Called last in updateCurrentPlaybackInformation, so its INVISIBLE or VISIBLE choice
     * overrides the GONE set by the replayed item change.
     */
    fun buttonsHideLogic() {
        if (playlistManager.isNextAvailable) {
            nextButton.visibility = View.VISIBLE
        } else {
            nextButton.visibility = View.INVISIBLE
        }

        if (playlistManager.isPreviousAvailable) {
            previousButton.visibility = View.VISIBLE
        } else {
            previousButton.visibility = View.INVISIBLE
        }
    }


    /**
     * Requires the launching intent to carry extras. It shows the passed title and image before
     * the playlist reports anything, and keeps the passed URL (default empty) for the comparison
     * in init.
     */
    private fun retrieveExtras() {
        val data = intent.extras!!

        selectedIndex = data.getInt(EXTRA_INDEX, 0)
        data.getBoolean("showFavButton", true)
        Log.e(TAG, "retrieveExtras: selectedIndex $selectedIndex")
        Log.e(TAG, "retrieveExtras EXTRA_TITLE: ${data.getString(EXTRA_TITLE)}")
        title!!.text = data.getString(EXTRA_TITLE)
        Log.e(TAG, "retrieveExtras EXTRA_URL_IMAGE: ${data.getString(EXTRA_URL_IMAGE)}")
        glide.load(data.getString(EXTRA_URL_IMAGE)).into(icon!!)
        mediaUrl = data.getString(AUDIO_URL,"")
        Log.e(TAG, "retrieveExtras: media url is : $mediaUrl")
        try {
            // currentMediaItem stays null when the manager has no current item, which the guarded
            // like tint in init tolerates.
            currentMediaItem = playlistManager.currentItem
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // While zapping is on, skips to the next item every two minutes
    var cu: CountDownTimer = object : CountDownTimer(1000000, 120000) {

        // Each tick, every 120000 ms within the 1000000 ms window, advances to the next item. Once
        // the window ends nothing more happens until the timer is started again.
        override fun onTick(millisUntilFinished: Long) {
            playlistManager!!.invokeNext()
            Log.e(TAG, "onTick: next fired.")
        }

        override fun onFinish() {
        }
    }

    /**
     * Order matters: views must exist before listeners are set, and extras must be read before the
     * playlist is set up, since setup uses selectedIndex. If the manager already holds an item
     * with the same URL (case-sensitive), playback restarts only when it is not PLAYING. Any other
     * item, or no item at all, starts playback.
     */
    private fun init() {

        retrieveViews()
        setupListeners()
        retrieveExtras()

        playlistManager = App.instance.playlistManager
        if (mediaUrl != null) {
            Log.e(TAG, "init: media Url picho milya: $mediaUrl")
        }

        if (playlistManager.currentItem != null) {
            Log.e(TAG, "init: media url is: $mediaUrl")
            val newMedia = (playlistManager.currentItem!! as MediaItem).mediaUrl.equals(
                mediaUrl,
                false
            )

            if (newMedia) {
                if (playlistManager.currentPlaybackState != PlaybackState.PLAYING) {
                    startPlayback(setupPlaylistManager())
                }
            } else {
                startPlayback(setupPlaylistManager())
            }

        } else {
            startPlayback(setupPlaylistManager())
        }

        // With zero or one sample there is nothing to step to, so both navigation buttons are
        // collapsed.
        if (Samples.audio.size <= 1) {
            previousButton.visibility = View.GONE
            nextButton.visibility = View.GONE
        }

        // Wrapped because currentMediaItem can still be null here; failure only logs and leaves
        // the default tint.
        try {
            if (mainDB!!.isShabadLiked(currentMediaItem!!.mediaUrl)) {
                like.setColorFilter(resources.getColor(R.color.red), PorterDuff.Mode.SRC_IN)
            } else {
                like.setColorFilter(resources.getColor(R.color.light_red), PorterDuff.Mode.SRC_IN)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "setupListeners: error due to :$e")
        }
    }


    /**
     * Hides the spinner and shows the play/pause button with the pause icon while playing and the
     * play icon while paused.
     */
    private fun doneLoading(playing: Boolean) {
        loadCompleted()
        updatePlayPauseImage(playing)
    }

    private fun updatePlayPauseImage(playing: Boolean) {
        val id =
            if (playing) R.drawable.playlistcore_ic_pause_black else R.drawable.playlistcore_ic_play_arrow_black
        playPauseButton.setImageResource(id)
    }

    fun loadCompleted() {
        playPauseButton.visibility = View.VISIBLE
        loadingBar.visibility = View.GONE
    }

    fun restartLoading() {
        playPauseButton.visibility = View.GONE
        loadingBar.visibility = View.VISIBLE
    }

    /**
     * The duration is in milliseconds; toInt makes it the seek bar's max, so progress values and
     * seek positions share that unit.
     */
    private fun setDuration(duration: Long) {
        seekBar.max = duration.toInt()
        durationView.text = duration.millisToFormattedDuration()
    }


    /**
     * Returns false without touching the manager when its id already equals PLAYLIST_ID, so an
     * existing playlist keeps its position. Otherwise it wraps every Samples.audio entry in a
     * MediaItem, starts at selectedIndex and stamps the id. The result becomes startPlayback's
     * forceStart.
     */
    private fun setupPlaylistManager(): Boolean {
        playlistManager = (applicationContext as App).playlistManager
        if (playlistManager.id == PLAYLIST_ID.toLong()) {
            return false
        }


        val list = ArrayList<MediaItem>().apply {
            Samples.audio.forEach { add(MediaItem(it, true)) }
        }

        playlistManager.setParameters(list, selectedIndex)
        playlistManager.id = PLAYLIST_ID.toLong()

        return true
    }

    private fun retrieveViews() {
        loadingBar = findViewById(R.id.audio_player_loading)
        title = findViewById(R.id.title)
        icon = findViewById(R.id.ragiIcon)
        currentPositionView = findViewById(R.id.audio_player_position)
        durationView = findViewById(R.id.audio_player_duration)
        seekBar = findViewById(R.id.audio_player_seek)
        previousButton = findViewById(R.id.audio_player_previous)
        playPauseButton = findViewById(R.id.audio_player_play_pause)
        nextButton = findViewById(R.id.audio_player_next)
    }


    private fun setupListeners() {
        seekBar.setOnSeekBarChangeListener(SeekBarChanged())
        previousButton.setOnClickListener { playlistManager!!.invokePrevious() }
        playPauseButton.setOnClickListener { playlistManager!!.invokePausePlay() }
        nextButton.setOnClickListener { playlistManager!!.invokeNext() }
        // A tap toggles the current item's like, which the hub's liked tracks list.
        like.setOnClickListener {
            val liked = !mainDB!!.isShabadLiked(currentMediaItem!!.mediaUrl)
            mainDB!!.updateLikeDislikeAudioShabad(currentMediaItem!!.mediaUrl, liked)
            like.setColorFilter(resources.getColor(if (liked) R.color.red else R.color.light_red), PorterDuff.Mode.SRC_IN)
        }
    }


    /**
     * When the playlist was not rebuilt and the manager already sits at selectedIndex, nothing is
     * restarted. Otherwise it jumps to selectedIndex and plays from 0 ms, not paused.
     */
    private fun startPlayback(forceStart: Boolean) {
        if (!forceStart && playlistManager.currentPosition == selectedIndex) {
            return
        }

        playlistManager.currentPosition = selectedIndex
        playlistManager.play(0, false)
    }


    /**
     * seekPosition is -1 outside a drag. During a drag it holds the latest user position, which is
     * sent to the manager on release.
     */
    private inner class SeekBarChanged : SeekBar.OnSeekBarChangeListener {
        private var seekPosition = -1

        /**
         * Changes made in code by onProgressUpdated are ignored, so only user drags update the
         * position label.
         */
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (!fromUser) {
                return
            }

            seekPosition = progress
            currentPositionView.text = progress.toLong().millisToFormattedDuration()
        }

        /**
         * Setting userInteracting first stops onProgressUpdated from overwriting the bar while the
         * thumb is held.
         */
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
     * A STOPPED state reported back to the registered listener makes onPlaybackStateChanged close
     * the activity.
     */
    fun Stop(view: View) {
        playlistManager!!.invokeStop()
    }

    /**
     * Light colour scheme: dark text, spinner and seek bar on the audio background, white controls
     * strip and black-bordered like button.
     */
    fun dayWale() {


        frameMain.setBackgroundColor(resources.getColor(R.color.audio_background))
        loadingBar.indeterminateDrawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
        title!!.setTextColor(resources.getColor(R.color.black))
        currentPositionView.setTextColor(resources.getColor(R.color.black))
        durationView.setTextColor(resources.getColor(R.color.black))
        seekBar.progressDrawable.setColorFilter(Color.parseColor("#1f0e01"), PorterDuff.Mode.SRC_IN)
        seekBar.thumb.setColorFilter(Color.parseColor("#1f0e01"), PorterDuff.Mode.SRC_IN)
        audio_player_controls_container.setBackgroundColor(resources.getColor(R.color.white))
        like.setBackground(resources.getDrawable(R.drawable.round_borders_button_black))
    }

    /**
     * Dark counterpart of dayWale, using white text and controls on black.
     */
    fun nighWale() {
        frameMain.setBackgroundColor(resources.getColor(R.color.black))
        loadingBar.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        title!!.setTextColor(resources.getColor(R.color.white))
        currentPositionView.setTextColor(resources.getColor(R.color.white))
        durationView.setTextColor(resources.getColor(R.color.white))
        seekBar.progressDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        seekBar.thumb.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        audio_player_controls_container.setBackgroundColor(resources.getColor(R.color.black))
        like.setBackground(resources.getDrawable(R.drawable.round_borders_button_white))

    }


    /**
     * The touch listener returns true for every event, so cdLayout consumes all touches and only
     * flings are acted on.
     */
    fun gesturing() {
        cdLayout.setOnTouchListener(object : View.OnTouchListener {
            var flingActionVar = GestureDetector(applicationContext, object : GestureDetector.SimpleOnGestureListener() {
                override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                    // onFling can be handed a null first event; the swipe direction cannot be
                    // computed then, so it is ignored.
                    if (e1 == null) {
                        return false
                    }
                    // Swiping left plays the next item, swiping right the previous one
                    if (e2.x < e1.x) {
                        playlistManager.invokeNext()
                    } else {
                        playlistManager.invokePrevious()
                    }
                    return true
                }
            })
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                flingActionVar.onTouchEvent(event)
                return true
            }
        })
    }


    /**
     * Clears the "ps" preference each time the activity finishes, whether from the up button, a
     * STOPPED state or an error.
     */
    override fun finish() {
        super.finish()
        editor!!.putString("ps", null).apply()
    }

    /**
     * The action-bar up arrow, enabled in onCreate, simply closes this screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TAG = "AudioPlayerActivity"
        /**
         * Compared with playlistManager.id in setupPlaylistManager to tell whether the shared
         * manager already holds this list.
         */
        const val PLAYLIST_ID = 4
        const val EXTRA_INDEX = "EXTRA_INDEX"
        /**
         * Intent extra keys read by retrieveExtras; callers must use the same strings.
         */
        const val EXTRA_TITLE = "TITLE_OF_SHABAD"
        const val EXTRA_URL_IMAGE = "URL"
        private const val STORAGE_CODE = 1011
        var ENVIRONMENT_PATH: String? = null
        const val AUDIO_URL = "AUDIO_URL"
    }

}
