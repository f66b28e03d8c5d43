// Compile-only stand-in for play-services-measurement's obfuscated zzcf (a Bundle receiver of the measurement dynamite service). No job reaches it.
package com.google.android.gms.internal.measurement;

public interface zzcf {
}
