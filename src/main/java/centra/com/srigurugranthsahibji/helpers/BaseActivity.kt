/*
 * Open base Activity for shared behaviour. onCreate loads the default SharedPreferences with an
 * editor and turns on the action bar's up arrow. onResume hooks a keyboard-hiding scroll listener
 * onto whatever recyclerView a subclass has assigned. Back press and the up arrow both end with
 * the same slide-out animation. It also offers helpers to open an app's store page and to show a
 * no-internet dialog.
 */
package centra.com.srigurugranthsahibji.helpers

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import centra.com.srigurugranthsahibji.R
import uk.me.lewisdeane.ldialogs.BaseDialog
import uk.me.lewisdeane.ldialogs.CustomDialog
import android.content.SharedPreferences

@Suppress("DEPRECATION")
open class BaseActivity : AppCompatActivity() {

    /**
     * Set in onCreate; touching it earlier throws.
     */
    lateinit var editor: SharedPreferences.Editor
    var sharedPreferences: SharedPreferences? = null
    var TAGg = "BaseActivity"
    /**
     * Subclasses assign this before onResume so the scroll listener can be attached; if it stays
     * null, the resulting exception is caught and logged.
     */
    var recyclerView: RecyclerView? = null
    private var hideKeyboardListener: RecyclerView.OnScrollListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        editor = sharedPreferences!!.edit()

        try {
            // Without an action bar the !! throws, and the empty catch lets onCreate carry on.
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {

        }

        Log.e(TAGg, "onCreate: base called.")
        enterTransition()
    }

    override fun onResume() {
        super.onResume()
        val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val scrollListener = HideKeyboardOnScrollListener(im)

        try {
            // The previous listener is removed first, so repeated resumes leave only one listener
            // on the list.
            hideKeyboardListener?.let { recyclerView!!.removeOnScrollListener(it) }
            recyclerView!!.addOnScrollListener(scrollListener)
            hideKeyboardListener = scrollListener
        } catch (e: Exception) {
            Log.e(TAGg, "onCreate: no recycler view in this activity.")
        }
    }

    fun openPackage(my_package_name: String, context: Context) {
        var link: String
        try {
            //Check whether Google Play store is installed or not:
            context.packageManager.getPackageInfo("com.android.vending", 0)
            link = "market://details?id=$my_package_name"
        } catch (e: Exception) {
            link = "https://play.google.com/store/apps/details?id=$my_package_name"
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // NEW_TASK allows the start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        context.startActivity(intent)
    }

    fun noNetAlert()
    {
        val customDialog = CustomDialog.Builder(this, "Please connect to the internet", "OK")
        customDialog.darkTheme(true)
        customDialog.titleTextSize(20)
        customDialog.contentTextSize(15)
        customDialog.titleColor("#000000")
        customDialog.positiveColor("#000000")
        customDialog.titleAlignment(BaseDialog.Alignment.CENTER)
        customDialog.build()
        customDialog.build().show()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // R.anim.nothing applies to the screen being returned to, and slide_out to the one
        // closing.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow goes through onBackPressed so it gets the same exit animation.
        onBackPressed()
        return true
    }

    @TargetApi(21)
    private fun enterTransition(): Transition {
        val changeBounds = ChangeBounds()
        changeBounds.setDuration(4000)
        return changeBounds
    }

    @TargetApi(21)
    private fun returnTransition(): Transition {
        val changeBounds = ChangeBounds()
        changeBounds.setInterpolator(DecelerateInterpolator())
        changeBounds.setDuration(2000)
        return changeBounds
    }
}
