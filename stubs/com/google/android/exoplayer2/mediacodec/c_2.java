// Compile-only stand-in for an obfuscated class of Google ExoPlayer as minified into the app (MediaCodecInfo); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package com.google.android.exoplayer2.mediacodec;

import com.google.android.exoplayer2.Format;

public class c_2 {
    public boolean e(Format format) throws MediaCodecUtil.DecoderQueryException {
        return false;
    }
}
