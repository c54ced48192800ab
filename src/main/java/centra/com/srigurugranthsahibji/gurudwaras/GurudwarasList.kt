/*
 * Reads a bundled JSON list of gurudwaras on a background thread, then lets the user drill down
 * from country to state to city to a single gurudwara, whose details open in DescGurudwara.
 * pageIncrement holds the current level (0 to 3). setting() rebuilds the RecyclerView adapter for
 * that level by filtering arrayList with the stored selections. A row tap records a selection and
 * moves one level down, while back or the home arrow moves one level up. Each entry's addr is
 * split on "&&&&", with country, state and city at indexes 0, 1 and 2. Users who are not pro also
 * get an interstitial ad loaded at start and shown when they leave from the top level.
 */
package centra.com.srigurugranthsahibji.gurudwaras

import android.app.ProgressDialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.helpers.AppConstants
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import org.json.JSONException
import org.json.JSONObject

class GurudwarasList : AppCompatActivity() {

    var sharedPreferences: SharedPreferences? = null
    /**
     * The editor is only used by loadData, to save the size of the parsed list.
     */
    var editor: SharedPreferences.Editor? = null
    var angEditText: EditText? = null

    var au:ArrayList<String>? = null
    var progressDialog:ProgressDialog? = null

    /**
     * arrayList holds every parsed entry and is the source setting() filters. It is written on the
     * background thread before setting() first reads it on the main thread.
     */
    lateinit var arrayList: ArrayList<AudioGur>
    lateinit var realList: ArrayList<AudioGur>
    /**
     * Each RecyclerAdapter's init overwrites this with the list that adapter shows;
     * onBindViewHolder and the row click handler read entries from it.
     */
    lateinit var temList: ArrayList<AudioGur>

    /**
     * These string lists only de-duplicate names at each level. The matching *_all_list keeps the
     * first AudioGur seen for each distinct name, and that is the list the adapter displays.
     */
    var countries = ArrayList<String>()
    var stateList = ArrayList<String>()
    var city = ArrayList<String>()
    var gurudwaraList = ArrayList<String>()
    var country_all_list = ArrayList<AudioGur>()
    var states_all_list = ArrayList<AudioGur>()
    var city_all_list = ArrayList<AudioGur>()
    var allListGurudwaras = ArrayList<AudioGur>()

    var TAG = "GurudwarasList"
    var adapter: RecyclerAdapter? = null
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    private lateinit var glide: RequestManager
    /**
     * Current drill-down level: 0 countries, 1 states, 2 cities, 3 gurudwaras of the selected
     * city.
     */
    var pageIncrement = 0

    /**
     * Set by row taps. Going back leaves them set, but setting() only reads the selections above
     * the current level.
     */
    var selectedCountry:String? = null
    var selectedState:String? = null
    var selectedCity:String? = null

    companion object {
        fun returnRandomColor(): Int {
            var arr = arrayOf("0074D9", "39CCCC", "2ECC40", "85144b", "cc3399", "ff3385", "ff5c33", "86b300", "00cccc", "751aff", "b30000", "0028ff", "a773c3", "fe5f55", "8a00d4", "d527b7", "ffc46b", "bdf2d5", "7ad9f5", "5d13e7", "ff5d9e", "87c0cd", "226597", "f3f9fb", "113f67", "048998", "3bb4c1", "e9e4e6", "fff8cd", "ffa0d2", "ff78ae", "f54291", "8f1537", "c7004c", "ffaaaa", "cdffeb", "3a9679", "e16262", "11144c", "7fe7cc", "fcd307", "1c1259", "ee4266", "49beb7", "33313b", "62374e", "dfe38e")
            // Index ranges over 0..size-1: the product stays under size, and toInt() truncates it.
            // With 47 entries, x is 0..46.
            var x:Int = (arr.size * Math.random()).toInt()
            var projectColorCode = "#" + arr[x]
            return Color.parseColor(projectColorCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setContentView(R.layout.activity_akj_types)
        angEditText = findViewById(R.id.angEditText)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        editor = sharedPreferences!!.edit()
        title = "Gurudwaras"
        // Both lists must exist before taskLoad, because the background task clears and fills
        // arrayList.
        realList = ArrayList<AudioGur>()
        arrayList = ArrayList<AudioGur>()
        mRecyclerView = findViewById(R.id.recyclerView);
        mLinearLayoutManager = LinearLayoutManager(this)
        mRecyclerView.layoutManager = mLinearLayoutManager
        glide = Glide.with(applicationContext);
        taskLoad()
        searchInit()
    }

    private fun searchInit() {
        angEditText!!.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(editable: Editable) {

            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
    }

    private lateinit var handlerThread: HandlerThread
    private lateinit var backgroundHandler: Handler
    private lateinit var uiHandler: Handler
    /**
     * The background thread only parses the JSON. setting(), which touches views, is posted back
     * to the main looper, and the progress dialog stays up until that post runs.
     */
    fun taskLoad() {
        // Create the handler thread and start it
        handlerThread = HandlerThread("BackgroundThread")
        handlerThread.start()

        // Create the background handler
        backgroundHandler = Handler(handlerThread.looper)

        // Create the UI handler (associated with the main thread)
        uiHandler = Handler(Looper.getMainLooper())

        // Show a progress dialog while the task is running
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Please wait...")
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()

        // Start the background task
        backgroundHandler.post {

            // Read the gurudwara list from the bundled json
            loadData()

            // When the task is finished, fill the list on the UI thread
            uiHandler.post {
                // This block will run on the main thread
                if (isDestroyed) return@post
                // The isDestroyed check above keeps setting() and dismiss() from touching views of
                // an activity that has already been torn down.
                setting()
                progressDialog!!.dismiss()
            }
        }
        // The ad set-up runs on the main thread right away, in parallel with the data load, and
        // only when the "proUser" flag is false.
        val sharedPreferences = App.sharedPreferences
        if (!sharedPreferences!!.getBoolean("proUser",false))
        {
            MobileAds.initialize(this) {}
            loadAd()
        }
    }

    var mInterstitialAd: InterstitialAd? = null
    /**
     * The load callbacks fill mInterstitialAd on success and null it on load failure, after
     * dismissal or on a failed show. backPressHandler then falls through to a normal back press
     * whenever no ad is held.
     */
    private fun loadAd() {
        var adRequest = AdManagerAdRequest.Builder().build()
        InterstitialAd.load(this,
            getString(R.string.inter_ad_unit_id),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.e(TAG, loadAdError.message)
                    mInterstitialAd = null
                    Log.e(TAG, "onAdFailedToLoad: ad no loaded.", )
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                    Log.e(TAG, "onAdLoaded")
                    mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            // Called when a click is recorded for an ad.
                            Log.e(TAG, "Ad was clicked.")
                        }
                        override fun onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            Log.e(TAG, "Ad dismissed fullscreen content.")
                            mInterstitialAd = null
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            // Called when ad fails to show.
                            Log.e(TAG, "Ad failed to show fullscreen content.")
                            mInterstitialAd = null
                        }

                        override fun onAdImpression() {
                            // Called when an impression is recorded for an ad.
                            Log.e(TAG, "Ad recorded an impression.")
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            Log.e(TAG, "Ad showed fullscreen content.")
                        }
                    }
                }
            })
    }

    /**
     * Runs on the background thread. arrayList is cleared before parsing, so any exception
     * (missing asset or bad JSON) is logged and leaves arrayList empty, and setting() then shows
     * an empty list.
     */
    fun loadData()
    {
        try
        {
            val content = AppConstants()
                .loadKathaFromJson(this, "gur.json")
            arrayList.clear()
            realList = getList(content)
            editor!!.putInt("gurudwarasListSize", realList.size).apply()
            arrayList.addAll(realList)
            Log.e(TAG, "saveData: size of radio list: ${arrayList.size}")
        }
        catch (e:Exception)
        {
            e.printStackTrace()
            Log.e(TAG, "setList: error due to : ${e}", )
        }
    }

    /**
     * Every value of the "audio" object becomes one entry, whatever its key. getString throws if
     * any of addr, des, loc, name or pic is missing, which aborts the whole list. Commas are
     * stripped from addr, and spaces from loc, so "31.6, 74.8" becomes "31.6,74.8".
     */
    @Throws(JSONException::class)
    fun getList(content:String):ArrayList<AudioGur>
    {
        val l = ArrayList<AudioGur>()
        val jsonObject = JSONObject(content)
        val jsonObjectAudio = jsonObject.getJSONObject("audio")
        val iter: Iterator<*> = jsonObjectAudio.keys()
        while (iter.hasNext())
        {
            val obj = jsonObjectAudio.get(iter.next() as String).toString()
            val objRadio = JSONObject(obj)
            var addr = objRadio.getString("addr")
            addr = addr.replace(",","")
            var des  = objRadio.getString("des")
            val pic = objRadio.getString("loc")
            val loc = pic.replace(" ","")
            val name  = objRadio.getString("name")
            // Only the "aws:" prefix is replaced with a fixed image base URL; other pic values
            // pass through unchanged.
            val pic2  = objRadio.getString("pic").replace("aws:","https://www.discoversikhism.com/images/gurdwara/")
            l.add(AudioGur(addr,des,loc,name,pic2))
        }
        return l
    }

    /**
     * Every level list is cleared first, so each call rebuilds from scratch. Example: entries
     * "India&&&&Punjab&&&&Amritsar" and "India&&&&Punjab&&&&Ludhiana" give one row at level 0
     * (India). With India selected, level 1 gives one row (Punjab), and with Punjab selected,
     * level 2 gives two rows. Every addr must split into at least as many parts as the level
     * indexes, since the part is read before the country check.
     */
    private fun setting() {
        countries.clear()
        stateList.clear()
        city.clear()
        gurudwaraList.clear()
        country_all_list.clear()
        states_all_list.clear()
        city_all_list.clear()
        allListGurudwaras.clear()
        if (pageIncrement == 0)
        {
            for(i in 0 until arrayList.size)
            {
                var arr = arrayList[i].addr!!.split("&&&&")
                val country = arr[0]//using countries names
                if (!countries.contains(country))
                {
                    countries.add(arrayList[i].addr!!.split("&&&&")[0])
                    country_all_list.add(arrayList[i])
                }

            }

            adapter = RecyclerAdapter(country_all_list)
        }
        else if (pageIncrement == 1)
        {
            for(i in 0 until arrayList.size)
            {
                var arr = arrayList[i].addr!!.split("&&&&")
                val country = arr[1]
                if (!stateList.contains(country) && arr[0] == selectedCountry)
                {
                    stateList.add(arrayList[i].addr!!.split("&&&&")[1])
                    if (arrayList[i].addr!!.split("&&&&")[0] == selectedCountry)
                    states_all_list.add(arrayList[i])
                }

            }

            adapter = RecyclerAdapter(states_all_list)
        }
        else if(pageIncrement == 2)
        {
            for(i in 0 until arrayList.size)
            {
                var arr = arrayList[i].addr!!.split("&&&&")
                val country = arr[2]
                if (!city.contains(country) && arr[0] == selectedCountry && arr[1] == selectedState)
                {
                    city.add(arrayList[i].addr!!.split("&&&&")[2])
                    if (arrayList[i].addr!!.split("&&&&")[1] == selectedState)
                    city_all_list.add(arrayList[i])
                }

            }

            adapter = RecyclerAdapter(city_all_list)
        }
        else if (pageIncrement == 3)//time to show gurudwaras
        {
            for (i in 0 until arrayList.size)
            {
                // The country, state and city parts of addr must all equal the selected values.
                val parts = arrayList.get(i).addr!!.split("&&&&")
                // Level 3 needs an exact match on all three parts, so two cities with the same
                // name in different states stay apart.
                if (parts[0] == selectedCountry && parts[1] == selectedState && parts[2] == selectedCity)
                {
                    allListGurudwaras.add(arrayList.get(i))
                    Log.e(TAG, "setting: name i s;"+arrayList.get(i).addr+"\t"+selectedCity)
                }
            }
            adapter = RecyclerAdapter(allListGurudwaras)
        }

        // The alpha starts at zero and alphaBy(1.0f) animates it back to fully visible, so each
        // rebuilt list fades in.
        mRecyclerView.setAlpha(0f);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.animate().alphaBy(1.0f);
    }

    /**
     * Creating an adapter repoints the activity's temList at its list. setting() always builds a
     * new adapter right before setAdapter, so temList matches the list on screen.
     */
    inner class RecyclerAdapter(temList: ArrayList<AudioGur>) : RecyclerView.Adapter<RecyclerAdapter.MyViewHolder>(), View.OnClickListener {

        init {
            this@GurudwarasList.temList = temList
        }

        private val inflater: LayoutInflater

        init {
            inflater = LayoutInflater.from(this@GurudwarasList)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val view = inflater.inflate(R.layout.gurudwara_item, parent, false)
            return MyViewHolder(view)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val current = temList[position]
            // The row label is the addr part for the current level, or the gurudwara name at level
            // 3.
            if (pageIncrement == 0)
            holder.type.text = current.addr!!.split("&&&&")[0]
            else if (pageIncrement == 1)
            holder.type.text = current.addr!!.split("&&&&")[1]
            else if (pageIncrement == 2)
            holder.type.text = current.addr!!.split("&&&&")[2]
            else if (pageIncrement == 3)
            holder.type.text = current.name

            returnRandomColor()
        }

        override fun getItemCount(): Int {
            return temList.size
        }

        override fun onClick(view: View) {


        }


        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

            var type: TextView = itemView.findViewById(R.id.type)
            var mainLayout:LinearLayout = itemView.findViewById(R.id.mainLayout)

            init {
                mainLayout.setOnClickListener(this)
            }

            /**
             * At levels 0 to 2 a tap stores the tapped part, moves one level down, sets the title
             * and rebuilds the list. At level 3 it opens DescGurudwara with the entry's fields
             * packed in a Bundle under the "bundle" extra. position is this holder's adapter
             * position at the moment of the tap.
             */
            override fun onClick(view: View) {
                if (pageIncrement < 4)
                {
                    if (pageIncrement == 0)
                    {
                        pageIncrement++
                        selectedCountry = temList[position].addr!!.split("&&&&")[0]
                        title = selectedCountry
                        setting()
                    }
                    else if (pageIncrement == 1)
                    {
                        pageIncrement++
                        selectedState = temList[position].addr!!.split("&&&&")[1]
                        title = selectedState
                        setting()
                    }
                    else if(pageIncrement == 2)
                    {
                        pageIncrement++
                        selectedCity = temList[position].addr!!.split("&&&&")[2]
                        title = selectedCity
                        setting()
                    }
                    else if (pageIncrement == 3)
                    {
                        val intent = Intent(this@GurudwarasList,DescGurudwara::class.java)
                        val bundle = Bundle()
                        // At level 3 the activity title is the selected city, set when that city
                        // was tapped.
                        bundle.putString("currentTitle",title.toString())
                        bundle.putString("title", temList[position].name)
                        bundle.putString("desc", temList[position].content)
                        bundle.putString("imageUrl", temList[position].pic)
                        bundle.putString("location", temList[position].locationGPS)
                        intent.putExtra("bundle", bundle)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun onOptionsMenuClosed(menu: Menu?) {
        super.onOptionsMenuClosed(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The action bar's up arrow goes through the same level-stepping logic as the system
            // back button.
            android.R.id.home-> backPressHandler()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Above level 0 this steps up one level, restores the title from the stored selection and
     * rebuilds the list. At level 0, a user who is not pro and has a loaded ad sees the ad instead
     * of super.onBackPressed. The ad's dismiss callback clears mInterstitialAd, so the next back
     * press leaves.
     */
    fun backPressHandler() {
        if (pageIncrement > 0)
        {
            pageIncrement--
            updateTitles()
            setting()
            Log.e(TAG, "onBackPressed:pagIncrfemetn: "+pageIncrement)
        }
        else
        {
            Log.e(TAG, "backPressHandler: to back.", )
            val sharedPreferences = App.sharedPreferences
            if (!sharedPreferences!!.getBoolean("proUser",false))
            {
                if (mInterstitialAd != null) {
                    Log.e(TAG, "backPressHandler: to show.", )
                    mInterstitialAd?.show(this) ?: Log.e(TAG, "The interstitial ad wasn't ready yet.")
                } else {
                    super.onBackPressed()
                }
            }
            else
            {
                super.onBackPressed()
            }
        }
    }

    /**
     * Uses the same titles the row click handler set on the way down, and "Gurudwaras" at level 0.
     */
    private fun updateTitles() {
        if (pageIncrement == 3)//time to show gurudwaras
        {
            setTitle(selectedCity)
        }
        else if (pageIncrement == 2)
        {
            setTitle(selectedState)
        }
        else if (pageIncrement == 1)
        {
            setTitle(selectedCountry)
        }
        else
        setTitle("Gurudwaras")
    }


    override fun onBackPressed() {
        backPressHandler()
    }

    /**
     * handlerThread and uiHandler are created in taskLoad, called from onCreate. quit() stops the
     * background looper, removing the uiHandler callbacks drops a still-pending setting() post,
     * and dismissing the dialog releases its window.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Stop the handler thread
        handlerThread.quit()
        uiHandler.removeCallbacksAndMessages(null)
        progressDialog?.dismiss()
    }

}
