// Compile-only stand-in for play-services-measurement's obfuscated zzib (PhenotypeFlag). No job reaches it.
package com.google.android.gms.internal.measurement;

public abstract class zzib<T> {
    public zzib(zzhy source, String name, T defaultValue) {
    }

    public abstract Object a(Object value);

    public String c() {
        return null;
    }
}
