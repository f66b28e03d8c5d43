// Compile-only stand-in for play-services-measurement's obfuscated zzai (a function of the measurement script runtime). No job reaches it.
package com.google.android.gms.internal.measurement;

import java.util.List;

public abstract class zzai implements zzap {
    public zzai(String name) {
    }

    public abstract zzap b(zzg scope, List arguments);
}
