/*
 * Shows the activity's stored parseState through showResult; call it on the main thread after
 * parseState is set.
 */
package app.download

import saver.tik.tok.video.downloader.activity.ActivityMain

class UpdateUiCoroutine(
    private val activityMain: ActivityMain
) {

    fun update() {
        activityMain.showResult(activityMain.parseState)
    }

}
