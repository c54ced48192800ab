/*
 * Turns a tap on the history screen's library track list into playback. With a connection, it
 * rebuilds the shared Samples.audio playlist from every entry of libTrackList, then opens
 * AudioPlayerActivity_sg at the tapped index and records that track's play link as opened. Without
 * a connection it only shows a toast.
 */
package centra.com.srigurugranthsahibji.s_gurbani

import android.content.Intent
import android.view.View
import centra.com.srigurugranthsahibji.RecyclerItemClickListener
import centra.com.srigurugranthsahibji.helpers.AppConstants
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import java.util.LinkedList

class HistoryCollectionLibraryItemClickListener(private val historycollection: Historycollection) : RecyclerItemClickListener.OnItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        if (AppConstants().checkConnection(historycollection)) {
            val audio = LinkedList<Samples.Sample>()
            // Every entry is cast to AudioHelper, so any other type throws. Element 0 of the
            // artist image lookup is read unconditionally, so that lookup must not come back
            // empty.
            for (i in 0 until historycollection.libTrackList!!.size) {
                audio.add(
                    Samples.Sample(
                        i,
                        (historycollection.libTrackList!![i] as AudioHelper).nodE_TITLE,
                        (historycollection.libTrackList!![i] as AudioHelper).audiO_PLAY_LINK,
                        historycollection.mainDb!!.returnArtistImageName((historycollection.libTrackList!![i] as AudioHelper).artisT_NID).get(0)
                    )
                )
            }
            Samples.audio = ArrayList(audio)
            val intent = Intent(historycollection.context, AudioPlayerActivity_sg::class.java)
            // Sample ids equal list indices. Tapping row 2 therefore passes index 2, and AUDIO_URL
            // holds the same track's link as playlist entry 2.
            intent.putExtra("EXTRA_INDEX", position)
            intent.putExtra("AUDIO_URL", (historycollection.libTrackList!![position] as AudioHelper).audiO_PLAY_LINK)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            historycollection.mainDb!!.updateTrackAudioOpened("" + (historycollection.libTrackList!![position] as AudioHelper).audiO_PLAY_LINK)
            historycollection.startActivity(intent)
        } else {
            AppConstants().centralToast(historycollection, "Please connect to the internet.")
        }
    }

    override fun onLongItemClick(view: View, position: Int) {

    }

}
