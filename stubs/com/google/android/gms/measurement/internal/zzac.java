// Compile-only stand-in for play-services-measurement-impl's obfuscated zzac (a conditional user property). No job reaches it.
package com.google.android.gms.measurement.internal;

public class zzac {
    public String c;
    public zzkw e;

    public zzac(String appId, String origin, zzkw property, long creationTimestamp, boolean active,
            String triggerEventName, zzaw timedOutEvent, long triggerTimeout, zzaw triggeredEvent,
            long timeToLive, zzaw expiredEvent) {
    }
}
