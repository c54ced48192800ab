/*
 * Handles seekbar moves for the Bhai Gurdas Vaaran reader: shows the speed, saves it under
 * "seekbarPos", sets it on the auto-scrolling list and restarts scrolling.
 */
package centra.com.srigurugranthsahibji.bhaiGurdasVaaran

import android.util.Log
import android.widget.SeekBar
import android.widget.TextView
import centra.com.srigurugranthsahibji.pack.ApneAppScroll

class ScrollSpeedListener(private val textView: TextView, private val vaaran: ReadBhaiGurdasVaaran) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        textView.text = "Scroll Speed: $progress"
        // The reader's editor and mRecyclerView must be set before the seekbar fires, or the !!
        // calls throw.
        vaaran.editor!!.putInt("seekbarPos", progress).apply()
        val scroll: ApneAppScroll = vaaran.mRecyclerView!!
        scroll.speed = progress
        Log.e("ReadBhaiGurdasVaaran", "onTextChanged: so speed is : " + vaaran.mRecyclerView!!.speed)
        vaaran.mRecyclerView!!.openAutoScroll()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }
}
