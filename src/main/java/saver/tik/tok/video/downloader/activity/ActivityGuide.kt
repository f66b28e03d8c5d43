/*
 * Shows a fixed two-step guide screen: after the layout is inflated and its views are bound, each
 * text view gets a bundled font (bold for the title and step numbers, semibold for step headings,
 * light for sub-texts), and tapping the back icon closes the screen.
 */
package saver.tik.tok.video.downloader.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import butterknife.BindView
import butterknife.ButterKnife
import saver.tik.tok.video.downloader.R
import app.util.FontCache

class ActivityGuide : AppCompatActivity() {

    @BindView(R.id.tv_title)
    lateinit var mTvTitle: TextView
    @BindView(R.id.tv_number_1)
    lateinit var mTvNumber1: TextView
    @BindView(R.id.tv_guide_1)
    lateinit var mTvGuide1: TextView
    @BindView(R.id.tv_guide_sub_1)
    lateinit var mTvGuideSub1: TextView
    @BindView(R.id.tv_number_2)
    lateinit var mTvNumber2: TextView
    @BindView(R.id.tv_guide_2)
    lateinit var mTvGuide2: TextView
    @BindView(R.id.tv_guide_sub_2)
    lateinit var mTvGuideSub2: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_guide)

        // Binding must follow setContentView because it looks up the views in the inflated layout;
        // the lateinit fields throw if read before it.
        ButterKnife.bind(this)

        FontCache.applyTypeface(mTvTitle, "Outfit-Bold.ttf")
        FontCache.applyTypeface(mTvNumber1, "Outfit-Bold.ttf")
        FontCache.applyTypeface(mTvGuide1, "Outfit-SemiBold.ttf")
        FontCache.applyTypeface(mTvGuideSub1, "Outfit-Light.ttf")
        FontCache.applyTypeface(mTvNumber2, "Outfit-Bold.ttf")
        FontCache.applyTypeface(mTvGuide2, "Outfit-SemiBold.ttf")
        FontCache.applyTypeface(mTvGuideSub2, "Outfit-Light.ttf")
    }

    /**
     * Only the back icon is handled; any other view id is ignored.
     */
    fun onUIAction(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
        }
    }
}
