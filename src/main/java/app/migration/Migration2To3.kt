/*
 * Schema migration from version 2 to 3 that adds a non-null integer column to requests, with
 * existing rows getting 0.
 */
package app.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2To3() : VersionMigration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'requests' ADD COLUMN '_enqueue_action' INTEGER NOT NULL DEFAULT 0")
    }
}
