/*
 * Room DAO interface that declares no queries of its own.
 */
package app.database

import androidx.room.Dao

@Dao
interface DownloadDao
