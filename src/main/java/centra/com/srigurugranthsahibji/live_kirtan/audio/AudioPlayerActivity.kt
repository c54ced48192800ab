/*
 * Drives audio playback through the shared PlaylistManager held by the App singleton. onCreate
 * reads the intent extras, wires up the views and listeners, and starts playback or leaves the
 * current playback alone. onResume registers the activity as a playlist and progress listener and
 * replays the manager's current item, state and progress so the screen matches, and onPause
 * unregisters it again. Playback state callbacks switch the screen between a loading look
 * (restartLoading) and the controls (doneLoading), and STOPPED closes the activity. The companion
 * intent() resets the manager when it holds a different item, and a banner ad loads through an
 * AsyncTask.
 */
package centra.com.srigurugranthsahibji.live_kirtan.audio

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.amritKirtan.Subscribe
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.helpers.AppConstants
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
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import uk.me.lewisdeane.ldialogs.CustomDialog
import java.util.Calendar

/**
 * Acts as both listener types for the manager, and every callback returns true. Views are looked
 * up once in onCreate and then used with !!, so no callback may run before init() has finished.
 */
class AudioPlayerActivity : AppCompatActivity(), PlaylistListener<MediaItem>, ProgressListener {
    /**
     * Reassigned from the App singleton in init(), setupPlaylistManager() and onResume(). It stays
     * null until init() runs.
     */
    private var playlistManager: PlaylistManager? = null

    var adView: AdView? = null
    var adRequest: AdRequest? = null

    /**
     * Comes from EXTRA_INDEX, with a default of 0. setupPlaylistManager passes it to
     * setParameters, and startPlayback uses it to choose the item to play.
     */
    private var selectedIndex: Int = 0

    /**
     * Set to true by onPlaylistItemChanged. It is cleared by the first progress update that
     * reports a positive duration, so the seek bar maximum is set once per item.
     */
    private var shouldSetDuration: Boolean = false
    /**
     * True from onStartTrackingTouch until onStopTrackingTouch. While it is true,
     * onProgressUpdated leaves the seek bar and position text alone so the user's drag is not
     * overwritten.
     */
    private var userInteracting: Boolean = false

    private var loadingBar: ProgressBar? = null
    private var currentPositionView: TextView? = null
    private var durationView: TextView? = null
    private var seekBar: SeekBar? = null

    private var previousButton: ImageButton? = null
    private var playPauseButton: ImageButton? = null
    private var nextButton: ImageButton? = null

    private var skip30: ImageButton? = null
    var appConstants: AppConstants? = null

    private var glide: RequestManager? = null

    lateinit var moon: ImageView
    var adShown = false

    var dialogPopSnack: Dialog? = null
    var play_text: TextView? = null
    var stop: Button? = null

    private var appIcon: ImageView? = null
    /**
     * Running total in milliseconds of skip taps, shown by faderAnimation. loadCompleted sets it
     * back to 0.
     */
    var incrementAudio: Int = 0
    private var alertForTimers: TextView? = null

    /**
     * setContentView must come before every findViewById. retrieveExtras must run before init(),
     * because init() compares mediaUrl and startPlayback uses selectedIndex. supportActionBar!!
     * throws if the theme provides no action bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        appConstants = AppConstants()
        setContentView(R.layout.audio_player_activity)
        val gamla: ImageView = findViewById(R.id.gamla)
        skip30 = findViewById(R.id.skip30)
        val layoutPro: LinearLayout = findViewById(R.id.layoutPro)

        moon = findViewById(R.id.moon)
        alertForTimers = findViewById(R.id.alertForTimers)

        retrieveExtras()
        init()

        // Loaded after init() and used only by the backPress dialog buttons.
        regular = Typeface.createFromAsset(assets, "fonts/regular.ttf")

        MobileAds.initialize(this) {}


        // Runs on the thread pool, so ad setup does not queue behind other serial AsyncTasks.
        PutAd().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)

        App.Singleton.editor!!.putBoolean("kirtanSGPlayed", false).apply()

        skip30!!.setOnClickListener {
            // Each tap adds another 30000 ms to the label total until loadCompleted() resets
            // the counter. Two quick taps from position 10000 seek to 40000, then to 70000,
            // and the label shows "30s" then "60s".
            incrementAudio += 30000
            faderAnimation()
            // Seeks relative to the first media player's live position, not to the accumulated
            // counter.
            playlistManager!!.play(playlistManager!!.mediaPlayers[0].currentPosition + 30000, false)

        }
    }

    /**
     * Integer division gives whole seconds: 45000 becomes "45s". The label is made VISIBLE first
     * so that a repeated tap restarts it fully opaque. It then fades over 1000 ms with
     * accelerating speed and is set to GONE when the fade ends.
     */
    fun faderAnimation() {
        alertForTimers!!.visibility = View.VISIBLE
        alertForTimers!!.text = (incrementAudio / 1000).toString() + "s"
        val fadeOut = AlphaAnimation(1f, 0f)
        fadeOut.interpolator = AccelerateInterpolator()
        fadeOut.duration = 1000
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                alertForTimers!!.visibility = View.GONE
            }
        })

        alertForTimers!!.startAnimation(fadeOut)
    }

    /**
     * Eight phrases that returnPlant chooses from.
     */
    var plants = arrayOf("Improve air quality and humidity levels.",
            "Reduce stress;", "Make people calmer and happier;", "Reduce workplace negativity;",
            "Reduce symptoms of discomfort and minor ailments;", "Speed up recovery from illness;",
            "Improve concentration, productivity and creativity;", "Absorb Noise")

    /**
     * Math.random() is below 1, so the scaled index falls between 0 and 7 and stays in bounds. On
     * success the text is prefixed with "Plants ". The fallback in the catch returns plants[0]
     * without that prefix.
     */
    fun returnPlant(): String {
        try {
            val ret = "Plants " + plants[(Math.random() * plants.size).toInt()]
            return ret
        } catch (e: Exception) {
            e.printStackTrace()
            return plants[0]
        }
    }

    var currentUrl: String = ""

    /**
     * Picks a random moon width of 300 to 549 px, because Math.random()*250 truncates to 0..249.
     * It chooses a side from the date, loads a random moon image numbered 1 to 8, and turns the
     * player controls white. Any exception is printed and logged, not thrown.
     */
    fun go() {
        try {
            val rand = (Math.random() * 250).toInt() + 300
            val layoutParams = FrameLayout.LayoutParams(rand, FrameLayout.LayoutParams.WRAP_CONTENT)

            // A Double remainder: on the 14th, 14 % 2.0 == 0.0, so the moon goes to the top right.
            // On the 15th the remainder is 1.0, so it goes to the top left.
            if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) % 2.0 == 0.0) {
                layoutParams.gravity = Gravity.RIGHT or Gravity.TOP
            } else {
                layoutParams.gravity = Gravity.LEFT or Gravity.TOP
            }

            moon.setLayoutParams(layoutParams)


            currentPositionView!!.setTextColor(Color.parseColor("#ffffff"))
            durationView!!.setTextColor(Color.parseColor("#ffffff"))
            currentPositionView!!.setTextColor(Color.parseColor("#ffffff"))


            previousButton!!.setColorFilter(Color.argb(255, 255, 255, 255))
            playPauseButton!!.setColorFilter(Color.argb(255, 255, 255, 255))
            nextButton!!.setColorFilter(Color.argb(255, 255, 255, 255))

            val randomMoon = (Math.random() * 8).toInt() + 1

            glide!!.load("http://moons-host.example/images/moons/m$randomMoon.png").into(moon)
            seekBar!!.progressDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            seekBar!!.thumb.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "onCreate: exception due to : $e")
        }
    }


    /**
     * Paired with onResume, so the manager does not call back into a paused activity.
     */
    override fun onPause() {
        super.onPause()
        playlistManager!!.unRegisterPlaylistListener(this)
        playlistManager!!.unRegisterProgressListener(this)
    }

    var mediaUrl: String? = null

    /**
     * The manager is fetched again and the listeners are registered before the replay, so later
     * callbacks reach this instance.
     */
    override fun onResume() {
        super.onResume()
        playlistManager = App.Singleton.instance.playlistManager
        playlistManager!!.registerPlaylistListener(this)
        playlistManager!!.registerProgressListener(this)

        //Updates the current state to match the new Activity
        updateCurrentPlaybackInformation()
    }

    /**
     * Arms shouldSetDuration so the next progress update sets the seek bar maximum for the new
     * item. The title comes from the item. A null item throws inside the try, and the error is
     * only logged. True is returned either way.
     */
    override fun onPlaylistItemChanged(currentItem: MediaItem?, hasNext: Boolean, hasPrevious: Boolean): Boolean {
        try {
            shouldSetDuration = true
            nextButton!!.isEnabled = hasNext
            previousButton!!.isEnabled = hasPrevious
            setTitle(currentItem!!.title)
            hidingButtons()
        } catch (e: Exception) {
            Log.e(TAG, "onPlaylistItemChanged: error of;: $e")
        }


        return true
    }

    /**
     * Hides unavailable skip buttons with GONE, which removes them from the layout.
     * buttonsHideLogic does the same check but uses INVISIBLE, which keeps their space.
     */
    private fun hidingButtons() {
        if (playlistManager!!.isNextAvailable) {
            nextButton!!.setVisibility(View.VISIBLE)
        } else {
            nextButton!!.setVisibility(View.GONE)
        }
        if (playlistManager!!.isPreviousAvailable) {
            previousButton!!.setVisibility(View.VISIBLE)
        } else {
            previousButton!!.setVisibility(View.GONE)
        }
    }

    /** Sets the duration if it needs to be set and updates the seek bar
     * and position text unless the user is dragging the seek bar  */
    override fun onProgressUpdated(mediaProgress: MediaProgress): Boolean {
        // The duration > 0 check waits until the player reports a real length before the maximum
        // is fixed.
        if (shouldSetDuration && mediaProgress.duration > 0) {
            shouldSetDuration = false
            setDuration(mediaProgress.duration)
        }

        if (!userInteracting) {
            // Secondary progress is the buffered span in milliseconds. For example, 200000 ms *
            // 0.25 gives 50000.
            seekBar!!.setSecondaryProgress((mediaProgress.duration * mediaProgress.bufferPercentFloat).toInt())
            seekBar!!.setProgress(mediaProgress.position.toInt())
            currentPositionView!!.setText(mediaProgress.position.millisToFormattedDuration())
        }

        return true
    }

    /**
     * Item change is replayed first so that shouldSetDuration is armed, and progress is replayed
     * last so it can set the duration. buttonsHideLogic runs at the end, so after a resume any
     * unavailable button is INVISIBLE rather than GONE.
     */
    private fun updateCurrentPlaybackInformation() {
        val currentItemChange = playlistManager!!.currentItemChange
        if (currentItemChange != null) {
            onPlaylistItemChanged(currentItemChange.currentItem, currentItemChange.hasNext, currentItemChange.hasPrevious)
        }

        // STOPPED is skipped because onPlaybackStateChanged would call finish() and close the
        // screen that was just resumed.
        if (playlistManager!!.currentPlaybackState != PlaybackState.STOPPED) {
            onPlaybackStateChanged(playlistManager!!.currentPlaybackState)
        }

        val currentProgress = playlistManager!!.currentProgress
        if (currentProgress != null) {
            onProgressUpdated(currentProgress)
        }
        buttonsHideLogic()
    }

    fun buttonsHideLogic() {
        if (playlistManager!!.isNextAvailable) {
            nextButton!!.setVisibility(View.VISIBLE)
        } else {
            nextButton!!.setVisibility(View.INVISIBLE)
        }
        if (playlistManager!!.isPreviousAvailable) {
            previousButton!!.setVisibility(View.VISIBLE)
        } else {
            previousButton!!.setVisibility(View.INVISIBLE)
        }
    }

    /** Reads the selected index, title, image url and media url from the intent extras  */
    private fun retrieveExtras() {


        // extras!! throws if the activity was started without extras. intent() always puts
        // EXTRA_INDEX, so launches made through it have extras.
        val extras = intent.extras
        selectedIndex = extras!!.getInt(EXTRA_INDEX, 0)
        setTitle(extras.getString(EXTRA_TITLE, "Sri Guru Granth Sahib Ji"))
        urlOfImage = extras.getString(EXTRA_URL_IMAGE, "https://lh3.googleusercontent.com/7KBX7K4zYRKKl0TH3HeKGCd73ruhPG-ZU6uHPN4fRQyeLq738Lk_QlBaCGgT4OY15Ek=w300-rw")
        mediaUrl = extras.getString(AUDIO_URL, "")


    }

    /** Retrieves the views and sets their listeners.
     * Starts playback  */
    private fun init() {
        // Views and listeners are set up before the manager is touched, because playback calls can
        // trigger callbacks that use them.
        retrieveViews()
        setupListeners()
        glide = Glide.with(applicationContext)
        playlistManager = App.Singleton.instance.playlistManager
        // If the manager's current item has the same media url, playback is restarted only when it
        // is not already PLAYING, so a paused item starts again and a playing one carries on. A
        // different or absent item always goes through setupPlaylistManager and startPlayback.
        if (playlistManager!!.currentItem != null && playlistManager!!.currentItem!!.mediaUrl.equals(mediaUrl)) {
            if (playlistManager!!.currentPlaybackState !== PlaybackState.PLAYING) {
                startPlayback(setupPlaylistManager())
            }
        } else {
            startPlayback(setupPlaylistManager())

        }
        hidingButtons()
    }

    /** Sets view visibilities and the image once loading has finished  */
    private fun doneLoading(isPlaying: Boolean) {
        // Shows the controls first, then sets the play/pause icon.
        loadCompleted()
        updatePlayPauseImage(isPlaying)
    }

    /** Sets the image according to the current state  */
    private fun updatePlayPauseImage(isPlaying: Boolean) {
        // Shows the pause icon while playing and the play icon otherwise.
        val drawable = if (isPlaying) R.drawable.pause else R.drawable.pla
        playPauseButton!!.setImageResource(drawable)
    }

    /**
     * Shows every control and hides the spinner, then hidingButtons removes the unavailable skip
     * buttons. The skip counter is reset, so the first tap after loading shows "30s".
     */
    fun loadCompleted() {
        playPauseButton!!.setVisibility(View.VISIBLE)
        previousButton!!.setVisibility(View.VISIBLE)
        nextButton!!.setVisibility(View.VISIBLE)
        skip30!!.visibility = View.VISIBLE

        loadingBar!!.setVisibility(View.INVISIBLE)
        hidingButtons()
        incrementAudio = 0
    }

    /**
     * After the controls are hidden, hidingButtons sets next and previous back to VISIBLE or GONE
     * by availability. During loading only play/pause is therefore hidden, and the spinner is
     * shown.
     */
    fun restartLoading() {
        playPauseButton!!.setVisibility(View.INVISIBLE)
        previousButton!!.setVisibility(View.INVISIBLE)
        nextButton!!.setVisibility(View.INVISIBLE)
        loadingBar!!.setVisibility(View.VISIBLE)
        skip30!!.visibility = View.VISIBLE
        hidingButtons()

    }

    /**
     * The maximum is in milliseconds, matching the positions passed to setProgress in
     * onProgressUpdated.
     */
    private fun setDuration(duration: Long) {
        seekBar!!.setMax(duration.toInt())
        durationView!!.setText(duration.millisToFormattedDuration())
    }

    /** Sets the parameters of the PlaylistManager to use Sample.AUDIO
     * @return True if the PlaylistManager contained different parameters than the list
     */
    private fun setupPlaylistManager(): Boolean {

        playlistManager = (applicationContext as App).playlistManager
        if (playlistManager!!.id == PLAYLIST_ID.toLong()) {
            // Already playing a playlist using the same parameters

            return false
        } else {
            val sample = Samples.audio
            val mediaItems = ArrayList<MediaItem>()
            for (item in sample) {
                mediaItems.add(MediaItem(item, true))
            }

            playlistManager!!.setParameters(mediaItems, selectedIndex)
            playlistManager!!.id = PLAYLIST_ID.toLong()

            return true
        }
    }

    /** Retrieves the views from the layout  */
    private fun retrieveViews() {
        loadingBar = findViewById(R.id.audio_player_loading)
        currentPositionView = findViewById(R.id.audio_player_position)
        durationView = findViewById(R.id.audio_player_duration)
        seekBar = findViewById(R.id.audio_player_seek)

        previousButton = findViewById(R.id.audio_player_previous)
        playPauseButton = findViewById(R.id.audio_player_play_pause)
        nextButton = findViewById(R.id.audio_player_next)
    }

    /** Adds the listeners to the seek bar and the default playback controls  */
    private fun setupListeners() {
        // Each button only forwards to the manager. The visible changes come back through
        // onPlaybackStateChanged and onPlaylistItemChanged.
        seekBar!!.setOnSeekBarChangeListener(SeekBarChanged())

        previousButton!!.setOnClickListener { playlistManager!!.invokePrevious() }

        playPauseButton!!.setOnClickListener {
            playlistManager!!.invokePausePlay()
            val shouldShowAdd = App.Singleton.sharedPreferences!!.getBoolean("proUser", false)
        }

        nextButton!!.setOnClickListener { playlistManager!!.invokeNext() }
    }

    /** Starts the playback for the media player indicated by [PlaylistManager.currentPosition]
     * @param forceStart True if the playback should start regardless of a current playback
     */
    private fun startPlayback(forceStart: Boolean) {
        // Not forcing, with the manager already at the selected index (for example, both 2),
        // leaves playback as it is.
        if (!forceStart && playlistManager!!.currentPosition == selectedIndex) {
            return
        }

        playlistManager!!.currentPosition = selectedIndex
        // Plays from position 0, the same position argument that the skip button passes as an
        // absolute time.
        playlistManager!!.play(0, false)
    }

    /**
     * PREPARING, SEEKING and RETRIEVING show the spinner. PLAYING and PAUSED show the controls
     * with the matching icon. STOPPED closes the screen, and any other state is ignored.
     */
    override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {

        when (playbackState) {
            PlaybackState.STOPPED -> finish()
            PlaybackState.PREPARING, PlaybackState.SEEKING, PlaybackState.RETRIEVING -> restartLoading()
            PlaybackState.PLAYING -> doneLoading(true)
            PlaybackState.PAUSED -> doneLoading(false)
            else -> {
            }
        }

        return true
    }


    /**
     * Dismisses the why-ads dialog. If whyAds has not run yet, the null dialog throws and the
     * exception is only printed.
     */
    fun unshowPopup(view: View?) {
        try {
            dialogPopSnack!!.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Up navigation asks through the Minimize/Stop dialog while audio is playing and closes at
     * once otherwise. Every item also passes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home ->
                if (playlistManager!!.currentPlaybackState === PlaybackState.PLAYING) {
                    backPress()
                } else {
                    finish()
                }

            R.id.why_ads -> whyAds()

            R.id.sankatMochan -> AppConstants.smartlyOpenPackage(this, "centra.com.sankatmochan")
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        try {
            val shouldShowAdd = App.Singleton.sharedPreferences!!.getBoolean("proUser", false)

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "onDestroy: eception : $e")
        }

        if (playlistManager!!.currentPlaybackState === PlaybackState.PLAYING) {
            super.onBackPressed()

        } else {

            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The slide-down transition also applies when a STOPPED state closes the screen. It is set
     * only on SDK levels above GINGERBREAD_MR1.
     */
    override fun finish() {
        super.finish()

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_down)
        }
    }

    /** Updates the seek bar position and playback information according
     * to whether or not the user was interacting with the seek bar  */
    private inner class SeekBarChanged : SeekBar.OnSeekBarChangeListener {
        /**
         * -1 means no drag is in progress. A drag starts it at the current progress, and user
         * moves update it.
         */
        private var seekPosition = -1

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // setProgress calls from onProgressUpdated also reach this method. The fromUser check
            // keeps them from changing seekPosition or the label.
            if (!fromUser) {
                return
            }

            seekPosition = progress
            currentPositionView!!.setText(progress.toLong().millisToFormattedDuration())

        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            userInteracting = true
            seekPosition = seekBar.getProgress()
            // Tells the manager a seek has begun before any end position is sent.
            playlistManager!!.invokeSeekStarted()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            userInteracting = false
            // Sends the last dragged position. For example, releasing at 95000 calls
            // invokeSeekEnded(95000). The value is then cleared back to -1.
            playlistManager!!.invokeSeekEnded(seekPosition.toLong())
            seekPosition = -1
        }
    }

    /**
     * Builds a dialog titled "Minimize/Stop" from the back_popup layout. Its stop button dismisses
     * the dialog and closes the activity. No other button in that layout gets a listener here.
     */
    private fun backPress() {
        var infoAdd = ""
        val dialog: CustomDialog
        val dialogBuilder = CustomDialog.Builder(this@AudioPlayerActivity,
                "Minimize/Stop", infoAdd)
        dialog = dialogBuilder.build()

        val dialogView: View = layoutInflater.inflate(R.layout.back_popup, null)

        play_text = dialogView.findViewById(R.id.play_text)
        stop = dialogView.findViewById(R.id.stop)

        stop!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog.dismiss()
                finish()
            }
        })

        stop!!.typeface = regular
        play_text!!.setTypeface(regular)

        dialog.setCustomView(dialogView)
        dialog.show()
    }


    /**
     * When "proUser" is true, false is returned and no menu is shown, so the why_ads and
     * sankatMochan items cannot be picked.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val shouldShowAdd = App.Singleton.sharedPreferences!!.getBoolean("proUser", false)
        if (!shouldShowAdd) {
            val inflater: MenuInflater = menuInflater
            inflater.inflate(R.menu.audio_menu, menu)
            return true
        } else {
            return false
        }
    }

    var regular: Typeface? = null

    /**
     * Keeps the dialog in dialogPopSnack so unshowPopup can dismiss it later. It can be cancelled
     * with back or an outside tap.
     */
    fun whyAds() {
        val dialogView: View = layoutInflater.inflate(R.layout.why_ads, null)
        val builder = AlertDialog.Builder(this)

        builder.setView(dialogView)
        builder.setCancelable(true)

        dialogPopSnack = builder.create()
        dialogPopSnack!!.show()

        if (!dialogPopSnack!!.isShowing) {
            dialogPopSnack!!.show()
        }
    }


    fun removeAds(view: View?) {
        val subscribeIntent = Intent(this, Subscribe::class.java)
        startActivity(subscribeIntent)
    }

    /**
     * PLAYLIST_ID is stamped on the manager to recognise an audio playlist that is already loaded.
     * The other constants are the intent extra keys read by retrieveExtras.
     */
    companion object {
        const val PLAYLIST_ID = 4
        private const val TAG = "AudioPlayerActivity"
        const val EXTRA_INDEX = "EXTRA_INDEX"
        const val EXTRA_TITLE = "TITLE_OF_SHABAD"
        const val EXTRA_URL_IMAGE = "URL"
        const val AUDIO_URL = "AUDIO_URL"

        /**
         * The index comes from List.indexOf, which gives -1 for a sample not in Samples.audio.
         * Only EXTRA_INDEX is put on the intent, so retrieveExtras falls back to its defaults for
         * title, image and audio url.
         */
        fun intent(context: Context, sample: Samples.Sample): Intent {


            val indexOffset: Int = Samples.audio.indexOf(sample)
            var isMediaItem = App.Singleton.instance.playlistManager.currentItem

            // reset() runs unless the manager already holds this item, at indexOffset with its url.
            if (isMediaItem != null) {
                // For example, if the current item holds index 3 with url A, a request for index 3
                // with url A keeps it. A request for index 5, or for index 3 with another url,
                // resets the manager.
                if (isMediaItem.sample.indexItem.toInt() != indexOffset || isMediaItem.sample.mediaUrl != sample.mediaUrl) {
                    App.Singleton.instance.playlistManager.reset()

                }
            } else {
                App.Singleton.instance.playlistManager.reset()


            }

            val intent = Intent(context, AudioPlayerActivity::class.java)
            intent.putExtra(EXTRA_INDEX, indexOffset)
            return intent
        }
    }


    var urlOfImage: String? = null
    var frame: ImageView? = null

    /**
     * onPreExecute runs on the main thread and shows the ad view. doInBackground only builds the
     * AdRequest off the main thread. onPostExecute runs on the main thread again and loads the ad.
     */
    inner class PutAd : AsyncTask<Any?, Any?, Any?>() {
        override fun onPreExecute() {
            super.onPreExecute()

            adView = findViewById(R.id.adView)
            adView!!.setVisibility(View.VISIBLE)
            Log.e(TAG, "onPreExecute: loading ad")
        }

        override fun doInBackground(vararg p0: Any?): Any? {
            adRequest = AdRequest.Builder().build()
            return null
        }

        override fun onPostExecute(result: Any?) {
            super.onPostExecute(result);


            try {
                adView!!.loadAd(adRequest)
                // The listener is attached after loadAd is called, and each of its callbacks only
                // logs under TAG.
                adView!!.adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        Log.e(TAG, "onAdLoaded: ")
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        // Code to be executed when an ad request fails.
                        Log.e(TAG, "onAdFailedToLoad: ")
                    }

                    override fun onAdOpened() {
                        // Code to be executed when an ad opens an overlay that
                        // covers the screen.
                        Log.e(TAG, "onAdOpened: ")
                    }

                    override fun onAdClicked() {
                        // Code to be executed when the user clicks on an ad.
                        Log.e(TAG, "onAdClicked: ")
                    }

                    override fun onAdClosed() {
                        // Code to be executed when the user is about to return
                        // to the app after tapping on an ad.
                        Log.e(TAG, "onAdClosed: ")
                    }

                    override fun onAdImpression() {
                        Log.e(TAG, "onAdImpression: ")
                    }

                }


            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "onDestroy: eception : $e")
            }


        }
    }

}
