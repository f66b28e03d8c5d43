/*
 * Room Migration base that passes its start and end schema versions unchanged to Migration.
 */
package app.migration

import androidx.room.migration.Migration

abstract class VersionMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion)
