/*
 * Lists the santhya audio files stored in the local database as coloured rows and plays one when
 * it is tapped. On create, a missing or false allSanthyaAddedd preference also opens
 * santhyaSnapshot. The rows come from localDb.allSanthyaFiles. If the connection check passes, a
 * row tap refills the shared Samples.audio with every loaded file in list order and opens
 * AudioPlayerActivity on one entry. With no connection it calls noNetAlert.
 */
package centra.com.srigurugranthsahibji.santhya

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.helpers.AppConstants
import centra.com.srigurugranthsahibji.helpers.AppDatabase
import centra.com.srigurugranthsahibji.helpers.BaseActivity
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

class SanthyaAudios : BaseActivity() {
    var TAG = "akj"
    /**
     * Holds the rows loaded in onCreate. The adapter gets this same list, and row taps read it to
     * build the playlist, so playlist order matches row order.
     */
    var arrayList: ArrayList<SanthyaObject>? = null
    private var mRecyclerView: RecyclerView? = null
    private var mLinearLayoutManager: LinearLayoutManager? = null
    var adapter: RecyclerAdapter? = null

    var au: ArrayList<String>? = null

    private var glide: RequestManager? = null
    private var playlistManager: PlaylistManager? = null
    var localDb: AppDatabase? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to run before setContentView. Any exception it throws is caught and ignored so setup
        // continues.
        try {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)//will hide the title
        } catch (e: Exception) {
        }

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        ) //enable full screen
        setContentView(R.layout.activity_santhya_types)
        localDb = AppDatabase(applicationContext, "ApplicationNew.db", null, 12)

        // finish() does not end onCreate, so the toolbar and list below are still set up while the
        // snapshot screen opens.
        if (!sharedPreferences!!.getBoolean("allSanthyaAddedd", false))
        {
            startActivity(Intent(this,santhyaSnapshot::class.java))
            finish()
        }


        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitleTextColor(resources.getColor(R.color.black))
        // The !! throws if the toolbar has no overflow icon. The icon is tinted black to match the
        // title.
        toolbar.overflowIcon!!.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP)
        title = "Santhya Audios"
        setSupportActionBar(toolbar)
        supportActionBar!!.elevation = 0f
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        arrayList = ArrayList()

        mRecyclerView = findViewById(R.id.recyclerView)

        mLinearLayoutManager = LinearLayoutManager(this)
        mRecyclerView!!.layoutManager = mLinearLayoutManager

        glide = Glide.with(applicationContext)
        localDb!!.readableDatabase
        arrayList = localDb!!.allSanthyaFiles
        adapter = RecyclerAdapter(arrayList!!)
        // The list starts fully transparent, and alphaBy(1f) fades it up to opaque.
        mRecyclerView!!.alpha = 0f
        mRecyclerView!!.adapter = adapter
        mRecyclerView!!.animate().alphaBy(1f)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The home arrow closes the screen with the slide_out exit animation. The superclass
        // result is still returned for every item.
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.nothing, R.anim.slide_out)
        }
        return super.onOptionsItemSelected(item)
    }

    inner class RecyclerAdapter(var temList: ArrayList<SanthyaObject>) : RecyclerView.Adapter<RecyclerAdapter.MyViewHolder>(), View.OnClickListener {
        private val inflater: LayoutInflater = LayoutInflater.from(this@SanthyaAudios)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            Log.e(TAG, "onCreateViewHolder: ")
            val view = inflater.inflate(R.layout.santhya_item_audio, parent, false)
            return MyViewHolder(view)
        }

        /**
         * A new random colour is picked on every bind, so a row can change colour when it scrolls
         * off and is bound again.
         */
        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {


            val data = temList[position]
            Log.e(TAG, "onBindViewHolder: postion: $position and data${data.name}")

            holder.type.text = data.name
            val color: Int = returnRandomColor()
            holder.mainLayout.setBackgroundColor(color);


        }

        override fun getItemCount(): Int {
            return temList.size
        }

        override fun onClick(view: View) {
        }

        /**
         * Registers itself in init as the click listener of the row's mainLayout, so taps are
         * handled here rather than by the adapter's empty onClick.
         */
        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
            var type: TextView = itemView.findViewById(R.id.type)
            var mainLayout: LinearLayout = itemView.findViewById(R.id.mainLayout)


            override fun onClick(view: View) {
                if (AppConstants().checkConnection(this@SanthyaAudios)) {
                    // Cleared first so the playlist holds only these files. Ids run 0 to n-1 like
                    // the rows, links are trimmed, and every entry gets the same category and
                    // image.
                    Samples.audio.clear()
                    var i = 0
                    for (obj in arrayList!!) {
                        Samples.audio.add(Samples.Sample(i, obj.name.toString(), obj.link.toString().trim(), Samples.Sample.Category.AUDIO.toString(), "http://media-host.example/gurbani/santheya/sggs_santheya/nitnem/reader.jpg"))
                        i++

                    }
                    // The entry index comes from the activity's idGot extra when present, else the
                    // holder's position. With no extra, tapping the fourth row plays
                    // Samples.audio[3].
                    val intent = AudioPlayerActivity.intent(this@SanthyaAudios,
                            Samples.audio[this@SanthyaAudios.intent.getIntExtra("idGot",position)])
                    startActivity(intent)
                } else {
                    noNetAlert()
                }
            }

            init {
                mainLayout.setOnClickListener(this)

            }
        }
    }

    companion object {

        /**
         * Chooses one of 47 fixed hex strings at random, so colours repeat across rows.
         */
        fun returnRandomColor(): Int {
            val colorsArray = arrayOf("0074D9", "39CCCC", "2ECC40", "85144b", "cc3399", "ff3385", "ff5c33", "86b300", "00cccc", "751aff", "b30000", "0028ff", "a773c3", "fe5f55"
                    , "8a00d4", "d527b7", "ffc46b", "bdf2d5", "7ad9f5", "5d13e7", "ff5d9e", "87c0cd", "226597", "f3f9fb",
                    "113f67", "048998", "3bb4c1", "e9e4e6", "fff8cd", "ffa0d2", "ff78ae", "f54291", "8f1537", "c7004c",
                    "ffaaaa", "cdffeb", "3a9679", "e16262", "11144c", "7fe7cc", "fcd307", "1c1259", "ee4266", "49beb7",
                    "33313b", "62374e", "dfe38e")
            // Math.random() * 47 lies in [0, 47), and toInt truncates toward zero. That gives
            // indices 0 to 46, each equally likely.
            val random = (Math.random() * colorsArray.size).toInt()
            // Six hex digits after # give parseColor a fully opaque colour.
            return Color.parseColor("#" + colorsArray[random])
        }
    }
}
