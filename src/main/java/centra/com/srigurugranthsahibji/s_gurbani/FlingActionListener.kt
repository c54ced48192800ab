package centra.com.srigurugranthsahibji.s_gurbani

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/**
 * A sideways fling on an artist's or a tag's tracks opens the next one of the screen's list (a
 * fling to the left) or the previous one (to the right), through the screen's loadRagi().
 */
class FlingActionListener private constructor(
    private val ids: () -> List<String?>,
    private val current: () -> String?,
    private val open: (Int) -> Unit
) : GestureDetector.SimpleOnGestureListener() {

    constructor(screen: LoadRagi) : this({ screen.maindb!!.getNids(false).map { it.nid } }, { screen.nid },
        { screen.currentPostionArtist = it; screen.loadRagi() })

    constructor(screen: LoadTag2) : this({ screen.albumList.map { it.nid } }, { screen.tid },
        { screen.currentPostionArtist = it; screen.loadRagi() })

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (e1 == null || abs(e2.x - e1.x) < abs(e2.y - e1.y)) {
            return false
        }
        val list = ids()
        val position = list.indexOf(current()) + if (e2.x < e1.x) 1 else -1
        if (position !in list.indices) {
            return false
        }
        open(position)
        return true
    }
}
