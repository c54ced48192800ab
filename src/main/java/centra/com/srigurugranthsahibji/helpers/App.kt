/*
 * Sets up the app in onCreate by filling a companion object with the app instance, its context,
 * and the default SharedPreferences with one shared editor, so other code can reach them
 * statically once onCreate has run. It also turns on logging-only StrictMode checks, installs
 * MultiDex before onCreate and starts push messaging.
 */
package centra.com.srigurugranthsahibji.helpers

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.StrictMode
import android.preference.PreferenceManager
import androidx.multidex.MultiDex
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager
import com.onesignal.OneSignal

class App : Application() {

    /**
     * Built on first access rather than at startup.
     */
    val playlistManager: PlaylistManager by lazy {
        PlaylistManager(this)
    }

    companion object Singleton {
        /**
         * Reading instance before onCreate sets this throws, because it is lateinit.
         */
        private lateinit var sInstance: App
        val instance: App
            get() = sInstance

        lateinit var context: Context

        var sharedPreferences: SharedPreferences? = null
        var editor: SharedPreferences.Editor? = null
    }

    override fun onCreate() {
        // Called before super.onCreate so the checks also cover startup work; penaltyLog only logs
        // violations and does not crash.
        enableStrictMode()
        super.onCreate()
        sInstance = this
        val context: Context = this
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        editor = sharedPreferences!!.edit()
        // The local val context shadows the companion's field, so the qualifier is needed to
        // assign it.
        Singleton.context = context

        OneSignal.initWithContext(context)
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    private fun enableStrictMode() {
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build()
        )
        StrictMode.setVmPolicy(
            StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .penaltyLog()
                .build()
        )
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        MultiDex.install(this)
    }
}
