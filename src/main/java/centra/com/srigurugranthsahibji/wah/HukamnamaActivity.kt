/*
 * Shows the day's hukamnama text in one TextView and lets the user switch it between Gurmukhi,
 * Punjabi, transliteration, English and Spanish through a tab strip. On start it sets up the
 * views, then either fetches the text with HukumnamaTask or, when offline, loads the copy cached
 * in GGSJ_DB. Each tab switch re-parses the raw text held in completeXmlString with
 * AppConstants.parseHukamnamaByType, so that field is the shared source for every language.
 * playAudio hands a single track to the app-wide playlist and opens the audio player. Leaving by
 * the back key goes through finishCode, which counts exits in shared preferences.
 */
package centra.com.srigurugranthsahibji.wah

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.amritKirtan.Subscribe
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.helpers.AppConstants
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager
import centra.com.srigurugranthsahibji.wah.parser.Gurmukhi
import centra.com.srigurugranthsahibji.wah.parser.XmlPullParserHandler

import com.gigamole.navigationtabstrip.NavigationTabStrip

import java.io.ByteArrayInputStream
import java.io.StringReader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedList

import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory

import okhttp3.internal.Util

import org.apache.http.NameValuePair
import org.apache.http.client.entity.UrlEncodedFormEntity
import org.apache.http.client.methods.HttpPost
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.message.BasicNameValuePair
import org.apache.http.util.EntityUtils
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.xml.sax.InputSource

class HukamnamaActivity : AppCompatActivity() {

    private var context: Context? = null
    private var editor: SharedPreferences.Editor? = null
    private var sharedPreferences: SharedPreferences? = null
    private var mViewPager: ViewPager? = null
    private var mTopNavigationTabStrip: NavigationTabStrip? = null
    private var playlistManager: PlaylistManager? = null
    /**
     * Raw hukamnama response or cached copy; empty until setHukamana or HukumnamaTask fills it,
     * and every tab selection parses from it.
     */
    private var completeXmlString = ""
    /**
     * Only MyTask.onPostExecute assigns a parsed list here.
     */
    private var employees: List<Gurmukhi>? = null
    private var textView: TextView? = null

    private var database: GGSJ_DB? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.hukamnama_title)
        val con = this
        setContext(con)
        setContentView(R.layout.hukamanama_viewpager)
        database = GGSJ_DB(con)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(con)
        editor = sharedPreferences!!.edit()
        // The same asset font is loaded again for the Gurmukhi and Punjabi tabs, because the other
        // tabs clear the typeface.
        val type = Typeface.createFromAsset(assets, "fonts/gurbaniakhar_heavy.ttf")
        textView = findViewById<View>(R.id.textView) as TextView
        textView!!.typeface = type
        Log.e(TAG, "onCreate: full xml string: " + completeXmlString)
        employees = null
        // initUI must run before setUI, since setUI dereferences the pager and tab strip with !!.
        // textView must be assigned before setHukamana, because both of its branches write to it.
        initUI()
        setUI()
        setHukamana()

    }

    fun getSharedPreferences(): SharedPreferences? {
        return sharedPreferences
    }

    fun setSharedPreferences(sharedPreferences: SharedPreferences?) {
        this.sharedPreferences = sharedPreferences
    }

    fun getEditor(): SharedPreferences.Editor? {
        return editor
    }

    fun setEditor(editor: SharedPreferences.Editor?) {
        this.editor = editor
    }

    fun getEmployees(): List<Gurmukhi>? {
        return employees
    }

    fun setEmployees(employees: List<Gurmukhi>?) {
        this.employees = employees
    }

    fun getTextView(): TextView? {
        return textView
    }

    fun setTextView(textView: TextView?) {
        this.textView = textView
    }

    fun getCompleteXmlString(): String {
        return completeXmlString
    }

    fun setCompleteXmlString(completeXmlString: String) {
        this.completeXmlString = completeXmlString
    }

    fun getDatabase(): GGSJ_DB? {
        return database
    }

    fun setDatabase(database: GGSJ_DB?) {
        this.database = database
    }

    fun getContext(): Context? {
        return context
    }

    fun setContext(context: Context?) {
        this.context = context
    }

    companion object {
        private const val TAG = "Hukamnama"

        /**
         * Returns the value of the first child node of the first descendant element named tag;
         * only that first match is read.
         */
        private fun getValue(tag: String, element: Element): String {
            val nodes = element.getElementsByTagName(tag).item(0).childNodes
            val node = nodes.item(0)
            return node.nodeValue
        }

        /**
         * Parses the whole string into a DOM Document; any exception is printed and null is
         * returned instead.
         */
        private fun convertStringToDocument(xmlStr: String): Document? {
            val dbFactory = DocumentBuilderFactory.newInstance()
            val dBuilder: DocumentBuilder
            try {
                dBuilder = dbFactory.newDocumentBuilder()
                return dBuilder.parse(InputSource(StringReader(xmlStr)))

            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }
    }

    private fun setHukamana() {
        // With a connection a fresh copy is requested; without one the last copy stored in the
        // database is parsed as Gurmukhi.
        if (AppConstants().checkConnection(this)) {
            val task = HukumnamaTask()
            // The preference value may be null when it was never stored; HukumnamaTask only writes
            // its argument to the log.
            task.execute(sharedPreferences!!.getString("Hukamnama_harmandir_sahib", null))
        } else {
            completeXmlString = database!!.hukamnamaString
            textView!!.text = AppConstants().parseHukamnamaByType("gurmukhi", completeXmlString)
        }
    }

    private fun initUI() {

        mViewPager = findViewById<View>(R.id.vp) as ViewPager
        mTopNavigationTabStrip = findViewById<View>(R.id.nts_top) as NavigationTabStrip


    }

    private fun setUI() {

        // The pager holds three empty Views and carries no text; the hukamnama itself stays in the
        // single textView, whose content the tab listener replaces.
        mViewPager!!.adapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                // instantiateItem returns the page View itself as its key, so the key matches its
                // page only by identity.
                return view == `object`
            }

            override fun destroyItem(container: View, position: Int, `object`: Any) {
                (container as ViewPager).removeView(`object` as View)
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val imageView = View(baseContext)

                container.addView(imageView)

                return imageView
            }

            override fun getCount(): Int {
                return 3
            }
        }

        // Index 0 is the Gurmukhi case in the listener below, so the screen starts on that tab.
        mTopNavigationTabStrip!!.setTabIndex(0, true)

        mTopNavigationTabStrip!!.setOnTabStripSelectedIndexListener(object : NavigationTabStrip.OnTabStripSelectedIndexListener {
            override fun onStartTabSelected(title: String, index: Int) {
                // Each index maps to one language key for parseHukamnamaByType. Gurmukhi and
                // Punjabi need the asset font, while the others set the typeface to null to return
                // to the default font.
                when (index) {
                    1 -> {
                        val type1 = Typeface.createFromAsset(assets, "fonts/gurbaniakhar_heavy.ttf")
                        textView!!.typeface = type1

                        textView!!.text = AppConstants().parseHukamnamaByType("punjabi", completeXmlString)
                    }
                    4 -> {
                        textView!!.typeface = null

                        textView!!.text = AppConstants().parseHukamnamaByType("spanish", completeXmlString)
                    }
                    0 -> {
                        val type2 = Typeface.createFromAsset(assets, "fonts/gurbaniakhar_heavy.ttf")
                        textView!!.typeface = type2

                        textView!!.text = AppConstants().parseHukamnamaByType("gurmukhi", completeXmlString)
                    }
                    3 -> {
                        textView!!.typeface = null

                        textView!!.text = AppConstants().parseHukamnamaByType("english", completeXmlString)
                    }
                    2 -> {
                        textView!!.typeface = null

                        textView!!.text = AppConstants().parseHukamnamaByType("transliteration", completeXmlString)
                    }
                }
            }

            override fun onEndTabSelected(title: String, index: Int) {

            }
        })

    }

    /**
     * Builds a one-item queue for the shared player, so the player's index 0 is always this
     * hukamnama recording.
     */
    fun playAudio(view: View) {

        val intent = Intent(this, AudioPlayerActivity::class.java)

        playlistManager = App.instance.playlistManager
        // Reset clears whatever the shared playlist manager held before this single track is set.
        playlistManager!!.reset()
        val linkedList = LinkedList<Samples.Sample>()
        linkedList.add(Samples.Sample(0, "Harmandir Sahib Hukamnama",
                "http://old.sgpc.net/hukumnama/jpeg%20hukamnama/hukamnama.mp3",
                artworkUrl = "https://www.mygodpictures.com/wp-content/uploads/2015/04/One-Side-Image-Of-Guru-Granth-Sahib-Ji.jpg"))

        // Samples.audio is replaced as a whole, so any earlier list is dropped.
        Samples.audio = ArrayList(linkedList)
        intent.putExtra("EXTRA_INDEX", 0)
        intent.putExtra("TITLE_OF_SHABAD", "Harmandir Sahib Hukamnama")
        startActivity(intent)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar Up button finishes directly and skips finishCode, so it does not count
        // towards the subscription prompt.
        if (id == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.nothing, R.anim.slide_out)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Posts a form request to the URL passed as the first execute argument and shows the Gurmukhi
     * entries parsed from the reply.
     */
    inner class MyTask : AsyncTask<String, Int, String>() {
        private var nameValuePairs: ArrayList<NameValuePair>? = null
        private var status = true

        fun getNameValuePairs(): ArrayList<NameValuePair>? {
            return nameValuePairs
        }

        fun setNameValuePairs(nameValuePairs: ArrayList<NameValuePair>?) {
            this.nameValuePairs = nameValuePairs
        }

        fun getStatus_2(): Boolean {
            return status
        }

        fun setStatus(status: Boolean) {
            this.status = status
        }

        override fun onPreExecute() {

            nameValuePairs = ArrayList()
            // The request always sends this fixed date value and never today's date.
            nameValuePairs!!.add(BasicNameValuePair("date", "2017-07-20"))
        }

        override fun doInBackground(vararg arg0: String): String? {
            val httpClient = DefaultHttpClient()
            try {
                Log.e(TAG, "doInBackground: yea status true")
                val httpPost = HttpPost(arg0[0])
                httpPost.entity = UrlEncodedFormEntity(nameValuePairs!!)
                // Runs on the background thread; the reply body is decoded into a String by
                // EntityUtils.
                val response = httpClient.execute(httpPost)
                val jsonResult = EntityUtils.toString(response.entity)
                return jsonResult
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                httpClient.connectionManager.shutdown()
            }

            // On failure the literal "error" is returned rather than null, so onPostExecute always
            // receives a non-null String.
            return "error"
        }

        override fun onPostExecute(result: String) {
            Log.e(TAG, "getting cust_id: $result")

            // keep only the text between the first <gurmukhi> and </gurmukhi> tags
            val tmpArray = result.split("<gurmukhi>".toRegex()).toTypedArray()
            val str = tmpArray[1].split("</gurmukhi>".toRegex()).toTypedArray()
            val trimmedXML = str[0]

            // The cut-out text is encoded as UTF-8 bytes because XmlPullParserHandler reads from
            // an InputStream.
            val bytes = trimmedXML.toByteArray(Util.UTF_8)
            val inputStream = ByteArrayInputStream(bytes)
            val parser = XmlPullParserHandler()
            employees = parser.parse(inputStream)

            // trimIndent removes the indentation and the leading and trailing blank lines of the
            // template, so a one-line item X is appended as X followed by one newline.
            for (i in employees!!.indices) {
                textView!!.append("""
    ${employees!![i]}
    
    """.trimIndent())
            }
        }


    }

    /**
     * Fetches today's hukamnama with a form POST, stores it, and shows it as Gurmukhi.
     */
    inner class HukumnamaTask : AsyncTask<String, Int, String>() {
        private var nameValuePairs: ArrayList<NameValuePair>? = null
        private var status = true

        fun getNameValuePairs(): ArrayList<NameValuePair>? {
            return nameValuePairs
        }

        fun setNameValuePairs(nameValuePairs: ArrayList<NameValuePair>?) {
            this.nameValuePairs = nameValuePairs
        }

        fun getStatus_2(): Boolean {
            return status
        }

        fun setStatus(status: Boolean) {
            this.status = status
        }

        override fun onPreExecute() {

            nameValuePairs = ArrayList()
            // The date parameter comes from returnTodayDate in day/month/year form, with no zero
            // padding.
            nameValuePairs!!.add(BasicNameValuePair("date", returnTodayDate()))
            // This placeholder stays in the TextView until onPostExecute replaces it with the
            // parsed text.
            textView!!.text = "\u0a15\u0a3f\u0a30\u0a2a\u0a3e \u0a07\u0a70\u0a24\u0a5b\u0a3e\u0a30 \u0a15\u0a30\u0a4b \u0a1c\u0a40 ..."
        }

        override fun doInBackground(vararg arg0: String): String? {
            val httpClient = DefaultHttpClient()
            try {
                // The address is fixed here; the execute argument is only written to the log on
                // the next line.
                val httpPost = HttpPost("https://www.sikhnet.com/webapps/gmcws/hukam.php")
                Log.e(TAG, "doInBackground: LINK LINK" + arg0[0])
                httpPost.entity = UrlEncodedFormEntity(nameValuePairs!!)
                val response = httpClient.execute(httpPost)
                val jsonResult = EntityUtils.toString(response.entity)
                return jsonResult
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The connection manager is shut down on both the success path and the failure
                // path.
                httpClient.connectionManager.shutdown()
            }

            return null
        }

        override fun onPostExecute(xmlString: String?) {

            // A null result means the request failed, so the last cached text is shown and
            // nothing stored is touched.
            if (xmlString != null) {
                // The new text goes both to preferences and to the database; the previous database
                // contents are cleared before the new string is added.
                editor!!.putString("hukamnamaString", xmlString)
                database!!.clearPreviousHukamnamaContents()
                database!!.addHukamnamaString(xmlString)
                // commit writes the preferences synchronously on the main thread before the
                // display is updated.
                editor!!.commit()
                // The text is read back from the database rather than taken from xmlString, so
                // online and offline display both come from the stored copy.
                completeXmlString = database!!.hukamnamaString
                textView!!.text = AppConstants().parseHukamnamaByType("gurmukhi", completeXmlString)
            } else {
                completeXmlString = database!!.hukamnamaString
                textView!!.text = AppConstants().parseHukamnamaByType("gurmukhi", completeXmlString)
            }
        }
    }

    /**
     * Formats today as day/month/year. The string "error" is returned only if the parse throws
     * ParseException.
     */
    private fun returnTodayDate(): String {
        var dateStr = "error"

        val curDate: Date
        val date = SimpleDateFormat("yyyy-MM-dd").format(Date())
        try {
            // Parsing today's date back with the pattern it was formatted with cannot fail.
            curDate = SimpleDateFormat("yyyy-MM-dd").parse(date) as Date


            System.out.println(curDate)
            val calendar: Calendar

            calendar = Calendar.getInstance()
            calendar.time = curDate
            // Calendar.MONTH counts from zero, hence the +1. For example, the ninth day of the
            // first month gives "9/1/" followed by the four-digit year.
            dateStr = calendar.get(Calendar.DATE).toString() + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR)

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return dateStr
    }


    /**
     * The back key routes through finishCode, which may open the subscription screen before this
     * activity closes.
     */
    override fun onBackPressed() {
        finishCode()
        overridePendingTransition(R.anim.nothing, R.anim.slide_out)
    }

    /**
     * Adds nothing to the inherited finish; finishCode calls super.finish directly.
     */
    override fun finish() {


        super.finish()
    }

    // every fourth exit by a non-pro user opens the subscription screen
    private fun finishCode() {

        Log.e(TAG, "finishCode: called")
        if (!sharedPreferences!!.getBoolean("proUser", false)) {

            // The stored count defaults to 1 and is incremented before the check. Starting from an
            // unset value, exits store 2, 3 and then 4, so the third exit opens Subscribe, and
            // after that every fourth one (8, 12 and so on).
            var xi = sharedPreferences!!.getInt("showPopup", 1)
            Log.e(TAG, "finish:  xi s: $xi")

            xi++
            editor!!.putInt("showPopup", xi).apply()

            if (xi % 4 == 0) {

                val i = Intent(this, Subscribe::class.java)
                startActivity(i)
                super.finish()

            } else {


                super.finish()
            }

        } else {

            super.finish()
        }
    }

}
