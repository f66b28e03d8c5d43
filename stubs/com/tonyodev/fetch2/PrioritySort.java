// Compile-only stand-in for Fetch2's com.tonyodev.fetch2.PrioritySort (Fetch2 is not served here),
// named by app.database.DownloadDatabase (a copy of Fetch2's FetchDatabaseManager). No job reaches it.
package com.tonyodev.fetch2;

public enum PrioritySort {
    ASC,
    DESC
}
