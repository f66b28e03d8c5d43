// Compile-only stand-in for an obfuscated class of Material as minified into the app (DateFormatTextWatcher); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

public class d_2 {
    public TextInputLayout c;
    public DateFormat d;

    public String c(String text) {
        return text;
    }

    public void a() {
    }
}
