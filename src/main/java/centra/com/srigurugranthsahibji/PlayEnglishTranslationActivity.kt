/*
 * Starts live playback of a single English-translation stream. When ChannelsPlayActivity reports a
 * connection, it builds a one-item playlist, resets the app-wide playlist manager, installs that
 * list as Samples.audio and opens AudioPlayerActivity at index 0. Otherwise it shows noNetAlert.
 * ChannelsPlayActivity.appConstants must already be set, or the check throws.
 */
package centra.com.srigurugranthsahibji

import android.content.Intent
import android.os.Bundle

import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.helpers.BaseActivity
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.Samples.Sample
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity

class PlayEnglishTranslationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_english_translation)
        sggsPlayEnglishTranslation()
    }

    private fun sggsPlayEnglishTranslation() {
        if (ChannelsPlayActivity.appConstants!!.checkConnection(this)) {
            val listChannels = ArrayList<Sample>()
            listChannels.add(Sample(0,
                "Live SGGS English Translation",
                "http://radio2.sikhnet.com:8028/autodj",
                artworkUrl = "https://www.sikhnet.com/files/styles/radio-channel-thumb/public/radio/images/channels/SGGS-English-album-cover_0.jpg?itok=4dc79T6-"))
            // The shared manager from App is stored on ChannelsPlayActivity and reset before
            // Samples.audio is replaced and the player opens.
            ChannelsPlayActivity.playlistManager = App.instance.playlistManager
            ChannelsPlayActivity.playlistManager!!.reset()
            Samples.audio = listChannels
            val intent = Intent(this, AudioPlayerActivity::class.java)
            // Index 0 is the only entry in listChannels.
            intent.putExtra("EXTRA_INDEX", 0)
            startActivity(intent)
        } else {
            noNetAlert()
        }
    }
}
