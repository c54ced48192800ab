package centra.com.srigurugranthsahibji.s_gurbani

import android.view.View
import android.view.animation.Animation

/**
 * The last step of a tag screen's entry: once the picture has slid in, the search box shows, and
 * the tag's tracks are stored and listed if the screen did not find them stored already.
 */
class OnAnimationEndListener(private val screen: LoadTag2) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        screen.topBox.visibility = View.VISIBLE
        if (!screen.sharedPreferences.getBoolean(screen.tid, false)) {
            storeTracks(screen.sharedPreferences, screen.maindb, screen.tid) { screen.loadFromLocal().execute() }
        }
    }
}
