package app.dialog

import android.content.Context
import android.view.View
import app.util.AppHelper

/**
 * OK on the rating dialog. Four or five stars open the store page and are remembered as rated
 * (rating_pref 1), so the dialog is not shown again; fewer stars are remembered as 2, so it may be
 * shown again after a later download. With no star chosen, nothing is recorded.
 */
class OkClickListener(private val ratingDialog: RatingDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = ratingDialog.context
        val rating = ratingDialog.rating
        // The dialog stays open, so the user can pick stars and press OK again.
        if (rating <= 0f) {
            return
        }
        val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        // Example: 3.5 stars is below 4, so it is stored as 2 and no store page opens.
        if (rating >= 4f) {
            prefs.edit().putInt("rating_pref", 1).apply()
            AppHelper.openStore(context, context.packageName)
        } else {
            prefs.edit().putInt("rating_pref", 2).apply()
        }
        ratingDialog.dismiss()
    }
}
