/*
 * Shows a daily scripture reading for a chosen date as a scrolling list, one row per line, with
 * optional transliteration and translation rows, and can play the day's audio. HukumnamaTask posts
 * to a date-specific URL in the background. Its onPostExecute cuts each language section out of
 * the response with parseHukamnamaByType, zips the lists by index into HukamLangs rows, and
 * installs a new RecyclerAdapter. The calendar dialog and the audio picker reuse the same response
 * through the dateToProcess and completeXmlString fields. Font size and row visibility live in
 * shared preferences, which the adapter re-reads on every bind, and back navigation runs through
 * the subscribe and interstitial-ad logic before the activity finishes.
 */
package centra.com.srigurugranthsahibji.cyberhukam

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CalendarView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.amritKirtan.Subscribe
import centra.com.srigurugranthsahibji.wah.parser.Gurmukhi
import centra.com.srigurugranthsahibji.wah.parser.XmlPullParserHandler
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.helpers.AppConstants
import centra.com.srigurugranthsahibji.helpers.BaseActivity
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager
import centra.com.srigurugranthsahibji.settings.PanktiViewSettings

import com.github.florent37.viewanimator.ViewAnimator
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

import org.apache.http.NameValuePair
import org.apache.http.client.HttpClient
import org.apache.http.client.entity.UrlEncodedFormEntity
import org.apache.http.client.methods.HttpPost
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.util.EntityUtils

class MukhwakActivity : BaseActivity() {
    /**
     * Rows for the adapter, rebuilt on each load. The adapter is given this same list object, so
     * clearing it also empties what an existing adapter shows.
     */
    var arrayList: ArrayList<HukamLangs>? = null
    /**
     * Starts from the stored "fonts_size" (default 25). The font menu items move it one step at a
     * time, with a floor of 5 and a ceiling of 35.
     */
    var fontSizeA = 0
    var gurmukhiTypeface: Typeface? = null
    private var mRecyclerView: RecyclerView? = null
    var adapter: RecyclerAdapter? = null
    private var mLinearLayoutManager: LinearLayoutManager? = null
    var decorView: View? = null
    /**
     * Filled by parseHukamnamaByType, one list per language. Index i in every list belongs to the
     * same row, and listLine's length sets the row count.
     */
    var listLine: List<Gurmukhi>? = null
    var punjabi: List<Gurmukhi>? = null
    var english: List<Gurmukhi>? = null
    var spanish: List<Gurmukhi>? = null
    var transliteration: List<Gurmukhi>? = null
    var lareevaar: List<Gurmukhi>? = null
    var punjabiTranslation: List<Gurmukhi>? = null
    var toolbar: Toolbar? = null
    var titleView: TextView? = null
    var menuButton: ImageView? = null
    /**
     * Raw response body from the last load. parseAudioLinks reads it later, so audio links stay
     * tied to the date that was shown.
     */
    var completeXmlString: String? = ""
    /**
     * Date sent as the date query parameter in yyyy-MM-dd form, for example 2023-05-07. It is also
     * used in the audio track titles.
     */
    var dateToProcess = ""
    /**
     * Accumulator that the parse methods append line text to and return. Nothing here resets it
     * between loads.
     */
    var stringOfHukamanama = ""
    var dateString = ""

    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Limits the interstitial to one attempt per activity instance; later exits finish directly.
     */
    var adShown = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.hukam_layout_main)
        arrayList = ArrayList<HukamLangs>()
        mRecyclerView = findViewById<View>(R.id.recyclerView) as RecyclerView
        gurmukhiTypeface = Typeface.createFromAsset(
            assets,
            "fonts/gurbaniakhar_heavy.ttf"
        )
        // Formats today as yyyy-MM-dd, the same shape the calendar dialog builds, so both paths
        // request the same kind of URL.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val currentDateandTime = sdf.format(Date())
        dateToProcess = currentDateandTime
        val prefs = sharedPreferences
        // The default is false, so firstTimeHideAll runs only when another part of the app has
        // stored true. It then stores false so it runs once.
        if (prefs!!.getBoolean("firstTime", false)) {
            firstTimeHideAll()
        }

        //Calling 1st asynctask
        val hukumnamaTask = HukumnamaTask()
        // Builds the request URL from the companion link and qp plus the date, for example
        // link/webapps/qp/hukam.php?date=2023-05-07. The results land on the main thread in
        // onPostExecute.
        hukumnamaTask.execute(link + "/webapps/" + qp + "/hukam.php?date=" + dateToProcess)


        //---------Toolbar
        titleView = findViewById<TextView>(R.id.title_top)!!
        menuButton = findViewById<View>(R.id.menu_icon) as ImageView
        titleView!!.setText("Main Activity")
        menuButton!!.setOnClickListener {
            Toast.makeText(
                this@MukhwakActivity,
                "clicked",
                Toast.LENGTH_SHORT
            ).show()
        }

        val prefs1 = sharedPreferences
        // Read here so the font menu steps from the persisted size rather than from 0.
        fontSizeA = prefs1!!.getInt("fonts_size", 25)
        decorView = window.decorView
        title = "Mukhwak"

        // Pro users skip ad SDK setup entirely, so mInterstitialAd stays null for them.
        // adShowDaCode checks the same flag before touching it.
        val isProUser =
            App.Singleton.sharedPreferences!!.getBoolean("proUser", false)
        if (!isProUser) {
            MobileAds.initialize(this) { }
            loadAd()
        } else {
            Log.e(TAG, "onCreate: Pro user")
        }
    }

    private fun firstTimeHideAll() {
        // The first two writes commit on their own; the rest are batched and written by the single
        // commit at the end. With pplText, ppeText, etTextand stText false, the adapter hides
        // those rows until settings turn them on.
        editor!!.putBoolean("firstTime", false).commit()
        editor!!.putBoolean("notifyHukamKey", true).commit()

        editor!!.putBoolean("DoubleToExit2", false)
        editor!!.putBoolean("pplText", false)
        editor!!.putBoolean("ppeText", false)
        editor!!.putBoolean("etText", false)
        editor!!.putBoolean("stText", false)
        editor!!.commit()
    }


    protected fun initAddlayout(layout: Int) {

        titleView = findViewById<TextView>(R.id.title_top)!!
        menuButton = findViewById<View>(R.id.menu_icon) as ImageView
        titleView!!.setText("Main Activity")
        menuButton!!.setOnClickListener {

        }
    }

    fun openSettings(view: View?) {
        startActivity(Intent(applicationContext, PanktiViewSettings::class.java))
    }

    private fun returnTodayDate(): String {
        try {
            // get current date from the system
            // and store in string variable
            val date = Date().toString()

            // create Dateformat object in input format
            val f = SimpleDateFormat("yyyy-MM-dd")

            // now parse the date
            val d = f.parse(date) as Date

            // print the date
            println(d)
            val cal = Calendar.getInstance()
            cal.setTime(d)

            val year = "20" + cal[Calendar.YEAR]
            val month = cal[Calendar.MONTH].toString() + "1"
            val day = cal[Calendar.DAY_OF_MONTH]
            val string = "$year-$month-$day"
            Log.e(TAG, "returnTodayDate: fomateed ate: $string")
            return string
        } catch (e: ParseException) {
            e.printStackTrace()
            Log.d(TAG, "returnTodayDate: error:$e")
            return "error"
        }
    }

    /**
     * Binds HukamLangs rows. Every row is built the same way, and visibility and size come from
     * preferences at bind time, so a notifyDataSetChanged applies changed settings.
     */
    inner class RecyclerAdapter(listOfShs: ArrayList<HukamLangs>) :
        RecyclerView.Adapter<RecyclerAdapter.MyViewHolder>(),
        View.OnClickListener {
        private val inflater: LayoutInflater
        var listOfShs: ArrayList<HukamLangs> = ArrayList()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            Log.e(TAG, "onCreateViewHolder: ")
            val view = inflater.inflate(R.layout.hukam_item, parent, false)
            return MyViewHolder(view)
        }

        /**
         * Sets all six texts, then decides visibility in two passes.
         */
        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val langs = listOfShs[position]
            Log.e(
                TAG,
                "onBindViewHolder: postion: $position and data" + langs.english
            )


            holder.value.setText(langs.listLine)
            holder.lareevaar.setText(langs.lareevaar)
            holder.transliteration.setText(langs.transliteration)
            holder.english.setText(langs.english)
            holder.spanish.setText(langs.spanish)
            holder.punjabi.setText(langs.punjabi)

            // An empty punjabi field marks a per-line row; only the last row, the combined Punjabi
            // text, has it filled. This pass fixes the visibility of value for good. The
            // preference checks below override the other five views, so a row's lareevaar,
            // transliteration, english, spanish and punjabi views follow pplText, ppeText, etText,
            // stText and ptText.
            if (langs.punjabi.trim { it <= ' ' }.isEmpty()) {
                holder.value.visibility = View.VISIBLE
                holder.lareevaar.visibility = View.VISIBLE
                holder.transliteration.visibility = View.VISIBLE
                holder.english.visibility = View.VISIBLE
                holder.spanish.visibility = View.VISIBLE
                holder.punjabi.visibility = View.GONE
            } else {
                holder.value.visibility = View.GONE
                holder.lareevaar.visibility = View.GONE
                holder.transliteration.visibility = View.GONE
                holder.english.visibility = View.GONE
                holder.spanish.visibility = View.GONE
                holder.punjabi.visibility = View.VISIBLE
            }
            holder.value.typeface = gurmukhiTypeface
            holder.punjabi.typeface = gurmukhiTypeface
            holder.lareevaar.typeface = gurmukhiTypeface
            // Each flag defaults to false. For example, with only etText stored true, a line row
            // shows value and english, while the final row shows nothing unless ptText is true.
            val prefs = sharedPreferences
            if (prefs!!.getBoolean("pplText", false)) {
                holder.lareevaar.visibility = View.VISIBLE
            } else {
                holder.lareevaar.visibility = View.GONE
            }
            val prefs1 = sharedPreferences
            if (prefs1!!.getBoolean("ppeText", false)) {
                holder.transliteration.visibility = View.VISIBLE
            } else {
                holder.transliteration.visibility = View.GONE
            }
            val prefs2 = sharedPreferences
            if (prefs2!!.getBoolean("etText", false)) {
                holder.english.visibility = View.VISIBLE
            } else {
                holder.english.visibility = View.GONE
            }
            val prefs3 = sharedPreferences
            if (prefs3!!.getBoolean("stText", false)) {
                holder.spanish.visibility = View.VISIBLE
            } else {
                holder.spanish.visibility = View.GONE
            }
            val prefs4 = sharedPreferences
            if (prefs4!!.getBoolean("ptText", false)) {
                holder.punjabi.visibility = View.VISIBLE
            } else {
                holder.punjabi.visibility = View.GONE
            }
            // The same stored size applies to all six views. The font menu writes it and then
            // calls notifyDataSetChanged, so the list re-sizes immediately.
            val prefs5 = sharedPreferences
            val i = prefs5!!.getInt("fonts_size", 25)
            holder.lareevaar.setTextSize(i.toFloat())
            holder.transliteration.setTextSize(i.toFloat())
            holder.english.setTextSize(i.toFloat())
            holder.spanish.setTextSize(i.toFloat())
            holder.punjabi.setTextSize(i.toFloat())
            holder.value.setTextSize(i.toFloat())
        }

        override fun getItemCount(): Int {
            return listOfShs.size
        }


        override fun onClick(v: View) {}


        /**
         * Looks up the six TextViews once per inflated row. It applies the activity's Gurmukhi
         * typeface to value and lareevaar; onBindViewHolder also applies it, plus to punjabi.
         */
        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
            View.OnClickListener {
            var value: TextView
            var lareevaar: TextView
            var transliteration: TextView
            var english: TextView
            var spanish: TextView
            var punjabi: TextView

            override fun onClick(v: View) {}

            init {
                value = itemView.findViewById<View>(R.id.value) as TextView
                lareevaar = itemView.findViewById<View>(R.id.lareevaar) as TextView
                transliteration = itemView.findViewById<View>(R.id.transliteration) as TextView
                english = itemView.findViewById<View>(R.id.english) as TextView
                spanish = itemView.findViewById<View>(R.id.spanish) as TextView
                punjabi = itemView.findViewById<View>(R.id.punjabi) as TextView
                value.typeface = gurmukhiTypeface
                lareevaar.typeface = gurmukhiTypeface
            }
        }

        /**
         * Keeps the caller's list reference rather than a copy, and inflates rows with the
         * activity as the context.
         */
        init {
            this.listOfShs = listOfShs
            inflater = LayoutInflater.from(this@MukhwakActivity)
        }
    }

    /**
     * Cuts out the text between the first <type> and the following </type> and parses it into a
     * Gurmukhi list, which it stores in the field for that type. For example,
     * "<r><english><l>x</l></english></r>" with "english" yields "<l>x</l>". The opening tag must
     * be present: without it the split gives one piece and index 1 throws. A blank input returns
     * "no data found" and changes nothing.
     */
    fun parseHukamnamaByType(typeToParse: String, xmlString: String): String {
        if (xmlString.trim { it <= ' ' }.isNotEmpty()) {
            val xmlString1 = xmlString
            // The tag names here are plain words, so building a regex from them matches them
            // literally.
            val regex = "<$typeToParse>".toRegex()
            val splitAtOpeningTag = xmlString1.split(regex).toTypedArray()
            val linessplit = splitAtOpeningTag[1]
            val regexLineSplit = "</$typeToParse>".toRegex()
            val splitAtClosingTag = linessplit.split(regexLineSplit).toTypedArray()
            val beforeTrans = splitAtClosingTag[0]
            val inInputStream =
                ByteArrayInputStream(beforeTrans.toByteArray(StandardCharsets.UTF_8))
            val parser = XmlPullParserHandler()
            // Unknown types parse nothing and leave every field unchanged.
            when (typeToParse) {
                "gurmukhi" -> listLine = parser.parse(inInputStream)
                "punjabi" -> punjabi = parser.parse(inInputStream)
                "english" -> english = parser.parse(inInputStream)
                "spanish" -> spanish = parser.parse(inInputStream)
                "transliteration" -> transliteration = parser.parse(inInputStream)
                "lareevaar" -> lareevaar = parser.parse(inInputStream)
                else -> {}
            }
            // Reads listLine whatever the type, so the "gurmukhi" call must come first. Until then
            // listLine is null and this line throws; onPostExecute keeps that order.
            for (i in listLine!!.indices) {
                stringOfHukamanama += """
                    ${listLine!![i].line}
                    
                    """.trimIndent()
            }
            return stringOfHukamanama
        }
        return "no data found"
    }

    /**
     * Uses the same cut-out-and-parse steps as parseHukamnamaByType but always stores into
     * punjabiTranslation. It indexes that list by listLine's indices, so it needs a prior
     * "gurmukhi" parse and at least as many translation entries as lines.
     */
    fun parseHukamnamaPunjabiTranslation(typeToParse: String, xmlString: String): String {
        if (xmlString.trim { it <= ' ' }.isNotEmpty()) {
            val xmlString1 = xmlString
            val regex = "<$typeToParse>".toRegex()
            val splitAtOpeningTag = xmlString1.split(regex).toTypedArray()
            val linessplit = splitAtOpeningTag[1]
            val regexLineSplit = "</$typeToParse>".toRegex()
            val splitAtClosingTag = linessplit.split(regexLineSplit).toTypedArray()
            val beforeTrans = splitAtClosingTag[0]
            val inputStream: InputStream =
                ByteArrayInputStream(beforeTrans.toByteArray(StandardCharsets.UTF_8))
            val parser = XmlPullParserHandler()
            punjabiTranslation = parser.parse(inputStream)
            for (i in listLine!!.indices) {
                stringOfHukamanama += (""
                        + punjabiTranslation!![i].line)
            }
            return stringOfHukamanama
        }
        return "no data found"
    }

    //-Attach audio parsing string
    fun parseAudioLinks(typeParser: String, completeXmlString: String?): String {
        // Walks three splits to reach one URL. Take
        // "<audio><gurmukhi>U</gurmukhi><english>E</english></audio>" with "english": after
        // "<audio>" the text runs to the end. Cutting at "</english>" leaves
        // "<gurmukhi>U</gurmukhi><english>E". Splitting at "<english>" gives "E". It needs a
        // loaded response containing an audio section with that tag.
        val xmlString1 = completeXmlString!!
        val regex = "<audio>".toRegex()
        val splitAtAudioTag = xmlString1.split(regex).toTypedArray()
        val audioString = splitAtAudioTag[1]


        val regexLastAudio = "</$typeParser>".toRegex()
        val splitAtClosingTypeTag = audioString.split(regexLastAudio).toTypedArray()
        val typeOfAudioString = splitAtClosingTypeTag[0]
        val regexAudioSplit = "<$typeParser>".toRegex()
        val finalAudioUrl = typeOfAudioString.split(regexAudioSplit).toTypedArray()
        return finalAudioUrl[1]
    }

    protected fun simpleAnimation() {
        val rag = findViewById<Button>(R.id.ragiIcon)
        val setting = findViewById<ImageView>(R.id.settings)
        ViewAnimator.animate(rag)
            .start()
    }

    /**
     * A field so the date listener can dismiss the dialog. The listener only runs after create()
     * has assigned it, so the !! there sees a value.
     */
    var dialogPopSnack: Dialog? = null
    fun showPopUp() {
        val inflater = this.layoutInflater
        val customView = inflater.inflate(R.layout.calendar_layout, null)
        val alertDialogBuilder = AlertDialog.Builder(this)

        // set custom view to alert dialog
        alertDialogBuilder.setView(customView)
        alertDialogBuilder.setCancelable(true)

        // Widgets
        val simpleCalendarView = customView.findViewById<View>(R.id.simpleCalendarView) as CalendarView
        val c = Calendar.getInstance()
        c[Calendar.DAY_OF_MONTH] = c.getActualMinimum(Calendar.DAY_OF_MONTH)
        // GregorianCalendar months start at 0, so this is 1 January 2017, the earliest selectable
        // day; the latest is now.
        val cal = GregorianCalendar(2017, 0, 1)
        val mindate = cal.time.time
        val endDate = System.currentTimeMillis()
        simpleCalendarView.maxDate = endDate
        simpleCalendarView.minDate = mindate
        // Picking a day closes the dialog, rebuilds dateToProcess and starts a fresh
        // HukumnamaTask, which replaces the list when it finishes.
        simpleCalendarView.setOnDateChangeListener { view, year, month, dayOfMonth ->
            val monthOfYear = month + 1
            val format = SimpleDateFormat("MM-dd-yyyy")
            val date = Calendar.getInstance().time
            dialogPopSnack!!.dismiss()
            val simple = DateFormat.format("MMMM", Date(year, month, dayOfMonth)) as String
            var lastDt: String
            lastDt = if (dayOfMonth < 10) {
                "0$dayOfMonth"
            } else {
                "$dayOfMonth" + ""
            }
            var newMonth: String
            newMonth = if (monthOfYear < 10) {
                "0$monthOfYear"
            } else {
                monthOfYear.toString() + ""
            }



            //Full Year
            val newYear = year.toString()
            //Last two digit of year
            val last2Year =
                "" + newYear[2] + newYear[3]
            // Keeps the two last digits of the year behind a literal "20". For example, 2023, May
            // 7 becomes "2023-05-07", the same form onCreate sends.
            dateString = "20$last2Year-$newMonth-$lastDt"
            Log.e(
                TAG,
                "onSelectedDayChange: dateString: $dateString"
            )
            // Storing the date here also changes the audio titles in audioI and the date used for
            // the next audio lookup.
            dateToProcess = dateString
            val hukumnamaTask = HukumnamaTask()
            hukumnamaTask.execute(link + "/webapps/" + qp + "/hukam.php?date=" + dateToProcess)
        }
        // The listener is attached before creation, and dialogPopSnack is set right after, before
        // any user click can reach it.
        dialogPopSnack = alertDialogBuilder.create()
        dialogPopSnack!!.show()
        if (!dialogPopSnack!!.isShowing) {
            dialogPopSnack!!.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // The adapter exists only after the first load finishes. Before that the !! throws and the
        // catch absorbs it, so returning from settings before data arrives does nothing.
        try {
            adapter!!.notifyDataSetChanged()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    // It runs first
    inner class HukumnamaTask : AsyncTask<String?, Int?, String?>() {
        var taskStatus = true
        var progressDialog: ProgressDialog? = null
        var nameValuePairs: ArrayList<NameValuePair>? = null
        /**
         * Runs on the main thread before the request. It shows a blocking progress dialog that
         * onPostExecute dismisses.
         */
        override fun onPreExecute() {
            nameValuePairs = ArrayList()
            Log.e(TAG, "onPreExecute: please wait")
            progressDialog = ProgressDialog(this@MukhwakActivity)
            progressDialog!!.setMessage("Please wait...")
            progressDialog!!.show()
        }

        /**
         * Posts to the given URL and returns the whole body as a string. Any exception yields
         * null, which onPostExecute treats as "no data".
         */
        override fun doInBackground(vararg arg0: String?): String? {
            val httpClient: HttpClient = DefaultHttpClient()
            try {
                val httpPost = HttpPost(arg0[0])
                Log.e(TAG, "doInBackground: LINK LINK" + arg0[0])
                // The form list is created empty in onPreExecute, so the POST carries no
                // parameters; the date travels in the URL.
                httpPost.entity = UrlEncodedFormEntity(nameValuePairs)
                val response = httpClient.execute(httpPost)
                val jsonString = EntityUtils.toString(response.entity)
                return jsonString
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Shuts the client down on both success and failure, since a new client is made
                // per task.
                httpClient.connectionManager.shutdown()
            }
            return null
        }

        /**
         * The progress dialog is dismissed even when the request failed. The list is cleared
         * before the null check, so a failed load leaves the existing adapter showing an empty
         * list.
         */
        override fun onPostExecute(result: String?) {
            progressDialog!!.dismiss()
            // Saved before parsing so the audio menu reads the same response that the list shows.
            completeXmlString = result
            arrayList!!.clear()

            if (result != null) {
                // Gurmukhi must be parsed first, because every parseHukamnamaByType call loops
                // over listLine.
                parseHukamnamaByType("gurmukhi", result) //listLine adding
                parseHukamnamaByType("english", result)
                parseHukamnamaByType("transliteration", result)
                parseHukamnamaByType("spanish", result)
                parseHukamnamaByType("lareevaar", result)
                parseHukamnamaByType("punjabi", result)
                var punjabiTran = ""
                // Zips by index, so english, transliteration, spanish and lareevaar need at least
                // as many entries as listLine. The punjabi field stays empty so the adapter treats
                // these as line rows.
                for (i in listLine!!.indices) {
                    val hukamGurmukhi = listLine!![i].line
                    val hukamenglish = english!![i].line
                    val hukamTranslit = transliteration!![i].line
                    val hukamspanish = spanish!![i].line
                    val hukamLareevaar = lareevaar!![i].line
                    val langs = HukamLangs(
                        hukamGurmukhi,
                        hukamenglish,
                        hukamTranslit,
                        hukamspanish,
                        hukamLareevaar,
                        ""
                    )
                    arrayList!!.add(langs)
                }
                // Concatenates every Punjabi line into a single string, so the Punjabi text
                // appears as one block rather than per line.
                for (i in punjabi!!.indices) {
                    punjabiTran = """
                        $punjabiTran${punjabi!![i].line}
                        
                        """.trimIndent()
                }
                // The non-empty punjabi field marks this final row for the adapter's visibility
                // rules.
                arrayList!!.add(HukamLangs("", "", "", "", "", punjabiTran)) //adding punjabi text complete
                //Setting up recyler view for diplaying pankti
                mLinearLayoutManager = LinearLayoutManager(this@MukhwakActivity)
                // Each load builds a fresh adapter and layout manager over the same arrayList and
                // swaps them in.
                adapter = RecyclerAdapter(arrayList!!)
                mRecyclerView!!.adapter = adapter
                mRecyclerView!!.layoutManager = mLinearLayoutManager
            }
        }
    }

    //----------Menu Toolbar
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_hukam, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.fontplus -> {
                // Increments only below 35, so 34 goes to 35 and further presses only show the
                // toast. The value is stored in either case.
                if (fontSizeA < 35) {
                    fontSizeA = fontSizeA + 1
                } else {
                    AppConstants().centralToast(
                        this@MukhwakActivity,
                        "Maximum limit to increase font size has reached."
                    )
                }
                // Saving before notifyDataSetChanged matters because onBindViewHolder reads the
                // size from preferences, not from fontSizeA. The adapter !! here needs a finished
                // load.
                editor?.putInt("fonts_size", fontSizeA)!!.commit()
                adapter!!.notifyDataSetChanged()
            }
            R.id.fontminus -> {
                if (fontSizeA > 5) {
                    fontSizeA = fontSizeA - 1
                } else {
                    AppConstants().centralToast(
                        this@MukhwakActivity,
                        "Minimum limit to decrease font size has reached."
                    )
                }
                editor!!.putInt("fonts_size", fontSizeA).commit()
                adapter!!.notifyDataSetChanged()
            }
            R.id.fullscreen -> hideSystemUI()
            R.id.settings -> startActivity(Intent(applicationContext, PanktiViewSettings::class.java))
            R.id.calendar -> showPopUp()
            R.id.audio -> audioI()
            // The toolbar home button goes through the ad path rather than finishCode, so it does
            // not advance the showPopup counter.
            android.R.id.home -> adShowDaCode()
        }
        return super.onOptionsItemSelected(item)
    }

    //-------------System Full screen !important
    private fun hideSystemUI() {
        // IMMERSIVE, as opposed to IMMERSIVE_STICKY, keeps the bars hidden until the user swipes
        // from an edge, and they then stay visible until this is called again.
        decorView!!.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Hide the nav bar and status bar
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    private var playlistManager: PlaylistManager? = null
    /**
     * Replaces the default back behaviour, so back presses count toward the subscribe prompt and
     * may show an ad.
     */
    override fun onBackPressed() {
        finishCode()
    }

    /**
     * Offers three audio kinds. List positions 0, 1 and 2 pick the gurmukhi, english and punjabi
     * tags inside the response's audio section, and each title carries the current date.
     */
    fun audioI() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Choose the option: ")
            .setItems(
                R.array.audio_types
            ) { dialog, which ->
                val fname: String
                val slink: String
                // Other positions leave the link and title empty.
                when (which) {
                    0 -> {
                        slink = parseAudioLinks("gurmukhi", completeXmlString)
                        fname = "Mukhwak ($dateToProcess)"
                    }
                    1 -> {
                        slink = parseAudioLinks("english", completeXmlString)
                        fname = "Mukhwak ($dateToProcess) Eng Translation"
                    }
                    2 -> {
                        slink = parseAudioLinks("punjabi", completeXmlString)
                        fname = "Mukhwak ($dateToProcess) Katha"
                    }
                    else -> {
                        fname = ""
                        slink = ""
                    }
                }
                // Offline, only an alert is shown and the playlist is left untouched.
                if (AppConstants().checkConnection(this)) {
                    playlistManager = App.Singleton.instance.playlistManager
                    playlistManager!!.reset()
                    // Replaces the shared sample list with just this one track, so the player gets
                    // only the chosen audio.
                    Samples.audio.clear()
                    Samples.audio.add(
                        Samples.Sample(
                            0,
                            "" + fname,
                            slink,
                            artworkUrl = "http://media.example/images/harmandiSahib.jpg"
                        )
                    )
                    // With the single sample just added, the default idGot of 0 selects it.
                    val idGot = intent.getIntExtra("idGot", 0)
                    val sample = Samples.audio[idGot]
                    startActivity(
                        AudioPlayerActivity.intent(
                            this@MukhwakActivity,
                            sample
                        )
                    )
                } else {
                    noNetAlert()
                }
            }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * For non-pro users it counts back presses in "showPopup", which starts from a stored default
     * of 1. Every call adds one and persists it with apply.
     */
    private fun finishCode() {
        Log.e(TAG, "finishCode: called")
        val isProUser: Boolean = sharedPreferences!!.getBoolean("proUser", false)
        if (!isProUser) {
            var xi = sharedPreferences!!.getInt("showPopup", 1)
            Log.e(TAG, "finish:  xi s: $xi")
            xi += 1
            editor!!.putInt("showPopup", xi).apply()
            // Every fifth count opens Subscribe and finishes. For example, the first press stores
            // 2 and the fourth stores 5 and shows Subscribe. Other counts go to the ad path.
            if (xi % 5 == 0) {
                startActivity(Intent(this, Subscribe::class.java))
                super.finish()
            } else {
                adShowDaCode()
            }
        } else {
            super.finish()
        }
    }

    /**
     * For non-pro users, the first call shows the interstitial if one has loaded, or else
     * finishes. Pro users and later calls finish straight away.
     */
    private fun adShowDaCode() {
        //---Ad show
        val isProUser = App.Singleton.sharedPreferences!!.getBoolean("proUser", false)
        if (!isProUser) {
            if (!adShown) {
                if (mInterstitialAd != null) {
                    mInterstitialAd!!.show(this)
                } else {
                    Log.e(TAG, "The interstitial ad wasn't ready yet.")
                    finish()
                }
                // Set even when no ad was ready. When the ad was shown the activity stays open,
                // and the next back or home action reaches the finish branch.
                adShown = true
            } else {
                finish()
            }

        } else {
            finish()
        }
    }

    /**
     * Loads asynchronously; the callback stores the ad on success or null on failure. adShowDaCode
     * reads that field to decide whether to show an ad or just finish.
     */
    private fun loadAd() {
        val adRequest = AdManagerAdRequest.Builder()
            .build()
        InterstitialAd.load(
            this,
            getString(R.string.inter_ad_unit_id),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.e(TAG, "onAdLoaded")
                    mInterstitialAd = interstitialAd
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.e(TAG, loadAdError.message)
                    mInterstitialAd = null
                }
            }
        )
    }

    /**
     * TAG labels log output. link and qp are joined into the request URL in onCreate and in the
     * calendar listener; as mutable fields, they can be changed before a load to point it
     * elsewhere.
     */
    companion object {
        private const val TAG = "ListingActivity"
        var link = "http://www.sikhnet.com"
        var qp = "gmcws"
    }
}
