/*
 * Shows katha audio grouped into folders by their type field. On the first launch, printData reads
 * the bundled JSON asset into ShabadClass items, and InsertionTask stores them as Gson JSON in
 * default SharedPreferences. After that a done flag makes later launches go straight to nextStep,
 * which reads the stored list back. nextStep gathers the distinct types for the adapter. Tapping a
 * row filters the full list by that type and hands the result to Katha_GJB_List through its static
 * arrayList and intent extras, so allList must be filled by nextStep before any tap.
 */
package centra.com.srigurugranthsahibji.katha

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.AsyncTask
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.helpers.AppConstants

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class Katha_GJB_Folders : AppCompatActivity() {
    var myTopPostsQuery2: Query? = null
    private var mLinearLayoutManager: LinearLayoutManager? = null
    var mDatabase: DatabaseReference? = null
    var arrayItems = arrayListOf<ShabadClass>()
    var dialog: ProgressDialog? = null
    var progressDialog: ProgressDialog? = null
    var radioGroup: RadioGroup? = null
    var adapter: RecyclerAdapter? = null
    /**
     * Holds the parsed asset list from printData until InsertionTask writes it to preferences.
     */
    var larivaarKatha: ArrayList<ShabadClass>? = null
    var firebaseDatabase: FirebaseDatabase? = null
    private var selectedIndex: Int = 0
    var context: Context? = null
    /**
     * Distinct type strings in first-seen order; the adapter binds its row labels straight from
     * this list.
     */
    var uniqueTypes: ArrayList<String>? = null
    /**
     * Every stored item, read back from preferences in nextStep; loadShabads filters it on each
     * row tap.
     */
    var allList: ArrayList<ShabadClass>? = null
    var sharedPreferences: SharedPreferences? = null
    /**
     * One editor is shared by set and onPostExecute, so both the data and the flags go through it.
     */
    var editor: SharedPreferences.Editor? = null
    private var recyclerView: RecyclerView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.katha_j)
        title = "Katha SGGS"

        context = this
        recyclerView = findViewById(R.id.recyclerView)
        sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(applicationContext)
        editor = sharedPreferences!!.edit()
        // The flag is only set after the data has been committed, so if the first run is
        // interrupted the asset is parsed again on the next launch.
        if (!sharedPreferences!!.getBoolean("GIANIjIkATHAdONE", false)) {
            printData()
        } else {
            nextStep()
        }

    }


    /**
     * The contains check compares case-sensitively, keeping the first appearance order; for types
     * A, B, A this gives [A, B]. loadShabads matches ignoring case, so "x" and "X" become two
     * folders that each load both sets.
     */
    private fun nextStep() {
        uniqueTypes = ArrayList<String>()
        allList = ArrayList()
        allList = getListFromGson()
        for (i in 0 until allList!!.size) {
            if (!uniqueTypes!!.contains(allList!![i].type)) {
                uniqueTypes!!.add(allList!![i].type)
                Log.e(TAG, "nextStep: addedd:" + allList!![i].type)
            }
        }

        for (i in 0 until uniqueTypes!!.size) {
            Log.e(TAG, "onCreate: title::::: " + uniqueTypes!![i])
        }

        Log.e(TAG, "onCreate: size of alllist: " + allList!!.size)

        mLinearLayoutManager = LinearLayoutManager(applicationContext)
        adapter =
            RecyclerAdapter(
                uniqueTypes!!
            )
        // Starting at alpha 0 and animating alphaBy(1f) fades the list in once the adapter is
        // attached.
        recyclerView!!.alpha = 0f
        recyclerView!!.adapter = adapter
        recyclerView!!.animate().alphaBy(1f)
        recyclerView!!.layoutManager = mLinearLayoutManager


    }


    /**
     * Scans the whole list on each call; a type with no matches returns an empty list, never null.
     */
    private fun loadShabads(folderType: String): ArrayList<ShabadClass> {
        val folderlist: ArrayList<ShabadClass> = ArrayList()
        for (i in 0 until allList!!.size) {
            //just compare the type of the stored list with the folder type
            if (allList!![i].type.equals(folderType, ignoreCase = true)) {
                folderlist.add(allList!![i])
            }
        }
        return folderlist
    }


    /**
     * Strips "&" and wraps Ang/ang in bold tags, but the following lowercase also lowers the tags
     * and the word. For example, "Ang 5 & katha" becomes "<b>ang</b> 5  katha.mp3". An empty input
     * makes substring throw, which is caught, and "" is returned.
     */
    fun returnTheekName(dk: String): String {
        val marked: String =
            dk.replace("&", "").replace("Ang", "<b>Ang</b>").replace("ang", "<b>Ang</b>")
        val lowered = marked.toLowerCase(Locale.getDefault())
        try {
            return (lowered.substring(0, 1).toUpperCase(Locale.getDefault()) + lowered.substring(1))
                .toString() + ".mp3"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.jangbir_s_menu, menu)
        return true
    }


    // getting the selected menu item from the menu by user
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Unmatched ids fall through, and the superclass result is returned in every case.
        when (item.itemId) {
            R.id.share -> AppConstants().shareAppp(applicationContext)

            R.id.rate_stars -> startActivity(
                AppConstants()
                    .packageOnPlayStore(applicationContext, "allindiaradio_.com.sriakhandpath")
            )


            android.R.id.home -> finish()

        }

        return super.onOptionsItemSelected(item)
    }


    /**
     * On any failure the dialog is dismissed and nothing is stored, so the done flag stays false
     * and the screen stays empty until the next launch.
     */
    fun printData() {
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Please wait...")
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()

        try {
            val jangJi: String =
                AppConstants().loadKathaFromJson(this@Katha_GJB_Folders, "jangbirJi.json")
            larivaarKatha = getListByParsingJson(jangJi!!)
            InsertionTask().execute()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "setList: error due to : " + e)
            progressDialog!!.dismiss()

        }

    }


    /**
     * Expects a top-level "e_larivaar" object whose member values each carry name, url, type and
     * timestamp; the member keys themselves are discarded. A missing field throws JSONException.
     * The result also replaces the arrayItems field.
     */
    @Throws(JSONException::class)
    fun getListByParsingJson(LarivaarString: String): ArrayList<ShabadClass> {
        arrayItems = arrayListOf<ShabadClass>()
        val jsonObject: JSONObject = JSONObject(LarivaarString).getJSONObject("e_larivaar");

        val iterator: Iterator<*> = jsonObject.keys()
        while (iterator.hasNext()) {
            val key: String = iterator.next() as String

            // Each value is re-parsed from its string form into a fresh JSONObject before its
            // fields are read.
            val eachObject: JSONObject = JSONObject(jsonObject.get(key).toString())
            val name = eachObject.getString("name")
            val url = eachObject.getString("url")
            val type = eachObject.getString("type")
            val larivar = eachObject.getDouble("timestamp")
            arrayItems.add(ShabadClass(name, url, type, larivar))

        }
        return arrayItems
    }


    /**
     * The item count comes from listOfShs while binding reads uniqueTypes; the two are the same
     * list because nextStep passes uniqueTypes in.
     */
    inner class RecyclerAdapter(
        var listOfShs: ArrayList<String>
    ) : RecyclerView.Adapter<RecyclerAdapter.MyViewHolder>(),
        View.OnClickListener {

        private val inflater: LayoutInflater = LayoutInflater.from(applicationContext)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            Log.e(TAG, "onCreateViewHolder: ")
            val view: View = inflater.inflate(R.layout.folder_view, parent, false)
            return MyViewHolder(view)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            Log.e(TAG, "onBindViewHolder: postion: " + position)
            // The stored type is shown with an "Ang " prefix, while the heading extra sent on tap
            // carries the bare type.
            holder.name.text = "Ang " + uniqueTypes!![position]
            // Rows alternate between the even and odd colours by position.
            if (position % 2 == 0)
                holder.layout.setBackgroundColor(resources.getColor(R.color.even))
            else
                holder.layout.setBackgroundColor(resources.getColor(R.color.odd))
        }

        override fun getItemCount(): Int = listOfShs.size

        /**
         * Row taps are handled by MyViewHolder, which registers itself on the row layout.
         */
        override fun onClick(v: View) {

        }


        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
            View.OnClickListener {
            lateinit var layout: LinearLayout
            lateinit var name: TextView
            var typeName :String? = null
            lateinit var icon: ImageView

            /**
             * Taps do nothing when checkConnection fails. Otherwise, the filtered list is put into
             * Katha_GJB_List.arrayList before startActivity so it is ready when that screen opens.
             * The keyword extra joins "FOLDER_LARIVAAR&&" with the type.
             */
            override fun onClick(view: View) {
                if (AppConstants().checkConnection(applicationContext)) {
                    when (view.id) {
                        R.id.layout -> {
                            val next = Intent(this@Katha_GJB_Folders, Katha_GJB_List::class.java)
                            //loading shabads with "folder name" info
                            Katha_GJB_List.arrayList = loadShabads(uniqueTypes!![adapterPosition])
                            next.putExtra(
                                "keyword",
                                "FOLDER_LARIVAAR&&" + uniqueTypes!![adapterPosition]
                            )
                            next.putExtra("heading", uniqueTypes!![adapterPosition])
                            startActivity(next)
                        }
                    }
                }

            }

            init {
                layout = itemView.findViewById(R.id.layout)
                name = itemView.findViewById(R.id.name)
                icon = itemView.findViewById(R.id.icon)
                layout.setOnClickListener(this)
            }
        }

    }

    /**
     * onPreExecute shows a second dialog. doInBackground serialises larivaarKatha into
     * preferences, and onPostExecute sets the done flag, builds the folder list and dismisses that
     * dialog.
     */
    private inner class InsertionTask : AsyncTask<String, String, String>() {

        public override fun onPreExecute() {
            super.onPreExecute()
            dialog = ProgressDialog(context)
            dialog!!.setMessage("Getting audios...\nPlease wait")
            dialog!!.setCancelable(false)
            dialog!!.show()
        }

        override fun onProgressUpdate(vararg values: String?) {
            progressDialog!!.setMessage("Fetching : " + values[0])
            super.onProgressUpdate(*values)
            progressDialog!!.dismiss()
        }

        override fun doInBackground(vararg params: String): String? {
            setList<ShabadClass>("stringKathaData", larivaarKatha)
            progressDialog!!.dismiss()
            return null
        }

        /**
         * The flag is written only after setList's commit has returned, and nextStep must come
         * after the write because it reads the list back from preferences.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            editor!!.putBoolean("GIANIjIkATHAdONE", true)
            editor!!.apply()
            nextStep()
            dialog!!.dismiss()
        }
    }

    /**
     * Gson turns the list into a JSON array string, which set stores under the given key.
     */
    fun <T> setList(key: String?, list: List<T>?) {
        val gson = Gson()
        val json = gson.toJson(list)
        set(key, json)
    }

    /**
     * Besides the value, "GOTiT" is always set to true. commit writes synchronously, unlike the
     * apply used for the done flag.
     */
    operator fun set(key: String?, value: String?) {
        editor!!.putString(key, value)
        editor!!.putBoolean("GOTiT", true)

        editor!!.commit()
    }

    /**
     * If no data is stored under "stringKathaData", an empty list is returned. The TypeToken
     * supplies the element type that erasure would otherwise lose, so Gson builds ShabadClass
     * objects.
     */
    fun getListFromGson(): ArrayList<ShabadClass> {
        var arrayItems: ArrayList<ShabadClass> = ArrayList<ShabadClass>()
        val storedHashMapString = sharedPreferences!!.getString("stringKathaData", null)
        if (storedHashMapString != null) {
            val gson: Gson = Gson()
            val type: java.lang.reflect.Type = object : TypeToken<List<ShabadClass>>() {}.type
            arrayItems = gson.fromJson(storedHashMapString, type)
        }
        return arrayItems
    }

    companion object {
        /**
         * Tag shared by every log call in this screen.
         */
        private const val TAG: String = "Listing"
    }
}
