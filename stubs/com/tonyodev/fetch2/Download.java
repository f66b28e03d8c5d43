// Stand-in for Fetch2's com.tonyodev.fetch2.Download (Fetch2 is not served here): a Java interface,
// so Kotlin can call getProgress(), getStatus(), getFileUri() and getUrl(), Fetch2's own names.
package com.tonyodev.fetch2;

import android.net.Uri;

public interface Download {

    int getId();

    /** 0-100, or -1 while the total size is not known. */
    int getProgress();

    /** Fetch2's getStatus(). */
    Status getStatus();

    /** Fetch2's getFileUri(): the file as a Uri. */
    Uri getFileUri();

    /** Fetch2's getUrl(). */
    String getUrl();
}
