// Compile-only stand-in for play-services-measurement-impl's obfuscated zzdx (the IMeasurementService interface). No job reaches it.
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

public interface zzdx {
    void Z0(long id, String name, String className, String packageName) throws RemoteException;
}
