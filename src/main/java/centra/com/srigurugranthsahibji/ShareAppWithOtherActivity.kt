package centra.com.srigurugranthsahibji

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class ShareAppWithOtherActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_app_with_other)
        // ChannelsPlayActivity.appConstants must already be set (Home sets it), or the !! throws
        // before sharing starts.
        ChannelsPlayActivity.appConstants!!.shareAppp(this)
    }
}
