/*
 * Shows the splash layout, then after splashDelayMs (300 ms) posts b_2(this, 5) to the main
 * looper.
 */
package saver.tik.tok.video.downloader.activity

import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.b_2
import saver.tik.tok.video.downloader.R

class ActivitySplash : AppCompatActivity() {

    private var splashDelayMs: Int = 300

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        Handler(mainLooper).postDelayed(b_2(this, 5), splashDelayMs.toLong())
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
