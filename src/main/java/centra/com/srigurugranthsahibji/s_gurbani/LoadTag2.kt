/*
 * Shows the list of audio tracks stored for one entry, identified by the "TIDIS" extra, and lets
 * the user bookmark that entry, filter its tracks by typed text and open a player on a tapped
 * track. onCreate reads the extras, opens AppDatabase, sets the header and bookmark icon, and
 * starts an entrance animation chain; if the preference keyed by tid is true it runs
 * loadFromLocal, which fills traksList in the background and then attaches RecyclerAdapter and the
 * text watcher. The adapter reads traksList directly at bind time, so each reassignment of that
 * list is followed by notifyDataSetChanged. onResume runs uiTask, which after a one second wait
 * builds roundAnimation and then shows or hides the now-playing strip from the shared
 * PlaylistManager; that order matters because playerHideVisi reads roundAnimation.
 */
package centra.com.srigurugranthsahibji.s_gurbani

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.AsyncTask
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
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
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.helpers.AppConstants
import centra.com.srigurugranthsahibji.helpers.AppDatabase
import centra.com.srigurugranthsahibji.live_kirtan.MediaItem
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.Samples.Sample
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager

import com.bumptech.glide.Glide
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.devbrackets.android.playlistcore.data.PlaybackState

import ir.beigirad.zigzagview.ZigzagView

import java.util.ArrayList
import java.util.LinkedList
import java.util.Locale

class LoadTag2 : AppCompatActivity(),AudioManager.OnAudioFocusChangeListener{

    /**
     * Set to this activity in onCreate and used by the adapter, the connection checks and the
     * toasts.
     */
    lateinit var context : Context

    var progressDialog : ProgressDialog?=null
    /**
     * Only onAudioFocusChange touches this player; it ducks, pauses, resumes or releases it, and
     * AUDIOFOCUS_LOSS sets it back to null after release.
     */
    var mediaPlayer:MediaPlayer?=null
    lateinit var minimizedView: ProgressBar
    /**
     * Read by onBindViewHolder to pick the night or sky colour resources for each row.
     */
    var isNight:Boolean=false
    lateinit var sharedPreferences:SharedPreferences
    var mySensorManager:SensorManager?=null
    lateinit var editor: SharedPreferences.Editor
    lateinit var layoutMedia: LinearLayout
    /**
     * Entry id from the "TIDIS" extra; passed to every database query and also used as the
     * SharedPreferences key that decides whether the track list is loaded at all.
     */
    var tid:String?=null
    /**
     * Activity already has a getTitle() returning CharSequence, so a String property named title
     * would clash on the JVM; the getter is given another JVM name to avoid that.
     */
    @get:JvmName("getTitle_2")
    var title:String?=null
    lateinit var progressBar: ProgressBar
    lateinit var maindb:AppDatabase
    lateinit var contentEditText: EditText
    private lateinit var playlistManager : PlaylistManager
    lateinit var roundAnimation : Animation
    /**
     * Index into albumList taken from the launching intent, defaulting to 0; loadRagi uses it to
     * choose which entry to open next.
     */
    var currentPostionArtist=0
    /**
     * Rows currently shown by RecyclerAdapter; replaced by loadFromLocal and on every text change
     * in the search box.
     */
    lateinit var traksList:ArrayList<AudioHelper>
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    lateinit var adapter: RecyclerAdapter

    /**
     * Filled from maindb.getNids(true) in onCreate; loadRagi reads the entry at
     * currentPostionArtist from it.
     */
    lateinit var albumList:List<DisplayHelperGlide>
    /**
     * Artwork URL used for the header image, for every Sample built in onClick and for the player
     * intent.
     */
    lateinit var image:String

    /*binding views*/
    lateinit var  textviewNowPlaying:TextView
    lateinit var  isPlayingLayout:ZigzagView
    lateinit var  isPlayingDummy:LinearLayout
    lateinit var  blur:ImageView
    lateinit var  playing:TextView
    lateinit var mRecyclerView:RecyclerView
    lateinit var nid_image:ImageView
    lateinit var like:ImageView
    lateinit var imgFrame: FrameLayout
    lateinit var artistName:TextView
    lateinit var llayout: LinearLayout
    lateinit var dadLayout: FrameLayout
    lateinit var topBox: LinearLayout
    lateinit var  searchLayout: LinearLayout
    lateinit var  totalTime:TextView
    lateinit var searchIcon:ImageView

    /**
     * Compared with image in onCreate; a match hides the image frame instead of loading it with
     * Glide.
     */
    var NO_IMAGE_URL="https://images.example/no_image.jpg"
    /*binding views*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the theme gives no action bar; the up arrow it enables arrives in
        // onOptionsItemSelected as android.R.id.home.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN

        )

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // One editor is kept for the activity's lifetime; writes through it only persist once
        // applied or committed.
        editor=sharedPreferences.edit()

        // Gives albumList a value before the database query a few lines below replaces it.
        albumList=ArrayList<DisplayHelperGlide>()
        // The layout has to be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.activity_load_tag_two)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        context=this@LoadTag2
        intent=getIntent()

        mLinearLayoutManager= LinearLayoutManager(context)
        adapter= RecyclerAdapter()
        traksList= ArrayList<AudioHelper>()

        // Every query in this activity (bookmark state, track list, search, opened-track marking)
        // goes through this one instance.
        maindb= AppDatabase(context, "ApplicationNew.db", null, 12)

        albumList=maindb.getNids(true)

        for (ijk in albumList.indices)
        {
        }

        // Falls back to 0 when the extra is absent, so loadRagi then opens the first entry in
        // albumList.
        currentPostionArtist=intent.getIntExtra("currentPostionofArtistinLIst",0)

        ButterKnife.bind(this@LoadTag2)
        textviewNowPlaying = findViewById(R.id.text_view_nowPlaying)
        isPlayingLayout = findViewById(R.id.isplayingImage)
        isPlayingDummy = findViewById(R.id.isPlayingDummy)
        blur = findViewById(R.id.blur)
        playing = findViewById(R.id.playing)
        mRecyclerView = findViewById(R.id.recycler_view)
        nid_image = findViewById(R.id.image)
        like = findViewById(R.id.bookmark)
        imgFrame = findViewById(R.id.img_layout)
        artistName = findViewById(R.id.artistName)
        llayout = findViewById(R.id.llayout)
        dadLayout = findViewById(R.id.dadLayout)
        topBox = findViewById(R.id.topBox)
        searchLayout = findViewById(R.id.searchLayout)
        totalTime = findViewById(R.id.total_time)
        searchIcon = findViewById(R.id.search)
        contentEditText = findViewById(R.id.text)
        progressBar = findViewById(R.id.loading)
        minimizedView = findViewById(R.id.minimizedView)
        layoutMedia = findViewById(R.id.layoutMedia)
        mRecyclerView.setLayoutManager(mLinearLayoutManager)

        // May be null when the extra is missing; the value is passed to the database calls
        // unchanged.
        tid= intent.getStringExtra("TIDIS")
        image= "https://i.imgur.com/NGjo3x9.png"
        title= intent.getStringExtra("nameRagi")

        // Kotlin == on strings compares content, so this is a text match, not an identity check.
        if (image==NO_IMAGE_URL)
        {
            Toast.makeText(context,"No image",Toast.LENGTH_SHORT).show()
            imgFrame.visibility=View.GONE
        }
        else
        {
            Glide.with(this@LoadTag2).load(image).into(nid_image)
        }

        // The inner try turns a failed like lookup into "not liked"; the outer one only logs
        // anything else that fails while setting the icon.
        try{
            intent.getStringExtra("isArtistLiked")
            var isArtistLiked:Boolean
            try {
                isArtistLiked=maindb.isArtistLiked(tid)
            } catch (e:Exception){
                e.printStackTrace()
                isArtistLiked=false
            }

            if (isArtistLiked)
            {
                like.setImageDrawable(resources.getDrawable(R.drawable.bookmark__))
            } else
            {
                like.setImageDrawable(resources.getDrawable(R.drawable.unbookmark))
            }
        } catch (e:Exception){
            e.printStackTrace()
            Log.e(TAG, "onCreate: error due to : "+e )
        }


        // Each tap re-reads the stored like state rather than trusting the icon, writes the
        // opposite value, swaps the drawable and plays Shake on unlike or StandUp on like.
        like.setOnClickListener({
            if (maindb.isArtistLiked(tid))
            {
                maindb.updateLikeDislikeArtist(tid,false)
                like.setImageDrawable(resources.getDrawable(R.drawable.unbookmark))

                YoYo.with(Techniques.Shake)
                    .duration(700)
                    .playOn(like)
            } else
            {
                maindb.updateLikeDislikeArtist(tid,true)
                like.setImageDrawable(resources.getDrawable(R.drawable.bookmark__))

                YoYo.with(Techniques.StandUp)
                    .duration(700)
                    .playOn(like)
            }
        })

        artistName.setText(title)

        /*code for animations*/
        imgFrame.visibility=View.INVISIBLE
        // The image frame is made visible again at the end of the artistName slide-in below;
        // topBox is not changed anywhere else in this activity.
        topBox.visibility=View.INVISIBLE

        /*if already loaded do not load again*/
        if (sharedPreferences.getBoolean(tid, false))
        {
            loadFromLocal().execute()
        }
        /*if already loaded do not load again*/

        val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.left_to_right)

        artistName.startAnimation(animation)
        // The listener is attached right after startAnimation but before the next frame is drawn,
        // so the end callback is still delivered.
        animation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                val animation_ = AnimationUtils.loadAnimation(applicationContext, R.anim.right_to_left)
                imgFrame.visibility=View.VISIBLE
                imgFrame.startAnimation(animation_)
                // Chains the next step of the entrance sequence once the image frame finishes its
                // right_to_left animation.
                animation_.setAnimationListener(OnAnimationEndListener(this@LoadTag2))
            }

            override fun onAnimationStart(animation: Animation) {

            }

        })
        /*code for animations*/

        gesturing()
    }

    /**
     * Routes every touch on dadLayout into a GestureDetector driven by FlingActionListener;
     * returning true claims the gesture from its ACTION_DOWN on, which the detector needs in order
     * to receive the later move and up events of a fling.
     */
    fun gesturing()
    {
        dadLayout.setOnTouchListener(object : View.OnTouchListener{
            var flingActionVar=GestureDetector(applicationContext,FlingActionListener(this@LoadTag2))
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                flingActionVar.onTouchEvent(event)

                return true
            }

        })
    }

    companion object {
        private const val TAG = "LoadRagi"
    }

    /**
     * Reopens this activity for albumList[currentPostionArtist] and finishes the current one; for
     * example with index 2 the new screen gets the nid and title of albumList[2]. It does nothing
     * but toast when checkConnection reports no network, and an index outside albumList throws.
     */
    fun loadRagi()
    {
        if (AppConstants().checkConnection(context))
        {
            val another=Intent(context, LoadTag2::class.java)
            another.putExtra("currentPostionofArtistinLIst", currentPostionArtist)
            another.putExtra("TIDIS", albumList[currentPostionArtist].nid)
            another.putExtra("nameRagi", albumList[currentPostionArtist].title)
            another.putExtra("imageRagiSikhnet", "https://i.imgur.com/NGjo3x9.png")
            another.putExtra("isArtistLiked", albumList[currentPostionArtist].isLiked)
            startActivity(another)
            finish()
        } else
        {
            AppConstants().centralToast(context,"Please connect to the internet.")
        }
    }

    /**
     * doInBackground reassigns traksList off the main thread; onPostExecute runs on the main
     * thread and only then attaches the adapter, so the rows are first drawn from the loaded list.
     */
    inner class loadFromLocal:AsyncTask<String,String,String>()
    {
        override fun doInBackground(vararg p0: String?): String? {
            traksList= maindb.getAllShabads(tid)
            for (i in traksList.indices)
            {
                Log.e(TAG, "doInBackground: checking time: "+traksList[i].AUDIO_NID+" : time: "+traksList[i].LAST_PLAYED_TIME )
            }

            return null
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            // Starting from alpha 0, alphaBy(1.0f) fades the list in to full opacity while the
            // bottom_top animation slides it.
            mRecyclerView.alpha=0.0f
            mRecyclerView.setAdapter(adapter)
            mRecyclerView.animate().alphaBy(1.0f)

            val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.bottom_top)
            mRecyclerView.startAnimation(animation)
            // The watcher is installed only after the first load, so text typed earlier does not
            // filter anything.
            textWatcher()
            hideSoftKeyboard()
        }

    }

    /**
     * Each of the three callbacks re-queries fetchData with the box's current text and tid and
     * refreshes the list. Inside beforeTextChanged that text is still the old value, so one
     * keystroke runs three queries and only afterTextChanged sees the final text.
     */
    private fun textWatcher()
    {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        contentEditText.setOnClickListener({
            // Makes the box focusable again on tap; the window is set to keep the soft keyboard
            // hidden until then.
            contentEditText.setFocusable(true);
        })

        contentEditText.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence, p1: Int, p2: Int, p3: Int) {
                traksList=maindb.fetchData(contentEditText.text.toString(),tid)

                mRecyclerView.setAdapter(adapter)
                adapter.notifyDataSetChanged()
            }

            override fun onTextChanged(charSequence: CharSequence, p1: Int, p2: Int, p3: Int) {
                traksList=maindb.fetchData(contentEditText.text.toString(),tid)

                mRecyclerView.setAdapter(adapter)
                adapter.notifyDataSetChanged()
            }

            override fun afterTextChanged(editable: Editable) {
                traksList=maindb.fetchData(contentEditText.text.toString(),tid)

                for (x in traksList.indices)
                {
                    Log.e(TAG, "afterTextChanged: name, link ,sduration ${traksList[x].NODE_TITLE}\t${traksList[x].AUDIO_PLAY_LINK}\t${traksList[x].DOWNLOAD_LINK}" )
                }

                Log.e(TAG, "beforeTextChanged: mohtList size: "+traksList.size )


                mRecyclerView.setAdapter(adapter)
                adapter.notifyDataSetChanged()
            }

        })
    }

    /**
     * Binds rows straight from the outer traksList, so the item count and contents always follow
     * whichever list was assigned last.
     */
    inner class RecyclerAdapter : RecyclerView.Adapter<RecyclerAdapter.MyViewHolder>(), View.OnClickListener {
        private val inflater: LayoutInflater

        init {
            inflater = LayoutInflater.from(this@LoadTag2)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val view = inflater.inflate(R.layout.audio_item, parent, false)
            return MyViewHolder(view)

        }

        /**
         * Each bind recomputes the duration text, the day or night colours and the match
         * highlight, so a recycled row carries none of these over.
         */
        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val helper = traksList[position]


            try {
                // Shows the part before the first "--"; for example "5:32--x" displays "5:32". A
                // null time throws, is caught, and leaves the duration view as it was.
                holder.duration.setText(helper.AUDIO_PLAY_TIME!!.split("--".toRegex()).toTypedArray()[0])
            }catch (e:Exception){
                e.printStackTrace()
            }

            if (isNight) {
                holder.name.setTextColor(resources.getColor(R.color.shabadTitleNight))
                holder.duration.setTextColor(resources.getColor(R.color.shabadTitleNight))
                holder.iconM.setColorFilter(context.resources.getColor(R.color.playIconNight), PorterDuff.Mode.SRC_IN);
            } else {
                holder.name.setTextColor(resources.getColor(R.color.shabadTitleSky))
                holder.duration.setTextColor(resources.getColor(R.color.shabadTitleSky))
                holder.iconM.setColorFilter(context.resources.getColor(R.color.playIconSky), PorterDuff.Mode.SRC_IN);
            }

            val fullString=helper.NODE_TITLE
            val subString= contentEditText.text.toString()

            // Highlights only the first match, found by comparing both strings in US-locale lower
            // case. For example title "Asa Di Vaar" with query "di" gives index 4 and ending 6, so
            // "Di" is drawn bold and coloured.
            if ( subString!=null && !subString.isEmpty()) {
                val index = fullString!!.lowercase(Locale.US).indexOf(subString.lowercase(Locale.US))
                val ending = index + subString.length
                if (index != -1) {
                    val spannable: Spannable = SpannableString(fullString)
                    // A single empty state set matches every view state, so the span uses this one
                    // colour whatever the state.
                    val colorStateList=ColorStateList(arrayOf(intArrayOf()), intArrayOf(Color.parseColor("#ff5200")))
                    // A null family and a size of -1 leave the font family and text size as they
                    // are; only the bold style and the colour are applied.
                    val textAppearanceSpan = TextAppearanceSpan(null, Typeface.BOLD, -1, colorStateList, null)
                    spannable.setSpan(textAppearanceSpan, index, ending, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.name.setText(spannable)
                }else{
                    holder.name.setText(fullString)
                }

            }

            else{
                holder.name.setText(helper.NODE_TITLE)
            }
        }

        override fun getItemCount(): Int {
            return traksList.size
        }

        override fun onClick(view: View) {

        }

        /**
         * The row layout and the play icon both route their clicks to this holder's onClick.
         */
        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
            var duration: TextView
            var name: TextView
            var iconM: ImageView
            var mainLayout: LinearLayout
            var parentLinLayout: LinearLayout
            init {
                iconM = itemView.findViewById(R.id.play)
                duration = itemView.findViewById(R.id.duration)
                name = itemView.findViewById(R.id.name)
                mainLayout=itemView.findViewById(R.id.layout)
                parentLinLayout=itemView.findViewById(R.id.parentLinLayout)

                mainLayout.setOnClickListener(this)
                iconM.setOnClickListener(this)

            }

            /**
             * Rebuilds Samples.audio from the whole current traksList, using each row's index as
             * its id and the same artwork, so the player gets the full filtered list and starts at
             * adapterPosition. Only after the player activity is launched is the tapped track's
             * link marked as opened in the database.
             */
            override fun onClick(v: View) {

                if (AppConstants().checkConnection(this@LoadTag2)) {

                    var sampleList: MutableList<Sample> = LinkedList()


                    for (i in traksList.indices)
                    {
                        Log.e(TAG, "onClick: name and link: "+traksList[i]!!.AUDIO_PLAY_LINK)
                        var sample=Sample(i, traksList[i]!!.NODE_TITLE,traksList[i]!!.AUDIO_PLAY_LINK,traksList[i]!!.AUDIO_NID,image)
                        sampleList.add(sample)
                    }

                    Samples.audio=ArrayList(sampleList)


                    // Track taps open AudioPlayerActivity_sg, whereas userClicked opens
                    // AudioPlayerActivity for the item already playing.
                    val intent=Intent(this@LoadTag2,AudioPlayerActivity_sg::class.java)
                    intent.putExtra("EXTRA_INDEX",adapterPosition)
                    intent.putExtra("TITLE_OF_SHABAD",traksList[adapterPosition]!!.NODE_TITLE)
                    intent.putExtra("AUDIO_URL",traksList[adapterPosition]!!.AUDIO_PLAY_LINK)
                    intent.putExtra("URL",image)
                    startActivity(intent)

                    maindb.updateTrackAudioOpened(""+traksList[adapterPosition].AUDIO_PLAY_LINK)
                } else {
                    AppConstants().centralToast(context,"Please connec to the internet.")
                }

            }

        }

    }


    /**
     * Swaps the media layout for the small minimized view; tapping that view swaps them back. The
     * click listener is set again on every call.
     */
    fun minimize(view: View) {
        minimizedView.visibility=View.VISIBLE
        layoutMedia.visibility=View.GONE

        minimizedView.setOnClickListener({
            minimizedView.visibility=View.GONE
            layoutMedia.visibility=View.VISIBLE
        })

    }

    /**
     * Does nothing when no view has focus, because hiding the keyboard needs a focused view's
     * window token.
     */
    fun hideSoftKeyboard() {
        val view = this.currentFocus

        if (view != null) {
            val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            manager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Finishes with the nothing/slide_out transition pair without calling super.
     */
    override fun onBackPressed() {
        overridePendingTransition(R.anim.nothing, R.anim.slide_out)

        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        overridePendingTransition(R.anim.nothing, R.anim.slide_out)

    }

    /**
     * Ducks to 0.1 volume on a duckable loss, pauses on a transient loss, and stops, releases and
     * clears the player on a full loss. On regaining focus with no player it opens Collection and
     * finishes; otherwise it resumes at full volume. In the first two cases a null player makes
     * the !! throw, and the catch only prints the trace.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        Log.e(TAG, "onAudioFocusChange: $focusChange" )

        when(focusChange)
        {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK->{
                Log.e(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK" )
                try {
                    if (mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.setVolume(0.1f,0.1f)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT->{
                Log.e(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT" )
                try {
                    if (mediaPlayer!!.isPlaying()) {
                        mediaPlayer!!.pause()
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

            AudioManager.AUDIOFOCUS_LOSS->{
                Log.e(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS" )
                try {
                    if (mediaPlayer != null) {
                        if (mediaPlayer!!.isPlaying) {
                            mediaPlayer!!.stop()
                        }
                        mediaPlayer!!.release()
                        mediaPlayer = null
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

            AudioManager.AUDIOFOCUS_GAIN->{
                Log.e(TAG, "onAudioFocusChange: AUDIOFOCUS_GAIN" )
                try {
                    if (mediaPlayer==null) {
                        startActivity(Intent(this@LoadTag2, Collection::class.java))
                        finish()
                    } else {
                        if (!mediaPlayer!!.isPlaying) {
                            mediaPlayer!!.start()
                        }
                        mediaPlayer!!.setVolume(1.0f,1.0f)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Up navigation finishes with the slide_out transition; the call still falls through to super,
     * whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {


        when (item.itemId) {
            android.R.id.home ->{
                finish()
                overridePendingTransition(R.anim.nothing, R.anim.slide_out)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

    }

    /**
     * Runs uiTask on every resume, so the now-playing strip is refreshed after returning from the
     * player.
     */
    override fun onResume() {
        super.onResume()
        Log.e(TAG, "onResume: onresume is called." )
        uiTask().execute()
    }
    /**
     * While the shared PlaylistManager reports PLAYING, shows the strip, gives blur the rotation
     * and shows the current MediaItem's title after a bold "Playing:". Any other state only hides
     * isPlayingLayout and leaves isPlayingDummy as it was. roundAnimation must already be built,
     * and the current item must be a MediaItem or the cast throws.
     */
    private fun playerHideVisi() {
        Log.e(TAG, "playerHideVisi: called." )
        playlistManager = App.instance.playlistManager
        when(playlistManager.currentPlaybackState){
            PlaybackState.PLAYING->{

                isPlayingLayout.visibility=View.VISIBLE

                blur.animation=roundAnimation

                val mediaItem=playlistManager.currentItem as MediaItem

                playing.setText(Html.fromHtml("<b>Playing: </b><i> "+mediaItem.title))
                isPlayingDummy.visibility=View.VISIBLE


                try {
                    YoYo.with(Techniques.Bounce)
                        .duration(1000)
                        .playOn( playing)
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }
            else->{
                //hide it
                isPlayingLayout.visibility=View.INVISIBLE
            }
        }

    }

    /**
     * Needs playlistManager to be set, which happens only in playerHideVisi; before that, this
     * throws on the uninitialized property.
     */
    fun userClicked() {

        Log.e(TAG, "userClicked: called." )

        val intent= Intent(this@LoadTag2, AudioPlayerActivity::class.java)
        intent.putExtra("EXTRA_INDEX",0)
        intent.putExtra("TITLE_OF_SHABAD",(playlistManager.currentItem as MediaItem).title)
        intent.putExtra("AUDIO_URL",(playlistManager.currentItem as MediaItem).mediaUrl)
        intent.putExtra("URL",(playlistManager.currentItem as MediaItem).artworkUrl)
        startActivity(intent)
    }

    /**
     * 1440 degrees over 21000 ms is four turns, about 5250 ms per turn, around the view's centre
     * at constant speed, restarted forever; fill-after keeps the last angle if it ever stops.
     */
    private fun blurRotate() {


        roundAnimation=RotateAnimation(0f,1440f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f)
        roundAnimation.setInterpolator(android.view.animation.LinearInterpolator())
        roundAnimation.setDuration(21000)
        roundAnimation.setFillEnabled(true)
        roundAnimation.setFillAfter(true)
        roundAnimation.setRepeatCount(Animation.INFINITE);
        roundAnimation.setRepeatMode(Animation.RESTART);
    }

    /**
     * doInBackground sleeps one second on a worker thread and then publishes; onProgressUpdate
     * runs on the main thread and builds the animation before playerHideVisi uses it. If the sleep
     * is interrupted, publishProgress is skipped and the strip is not updated.
     */
    inner class uiTask:AsyncTask<Void,Void,Void>(){
        override fun onPreExecute() {
            super.onPreExecute()

        }

        override fun doInBackground(vararg p0: Void?): Void? {

            try {
                Thread.sleep(1000)
                publishProgress()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            return null
        }

        override fun onProgressUpdate(vararg values: Void?) {
            super.onProgressUpdate(*values)

            blurRotate()
            playerHideVisi()
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)

        }

    }

    fun helloTest(view: View) {

    }
}
