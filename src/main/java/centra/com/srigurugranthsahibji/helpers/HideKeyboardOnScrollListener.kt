/*
 * Scroll listener that hides the soft keyboard of a RecyclerView's window whenever the list moves
 * vertically.
 */
package centra.com.srigurugranthsahibji.helpers

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView

class HideKeyboardOnScrollListener(private val inputMethodManager: InputMethodManager) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Horizontal-only scrolls and the zero-delta callbacks RecyclerView sends after layout
        // leave the keyboard alone.
        if (dy != 0) {
            hideKeyboard(recyclerView)
        }
    }

    private fun hideKeyboard(view: View) {
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
