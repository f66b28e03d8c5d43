/*
 * Callback contract for code that must react when an ad closes.
 */
package app.ads

interface AdClosedListener {
    fun onAdClosed()
}
