// Compile-only stand-in for protobuf's MessageInfo (shaded in play-services-measurement). No job reaches it.
package app.proto;

import com.google.android.gms.internal.measurement.zzlm;

public interface MessageInfo {
    zzlm getDefaultInstance();

    boolean isProto2();

    int getSyntax();
}
