/*
 * A vertical, non-reversed LinearLayoutManager that turns off predictive item animations and ends
 * a layout pass quietly when it throws IndexOutOfBoundsException.
 */
package saver.tik.tok.video.downloader.util

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context?) : super(context, LinearLayoutManager.VERTICAL, false)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            // If the parent layout throws partway through, the pass stops where it failed and the
            // exception is dropped.
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {}
    }
}
