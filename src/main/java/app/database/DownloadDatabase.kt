/*
 * Generic storage contract for download records of any DownloadInfo subtype, with insert, update,
 * delete, lookup and save operations. Lookups go by group, group plus statuses, priority sort, id
 * list or URL. One optional Listener can be set and read back to be notified with a changed
 * record. Implementations must also be Closeable.
 */
package app.database

import com.tonyodev.fetch2.database.DownloadInfo
import com.tonyodev.fetch2core.Logger
import com.tonyodev.fetch2.PrioritySort
import com.tonyodev.fetch2.Status
import java.io.Closeable

interface DownloadDatabase<T : DownloadInfo> : Closeable {
    fun getLogger(): Logger

    fun count(withoutMask: Boolean): Long

    fun insert(downloadInfo: T): Pair<T, Boolean>

    fun delete(downloadInfo: T)

    fun deleteAll(downloadInfoList: List<T>)

    fun updateAll(downloadInfoList: List<T>)

    fun update(downloadInfo: T)

    fun save(downloadInfo: T)

    fun clearTable()

    fun createDownloadInfo(): T

    fun getDownloads(group: Int): List<T>

    fun getDownloads(group: Int, status: List<Status>): List<T>

    fun getDownloads(query: PrioritySort): List<T>

    fun getListener(): Listener<T>?

    fun setListener(listener: Listener<T>?)

    fun get(): List<T>

    fun get(ids: List<Int>): List<T>

    fun getWithUrl(url: String): T?

    interface Listener<T : DownloadInfo> {
        fun onChanged(download: T)
    }
}
