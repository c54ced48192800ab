/*
 * Builds playlists of 1430 per-Ang MP3 tracks from three base addresses kept in shared preferences
 * and hands them to the audio player. Until the IS_CHANNELS_SAVED flag is set, onCreate fetches
 * the addresses once from the SGGSChannels node in Firebase and saves them. Later runs show a
 * radio-button dialog instead. The dialog, openChannel1, openChannel2, openChannel3, music2 and
 * music3 each build a list whose track URL is a base address plus an Ang number. Each list goes
 * through playingCode, which copies it into the shared Samples.audio list and launches
 * AudioPlayerActivity.
 */
package centra.com.srigurugranthsahibji

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RadioGroup
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.helpers.AppConstants
import centra.com.srigurugranthsahibji.helpers.BaseActivity
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.Samples.Sample
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.util.LinkedList
import java.util.Locale
import uk.me.lewisdeane.ldialogs.CustomDialog

class ChannelsPlayActivity : BaseActivity() {
    var appConstants: AppConstants? = null
    private var playlistManager: PlaylistManager? = null
    var radioGroup: RadioGroup? = null
    var progressDialog: ProgressDialog? = null
    var mDatabase: DatabaseReference? = null
    var firebaseDatabase: FirebaseDatabase? = null
    /**
     * Raw children of the channel node in snapshot order; only the first three entries are used.
     */
    var channelLinks: ArrayList<ChannelString?>? = null
    var TAG = "ChannelsPlayActivity"

    var radioList: ArrayList<OnlyString>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channels_play)

        appConstants = AppConstants()
        if (AppConstants().checkConnection(this)) {
            // Saved addresses lead to the choice dialog; otherwise they are fetched, and this
            // branch shows no dialog after the fetch.
            if (sharedPreferences!!.getBoolean("IS_CHANNELS_SAVED",false))
                showChannelsPopUp()
            else
                getChannels()

        } else appConstants!!.centralToast(this, "Please connect to the internet.")

    }

    private fun showChannelsPopUp() {
        val mCustomDialog = CustomDialog.Builder(
            this,
            "Select Playing type: ",
            ""
        )
            .build()

        val customView = layoutInflater.inflate(R.layout.music_selection_all, null)

        radioGroup = customView.findViewById<View>(R.id.radioKb) as RadioGroup

        // Loads the saved base addresses into the shared statics that the track builders read.
        AppConstants.CHANNEL1 = sharedPreferences!!.getString("channel1","")
        AppConstants.CHANNEL2 =sharedPreferences!!.getString("channel2","")
        AppConstants.CHANNEL3 = sharedPreferences!!.getString("channel3","")

        radioGroup!!.setOnCheckedChangeListener { _, checkedId ->

            when (checkedId) {
                R.id.one -> {
                    var audioArrayListNo1 = LinkedList<Sample>()
                    // one track per Ang, file names zero-padded to four digits
                    for (i in 0..1429) {

                        // For i = 0 the URL is the channel 1 base plus 0001.mp3; the last pass, i
                        // = 1429, gives 1430.mp3.
                        val formatted = String.format(Locale.US, "%04d", i + 1)
                        audioArrayListNo1.add(
                            Sample(
                                0, "Ang ${i + 1}", AppConstants.CHANNEL1+ formatted+".mp3",
                                artworkUrl = "https://kaurlife.org/wp-content/uploads/2015/06/47898618-guru-granth-sahib-ji2.jpg"

                            )
                        )
                    }
                    playingCode(audioArrayListNo1,0)

                }
                R.id.two ->  {

                    music2()
                    }

                R.id.three -> {

                    music3()

                }



            }

            // Closes the dialog on any checked change, after the chosen list has already been
            // passed to playingCode.
            mCustomDialog.dismiss()

        }

        mCustomDialog.setCustomView(customView)
        mCustomDialog.show()

    }

    /**
     * Ids run 0..1429 and names are not padded, so i = 0 gives the channel 3 base plus 1.mp3 and i
     * = 1429 gives 1430.mp3.
     */
    private fun music3() {
        var audioArrayListNo2 = LinkedList<Sample>()
        AppConstants.CHANNEL3 = sharedPreferences!!.getString("channel3","")
        for (i in 0..1429) {

            audioArrayListNo2.add(
                Sample(
                    i, "Ang ${i+1}", AppConstants.CHANNEL3 +"${i+1}.mp3",
                    artworkUrl = "https://kaurlife.org/wp-content/uploads/2015/06/47898618-guru-granth-sahib-ji2.jpg"

                )
            )
        }
        playingCode(audioArrayListNo2,0)
    }

    /**
     * Builds the list the same way as music3 but from channel2; both the dialog and openChannel2
     * call it.
     */
    fun music2(){
        var audioArrayListNo2 = LinkedList<Sample>()
        AppConstants.CHANNEL2 = sharedPreferences!!.getString("channel2","")
        for (i in 0..1429) {

            audioArrayListNo2.add(
                Sample(
                    i, "Ang ${i+1}", AppConstants.CHANNEL2+"${i+1}.mp3",
                    artworkUrl = "https://kaurlife.org/wp-content/uploads/2015/06/47898618-guru-granth-sahib-ji2.jpg"

                )
            )
        }
        playingCode(audioArrayListNo2,0)
    }



    fun getChannels() {

            // The try only guards the setup here, because the listener callbacks run later and
            // outside it.
            try {
                Log.e(TAG, "getting.: ")
                radioList = ArrayList()
                firebaseDatabase = FirebaseDatabase.getInstance()
                Log.e(TAG, "getChannels: This is a firebase check")
                mDatabase = firebaseDatabase!!.reference.child(
                    "SGGSChannels"
                )
                Log.e(TAG, "getChannels: This is a firebase check2")
                progressDialog = ProgressDialog(this)
                progressDialog!!.setMessage("Getting Channels...Please wait.")
                // Cancelable, so the user can close it. onCancelled also closes it.
                progressDialog!!.setCancelable(true)
                progressDialog!!.show()

                // A single-value listener delivers the current data once and then detaches, so
                // later changes to the node do not trigger another save.
                mDatabase!!.addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {

                        doYourWorkSnapshotChannel(dataSnapshot)
                        // Parsing catches its own errors, so the progress dialog closes on both
                        // success and parse failure.
                        progressDialog!!.dismiss()
                    }

                    override fun onCancelled(databaseError: DatabaseError) {
                        Log.e(TAG, "getChannels: cancelled : ${databaseError.message}")
                        progressDialog!!.dismiss()
                        appConstants!!.centralToast(this@ChannelsPlayActivity, "Some error occured. Please restart app.")
                    }
                })

            } catch (e: Exception) {
                Log.e(TAG, "channels: $e")
            }


    }

    /**
     * Saves the first three channel addresses, in snapshot order, under channel1, channel2 and
     * channel3, then sets the saved flag. Index 0 is written only to preferences, while indexes 1
     * and 2 also update the statics. Extra children are ignored, and fewer than three leave the
     * later keys unchanged.
     */
    private fun doYourWorkSnapshotChannel(dataSnapshot: DataSnapshot) {
        try {
            channelLinks = ArrayList()
            Log.e(TAG, "doYourWorkSnapshotChannel: ")

            for (userSnapshot in dataSnapshot.children) {
                Log.e(TAG, "doYourWorkSnapshotChannel: check 1 ")
                val channel = userSnapshot.getValue(ChannelString::class.java)
                Log.e(TAG, "doYourWorkSnapshotChannel: check 2 ")
                channelLinks!!.add(channel)
                // A child that maps to null or fails to map throws here, so the catch runs and the
                // flag stays unset; the next onCreate then fetches again.
                Log.e(TAG, "onDataChange: saved to db:" + channel!!.channel)
            }

            for (i in 0 until channelLinks!!.size) {
                when (i) {
                    0 -> {

                        val channel1 = channelLinks!![i]!!.channel

                        editor!!.putString("channel1", channel1)
                        Log.e(TAG, "doYourWorkSnapshotChannel: $channel1")
                        editor!!.apply()
                    }
                    1 -> {

                        AppConstants.CHANNEL2 = channelLinks!![i]!!.channel
                        editor!!.putString("channel2", AppConstants.CHANNEL2)
                        editor!!.apply()
                    }
                    2 -> {

                        AppConstants.CHANNEL3 = channelLinks!![i]!!.channel

                        editor!!.putString("channel3", AppConstants.CHANNEL3)
                        editor!!.apply()
                    }

                }

                }
            // Written last with commit, so the flag is stored synchronously and only after every
            // address has been put.
            editor!!.putBoolean("IS_CHANNELS_SAVED",true).commit()
        }catch (e:Exception){
            Log.e(TAG, "doYourWorkSnapshot: exception : $e")
            appConstants!!.centralToast(this,"Some error occured. Please restart app.")}
        }

    /**
     * Resets the shared playlist manager and refills Samples.audio with copies of the given tracks
     * tagged as AUDIO, then opens the player at index 0; with no connection it only shows the
     * alert.
     */
    private fun playingCode(audioArrayListNo2: List<Sample>?,position: Int) {
        if(appConstants!!.checkConnection(applicationContext)) {
        playlistManager = App.Singleton.instance.playlistManager
        playlistManager!!.reset()
        // Clearing first keeps tracks from an earlier channel out of the new playlist.
        Samples.audio.clear()
        for ((i, data) in audioArrayListNo2!!.withIndex()) {
            Log.e(TAG, "playingCode: " +data.mediaUrl)
            // The loop index replaces the incoming id, so channel 1's ids, which are all zero,
            // become 0..1429.
            Samples.audio.add(
                Sample(
                    i, data.title, data.mediaUrl, Sample.Category.AUDIO.toString()
                    , data.artworkUrl
                )
            )
        }

        val intent = Intent(this, AudioPlayerActivity::class.java)
        intent.putExtra("EXTRA_INDEX", 0)
        startActivity(intent)}
        else noNetAlert()
    }

    /**
     * Builds the same zero-padded channel 1 list as the dialog's first option, reading the address
     * fresh from preferences.
     */
    fun openChannel1(view: View) {
            var audioArrayListNo1 = LinkedList<Sample>()
        AppConstants.CHANNEL1 = sharedPreferences!!.getString("channel1","")
            Log.e(TAG, "openChannel1: ${AppConstants.CHANNEL1}")
        // Kept outside the loop, so the log below prints the last name built, 1430.
        var formatted =""
            for (i in 0..1429) {

                formatted = String.format(Locale.US, "%04d", i + 1)
                audioArrayListNo1.add(
                    Sample(
                        0, "Ang ${i+1}", AppConstants.CHANNEL1 + formatted + ".mp3",
                        artworkUrl = "https://kaurlife.org/wp-content/uploads/2015/06/47898618-guru-granth-sahib-ji2.jpg"
                    )
                )
            }
        Log.e(TAG, "openChannel1:${AppConstants.CHANNEL1}$formatted.mp3 ")

            playingCode(audioArrayListNo1,0)

    }

    fun openChannel2(view: View) {

        music2()

    }

    fun openChannel3(view: View) {

        music3()

    }

    /**
     * Inside this class, unqualified appConstants and playlistManager resolve to the instance
     * properties. Home and AkhandPathActivity write these companion fields.
     */
    companion object{
        var appConstants: AppConstants? = null
        var playlistManager: PlaylistManager? = null
    }


}
