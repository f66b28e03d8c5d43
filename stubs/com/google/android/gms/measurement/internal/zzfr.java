// Compile-only stand-in for play-services-measurement-impl's obfuscated zzfr (the main measurement object). No job reaches it.
package com.google.android.gms.measurement.internal;

import android.content.Context;

public abstract class zzfr {
    public zzag g;
    public Context a;
    public Object n;

    public abstract zzfo p();

    public abstract zzdy r();

    public abstract zzeh k();

    public abstract zzd n();

    public abstract boolean f();

    public abstract zzlb B();

    public abstract zzjm z();

    public static Object i() {
        return null;
    }

    public abstract Object d();
}
