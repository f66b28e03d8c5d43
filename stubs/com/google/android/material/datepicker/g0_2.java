// Compile-only stand-in for an obfuscated class of Material as minified into the app (UtcDates); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package com.google.android.material.datepicker;

import java.util.Calendar;

public class g0_2 {
    public static Calendar h() {
        return Calendar.getInstance();
    }
}
