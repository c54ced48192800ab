/*
 * Shows a searchable two-column grid of kirtan radio channels and opens an audio player for the
 * tapped one. onCreate picks the channel source: a JSON download on the first launch of each
 * calendar day, otherwise the JSON cached in shared preferences, as long as a radio has been
 * played before. The download finishes asynchronously and replaces listRadios and filtredList on
 * the UI thread, while text typed in the search box narrows filtredList by name. A tap maps the
 * filtered position back to the full list for the saved index, rebuilds the shared Samples.audio
 * playlist from filtredList and starts the player.
 */
package centra.com.srigurugranthsahibji.radios

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.RecyclerItemClickListener
import centra.com.srigurugranthsahibji._a
import centra.com.srigurugranthsahibji.p
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.helpers.AppConstants
import centra.com.srigurugranthsahibji.helpers.BaseActivity
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager
import com.futuremind.recyclerviewfastscroll.FastScroller
import com.google.gson.Gson
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import uk.me.lewisdeane.ldialogs.BaseDialog
import uk.me.lewisdeane.ldialogs.CustomDialog

class KirtanRadios : BaseActivity() {
    var regular: Typeface? = null
    var angEditText:EditText ?=null
    var fastScroller: FastScroller?=null
    /**
     * listRadios holds every channel and filtredList holds what the adapter shows; click positions
     * index into filtredList, never into listRadios.
     */
    private var listRadios: ArrayList<Channel> ?= null
    private var filtredList:ArrayList<Channel> ?= null
    private var playlistManager: PlaylistManager? = null
    val layoutManager = GridLayoutManager(this, 2)

    /**
     * Preference key for the day of the last download; with DATE_FORMAT the stored value has day
     * granularity, so comparing strings detects a new day.
     */
    private val LAST_EXECUTION_DATE = "lastExecutionDate"
    private val DATE_FORMAT = "yyyy-MM-dd"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        setContentView(R.layout.kirtan_radios)

        listRadios = ArrayList()
        filtredList = ArrayList()
        regular = Typeface.createFromAsset(assets, "fonts/regular.ttf")
        title = "Kirtan radios"
        recyclerView = findViewById<View>(R.id.recyclerview) as RecyclerView
        angEditText = findViewById<View>(R.id.angEditText) as EditText
        fastScroller = findViewById<View>(R.id.fastscroll) as FastScroller
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL))
        recyclerView!!.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL))

        recyclerView!!.layoutManager = layoutManager
        fastScroller!!.setRecyclerView(recyclerView)

        if (!isToExecuteToday()) {// already fetched today: use the cached list if a radio was played before
            if(sharedPreferences!!.getInt("lastPlayedRadioIndex", -1) !=-1){
                Log.e("KirtanRadios", "onCreate: loading from local")
                loadDataFromJson()
            }else{
                Log.e("KirtanRadios", "onCreate: getting from internet.")
                getRadios()
            }
        } else {
            Log.e("KirtanRadios", "onCreate: getting from internet.")
            getRadios()
        }

        // After getRadios, listRadios is still empty here because the download runs
        // asynchronously, so the grid starts empty and is filled by the callback; after
        // loadDataFromJson it is already full.
        filtredList!!.addAll(listRadios!!)
        setAdapter(filtredList!!)
        searchInit()
    }

    /**
     * Rebuilds filtredList with a case-insensitive substring match, so the query "SAHIB" becomes
     * "sahib" and keeps any channel whose name contains "Sahib". A new adapter is set on each
     * call.
     */
    private fun go(query: String) {
        filtredList!!.clear()
        for (ix in listRadios!!.indices) {
            if (listRadios!![ix].name!!.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))) {
                filtredList!!.add(listRadios!![ix])
            }
        }
        setAdapter(filtredList!!)
    }

    private fun goToAngClicked(position: Int) {
        playlistManager = App.instance.playlistManager
        // The shared playlist manager is reset before a new playlist is built.
        playlistManager!!.reset()
        val is_net = AppConstants().checkConnection(this)
        val context: Context = this
        if (is_net) {
            // The saved index refers to the full list, not the filtered one. It also enables the
            // cached path in onCreate.
            editor!!.putInt("lastPlayedRadioIndex", listRadios!!.indexOf(filtredList!![position])).apply()
            // Samples.audio is rebuilt from the filtered list, so each sample id equals its
            // adapter position and the player sees only the channels currently shown.
            Samples.audio.clear()
            for ((i, sample) in filtredList!!.withIndex()){
                Samples.audio.add(
                    Samples.Sample(
                    i,
                        sample.name.toString(),
                    sample.url.toString().trim(),
                    Samples.Sample.Category.AUDIO.toString(),
                    sample.logo
                    )
                )
            }
            // An "idGot" extra on the launching intent, when present, takes priority over the
            // tapped position when picking the sample.
            val id=intent.getIntExtra("idGot",position)
            val selected: Samples.Sample = Samples.audio[id]
            startActivity(AudioPlayerActivity.intent(context, selected))

        } else {
            noNetAlert()
        }
    }
    /**
     * Builds a dark dialog in the regular typeface with a centred black title, asking the user to
     * connect.
     */
    private fun notNetAlert() {
        val builder: CustomDialog.Builder = CustomDialog.Builder(this, "Please connect to the internet", "OK")

        builder.darkTheme(true)
        builder.typeface(regular)
        builder.titleTextSize(20)
        builder.contentTextSize(15)
        builder.titleColor("#000000")
        builder.positiveColor("#000000")
        builder.titleAlignment(BaseDialog.Alignment.CENTER)
        builder.build()
        builder.build().show()
    }

    /**
     * Up finishes with a slide-out animation; true is returned for every item, so none reaches the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_out)
            finish()
        }
        return true
    }

    /**
     * The first back press clears an active search and shows the full list again; the next press
     * closes the screen. filtredList is refilled too, so click positions still match the list on
     * screen.
     */
    override fun onBackPressed() {
        if (angEditText!!.text.toString().isNotEmpty()) {
            angEditText!!.setText("")
            filtredList!!.clear()
            filtredList!!.addAll(listRadios!!)
            setAdapter(listRadios!!)
        } else {
            finish()
        }
    }

    override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_down)
        }
    }

    /**
     * Turns the saved full-list index into a filtered position. If that channel is not shown, or
     * the index is out of range (getOrNull gives null, indexOf gives -1), the raw saved index is
     * used. Example: saved 5, and channel 5 sits at filtered position 1, so position 1 plays. With
     * nothing saved, 0 is used.
     */
    fun lastDisplayedAng(view: View?) {
        val saved = sharedPreferences!!.getInt("lastPlayedRadioIndex", 0)
        val i = filtredList!!.indexOf(listRadios!!.getOrNull(saved))
        goToAngClicked(if (i >= 0) i else saved)
    }

    /**
     * The toast shows a one-based number while the extra carries the zero-based value, so ang 0
     * shows "Ang: 1 Loaded!".
     */
    private fun loadBookmarked(ic: Intent, ang: Int) {
        val toast = Toast.makeText(this, Html.fromHtml("<b>Ang: " + (ang + 1) + " Loaded!"), Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
        ic.putExtra("AngInt", ang)
        startActivity(ic)
    }

    /**
     * Plays filtered position 0, which is the first channel currently shown.
     */
    fun playHarmandirSahib(view: View?) {
        goToAngClicked(0)
    }

    /**
     * The request runs on OkHttp's background thread. On success the JSON is serialized again and
     * stored under "linksRadio" for loadDataFromJson; on failure it is only logged and the grid
     * stays as it was.
     */
    fun getRadios() {
        val url = "https://$p.com/$_a/liveKirtanRadios.json"
        OkHttpClient().newCall(
            Request.Builder().url(
                url
            ).build()
        ).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("KirtanRadios", "onFailure: $e")
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                val responseDate = response.body()
                // The body is read fully into a string before the response is closed.
                val jsonString = responseDate?.string()
                response.close()
                if (jsonString != null) {
                    val gson = Gson()
                    val channels: ChannelList = gson.fromJson(jsonString, ChannelList::class.java)
                    // A response without a channels list ends the callback here with an exception,
                    // before anything is cached.
                    val rList: List<Channel> = channels.channels!!
                    val linksRadio = gson.toJson(channels)
                    editor!!.putString("linksRadio", linksRadio).apply()
                    // Lists and views are changed only inside runOnUiThread, because this callback
                    // runs off the main thread.
                    Thread(Runnable { runOnUiThread {
                        listRadios = rList as? ArrayList<Channel>
                        filtredList!!.clear()
                        // filtredList receives a copy, so later filtering never changes
                        // listRadios.
                        filtredList!!.addAll(listRadios!!)
                        setAdapter(rList)
                    } }).start()
                } else {
                    Log.e("KirtanRadios", "onResponse: empty resposne.")
                }
            }
        })
    }

    /**
     * Installs a new adapter on every call. The divider and the click listener are added only when
     * no adapter existed yet, so repeated filtering doesn't stack listeners; the single listener
     * reports positions in whatever list the current adapter holds.
     */
    fun setAdapter(channels: List<Channel>) {
        Log.e("KirtanRadios", "setAdapter: names: "+channels.joinToString(", ") { it.name!! } )
        val adapter = RadioAdapter(this, channels)
        val firstTime = recyclerView!!.adapter == null
        recyclerView!!.adapter = adapter
        fastScroller!!.setRecyclerView(recyclerView)
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        if (firstTime) recyclerView!!.addItemDecoration(dividerItemDecoration)
        if (firstTime) recyclerView!!.addOnItemTouchListener(
            RecyclerItemClickListener(this, recyclerView, object : RecyclerItemClickListener.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    goToAngClicked(position)
                }

                override fun onLongItemClick(view: View, position: Int) {

                }
            })
        )

        fastScroller!!.setBubbleColor(Color.RED)
        fastScroller!!.setHandleColor(Color.RED)
        fastScroller!!.setBubbleTextAppearance(R.style.StyledScrollerTextAppearance)
        // The editor listener is replaced on every call. Done consumes the event and only logs the
        // text as a number; text that isn't a number is caught and printed.
        angEditText!!.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Log.e("KirtanRadios", "onEditorAction: called.")
                try {
                    Log.e("KirtanRadios", "setAdapter: searched is: " + angEditText!!.text.toString().toInt())
                } catch (nfe: NumberFormatException) {
                    nfe.printStackTrace()
                }
                return@setOnEditorActionListener true
            }
            false
        }

    }

    private fun searchInit() {
       // The keyboard stays hidden until the user taps the search box.
       window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // All three callbacks call go with the current text when it is non-empty, so one keystroke
        // can filter several times. When the box becomes empty, none of them calls go, and the
        // last filtered list stays until back is pressed.
        angEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                if (s.toString().isNotEmpty()) {
                    go(angEditText!!.text.toString())
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    go(angEditText!!.text.toString())
                }
            }

            override fun afterTextChanged(s: Editable) {
                if (angEditText!!.text.toString().isNotEmpty()) {
                    go(angEditText!!.text.toString())
                }
            }
        })
    }
    /**
     * Has a side effect: when it returns true it stores today's date, so only the first call on a
     * given day returns true. A missing stored value (first run) also gives true.
     */
    fun isToExecuteToday(): Boolean {
        val currentDate = currentDate

        val lastExecutionDate = sharedPreferences!!.getString(LAST_EXECUTION_DATE, null)
        if (lastExecutionDate != currentDate) {
            sharedPreferences!!.edit().putString(LAST_EXECUTION_DATE, currentDate).apply()
            return true
        }
        return false
    }

    private val currentDate: String
        get() {
            // The date string uses the device's default locale and time zone, so "today" follows
            // the device clock.
            val dateFormat = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
            return dateFormat.format(Date())
        }

    /**
     * Fills only listRadios from the cached JSON; onCreate then copies it into filtredList and
     * sets the adapter.
     */
    fun loadDataFromJson() {
        val linksRadio = sharedPreferences!!.getString("linksRadio", "")
        val gson = Gson()
        val channels: ChannelList = gson.fromJson(linksRadio, ChannelList::class.java)
        val rList: List<Channel> = channels.channels!!
        listRadios = rList as? ArrayList<Channel>
    }

    companion object {
        private const val TAG = "KirtanRadios"

    }
}
