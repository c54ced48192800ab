/*
 * Shows radio stations in a two-column grid and starts audio playback of the tapped one. Stations
 * are read from the local AppDatabase. When the "RADIOS" preference is false, onCreate first
 * empties the local table, reads the "KirtanRadios/radio" Firebase node once, inserts each entry,
 * then refreshes the grid and sets the flag. Because of this, prepareAlbums can run twice in one
 * start-up: immediately, and again from the Firebase callback. playRadioNow copies albumList into
 * Samples.audio and hands the chosen sample to AudioPlayerActivity, and the sync menu item clears
 * the flag and restarts the activity.
 */
package centra.com.srigurugranthsahibji.live_kirtan.audio

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.RecyclerItemClickListener
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.helpers.AppConstants
import centra.com.srigurugranthsahibji.helpers.AppDatabase
import centra.com.srigurugranthsahibji.helpers.BaseActivity
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class RadioList : BaseActivity() {
    private val READ_PHONE_STATE_CODE = 1011
    private val TAG = "Main"

    var fdRadios: FirebaseDatabase? = null
    var databseRefrnceRadios: DatabaseReference? = null
    /**
     * Radios fetched from Firebase, held only until they are written to the local database.
     */
    var listOfRadioArray: ArrayList<DisplayHelperRadio>? = null
    private var adapter: DisplayAdapter? = null
    var myDataBase: AppDatabase? = null
    /**
     * Radios read back from the local database. This list backs the adapter and, by position, the
     * playback list.
     */
    private var albumList: MutableList<DisplayHelperRadio>? = null
    private var playlistManager: PlaylistManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // prepareAlbums closes this handle right after each read.
        myDataBase = AppDatabase(this, "ApplicationNew.db", null, 12)
        setContentView(R.layout.activity_radio)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar


        title = "Gurbani FM Radios"
        toolbar.setTitleTextColor(resources.getColor(R.color.black))
// change color of overflow ( three dot) icon of toolbar
        val actionMenuItemView = toolbar.overflowIcon!!
        actionMenuItemView.setColorFilter(
                ContextCompat.getColor(this, R.color.black),
                PorterDuff.Mode.SRC_ATOP
        )
        setSupportActionBar(toolbar)
        supportActionBar!!.elevation = 0.0.toFloat()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        listOfRadioArray = ArrayList()
        Toast.makeText(this, "Just wait a moment...", Toast.LENGTH_SHORT).show()
        // The flag is false on first run, after a sync from the menu, or when an earlier fetch
        // never reached onDataChange. Only then is the Firebase copy downloaded again.
        if (!sharedPreferences!!.getBoolean("RADIOS", false)) {
            insertRadioDataToLocalDb()
        }
        val recyclerView = findViewById<View>(R.id.recycler_view) as RecyclerView
        // Stored in the inherited field so that prepareAlbums, which also runs from the Firebase
        // callback, can reach the view.
        this.recyclerView = recyclerView
        // Runs at once with whatever the local table holds, which is nothing right after
        // insertRadioDataToLocalDb has cleared it. The Firebase callback fills the grid later.
        prepareAlbums()
        recyclerView.addOnItemTouchListener(
                RecyclerItemClickListener(this,
                        this.recyclerView,
                        object : RecyclerItemClickListener.OnItemClickListener {
                            override fun onItemClick(view: View, position: Int) {

                                playRadioNow(position)
                            }

                            override fun onLongItemClick(view: View, position: Int) {

                            }
                        })
        )
        // Lets another screen open this one and start a station straight away. It is skipped while
        // albumList is still empty, for example during the first Firebase fetch.
        if (intent.getStringExtra("whichGurudwara") != null && !albumList.isNullOrEmpty()) {
            val wh = intent.getStringExtra("whichGurudwara")

            // The extra must be a decimal string, otherwise toInt throws NumberFormatException.
            playRadioNow(wh!!.toInt())

        }
    }

    private fun playRadioNow(position: Int) {
        // Resets the shared playlist manager before a new station is queued.
        playlistManager = App.instance.playlistManager

        playlistManager!!.reset()

        val isConnected = AppConstants().checkConnection(this)
        if (isConnected) {
            // Rebuilds the playback list from albumList so that index i is grid tile i. For
            // example, tapping the third tile gives position 2 and plays Samples.audio[2].
            Samples.audio.clear()
            for ((i, g) in albumList!!.withIndex()) {
                Samples.audio.add(
                        Samples.Sample(i,
                                g.name.toString(),
                                mediaUrl = g.url.toString().trim(),
                                category = Samples.Sample.Category.AUDIO.toString(), artworkUrl = g.thumbnail)
                )
            }
            // An "idGot" extra in the launch intent takes precedence, and the tapped position is
            // only the fallback.
            val id = intent.getIntExtra("idGot", position)

            startActivity(
                    AudioPlayerActivity.intent(
                            this,
                            Samples.audio[id]!!
                    )
            )


        } else {
            // Without a connection the playback list is left untouched and only an alert is shown.
            noNetAlert()
        }

    }

    private fun isPhoneGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED
    }


    private fun prepareAlbums() {
        // A fresh list is created on each call, so the adapter built below never shares a list
        // with an earlier adapter.
        albumList = ArrayList()
        albumList?.clear()

        val myCourses = myDataBase!!.allRadios
        // Closed straight after reading, while the rows already copied into myCourses stay usable.
        myDataBase!!.close()

        for (j in 0 until myCourses.size) {
            val radio = DisplayHelperRadio(myCourses[j].name, myCourses[j].url, myCourses[j].thumbnail)
            albumList!!.add(radio)
            Log.e(TAG, "prepareAlbums: data j: " + albumList!![j].name)
        }

        adapter = DisplayAdapter(this, albumList)
        val mLayoutManager: RecyclerView.LayoutManager =
                GridLayoutManager(this, 2)

        recyclerView!!.layoutManager = mLayoutManager
        // prepareAlbums can run twice per start-up. Without this check a second decoration would
        // be added and the gaps would double.
        if (recyclerView!!.itemDecorationCount == 0) {
            recyclerView!!.addItemDecoration(
                    GridSpacingItemDecoration(
                            2,
                            dpToPx(10), true
                    )
            )
        }

        recyclerView!!.itemAnimator = DefaultItemAnimator()
        recyclerView!!.adapter = adapter
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Gives grid cells equal gaps by sharing the spacing between neighbouring columns so that
     * every column keeps the same width. With includeEdge the outer edges also get the full
     * spacing.
     */
    inner class GridSpacingItemDecoration(
            private val spanCount: Int,
            private val spacing: Int,
            private val includeEdge: Boolean
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView,
                state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view) // item position
            val column = position % spanCount // item column

            if (includeEdge) {
                // With spanCount 2 and spacing 20px, column 0 gets left 20 and right 10, and
                // column 1 gets left 10 and right 20. This makes the inner gap 10+10=20, matching
                // the outer margins.
                outRect.left =
                        spacing - column * spacing / spanCount // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top margin, because every row's bottom margin already
                // supplies the gap below it.
                if (position < spanCount) { // top edge
                    outRect.top = spacing
                }
                outRect.bottom = spacing // item bottom
            } else {
                // In the same example without edges, column 0 gets left 0 and right 10, and column
                // 1 gets left 10 and right 0. This leaves a 20px gap only between the columns.
                outRect.left = column * spacing / spanCount // column * ((1f / spanCount) * spacing)
                outRect.right =
                        spacing - (column + 1) * spacing / spanCount // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Here the top margin separates rows, so every row except the first gets it.
                if (position >= spanCount) {
                    outRect.top = spacing // item top
                }
            }
        }
    }

    /**
     * Converting dp to pixel
     */
    private fun dpToPx(dp: Int): Int {
        // Scales dp by display density and rounds the result. At density 2.0, 10dp becomes 20px.
        val r = resources
        return Math.round(
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        dp.toFloat(),
                        r.displayMetrics
                )
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        val inflater = menuInflater
        inflater.inflate(R.menu.radio_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            R.id.sync -> {
                // Clearing the flag makes the restarted instance's onCreate call
                // insertRadioDataToLocalDb again.
                editor.putBoolean("RADIOS", false).commit()
                val i = Intent(this, RadioList::class.java)
                startActivity(i)
                finish()
            }
            android.R.id.home -> {

                finish()
                // Replaces the default closing transition, which is why it must follow finish.
                overridePendingTransition(R.anim.nothing, R.anim.slide_out)
            }
        }
        // Both handled items still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item)
    }


    private fun insertRadioDataToLocalDb() {
        // fetch the radios from firebase and store them in the local db again

        fdRadios = FirebaseDatabase.getInstance()

        databseRefrnceRadios = fdRadios!!.reference.child("KirtanRadios").child("radio")
        listOfRadioArray = ArrayList()
        listOfRadioArray!!.clear()
        // The local table is emptied before the read starts, so until onDataChange runs the
        // database has no radios.
        myDataBase!!.deleteRadios()
        //delete all radios data
        databseRefrnceRadios!!.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {

                listOfRadioArray!!.clear()

                for (postSnapshot in dataSnapshot.children) {

                    // Each child is parsed on its own. A malformed entry, or one that maps to null
                    // and fails the !!, is logged and skipped without stopping the rest.
                    try {
                        val radio = postSnapshot.getValue(DisplayHelperRadio::class.java)
                        // Drops any entry named "API", ignoring case and leading or trailing
                        // whitespace and control characters.
                        if (!radio!!.name.trim { it <= ' ' }.equals("API", ignoreCase = true)) {
                            listOfRadioArray!!.add(radio)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e(TAG, "onDataChange: RadioList error due to : $e")
                    }

                }
                // Inserts follow Firebase child order, and a failing insert is logged while the
                // loop moves on.
                for ((y, studentNow) in listOfRadioArray!!.withIndex()) {

                    try {


                        //insert values in local database
                        myDataBase!!.insertRadios(
                                studentNow.name, studentNow.url, studentNow.thumbnail
                        )


                        Log.e(
                                TAG,
                                "onDataChange: inserted radio: ::::::::" + studentNow.name + studentNow.thumbnail + studentNow.url
                        )

                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e(TAG, "VIDEO onDataChange: exception by localdb:$e")
                    }

                }

                // Refills the grid from the freshly written table.
                prepareAlbums()

                // Set only on a successful read, so a cancelled read leaves the flag false and the
                // next start fetches again.
                editor.putBoolean("RADIOS", true).commit()

            }

            override fun onCancelled(databaseError: DatabaseError) {
            }
        })


    }


}
