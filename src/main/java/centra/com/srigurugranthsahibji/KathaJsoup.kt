/*
 * Shows a searchable list of katha audio tracks and plays the one the user taps. On first launch
 * (when the preference flag kathaAudiosInserted1 is false), it parses a bundled JSON asset into
 * name/url pairs, and InsertionTask writes them to the local AppDatabase while also filling
 * albumList. Later launches read albumList straight from the database. The aSapter adapter always
 * reads the albumList field, so searches and the import refresh the screen by replacing or filling
 * that list and calling notifyDataSetChanged. A click copies the whole current albumList into
 * Samples.audio and opens AudioPlayerActivity on one entry.
 */
package centra.com.srigurugranthsahibji

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView

import centra.com.srigurugranthsahibji.amritKirtan.Subscribe
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.helpers.AppConstants
import centra.com.srigurugranthsahibji.helpers.AppDatabase
import centra.com.srigurugranthsahibji.helpers.BaseActivity
import centra.com.srigurugranthsahibji.live_kirtan.DisplayHelper
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.Samples.Sample
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager

import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.database.FirebaseDatabase

import org.json.JSONException
import org.json.JSONObject

import uk.me.lewisdeane.ldialogs.BaseDialog
import uk.me.lewisdeane.ldialogs.CustomDialog

var sigma = ".php"

class KathaJsoup : BaseActivity(), AdapterView.OnItemClickListener {
    var listView: ListView? = null
    var array: ArrayList<String>? = null
    var startList: ArrayList<DisplayHelper>? = null
    var radioList: ArrayList<WelcomeValue>? = null
    var progressDialog: ProgressDialog? = null
    var firebaseDatabase: FirebaseDatabase? = null
    var toplayCheck = 0
    private var playlistManager: PlaylistManager? = null
    var idGot = 0
    /**
     * Backing list for both the adapter and the playback queue; searches swap it out, so a click
     * plays from whatever the last search returned.
     */
    private var albumList: MutableList<WelcomeValue>? = null
    var regular: Typeface? = null
    var angEditText: TextInputEditText? = null
    var myDataBase: AppDatabase? = null
    var adapter: aSapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        regular = Typeface.createFromAsset(assets, "fonts/regular.ttf")

        albumList = ArrayList()

        // Opened writable here so the import path can write to it; InsertionTask closes this same
        // instance when it is done.
        myDataBase = AppDatabase(this, "ApplicationNew.db", null, 12)
        myDataBase!!.writableDatabase
        setContentView(R.layout.activity_katha_jsoup)
        title = "Katha SGGS"

        listView = findViewById(R.id.listView)
        angEditText = findViewById(R.id.angEditText)
        array = ArrayList()

        adapter = aSapter()

        val msharepref = sharedPreferences!!
        // First run imports the bundled audio list, and once InsertionTask has stored the flag,
        // later runs load from the database instead. Below Android O nothing is loaded, the flag
        // stays false and albumList stays empty.
        if (!msharepref.getBoolean("kathaAudiosInserted1", false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                saveData()
            else AppConstants().centralToast(this, "android O version required.")
        } else {
            loadFromLocal()
            // In the import path the adapter is attached later, in InsertionTask.onPostExecute.
            listView!!.adapter = adapter
        }
        //リストビューのアイテムがクリックされた時
        listView!!.onItemClickListener = this
        searchInit()
    }

    private fun searchInit() {
        // All three callbacks run the same query with the whole field text, not just the changed
        // range.
        angEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

                searchDatabaseForWhatISearch(angEditText!!.text.toString())
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                searchDatabaseForWhatISearch(angEditText!!.text.toString())
            }

            override fun afterTextChanged(editable: Editable) {
                searchDatabaseForWhatISearch(angEditText!!.text.toString())
            }
        })
    }


    /**
     * Replaces albumList with the database matches for searched; because the adapter reads the
     * field, the notify shows the new rows. Positions passed to onItemClick then refer to this
     * filtered list.
     */
    fun searchDatabaseForWhatISearch(searched:String) {
        albumList!!.clear()
        albumList = myDataBase!!.getAngKatha(searched)
        for (i in albumList!!.indices) {
        }
        adapter!!.notifyDataSetChanged()
        listView!!.adapter = adapter
    }


    /**
     * Uses its own AppDatabase instance and closes it right after the read, leaving myDataBase
     * untouched.
     */
    private fun loadFromLocal() {
        val db = AppDatabase(this, "ApplicationNew.db", null, 12)
        db.readableDatabase
        albumList = db.allKathaAudios
        db.close()
    }

    /**
     * Only reached on Android O or newer. If reading or parsing the asset throws, the error is
     * logged and InsertionTask is not started. The flag stays false, so the import runs again on
     * the next launch.
     */
    fun saveData() {
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Please wait...")
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
        try {
            radioList = java.util.ArrayList()
            val loadJson = AppConstants().loadKathaFromJson(this,
                "thakurJi.json")
            radioList = getList(loadJson)
            InsertionTask().execute()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "setList: error due to : $e")
        }

    }

    @Throws(JSONException::class)
    fun getList(content: String): ArrayList<WelcomeValue> {
        val result = java.util.ArrayList<WelcomeValue>()

        val Jobj = JSONObject(content)
        val msg = Jobj.getJSONObject("audio")
        val keys = msg.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val obj = msg.get(key).toString()

            val Jobj2 = JSONObject(obj)
            val name = Jobj2.getString("name")
            val url = Jobj2.getString("url")
            result.add(WelcomeValue(name, url))
        }
        return result
    }


    /**
     * Samples.audio is rebuilt from albumList in the same order, with ids 0 to n-1, so the clicked
     * position toPlay indexes the matching sample.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View, toPlay: Int, id: Long) {
        if (AppConstants().checkConnection(this)) {
            Samples.audio!!.clear()

            run {
                var i = 0
                for (value in albumList!!) {
                    Samples.audio!!.add(Sample(i,
                        value.name.toString(),
                        value.url.toString().trim(),
                        Sample.Category.AUDIO.toString(), "https://kaurlife.org/wp-content/uploads/2015/06/47898618-guru-granth-sahib-ji2.jpg"))
                    i++
                }
            }
            // An "idGot" extra on the intent that launched this activity overrides the clicked
            // position; without that extra, the clicked row is played.
            this.idGot = intent.getIntExtra("idGot", toPlay)
            startActivity(AudioPlayerActivity.intent(this, Samples.audio!![this.idGot]))
        } else {
            notNetAlert()
        }
    }


    /**
     * Uploads every parsed link under KathaSGGS/audio in Firebase; push() gives each entry a newly
     * generated key, so each run adds another full set of entries.
     */
    private fun inserData() {
        firebaseDatabase = FirebaseDatabase.getInstance()
        val mydbRef = firebaseDatabase!!.reference.child("KathaSGGS").child("audio")
        for (i in Constants2().indices) {
            val upload = DisplayHelper(Constants2()[i].name, Constants2()[i].thumbnail,
                Constants2()[i].url.toString())
            mydbRef.push().setValue(upload)
        }
    }

    /**
     * Turns each link from AppConstants.returnLINKS into a display name built from the text after
     * "-ang-". For a link ending "-ang-0012-x-4.mp3", afterCat is "0012-x-4.mp3" and the split
     * gives ["0012","x","4.mp3"]. angNo becomes "12", since parseInt drops leading zeros, and the
     * name becomes "Ang 12 Pankti 4". A link without "-ang-", or with fewer than three dash parts
     * after it, throws; a non-numeric first part throws NumberFormatException.
     */
    fun Constants2(): ArrayList<DisplayHelper> {
        startList = java.util.ArrayList<DisplayHelper>()

        array = AppConstants.returnLINKS()
        for (i in array!!.indices) {

            val BadString = array!![i]
            var afterHyphen = BadString.split("-ang-")
            // hypen ke baad punjabi katha +  page no. -  ayale->punkti no. + .mp3
            val afterCat = afterHyphen[1]
            /* page no. -  ayale->punkti no. + .mp3        */
            afterHyphen = afterCat.split("-")
            val angNo = "" + Integer.parseInt(afterHyphen[0])
            val pankty = afterHyphen[2]
            var grandtheName = "Ang $angNo Pankti $pankty"
            grandtheName = grandtheName.replace(".mp3", "")

            startList!!.add(DisplayHelper(grandtheName, "", BadString))


        }
        return startList!!
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // This finish is the overridden one below, so the back arrow also plays the slide-down
            // animation and counts toward the subscribe prompt.
            android.R.id.home ->
                // app icon in action bar clicked; goto parent activity.
                finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun notNetAlert() {
        val alert = CustomDialog.Builder(
            this,
            "Please connect to the internet", "OK")
        alert.darkTheme(true)
        alert.typeface(regular)
        alert.titleTextSize(20)
        alert.contentTextSize(15)
        alert.titleColor("#000000")
        alert.positiveColor("#000000")
        alert.titleAlignment(BaseDialog.Alignment.CENTER)
        alert.build()
        alert.build().show()
    }

    /**
     * Writes radioList to the local database off the main thread, adds each item to albumList and
     * shows its name in the progress dialog.
     */
    private inner class InsertionTask : AsyncTask<String, String, String>() {


        public override fun onPreExecute() {
            super.onPreExecute()
            progressDialog!!.setMessage("Making things ready for you...\nPlease wait")
            progressDialog!!.setCancelable(false)
            progressDialog!!.show()

        }


        public override fun doInBackground(vararg params: String): String? {
            for (i in radioList!!.indices) {
                var value = radioList!![i]
                // A failed insert is only logged; the item still goes into albumList and the loop
                // continues.
                try {
                    myDataBase!!.addKathaAudioInfo(value.name, value.url)

                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(TAG, "onDataChange: exception by localdb:$e")
                }

                albumList!!.add(value)
                publishProgress(value.name.toString())
            }
            // Closes the activity's myDataBase once every row has been attempted.
            myDataBase!!.close()
            return null
        }

        override fun onProgressUpdate(vararg values: String) {
            progressDialog!!.setMessage("Fetching : " + values[0])
            super.onProgressUpdate(*values)
        }


        public override fun onPostExecute(s: String?) {
            super.onPostExecute(s)
            // Set even if some inserts failed, so later launches read whatever the database holds;
            // commit writes synchronously.
            editor!!.putBoolean("kathaAudiosInserted1", true).commit()
            progressDialog!!.dismiss()
            // The adapter is attached only now, so the list appears already filled once the import
            // finishes.
            adapter!!.notifyDataSetChanged()
            listView!!.adapter = adapter
        }
    }

    /**
     * Plays the slide-down exit animation, then runs the subscribe-prompt counter.
     */
    override fun finish() {
        super.finish()

        // start animation when finishing activity
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_down)
        }
        finishCode()
    }

    /**
     * For non-pro users, the stored counter (default 1) is incremented and saved on every finish,
     * and Subscribe opens when the new value is a multiple of 7. For example, a stored 6 becomes 7
     * and the prompt shows; a stored 7 becomes 8 and it does not. Pro users skip the counter
     * entirely.
     */
    private fun finishCode() {
        val checkSharedPreferance = sharedPreferences!!
        if (!checkSharedPreferance.getBoolean("proUser", false)) {
            val msharepref = sharedPreferences!!
            var xi = msharepref.getInt("showPopup", 1)
            Log.e(TAG, "finish:  xi s: " + xi)
            xi++
            editor!!.putInt("showPopup", xi).apply()
            if (xi % 7 == 0) {
                val intent = Intent(this, Subscribe::class.java)
                startActivity(intent)
                super.finish()
            } else {
                super.finish()
            }
        } else {
            super.finish()
        }

    }


    /**
     * Reads albumList on every call rather than keeping its own copy, so replacing that field is
     * enough to change the rows.
     */
    inner class aSapter : BaseAdapter() {

        override fun getCount(): Int {
            return albumList!!.size
        }

        override fun getItem(position: Int): Any {
            return albumList!![position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Inflates a fresh row each time and does not reuse p1. The row number is one-based, and
         * for pro users even positions get one background colour and odd positions the other.
         */
        override fun getView(position: Int, p1: View?, parent: ViewGroup?): View {

            val inflater = LayoutInflater.from(App.context)
            val view = inflater.inflate(R.layout.katha_list_item, parent, false)

            val textView = view.findViewById<TextView>(R.id.textView)
            val textViewNumber = view.findViewById<TextView>(R.id.textViewNumber)
            textView.text = albumList!![position].name
            textViewNumber.text = (position + 1).toString() + ". "
            textView.typeface = regular
            val cspref = sharedPreferences!!
            if (cspref.getBoolean("proUser", false)){
                if (position % 2 == 0){
                    textView.setBackgroundColor(Color.parseColor("#fffff4"))
                }else{
                    textView.setBackgroundColor(Color.parseColor("#f4ffff"))
                }

            }
            return view
        }
    }

    companion object {
        private const val TAG = "KathaJ"
    }
}
