// Stand-in for Fetch2's com.tonyodev.fetch2.database.DownloadInfo (Fetch2 is not served here): the
// record of one download that fetch.FetchClient keeps and hands to its listeners as a snapshot
// (copy()). Also named by app.database.DownloadDatabase and app.analytics.bridge.DownloadReporter.
package com.tonyodev.fetch2.database;

import android.net.Uri;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DownloadInfo implements Download {
    public int id;
    public String url = "";
    public String file = "";
    public Map<String, String> headers = new HashMap<>();
    public long downloaded;
    public long total = -1L;
    public Status status = Status.NONE;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getProgress() {
        if (total < 1L) {
            return -1;
        }
        if (downloaded >= total) {
            return 100;
        }
        return (int) (downloaded * 100L / total);
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public Uri getFileUri() {
        return Uri.fromFile(new File(file));
    }

    @Override
    public String getUrl() {
        return url;
    }

    public DownloadInfo copy() {
        DownloadInfo info = new DownloadInfo();
        info.id = id;
        info.url = url;
        info.file = file;
        info.headers = new HashMap<>(headers);
        info.downloaded = downloaded;
        info.total = total;
        info.status = status;
        return info;
    }

    @Override
    public String toString() {
        return "DownloadInfo(id=" + id + ", url=" + url + ", file=" + file + ", status=" + status
                + ", downloaded=" + downloaded + ", total=" + total + ")";
    }
}
