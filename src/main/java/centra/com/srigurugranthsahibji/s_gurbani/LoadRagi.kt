/*
 * Shows one artist's track list and lets the user search, bookmark and open tracks. onCreate reads
 * the artist's nid, title and image from the launching intent, loads the image with Glide and
 * shows the liked state stored in AppDatabase. It then plays an entry animation whose last step is
 * handed to RightToLeftAnimationListener. Search text is sent to the database, and the result is
 * stored in traksList, which RecyclerAdapter reads by index; tapping a row copies traksList into
 * Samples.audio and opens AudioPlayerActivity_sg at that row. A nullable MediaPlayer field is
 * driven by the button handlers and by audio focus changes, and flings on the root layout go to
 * FlingActionListener.
 */
package centra.com.srigurugranthsahibji.s_gurbani

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.TextAppearanceSpan
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.helpers.AppConstants
import centra.com.srigurugranthsahibji.helpers.AppDatabase
import centra.com.srigurugranthsahibji.live_kirtan.Samples

import com.bumptech.glide.Glide
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

import ir.beigirad.zigzagview.ZigzagView

import java.util.Collections
import java.util.LinkedList
import java.util.Locale

/**
 * Implements OnAudioFocusChangeListener so that onAudioFocusChange can duck, pause, resume or
 * release mediaPlayer when other audio takes or returns focus.
 */
class LoadRagi : AppCompatActivity(), AudioManager.OnAudioFocusChangeListener  {
    /**
     * Artist id read from the intent. It is the key for the liked state and for every track search
     * in fetchData.
     */
    var nid: String? = null
    var image: String? = null
    var title: String? = null
    /**
     * Sentinel compared with the intent's image. When they are equal, the image frame is hidden
     * and the entry animation skips the image slide.
     */
    var NO_IMAGE_URL: String = "https://images.example/no_image.jpg"

    /**
     * Current search result. Each TextWatcher callback replaces it, and the adapter indexes into
     * it with !!, so it is set to an empty list in onCreate to make the item count zero before any
     * search.
     */
    var traksList: ArrayList<AudioHelper>? = null

    var adapter: RecyclerAdapter? = null
    var context: Context? = null

    /**
     * Bound by ButterKnife, then assigned again by findViewById in onCreate, so both paths end on
     * the same view.
     */
    @JvmField
    @BindView(R.id.recycler_view)
    var mRecyclerView: RecyclerView? = null
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    
    @JvmField
    @BindView(R.id.text)
    var contentEditText: EditText? = null

    @JvmField
    @BindView(R.id.loading)
    var progressBar: ProgressBar? = null

    @JvmField
    @BindView(R.id.image)
    var nid_image: ImageView? = null

    @JvmField
    @BindView(R.id.artistName)
    var artistName: TextView? = null

    @JvmField
    @BindView(R.id.bookmark)
    var like: ImageView? = null

    @JvmField
    var blur: ImageView? = null

    @JvmField
    var llayout: LinearLayout? = null

    //Share preferences usage
    var sharedPreferences: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null

    var maindb: AppDatabase? = null
    /**
     * Artists loaded with getNids(false). loadRagi indexes it with currentPostionArtist to pick
     * the artist to open next.
     */
    private var albumList: List<DisplayHelperGlide>? = null
    var TAG: String = "LoadRagi"

    /**
     * Index of this artist within albumList, taken from the intent with a default of 0.
     */
    var currentPostionArtist: Int = 0

    var progressDialog: ProgressDialog? = null

    @JvmField
    @BindView(R.id.img_layout)
    var imgFrame: FrameLayout? = null

    @JvmField
    @BindView(R.id.dadLayout)
    var dadLayout: FrameLayout? = null

    @JvmField
    @BindView(R.id.search)
    var searchIcon: ImageView? = null

    @JvmField
    @BindView(R.id.topBox)
    var topBox: LinearLayout? = null

    /**
     * Read by onBindViewHolder to choose between the night and sky color sets for each row.
     */
    var isNight: Boolean = false


    /**
     * Nullable player. Every handler either uses a safe call, checks for null first, or sits
     * inside a try block, so a missing player never crashes those paths.
     */
    var mediaPlayer: MediaPlayer?=null

    var mNotificationManager: NotificationManager? = null

    @JvmField
    var searchLayout: LinearLayout? = null
    @JvmField
    @BindView(R.id.playing)
    var playing: TextView? = null
    @JvmField
    @BindView(R.id.text_view_nowPlaying)
    var textviewNowPlaying: TextView? = null


    @JvmField
    @BindView(R.id.layoutMedia)
    var layoutMedia: LinearLayout? = null
    @JvmField
    @BindView(R.id.minimizedView)
    var minimizedView: ProgressBar? = null
    @JvmField
    @BindView(R.id.isplayingImage)
    var isPlayingLayout : ZigzagView? = null
    @JvmField
    @BindView(R.id.total_time)
    var totalTime : TextView? = null

    @JvmField
    @BindView(R.id.isPlayingDummy)
    var isPlayingDummy : LinearLayout? = null

    /**
     * The order matters here: preferences and the database are opened, the layout is inflated,
     * views are bound, and only then are the intent extras applied and the animations started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)


        val context: Context = this@LoadRagi
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        editor = sharedPreferences!!.edit()

        albumList = ArrayList<DisplayHelperGlide>()


        setContentView(R.layout.activity_load_ragi)


        // Shows a "Please wait" dialog as soon as the layout is in place.
        initLoader()
        this.context = context

        intent = intent
        mLinearLayoutManager = LinearLayoutManager(context)
        adapter = RecyclerAdapter()
        traksList = ArrayList<AudioHelper>()

        // Opens the database by file name with schema version 12, then replaces the placeholder
        // albumList with the stored artists.
        maindb = AppDatabase(context, "ApplicationNew.db", null, 12)
        albumList = maindb!!.getNids(false)
        for (track in albumList!!) {
        }
   
        currentPostionArtist = intent.getIntExtra("currentPostionofArtistinLIst", 0)

        // Binding must follow setContentView, because both ButterKnife and findViewById look up
        // views in the inflated layout.
        ButterKnife.bind(this)
        mRecyclerView = findViewById(R.id.recycler_view)
        contentEditText = findViewById(R.id.text)
        progressBar = findViewById(R.id.loading)
        nid_image = findViewById(R.id.image)
        artistName = findViewById(R.id.artistName)
        like = findViewById(R.id.bookmark)
        imgFrame = findViewById(R.id.img_layout)
        dadLayout = findViewById(R.id.dadLayout)
        searchIcon = findViewById(R.id.search)
        topBox = findViewById(R.id.topBox)
        playing = findViewById(R.id.playing)
        textviewNowPlaying = findViewById(R.id.text_view_nowPlaying)
        layoutMedia = findViewById(R.id.layoutMedia)
        minimizedView = findViewById(R.id.minimizedView)
        isPlayingLayout = findViewById(R.id.isplayingImage)
        totalTime = findViewById(R.id.total_time)
        isPlayingDummy = findViewById(R.id.isPlayingDummy)
        // The layout manager is attached now, while the adapter is only attached once the text
        // watcher has produced a list.
        mRecyclerView!!.setLayoutManager(mLinearLayoutManager)


        // Any of these extras may be null if the caller did not pass them.
        nid = intent.getStringExtra("nid")
        image = intent.getStringExtra("imageRagiSikhnet") //obtain image path here by passing intent extra
        title = intent.getStringExtra("nameRagi") //obtain title of the ragi here by passing intent extra
        sharedPreferences!!.getString("trackByIdLink", null)

        // Only an exact match with the sentinel hides the frame. A null image is not equal to it,
        // so it still goes to Glide.
        if (image == NO_IMAGE_URL) {
            Toast.makeText(context, "No image", Toast.LENGTH_SHORT).show()
            imgFrame!!.visibility = View.GONE
        } else {
            Glide.with(this@LoadRagi)
                    .load(image)
                    .into(nid_image!!)
        }



        // Starts as false so that, if the database lookup throws, the unbookmarked icon is shown.
        var isLiked = false
        try {
            isLiked = maindb!!.isArtistLiked(nid)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (isLiked) {
                like!!.setImageDrawable(resources.getDrawable(R.drawable.bookmark__))
            } else {
                like!!.setImageDrawable(resources.getDrawable(R.drawable.unbookmark))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "onCreate: error due to : $e")
        }

        // Each tap reads the stored like state again instead of caching it, so the icon always
        // follows the database. Unliking plays a 700 ms Shake and liking plays a 700 ms StandUp.
        like!!.setOnClickListener {
            if (maindb!!.isArtistLiked(nid)) {
                maindb!!.updateLikeDislikeArtist(nid, false)
                like!!.setImageDrawable(resources.getDrawable(R.drawable.unbookmark))
                YoYo.with(Techniques.Shake)
                        .duration(700)
                        .playOn(like!!)
            } else {
                maindb!!.updateLikeDislikeArtist(nid, true)
                like!!.setImageDrawable(resources.getDrawable(R.drawable.bookmark__))
                YoYo.with(Techniques.StandUp)
                        .duration(700)
                        .playOn(like!!)
            }
        }

        artistName!!.text = title

        // Entry sequence: the image frame and top box start hidden. The artist name slides in
        // first, and when it ends the image frame slides in if there is an image. The next step is left to
        // RightToLeftAnimationListener.
        if (image != NO_IMAGE_URL) imgFrame!!.visibility = View.INVISIBLE
        topBox!!.visibility = View.INVISIBLE
        // The artist name slides in from the left first, and its end listener starts the next
        // step.
        val animLeftToRight = AnimationUtils.loadAnimation(applicationContext, R.anim.left_to_right)
        artistName!!.startAnimation(animLeftToRight)

        animLeftToRight.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}

            // When the artist has no image, the listener is called directly with an animation that
            // was never started, so the next step runs at once without a slide.
            override fun onAnimationEnd(animation: Animation) {
                val rightToLeft = AnimationUtils.loadAnimation(applicationContext, R.anim.right_to_left)
                if (image == NO_IMAGE_URL) {
                    RightToLeftAnimationListener(this@LoadRagi).onAnimationEnd(rightToLeft)
                    return
                }
                imgFrame!!.visibility = View.VISIBLE

                imgFrame!!.startAnimation(rightToLeft)
                // RightToLeftAnimationListener receives the end of the image slide and carries on
                // the entry sequence.
                rightToLeft.setAnimationListener(RightToLeftAnimationListener(this@LoadRagi))
            }

        })
        // Attaches the fling handling once the views exist, because gesturing dereferences
        // dadLayout.
        gesturing()
    }

    /**
     * Day theme: sets the sky gradient and tints the search and bookmark icons with MULTIPLY,
     * which keeps the icon shapes' shading.
     */
    private fun skySet() {
        dadLayout!!.background = ContextCompat.getDrawable(context!!, R.drawable.grads_sky)
        searchIcon!!.setColorFilter(ContextCompat.getColor(context!!, R.color.searchIconColorSky), PorterDuff.Mode.MULTIPLY)
        contentEditText!!.setHintTextColor(resources.getColor(R.color.black))
        artistName!!.setTextColor(resources.getColor(R.color.artistTitleColorSky))
        like!!.setColorFilter(ContextCompat.getColor(context!!, R.color.bookmarkColorSky), PorterDuff.Mode.MULTIPLY)

        // Puts a fixed color filter on the artist image.
        nid_image!!.setColorFilter(Color.parseColor("#FF000000"))
    }

    /**
     * Night theme: the bookmark uses SRC_IN, which replaces the icon's colors entirely instead of
     * multiplying them, and the artist image is drawn desaturated.
     */
    private fun nightSet() {
        dadLayout!!.background = ContextCompat.getDrawable(context!!, R.drawable.grads_night)
        searchIcon!!.setColorFilter(ContextCompat.getColor(context!!, R.color.searchIconColorNight), PorterDuff.Mode.MULTIPLY)
        contentEditText!!.setHintTextColor(resources.getColor(R.color.searchHintColorNight))
        artistName!!.setTextColor(resources.getColor(R.color.artistTitleColorNight))
        like!!.setColorFilter(context!!.resources.getColor(R.color.bookmarkColorNight), PorterDuff.Mode.SRC_IN)

        val matrix = ColorMatrix()
        matrix.setSaturation(0f) //0 means grayscale
        val cf = ColorMatrixColorFilter(matrix)
        nid_image!!.colorFilter = cf
    }

    /**
     * Sends every touch on the root layout to a GestureDetector. Returning true consumes
     * ACTION_DOWN, so the layout keeps getting the rest of the gesture and flings can be
     * recognised.
     */
    fun gesturing() {
        dadLayout!!.setOnTouchListener(object : View.OnTouchListener {
            var flingActionVar = GestureDetector(applicationContext, FlingActionListener(this@LoadRagi))

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                flingActionVar.onTouchEvent(event)
                return true
            }
        })
    }

    /**
     * Sorts in place by title, ignoring case, then reverses the list. For example, titles b, A, c
     * sort to A, b, c and end as c, b, A, so the list must be mutable.
     */
    private fun sortList(audioList: List<AudioHelper>) {
        Collections.sort(audioList) { audioHelper, audioHelper1 -> audioHelper.getNODE_TITLE().compareTo(audioHelper1.getNODE_TITLE(), ignoreCase = true) }.also { Collections.reverse(audioList) }
    }


    /**
     * Reopens this activity for the artist at currentPostionArtist and finishes the current one,
     * so only one instance stays on the stack. The index must be valid for albumList, or the
     * lookup throws.
     */
    fun loadRagi() {
        val isConnected = AppConstants().checkConnection(context)
        if (isConnected) {
            val i = Intent(context, LoadRagi::class.java)
            i.putExtra("currentPostionofArtistinLIst", currentPostionArtist)
            i.putExtra("nid", albumList!![currentPostionArtist].getNid())
            i.putExtra("nameRagi", albumList!![currentPostionArtist].getTitle())
            i.putExtra("imageRagiSikhnet", albumList!![currentPostionArtist].getImage_filename())
            i.putExtra("isArtistLiked", albumList!![currentPostionArtist].getIsLiked())
            startActivity(i)
            finish()

        } else {
            val appConstants = AppConstants()
            appConstants.centralToast(context, "Please connect to the internet.")
        }
    }

    /**
     * The dialog is kept in progressDialog so that other code can dismiss it.
     */
    private fun initLoader() {
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Please wait...")
        progressDialog!!.show()
    }

    /**
     * Each of the three callbacks queries the database again with the field's current text.
     * beforeTextChanged sees the text before the edit and the other two see it after, so one edit
     * runs fetchData three times and the last result wins.
     */
    fun textWatcher() {
        // Keeps the soft keyboard hidden when the window gets focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // The field becomes focusable only after it is tapped.
        contentEditText!!.setOnClickListener { contentEditText!!.isFocusable = true }

        contentEditText!!.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                traksList = maindb!!.fetchData(contentEditText!!.text.toString(), nid)
                sortList(traksList!!)
                // The adapter is attached again and notified after each query, because traksList
                // now points to a new list.
                mRecyclerView!!.adapter = adapter
                adapter!!.notifyDataSetChanged()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                traksList = maindb!!.fetchData(contentEditText!!.text.toString(), nid)
                sortList(traksList!!)
                mRecyclerView!!.adapter = adapter
                adapter!!.notifyDataSetChanged()
            }

            override fun afterTextChanged(s: Editable) {
                traksList = maindb!!.fetchData(contentEditText!!.text.toString(), nid)
                sortList(traksList!!)
                // Logs the title, play link and download link of each result.
                for (i in traksList!!.indices) {
                    Log.e(TAG, "afterTextChanged: name, link ,sduration " + traksList!![i].getNODE_TITLE() + "\t" + traksList!![i].getAUDIO_PLAY_LINK() + "\t" + traksList!![i].getDOWNLOAD_LINK())
                }

                Log.e(TAG, "beforeTextChanged: mohtList size: " + traksList!!.size)
                mRecyclerView!!.adapter = adapter
                adapter!!.notifyDataSetChanged()
            }
        })

    }

    /**
     * Swaps the full media controls for the minimized bar. Tapping the bar swaps them back, and
     * each call replaces the earlier click listener.
     */
    fun minimize(view: View) {
        minimizedView!!.visibility = View.VISIBLE
        layoutMedia!!.visibility = View.GONE

        minimizedView!!.setOnClickListener {
            minimizedView!!.visibility = View.GONE
            layoutMedia!!.visibility = View.VISIBLE
        }
    }
    /**
     * Posts the "Playing..." notification with id 1, so repeated calls update one notification
     * instead of adding more. Tapping it opens this activity with a MAIN/LAUNCHER intent.
     */
    private fun notifit() {
        var mBuilder: Notification.Builder

        mBuilder = Notification.Builder(this)
                .setSmallIcon(R.drawable.radio_)
                .setContentTitle("Live Kirtan APP")
                .setContentText("Playing...")

        val resultIntent = Intent(this, LoadRagi::class.java)
        resultIntent.action = Intent.ACTION_MAIN
        resultIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        val resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, 0)
        mBuilder.setContentIntent(resultPendingIntent)
        mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        mNotificationManager!!.notify(1, mBuilder.build())
    }


    /**
     * If mediaPlayer is null, the !! throws inside the try block and the activity finishes instead
     * of crashing.
     */
    fun play(view: View) {
        try {

            mediaPlayer!!.start()
            // Posted only after start() succeeded.
            notifit()
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    /**
     * Does nothing when no player exists.
     */
    fun pause(view: View) {


        mediaPlayer?.pause()
    }

    /**
     * Seeks to 0 and pauses instead of calling stop(). The player stays prepared, so the next
     * start() plays from the beginning without a new prepare.
     */
    fun stop(view: View) {
        mediaPlayer?.seekTo(0)
        mediaPlayer?.pause()
    }

    /**
     * Jumps 5000 ms forward, but never past the end. For example, at 178000 ms of 180000 the
     * target of 183000 is too far, so it seeks to 180000.
     */
    fun seekForward(view: View) {
        if (mediaPlayer == null) return

        val currentPosition = mediaPlayer!!.currentPosition
        // Check if seekForward time is lesser than song duration
        if (currentPosition + 5000 <= mediaPlayer!!.duration) {
            // Forward song
            mediaPlayer!!.seekTo(currentPosition + 5000)
        } else {
            // Forward to end position
            mediaPlayer!!.seekTo(mediaPlayer!!.duration)
        }
    }

    /**
     * Jumps 5000 ms back, but never before 0. For example, at 3000 ms the target of -2000 is below
     * 0, so it seeks to 0.
     */
    fun seekBackward(view: View) {
        if (mediaPlayer == null) return
        // get current song position
        val currentPosition = mediaPlayer!!.currentPosition
        // check if seekBackward time is greater than 0 sec
        if (currentPosition - 5000 >= 0) {
            // rewind song
            mediaPlayer!!.seekTo(currentPosition - 5000)
        } else {
            // backward to starting position
            mediaPlayer!!.seekTo(0)
        }
    }


    /**
     * Hides the keyboard only when a view has focus, because its window token is needed for the
     * call.
     */
    fun hideSoftKeyboard() {
        if (currentFocus != null) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    /**
     * Sets the slide-out transition and finishes without calling super.
     */
    override fun onBackPressed() {
        overridePendingTransition(R.anim.nothing, R.anim.slide_out)
        finish()
    }


    /**
     * Sets the same slide-out transition used by back and home.
     */
    override fun onDestroy() {
        super.onDestroy()
        overridePendingTransition(R.anim.nothing, R.anim.slide_out)
    }

    fun helloTest(view: View) {


    }

    /**
     * Ducking lowers the volume to 0.1, and a transient loss pauses. Regaining focus resumes
     * playback at full volume, and a permanent loss releases the player.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        Log.e(TAG, "onAudioFocusChange: $focusChange")
        when (focusChange) {
            // Another app may play quietly over this one, so playback continues at one tenth of
            // the volume.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                Log.e(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
                try {
                    if (mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.setVolume(0.1f, 0.1f)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // Pauses only if playing, so that a later AUDIOFOCUS_GAIN can resume from the same
            // position.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                Log.e(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT")
                try {
                    if (mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.pause()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // Restores the volume lowered by ducking and restarts playback that a transient loss
            // had paused.
            AudioManager.AUDIOFOCUS_GAIN -> {
                Log.e(TAG, "onAudioFocusChange: AUDIOFOCUS_GAIN")
                try {
                    if (mediaPlayer == null) {
                        startActivity(Intent(this, java.util.Collection::class.java))
                        finish()
                    } else {
                        if (!mediaPlayer!!.isPlaying) mediaPlayer!!.start()
                        mediaPlayer!!.setVolume(1.0f, 1.0f)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            // Stops and releases the player, then sets it to null so the pause, stop and seek
            // handlers see no player afterwards.
            AudioManager.AUDIOFOCUS_LOSS -> {
                Log.e(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS")
                try {
                    if (mediaPlayer != null) {
                        if (mediaPlayer!!.isPlaying) mediaPlayer!!.stop()
                        mediaPlayer!!.release()
                        mediaPlayer = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * The home button finishes with the same slide-out transition as back. The item is then still
     * passed to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.nothing, R.anim.slide_out)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        Log.e(TAG, "onResume: onresume is called.")
    }

    /**
     * Inner adapter that reads the activity's traksList, contentEditText and isNight directly, so
     * it always shows the latest search result.
     */
    inner class RecyclerAdapter : RecyclerView.Adapter<RecyclerAdapter.MyViewHolder>, View.OnClickListener {

        private val inflater: LayoutInflater

        internal constructor() {
            inflater = LayoutInflater.from(this@LoadRagi)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val itemView = inflater.inflate(R.layout.audio_item, parent, false)
            return MyViewHolder(itemView)
        }

        override fun onClick(view: View) {
        }

        /**
         * Fills one row from traksList at this position. The part of the title that matches the
         * search text is highlighted, and the colors follow isNight.
         */
        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val audioHelper = traksList!![position]
            holder.duration.text = audioHelper.getAUDIO_PLAY_TIME()

            if (isNight) {
                holder.name.setTextColor(resources.getColor(R.color.shabadTitleNight))
                holder.duration.setTextColor(resources.getColor(R.color.shabadTitleNight))
                holder.iconM.setColorFilter(context!!.resources.getColor(R.color.playIconNight), PorterDuff.Mode.SRC_IN)
            } else {
                holder.name.setTextColor(resources.getColor(R.color.shabadTitleSky))
                holder.duration.setTextColor(resources.getColor(R.color.shabadTitleSky))
                holder.iconM.setColorFilter(context!!.resources.getColor(R.color.playIconSky), PorterDuff.Mode.SRC_IN)
            }

            // Highlight the searched text inside the title
            val string = audioHelper.getNODE_TITLE()
            val searchText = contentEditText!!.text.toString()
            if (searchText.isNotEmpty()) {
                // Finds the first match ignoring case. For example, title "Anand Sahib" with
                // search "sahib" gives start 6 and end 11, so characters 6 to 10 are styled.
                val startIndex = string.lowercase(Locale.US).indexOf(searchText.lowercase(Locale.US))
                val endIndex = searchText.length + startIndex
                if (startIndex != -1) {
                    val spannable = SpannableString(string) as Spannable

                    // A ColorStateList with one empty state set matches every view state, so the
                    // single color applies in all states.
                    val states = arrayOf(intArrayOf())
                    val colors = intArrayOf(Color.parseColor("#ff5200"))
                    val myList = ColorStateList(states, colors)

                    // Bold style with a text size of -1, which keeps the size the row already has
                    // and changes only the weight and color.
                    val boldSpan = TextAppearanceSpan(null, Typeface.BOLD, -1, myList, null)
                    spannable.setSpan(boldSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


                    holder.name.text = spannable

                } else {
                    holder.name.text = string
                }
            } else {
                holder.name.text = audioHelper.getNODE_TITLE()
            }
        }


        /**
         * Reads traksList with !!, which is why onCreate sets it to an empty list before any
         * adapter is attached.
         */
        override fun getItemCount(): Int {
            return traksList!!.size
        }

        /**
         * Holds the views of one row. Both the whole row and the play icon send their clicks to
         * the same onClick.
         */
        inner class MyViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
            var iconM: ImageView
            var duration: TextView
            var name: TextView
            var mainLayout: LinearLayout
            var parentLinLayout: LinearLayout

            init {
                iconM = itemView.findViewById(R.id.play)
                duration = itemView.findViewById(R.id.duration)
                name = itemView.findViewById(R.id.name)
                mainLayout = itemView.findViewById(R.id.layout)
                parentLinLayout = itemView.findViewById(R.id.parentLinLayout)
                mainLayout.setOnClickListener(this)
                iconM.setOnClickListener(this)
            }

            /**
             * Needs a connection. It copies the whole current traksList, in display order, into
             * Samples.audio with each entry's index, then passes the tapped adapterPosition so the
             * player starts at that row of the shared list.
             */
            override fun onClick(v: View) {
                val isConnected = AppConstants().checkConnection(this@LoadRagi)
                if (isConnected) {
                    val samples = LinkedList<Samples.Sample>()
                    for (i in traksList!!.indices) {
                        Log.e(TAG, "onClick: name and link: " + traksList!![i].getAUDIO_PLAY_LINK())
                        samples.add(Samples.Sample(
                                i,
                                traksList!![i].getNODE_TITLE(),
                                traksList!![i].getAUDIO_PLAY_LINK(),
                                traksList!![i].getAUDIO_NID(),
                                image!!)
                        )
                    }
                    // Samples.audio is set before the player activity starts, so that activity can
                    // read the complete list.
                    Samples.audio = ArrayList(samples)
                    val intent1 = Intent(this@LoadRagi, AudioPlayerActivity_sg::class.java)

                    intent1.putExtra("EXTRA_INDEX", adapterPosition)
                    val text = traksList!![adapterPosition].getNODE_TITLE()

                    intent1.putExtra("TITLE_OF_SHABAD", text)

                    intent1.putExtra("AUDIO_URL", traksList!![adapterPosition].getAUDIO_PLAY_LINK())
                    intent1.putExtra("URL", image)
                    startActivity(intent1)
                    // Marks the track as opened in the database, keyed by its play link, after the
                    // player activity has been launched.
                    maindb!!.updateTrackAudioOpened("" + traksList!![adapterPosition].getAUDIO_PLAY_LINK())
                } else {
                    val appConstants = AppConstants()
                    appConstants.centralToast(context, "Please connec to the internet.")
                }
            }
        }
    }
}
