/*
 * Starts one live stream. After a connection check it resets the shared playlist manager, replaces
 * the sample list with a single live entry and opens the audio player at index 0; without a
 * connection it shows the no-network alert. The activity finishes on its first resume, so it acts
 * only as a launcher.
 */
package centra.com.srigurugranthsahibji

import android.content.Intent
import android.os.Bundle
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.helpers.AppConstants
import centra.com.srigurugranthsahibji.helpers.BaseActivity
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.Samples.Sample
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity

class AkhandPathActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_akhand_path)

        liveakhandpaath()

    }

    fun liveakhandpaath() {


        // Writes the companion fields of ChannelsPlayActivity, so the connection check and the
        // reset below use shared objects.
        ChannelsPlayActivity.appConstants = AppConstants()
        if (ChannelsPlayActivity.appConstants!!.checkConnection(this)) {
            val audioArrayList = ArrayList<Sample>()

            audioArrayList.add(
                Sample(
                    0, "Live Akhand Paath", "http://radio2.sikhnet.com:8018/autodj",
                    artworkUrl = "https://kaurlife.org/wp-content/uploads/2015/06/47898618-guru-granth-sahib-ji2.jpg"
                )
            )
            ChannelsPlayActivity.playlistManager = App.Singleton.instance.playlistManager
            ChannelsPlayActivity.playlistManager!!.reset()
            // Reassigns the shared list instead of clearing it, so the player gets exactly one
            // item and EXTRA_INDEX 0 points at it.
            Samples.audio = audioArrayList

            val intent = Intent(this, AudioPlayerActivity::class.java)
            intent.putExtra("EXTRA_INDEX", 0)
            startActivity(intent)
        }else noNetAlert()
    }
    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so this closes the launcher just after
        // startActivity or the alert.
        finish()
    }
}
