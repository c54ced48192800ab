/*
 * Plays a track tapped in the history screen's tracksList. If the connection check passes, the
 * whole list becomes the shared Samples.audio playlist, AudioPlayerActivity_sg starts at the
 * tapped index with that track's link, and the link is marked opened in the database. If not, a
 * toast asks the user to connect.
 */
package centra.com.srigurugranthsahibji.s_gurbani

import android.content.Intent
import android.view.View
import centra.com.srigurugranthsahibji.RecyclerItemClickListener
import centra.com.srigurugranthsahibji.helpers.AppConstants
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import java.util.LinkedList

class HistoryCollectionTrackItemClickListener(private val historycollection: Historycollection) : RecyclerItemClickListener.OnItemClickListener {

    override fun onItemClick(view: View, position: Int) {
        if (AppConstants().checkConnection(historycollection)) {
            val audio = LinkedList<Samples.Sample>()
            // Each playlist entry takes its id from the loop index, plus the title, the play link
            // and the first artist image name. A non-AudioHelper entry or an empty image lookup
            // makes this throw.
            for (i in 0 until historycollection.tracksList!!.size) {
                audio.add(
                    Samples.Sample(
                        i,
                        (historycollection.tracksList!![i] as AudioHelper).nodE_TITLE,
                        (historycollection.tracksList!![i] as AudioHelper).audiO_PLAY_LINK,
                        historycollection.mainDb!!.returnArtistImageName((historycollection.tracksList!![i] as AudioHelper).artisT_NID).get(0)
                    )
                )
            }
            // Assigned before the player is started, replacing whatever playlist was there.
            Samples.audio = ArrayList(audio)
            val intent = Intent(historycollection.context, AudioPlayerActivity_sg::class.java)
            intent.putExtra("EXTRA_INDEX", position)
            intent.putExtra("AUDIO_URL", (historycollection.tracksList!![position] as AudioHelper).audiO_PLAY_LINK)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            historycollection.mainDb!!.updateTrackAudioOpened("" + (historycollection.tracksList!![position] as AudioHelper).audiO_PLAY_LINK)
            historycollection.startActivity(intent)
        } else {
            AppConstants().centralToast(historycollection, "Please connect to the internet.")
        }
    }

    override fun onLongItemClick(view: View, position: Int) {

    }
}
