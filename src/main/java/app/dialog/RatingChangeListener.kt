package app.dialog

import android.widget.RatingBar

/**
 * Keeps the stars the user picks on the rating dialog until OK is pressed.
 */
class RatingChangeListener(private val ratingDialog: RatingDialog) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        // Kept for user and programmatic changes alike, since fromUser is not checked.
        ratingDialog.rating = rating
    }
}
