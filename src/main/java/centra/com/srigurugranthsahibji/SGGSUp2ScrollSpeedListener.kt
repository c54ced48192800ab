/*
 * Connects a seek bar to an SGGSUp2 screen. Each progress change shows the value in textView,
 * saves it as "seekbarPos" through up's editor, makes it the recycler view's scroll speed, and
 * restarts auto scroll.
 */
package centra.com.srigurugranthsahibji

import android.annotation.SuppressLint
import android.util.Log
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import android.widget.TextView

class SGGSUp2ScrollSpeedListener : OnSeekBarChangeListener {
    val textView: TextView
    val up: SGGSUp2

    constructor(textView: TextView, up: SGGSUp2) {
        this.textView = textView
        this.up = up
    }

    @SuppressLint("SetTextI18n")
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        textView.text = "Scroll Speed: $progress"
        // up.editor and up.mRecyclerView must be set before the first change, or the !! throws.
        up.editor!!.putInt("seekbarPos", progress).apply()
        up.mRecyclerView!!.setSpeed(progress)
        Log.e("Sggsup", "onTextChanged: so speed is : " + up.mRecyclerView!!.getSpeed())
        up.mRecyclerView!!.openAutoScroll()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
