/*
 * Shows one web page in an AdvancedWebView under a fixed Punjabi title. The address comes from the
 * localURL intent extra. The activity registers itself as the view's listener and forwards its
 * resume, pause, destroy and activity-result events to the view. The view gets the first chance at
 * back presses, and the listener callbacks do nothing.
 */
package centra.com.srigurugranthsahibji

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import im.delight.android.webview.AdvancedWebView

class AboutSGGS : AppCompatActivity(), AdvancedWebView.Listener  {

    /**
     * Assigned in onCreate, which Android runs before every other override here that dereferences
     * it.
     */
    private var mWebView: AdvancedWebView? = null
    var url: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setContentView(R.layout.activity_about_s_g_g_s)

        mWebView = findViewById<AdvancedWebView>(R.id.webview)
        // Requires the localURL extra, because the load below asserts the url is non-null.
        url = intent.getStringExtra("localURL")
        title="ਗੁਰੂ ਗ੍ਰੰਥ ਸਾਹਿਬ ਬਾਰੇ ਜਾਣਕਾਰੀ"
        mWebView!!.setListener(this, this)
        mWebView!!.loadUrl(url!!)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId ==  android.R.id.home) {
            // The up arrow closes the screen, and the item is still passed to super, whose result
            // is returned.
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        mWebView!!.onResume()
    }

    override fun onPause() {
        mWebView!!.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        mWebView!!.onDestroy()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        mWebView!!.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onBackPressed() {
        // The view returns false when it went back in its own page history, so the activity stays
        // open; otherwise the default back action closes the activity.
        if (!mWebView!!.onBackPressed()) { return }
        super.onBackPressed()
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {

    }

    override fun onPageFinished(url: String) {

    }

    override fun onPageError(errorCode: Int, description: String, failingUrl: String) {

    }

    override fun onDownloadRequested(
        url: String,
        suggestedFilename: String,
        mimeType: String,
        contentLength: Long,
        contentDisposition: String,
        userAgent: String
    ) {

    }

    override fun onExternalPageRequest(url: String) {

    }

}
