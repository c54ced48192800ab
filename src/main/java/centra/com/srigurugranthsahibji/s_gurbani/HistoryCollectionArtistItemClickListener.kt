/*
 * Handles taps on the history screen's liked-artist list. When the connection check passes, a tap
 * sends the row's position and that artist's nid, title, image file name and liked flag to
 * LoadRagi, then stamps the artist's open time in the screen's database. Otherwise only a toast
 * appears.
 */
package centra.com.srigurugranthsahibji.s_gurbani

import android.content.Intent
import android.view.View
import centra.com.srigurugranthsahibji.RecyclerItemClickListener
import centra.com.srigurugranthsahibji.helpers.AppConstants

class HistoryCollectionArtistItemClickListener(
    private val historycollection: Historycollection,
    private val likedArtists: ArrayList<DisplayHelperGlide>
) : RecyclerItemClickListener.OnItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        if (AppConstants().checkConnection(historycollection)) {
            val intent = Intent(historycollection, LoadRagi::class.java)
            intent.putExtra("currentPostionofArtistinLIst", position)
            intent.putExtra("nid", likedArtists[position].nid)
            intent.putExtra("nameRagi", likedArtists[position].title)
            intent.putExtra("imageRagiSikhnet", likedArtists[position].image_filename)
            intent.putExtra("isArtistLiked", likedArtists[position].isLiked)
            historycollection.startActivity(intent)
            // The nid is concatenated onto a string so the database call gets it as text. This
            // runs after the launch has been requested.
            historycollection.mainDb!!.updateTimeArtistOpened("" + likedArtists[position].nid)
        } else {
            AppConstants().centralToast(historycollection, "Please connect to the internet.")
        }
    }

    override fun onLongItemClick(view: View, position: Int) {

    }

}
