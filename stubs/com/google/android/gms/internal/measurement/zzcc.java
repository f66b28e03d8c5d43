// Compile-only stand-in for play-services-measurement's obfuscated zzcc (the measurement dynamite service interface). No job reaches it.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

public interface zzcc {
    void generateEventId(zzbz receiver) throws RemoteException;

    void getCurrentScreenClass(zzbz receiver) throws RemoteException;
}
