// Stand-in for Fetch2's com.tonyodev.fetch2.Request (Fetch2 is not served here): what to download
// (url) to which file (an absolute path). MediaDownloader sets the fields groupId, headers (a null
// value is not sent), priority and i (i keeps its minified name): priority and i are two Int-coded
// Fetch2 settings (priority / network type) that this stand-in keeps but does not use.
package com.tonyodev.fetch2;

import java.util.HashMap;
import java.util.Map;

public class Request {
    private final String url;
    private final String file;
    private final int id;
    public int groupId;
    public final Map<String, String> headers = new HashMap<>();
    public int priority;
    public int i;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
        // Fetch2 derives the id from url and file, so one file of one url is one download.
        this.id = url.hashCode() * 31 + file.hashCode();
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }
}
