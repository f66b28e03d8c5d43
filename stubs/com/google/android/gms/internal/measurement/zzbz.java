// Compile-only stand-in for play-services-measurement's obfuscated zzbz (a Bundle receiver of the measurement SDK API). No job reaches it.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public interface zzbz {
    void A0(Bundle bundle);
}
