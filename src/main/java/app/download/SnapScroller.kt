/*
 * A smooth scroller that applies one given snap preference to both axes, so a scroll ends aligned
 * the same way horizontally and vertically.
 */
package app.download

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class SnapScroller(
    private val snapPreference: Int,
    context: Context
) : LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int {
        return snapPreference
    }

    override fun getVerticalSnapPreference(): Int {
        return snapPreference
    }
}
