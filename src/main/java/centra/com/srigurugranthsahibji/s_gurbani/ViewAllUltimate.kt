/*
 * Shows a searchable list of shabads loaded from the local database, highlights the search text in
 * each title, and opens a player screen for the tapped row. onCreate loads the full list into
 * ultimateShabadList, which the inner RecyclerAdapter reads for every count and bind. The text
 * watcher replaces that list with search results on each edit and refreshes the adapter. A tap
 * updates counters in the database, copies the whole current list into Samples.audio and starts
 * AudioPlayerActivity_sg with the tapped index, but only when the connection check passes. On each
 * resume a background task waits a second, then shows or hides the now-playing bar from the shared
 * playlist manager's state.
 */
package centra.com.srigurugranthsahibji.s_gurbani

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.TextAppearanceSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.helpers.AppConstants
import centra.com.srigurugranthsahibji.helpers.AppDatabase
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager
import centra.com.srigurugranthsahibji.s_gurbani.ultimatum.UltimateAudioObject

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.devbrackets.android.playlistcore.data.PlaybackState

import de.hdodenhof.circleimageview.CircleImageView

import ir.beigirad.zigzagview.ZigzagView

import java.util.ArrayList
import java.util.LinkedList
import java.util.Locale

class ViewAllUltimate : AppCompatActivity() {

    /**
     * Shared by the adapter and the text watcher. It is replaced, never edited in place, so
     * adapter positions always index whichever list was assigned last, which is only the matches
     * while a search is active.
     */
    private var ultimateShabadList: List<UltimateAudioObject>? = null
    @JvmField
    var contentEditText: EditText? = null
    @JvmField
    var searchIcon: ImageView? = null
    @JvmField
    var searchLayout: LinearLayout? = null
    @JvmField
    var mRecyclerView: RecyclerView? = null
    private var mLinearLayoutManager: LinearLayoutManager? = null
    var adapter: RecyclerAdapter? = null
    private var glide: RequestManager? = null
    var context: Context? = null
    /**
     * Only read in onBindViewHolder to choose night or sky colors. The default of false picks the
     * sky colors.
     */
    var isNight = false
    var maindb: AppDatabase? = null
    var mNotificationManager: NotificationManager? = null


//    widgets
    @JvmField
    var playing: TextView? = null

    //Playback
    @JvmField
    var isPlayingLayout: ZigzagView? = null

    @JvmField
    var blur: ImageView? = null

    private var playlistManager: PlaylistManager? = null
    /**
     * Built by blurRotate and attached to blur by playerHideVisi, so it must exist before
     * playerHideVisi runs.
     */
    var roundAnimation: Animation? = null

    @JvmField
    var isPlayingDummy: LinearLayout? = null

    // Waits a second in the background, then refreshes the playback bar on the UI thread.
    inner class uiTask : AsyncTask<Void?, Void?, Void?>() {
        override fun onPreExecute() {
            super.onPreExecute()
        }

        /**
         * Sleeps 1000 ms off the UI thread, then publishProgress makes onProgressUpdate run on the
         * UI thread. If the sleep is interrupted, publishProgress is skipped and the bar is not
         * refreshed.
         */
        override fun doInBackground(vararg voids: Void?): Void? {
            try {
                Thread.sleep(1000)
                publishProgress()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
        }

        override fun onProgressUpdate(vararg values: Void?) {
            super.onProgressUpdate(*values)
            // blurRotate runs first so that roundAnimation is already set when playerHideVisi
            // assigns it to blur.
            blurRotate()
            playerHideVisi()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //show the up button in the ActionBar
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        context = this
        ultimateShabadList = ArrayList()
        glide = Glide.with(applicationContext)
        setContentView(R.layout.view_all_ultimate)

        mLinearLayoutManager = LinearLayoutManager(this)
        adapter = RecyclerAdapter()
        maindb = AppDatabase(context,"ApplicationNew.db",  null,12)
        // The list is filled here, before the adapter is attached below, because getItemCount
        // dereferences it with !!.
        ultimateShabadList = maindb!!.getUltimateShabads()
        ButterKnife.bind(this)
        mRecyclerView = findViewById(R.id.recycler_view)
        contentEditText = findViewById(R.id.text)
        searchIcon = findViewById(R.id.search)
        searchLayout = findViewById(R.id.searchLayout)
        playing = findViewById(R.id.playing)
        isPlayingLayout = findViewById(R.id.isPlayingLayout)
        blur = findViewById(R.id.blur)
        isPlayingDummy = findViewById(R.id.isPlayingDummy)

        mRecyclerView!!.layoutManager = mLinearLayoutManager
        // The list starts fully transparent, and alphaBy(1f) then animates it up to full opacity.
        mRecyclerView!!.alpha = 0F
        mRecyclerView!!.adapter =  adapter
        mRecyclerView!!.animate().alphaBy(1f)
        textWatcher()
        hideSoftKeyboard()

        val dividerItemDecoration = DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        mRecyclerView!!.addItemDecoration(dividerItemDecoration)
    }

    private fun textWatcher() {
        // Keeps the keyboard closed when the screen opens. The field becomes focusable once it is
        // clicked.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        contentEditText!!.setOnClickListener {
            contentEditText!!.isFocusable = true
        }

        contentEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // All three callbacks re-run the search with the field's current text. In
                // beforeTextChanged that is still the old text. afterTextChanged runs last, so it
                // leaves the list matching the new text.
                ultimateShabadList = maindb!!.fetchUltimageSearch(contentEditText!!.text.toString())
                Log.e(TAG, "beforeTextChanged: size: " + ultimateShabadList!!.size)
                // Re-setting the adapter and notifying makes every row rebind, so the highlight in
                // onBindViewHolder follows the new search text.
                mRecyclerView!!.adapter = adapter
                adapter!!.notifyDataSetChanged()
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                ultimateShabadList = maindb!!.fetchUltimageSearch(contentEditText!!.text.toString())
                mRecyclerView!!.adapter = adapter
                adapter!!.notifyDataSetChanged()
            }

            override fun afterTextChanged(editable: Editable) {
                ultimateShabadList = maindb!!.fetchUltimageSearch(contentEditText!!.text.toString())
                mRecyclerView!!.adapter = adapter
                adapter!!.notifyDataSetChanged()
            }
        })
    }

    /**
     * Posts a notification with id 1, so a later notify with the same id replaces it. Tapping it
     * starts this activity through a launcher-style intent wrapped in a PendingIntent with request
     * code 0 and no flags.
     */
    private fun notifit() {
        val notif = Notification.Builder(this)
                .setSmallIcon(R.drawable.radio_)
                .setContentTitle("Live Kirtan APP")
                .setContentText("Playing...")
        val intent = Intent(this, ViewAllUltimate::class.java)
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        val pending = PendingIntent.getActivity(this, 0, intent, 0)
        notif.setContentIntent(pending)
        mNotificationManager = (getSystemService(Context.NOTIFICATION_SERVICE)) as NotificationManager
        mNotificationManager!!.notify(1, notif.build())
    }

    /**
     * Reads the outer activity's ultimateShabadList directly rather than holding its own copy. Its
     * own onClick is empty because row clicks are handled by MyViewHolder.
     */
    inner class RecyclerAdapter : RecyclerView.Adapter<RecyclerAdapter.MyViewHolder>(), View.OnClickListener {
        private val inflater: LayoutInflater
        inner class MyViewHolder : RecyclerView.ViewHolder, View.OnClickListener {
            var iconM: ImageView
            var name: TextView
            var parentLinLayout: ConstraintLayout
            var ragiIcon: CircleImageView
            
            constructor(itemView: View) : super(itemView) {
                ragiIcon = itemView.findViewById(R.id.ragiIcon)
                iconM = itemView.findViewById(R.id.play)
                name = itemView.findViewById(R.id.name)
                parentLinLayout = itemView.findViewById(R.id.parentLinLayout)
                // Both the whole row and the play icon route to the same onClick, so either one
                // starts playback.
                parentLinLayout.setOnClickListener(this)
                iconM.setOnClickListener(this)
            }

            override fun onClick(v: View) {
                //update time updates total ultimate shabad times clicked;
                maindb!!.updateTimeUlShabad(ultimateShabadList!![adapterPosition])

                if (AppConstants().checkConnection(this@ViewAllUltimate)) {
                    val audio: MutableList<Samples.Sample> = LinkedList()
                    // Each sample takes its list index as its id, so EXTRA_INDEX matches its
                    // position in Samples.audio. For example, with a search showing 3 matches,
                    // tapping the second passes index 1 along with a 3-item Samples.audio.
                    for (i in ultimateShabadList!!.indices) {
                        Log.e(TAG, "onClick: name and link: " + ultimateShabadList!![i])
                        audio.add(Samples.Sample(i,
                                ultimateShabadList!![i].uL_TITLE,
                                ultimateShabadList!![i].uL_LINK,
                                artworkUrl = ultimateShabadList!![i].uL_PHOTO))
                    }
                    // Assigned before startActivity, so the shared sample list already reflects
                    // the current list when the next screen starts.
                    Samples.audio = ArrayList(audio)
                    val intent = Intent(this@ViewAllUltimate, AudioPlayerActivity_sg::class.java)
                    intent.putExtra("EXTRA_INDEX", adapterPosition)
                    intent.putExtra("TITLE_OF_SHABAD", ultimateShabadList!![adapterPosition].uL_TITLE)
                    intent.putExtra("AUDIO_URL", ultimateShabadList!![adapterPosition].uL_LINK)
                    intent.putExtra("URL", ultimateShabadList!![adapterPosition].UL_PHOTO)
                    startActivity(intent)

                    //track number of times ultimate track opened.
                    maindb!!.updateTrackAudioOpened(""+ultimateShabadList!![adapterPosition].uL_LINK)
                } else {
                    // Shown instead of opening the player when the connection check fails. The
                    // database counter above has already been updated by then.
                    AppConstants().centralToast(context, "Please connec to the internet.")
                }

            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val view = inflater.inflate(R.layout.ultimate_audio_item, parent, false)
            return MyViewHolder(view)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            // position comes from the same list that getItemCount sized, so it stays in range
            // until the list is replaced again.
            val ultimateList = ultimateShabadList!![position]

            if (isNight) {
                holder.name.setTextColor(resources.getColor(R.color.shabadTitleNight))
                // SRC_IN replaces the icon's colors with the single tint while keeping its shape.
                holder.iconM.setColorFilter(context!!.resources.getColor(R.color.playIconNight) , PorterDuff.Mode.SRC_IN)
            }
            else {
                holder.name.setTextColor(resources.getColor(R.color.shabadTitleSky))
                holder.iconM.setColorFilter(context!!.resources.getColor(R.color.playIconSky), PorterDuff.Mode.SRC_IN);
            }

            glide!!.load(ultimateList.uL_PHOTO).into(holder.ragiIcon)

            val name: String = ultimateList.uL_TITLE
            val currentSearch = contentEditText!!.text.toString()
            if (currentSearch.length != 0) {
                // The match ignores case because both strings are lowercased with Locale.US, and
                // only the first occurrence is found. For example, the title "Anand Sahib" with
                // the search "sah" gives indexStart 6 and indexEnd 9, so characters 6 to 8 are
                // highlighted. indexEnd is only used when the match was found.
                val indexStart = name.lowercase(Locale.US).indexOf(currentSearch.lowercase(Locale.US))
                val indexEnd = indexStart + currentSearch.length
                if (indexStart != -1) {
                    val spannable: Spannable = SpannableString(name)
                    // Passing a null family and a size of -1 keeps the row's own typeface and text
                    // size while making the text bold. A ColorStateList with one empty state set
                    // applies the fixed highlight color in every state.
                    val textAppearanceSpan = TextAppearanceSpan(null,
                            Typeface.BOLD, -1, ColorStateList(arrayOf(intArrayOf()), intArrayOf(Color.parseColor("#ff5200"))), null)
                    spannable.setSpan(textAppearanceSpan, indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.name.setText(spannable)
                } else {
                    // The title shows unhighlighted when the search text does not appear in it.
                    holder.name.text = name
                }
            } else {
                holder.name.text = ultimateList.uL_TITLE
            }
        }

        override fun getItemCount(): Int {
            return ultimateShabadList!!.size
        }

        override fun onClick(view: View) {}

        init {
            inflater = LayoutInflater.from(this@ViewAllUltimate)
        }
    }

    /**
     * Does nothing when no view has focus, because hideSoftInputFromWindow needs a focused view's
     * window token.
     */
    fun hideSoftKeyboard() {
        if (currentFocus != null) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    /**
     * super is not called, so finish closes the screen and the slide-out transition replaces the
     * default one.
     */
    public override fun onBackPressed() {
        overridePendingTransition(R.anim.nothing, R.anim.slide_out)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        overridePendingTransition(R.anim.nothing, R.anim.slide_out)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId ==  android.R.id.home) {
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
        // A new task is made on each resume because an AsyncTask instance can be executed only
        // once. This means the playback bar is re-checked every time the screen returns.
        uiTask().execute()
    }

    //    UI functions
    private fun playerHideVisi() {
        Log.e(TAG, "playerHideVisi: called.")
        // Caches the shared manager from App. userClicked relies on this field, so it needs this
        // method to have run first.
        playlistManager = App.instance.playlistManager
        // When not playing, only isPlayingLayout is hidden. isPlayingDummy keeps whatever
        // visibility it had.
        if (playlistManager!!.currentPlaybackState == PlaybackState.PLAYING) {
            isPlayingLayout!!.visibility = View.VISIBLE
            //animation here.
            blur!!.animation = roundAnimation
            // Renders a bold "Playing:" label followed by the current item's title in italics.
            // This needs currentItem to be non-null while playing.
            playing!!.text = Html.fromHtml("<b>Playing: </b><i> " + playlistManager!!.currentItem!!.title)
            isPlayingDummy!!.visibility = View.VISIBLE
            try {
                // A one-second bounce on the label each time the bar is refreshed. Any exception
                // it throws is only printed.
                YoYo.with(Techniques.Bounce)
                        .duration(1000)
                        .playOn(playing)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            isPlayingLayout!!.visibility = View.INVISIBLE
        }
    }

    /**
     * Reopens the player for the item already playing, passing index 0 and the current item's
     * title, media URL and artwork URL. It needs playlistManager set and currentItem non-null.
     */
    fun userClicked() {
        Log.e(TAG, "userClicked: called.")
        val intent = Intent(this, AudioPlayerActivity::class.java)
        intent.putExtra("EXTRA_INDEX", 0)
        intent.putExtra("TITLE_OF_SHABAD", playlistManager!!.currentItem!!.title)
        intent.putExtra("AUDIO_URL", playlistManager!!.currentItem!!.mediaUrl)
        intent.putExtra("URL", playlistManager!!.currentItem!!.artworkUrl)
        this.startActivity(intent)
    }

    private fun blurRotate() {
        // 1440 degrees is four full turns around the view's center (0.5 relative on both axes).
        // Over 21000 ms that is one turn every 5250 ms, at constant speed because of the linear
        // interpolator.
        roundAnimation = RotateAnimation(0f, 1440f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)

        roundAnimation!!.interpolator = LinearInterpolator()
        roundAnimation!!.duration = 21000
        roundAnimation!!.isFillEnabled = true
        roundAnimation!!.fillAfter = true
        // Repeats without end, restarting from 0 degrees on each cycle. fillAfter keeps the final
        // angle if the animation is ever stopped.
        roundAnimation!!.repeatCount = Animation.INFINITE
        roundAnimation!!.repeatMode = Animation.RESTART
    }

    fun helloTest(view: View) {
    }

    companion object {
        /**
         * Tag used by every log call in this activity.
         */
        private const val TAG = "ViewAllUltimate"
    }
}
