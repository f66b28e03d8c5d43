// Compile-only stand-in for play-services-measurement's obfuscated zzhl (a Gservices flag read). No job reaches it.
package com.google.android.gms.internal.measurement;

import app.proto.GservicesLoader;

public final class zzhl {
    public zzhl(GservicesLoader loader, String name) {
    }
}
