package centra.com.srigurugranthsahibji.s_gurbani

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.Animation
import centra.com.srigurugranthsahibji.helpers.AppDatabase
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray

/**
 * The last step of an artist screen's entry: once the picture has slid in, the search box shows
 * and the artist's tracks are listed (stored first if they are not yet), and the wait ends.
 */
class RightToLeftAnimationListener(private val screen: LoadRagi) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        screen.topBox!!.visibility = View.VISIBLE
        storeTracks(screen.sharedPreferences!!, screen.maindb!!, screen.nid) {
            screen.textWatcher()
            // The watcher lists the tracks on any change of the search text, as an empty search.
            screen.contentEditText!!.setText("")
            screen.progressDialog!!.dismiss()
            screen.hideSoftKeyboard()
        }
    }
}

/**
 * Stores the tracks of an artist or a tag (by its id) in the tracks table, once: the remote config
 * puts the address of the list under "trackByIdLink", and the id is appended to it. The answer is
 * a JSON array of {"nid", "title", "duration", "link"}. The preference named by the id marks the
 * tracks as stored (LoadTag2 lists a tag's tracks only then). [then] runs on the main thread, also
 * after a failed download.
 */
internal fun storeTracks(prefs: SharedPreferences, db: AppDatabase, id: String?, then: () -> Unit) {
    if (id == null || prefs.getBoolean(id, false)) {
        then()
        return
    }
    val link = prefs.getString("trackByIdLink", null)
    val main = Handler(Looper.getMainLooper())
    Thread {
        try {
            val response = OkHttpClient().newCall(Request.Builder().url(link + id).build()).execute()
            val tracks = JSONArray(response.body()!!.string())
            for (i in 0 until tracks.length()) {
                val track = tracks.getJSONObject(i)
                val audio = AudioHelper()
                audio.ARTIST_NID = id
                audio.AUDIO_NID = track.getString("nid")
                audio.NODE_TITLE = track.getString("title")
                audio.AUDIO_PLAY_TIME = track.getString("duration")
                audio.AUDIO_PLAY_LINK = track.getString("link")
                audio.DOWNLOAD_LINK = track.getString("link")
                audio.IS_DOWNLOADED = "no"
                audio.IS_LIKED = "no"
                db.insertAudio(audio)
            }
            prefs.edit().putBoolean(id, true).commit()
        } catch (e: Exception) {
            Log.e("LoadRagi", "storeTracks: $e")
        }
        main.post { then() }
    }.start()
}
