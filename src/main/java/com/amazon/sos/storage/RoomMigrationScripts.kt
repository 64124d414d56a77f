/*
 * Upgrades the app's on-device SQLite schema step by step from version 1 to 12, one Room Migration
 * object per version pair. Room runs the objects that link the stored version to the current one,
 * in ascending order. Most steps rebuild a table: they create a new_ copy with the target schema,
 * copy rows into it, drop the old table and rename the copy, so the drop must come after the copy
 * and the rename must come last. Some copies go row by row through a cursor to reshape values,
 * using app-wide state from ServiceLocator (the Gson wrapper, the context's audio service, the
 * owner id from federatedTokenGetter), so that state must be ready before the database is opened.
 * The last three steps only add tables or a column.
 */
package com.amazon.sos.storage

import android.content.Context
import android.database.DatabaseUtils
import android.media.AudioManager
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.amazon.sos.backend.MaxisTicket
import com.amazon.sos.incidents.reducers.Identity
import com.amazon.sos.incidents.reducers.Incident
import com.amazon.sos.incidents.reducers.Severity
import com.amazon.sos.incidents.utils.convertMaxisEngagementToEntity
import com.amazon.sos.log.Logger
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.storage.incident.IncidentEntity
import com.amazon.sos.storage.paging_settings.alarm.Stage
import com.amazon.sos.storage.user_settings.OfflineAlarmSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.math.ceil
import kotlin.math.min

/*
* Room Migration Query Scripts:
* Used to define version-specific migration scripts for the android app.
* Room used these to update older versions of the database to accommodate newer feature releases
 */

object RoomMigrationScripts {
    /**
     * Moves page, user_settings, paging_settings and incident to their version 2 layouts. After
     * migrate returns, Room checks the result against the schema it expects, so each column name,
     * type, nullability and default below has to match.
     */
    val MIGRATION_1_2 = object : Migration(1, 2) {
        // Each helper rebuilds a different table, and none reads another's output, so the order of
        // these four calls does not affect the result.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Renames delivery_time to sent_time and adds is_locally_read and snooze_until, both
            // starting at 0 for every existing page.
            alterPageTable(database)
            // Adds out_of_sync_alarm, which starts enabled (1) for every existing user.
            alterUserSettingsTable(database)
            // Replaces the old free-form dnd_settings column with a JSON-typed
            // do_not_disturb_settings column.
            alterPagingSettingsTableReplaceDndColumn(database)
            // Changes the incident primary key from a single column to the pair incident_id and
            // incident_provider.
            updateIncidentTableToUseCompositeKeys(database)
        }

        // SQLite's ALTER TABLE cannot rename columns or add NOT NULL columns without defaults at
        // this step, so the table is rebuilt and renamed back to page. Old delivery_time values
        // land in sent_time, and both new flag columns are filled with the literal 0 so their NOT
        // NULL constraints hold.
        private fun alterPageTable(database: SupportSQLiteDatabase) {
            // 1. Create new table
            database.execSQL(
                "CREATE TABLE `new_page_table` (" +
                        "`page_arn` TEXT NOT NULL, " +
                        "`owner_id` TEXT NOT NULL, " +
                        "`sender` TEXT, " +
                        "`read_time` INTEGER, " +
                        "`sent_time` INTEGER NOT NULL, " +
                        "`is_locally_read` INTEGER NOT NULL, " +
                        "`subject` TEXT, " +
                        "`content` TEXT, " +
                        "`incident_id` TEXT, " +
                        "`is_deleted` INTEGER NOT NULL, " +
                        "`accept_code` TEXT NOT NULL, " +
                        "`engagement_arn` TEXT NOT NULL, " +
                        "`snooze_until` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`page_arn`)" +
                ")")
            // 2. Copy the data
            database.execSQL(
                "INSERT INTO new_page_table(" +
                        "page_arn, " +
                        "owner_id, " +
                        "sender, " +
                        "read_time, " +
                        "sent_time, " +
                        "is_locally_read, " +
                        "subject, " +
                        "content, " +
                        "incident_id, " +
                        "is_deleted, " +
                        "accept_code, " +
                        "engagement_arn," +
                        "snooze_until" +
                ") " +
                        "SELECT " +
                            "page_arn, " +
                            "owner_id, " +
                            "sender, " +
                            "read_time, " +
                            "delivery_time, " +
                            "0, " +
                            "subject, " +
                            "content, " +
                            "incident_id, " +
                            "is_deleted, " +
                            "accept_code, " +
                            "engagement_arn, " +
                            "0 " +
                        "FROM page")
            // 3. Remove the old table
            database.execSQL(
                "DROP TABLE page"
            )
            // 4. Rename the new table to match the old expected output
            database.execSQL(
                "ALTER TABLE new_page_table RENAME TO page"
            )
        }

        // check_updates_on_startup and device_name are copied unchanged, and out_of_sync_alarm is
        // written as 1 for every row instead of being left to its column default. Old rows whose
        // owner_id repeats would break the new primary key and make the insert throw.
        private fun alterUserSettingsTable(database: SupportSQLiteDatabase) {
            // 1. Create new table
            database.execSQL(
                "CREATE TABLE `new_user_settings` (" +
                        "`owner_id` TEXT NOT NULL, " +
                        "`check_updates_on_startup` INTEGER DEFAULT 1, " +
                        "`out_of_sync_alarm` INTEGER DEFAULT 1, " +
                        "`device_name` TEXT, " +
                        "PRIMARY KEY(`owner_id`)" +
                        ")")
            // 2. Copy the data
            database.execSQL("INSERT INTO new_user_settings(" +
                    "owner_id, " +
                    "check_updates_on_startup, " +
                    "out_of_sync_alarm, " +
                    "device_name" +
                    ") " +
                    "SELECT " +
                        "owner_id, " +
                        "check_updates_on_startup, " +
                        "1, " +
                        "device_name " +
                    "FROM user_settings")
            // 3. Remove the old table
            database.execSQL(
                "DROP TABLE user_settings"
            )
            // 4. Rename the new table to match the old expected output
            database.execSQL(
                "ALTER TABLE new_user_settings RENAME TO user_settings"
            )

        }

        // Rows are sorted into the new table in two passes by the old dnd_settings text. SQLite's
        // LIKE without wildcards compares case-insensitively for ASCII, so 'off' and 'Off' also
        // count as OFF. A row whose dnd_settings is NULL makes both LIKE and NOT LIKE evaluate to
        // NULL, so neither statement copies it.
        private fun alterPagingSettingsTableReplaceDndColumn(database: SupportSQLiteDatabase) {
            // 1. Create new table
            database.execSQL(
                "CREATE TABLE `new_paging_settings` (" +
                        "`owner_id` TEXT NOT NULL, " +
                        "`do_not_disturb_settings` TEXT DEFAULT '{\"type\":\"com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings.Off\"}', " +
                        "`alarm_stages` TEXT DEFAULT '[{\"isVibrateEnabled\":false,\"notificationSound\":\"Crazy\",\"notificationVolume\":50,\"notificationSoundPath\":\"Crazy\",\"stageDuration\":30}]', " +
                        "PRIMARY KEY(`owner_id`)" +
                        ")")
            // 2. Copy the data
            database.execSQL("INSERT INTO new_paging_settings(owner_id, alarm_stages) SELECT owner_id, alarm_stages FROM paging_settings WHERE dnd_settings LIKE 'OFF'")
            // Any value other than OFF (for example 'ON' or a schedule string) becomes the
            // Permanent JSON variant. The first statement leaves do_not_disturb_settings out, so
            // those rows get the Off JSON from the column default.
            database.execSQL("INSERT INTO new_paging_settings(owner_id, do_not_disturb_settings, alarm_stages) SELECT owner_id, '{\"type\":\"com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings.Permanent\"}', alarm_stages FROM paging_settings WHERE dnd_settings NOT LIKE 'OFF'")
            // 3. Remove the old table
            database.execSQL(
                "DROP TABLE paging_settings"
            )
            // 4. Rename the new table to match the old expected output
            database.execSQL(
                "ALTER TABLE new_paging_settings RENAME TO paging_settings"
            )
        }

        // incident_provider must already be non-null in the old table, because the new column is
        // NOT NULL and a NULL value would make this insert fail.
        private fun updateIncidentTableToUseCompositeKeys(database: SupportSQLiteDatabase) {
            // 1. Create new table
            database.execSQL(
                "CREATE TABLE `new_incident_table` (" +
                        "`incident_id` TEXT NOT NULL, " +
                        "`incident_provider` TEXT NOT NULL, " +
                        "`payload` TEXT NOT NULL, " +
                        "PRIMARY KEY(`incident_id`, `incident_provider`)" +
                        ")")
            // 2. Copy the data
            database.execSQL("INSERT INTO new_incident_table(" +
                    "incident_id, " +
                    "incident_provider, " +
                    "payload" +
                    ") " +
                    "SELECT " +
                        "incident_id, " +
                        "incident_provider, " +
                        "payload " +
                    "FROM incident")
            // 3. Remove the old table
            database.execSQL(
                "DROP TABLE incident"
            )
            // 4. Rename the new table to match the old expected output
            database.execSQL(
                "ALTER TABLE new_incident_table RENAME TO incident"
            )
        }
    }

    /**
     * Adds recipient and requires_refresh to page and rescales the stored alarm volumes in
     * paging_settings from percentages to alarm stream steps.
     */
    val MIGRATION_2_3 = object: Migration(2, 3) {
        // The page rebuild and the volume conversion touch separate tables, so their order is
        // free.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Recreates page with page_arn as an inline primary key and the new recipient and
            // requires_refresh columns.
            alterPageTable(database)
            // Must run while paging_settings still holds the old JSON, because it reads every row
            // and rewrites alarm_stages with the converted volumes.
            alterPagingSettingsTableConvertingVolume(database)
        }
        // requires_refresh is not listed in the INSERT, so every copied page gets the column
        // default 0. All other columns are copied one to one by name.
        private fun alterPageTable(database: SupportSQLiteDatabase) {
            // 1. Create new table
            database.execSQL(
                "CREATE TABLE `new_page_table` (" +
                        "`page_arn` TEXT PRIMARY KEY NOT NULL, " +
                        "`owner_id` TEXT NOT NULL, " +
                        "`sender` TEXT, " +
                        "`recipient` TEXT, " +
                        "`read_time` INTEGER, " +
                        "`sent_time` INTEGER NOT NULL, " +
                        "`is_locally_read` INTEGER NOT NULL, " +
                        "`subject` TEXT, " +
                        "`content` TEXT, " +
                        "`incident_id` TEXT, " +
                        "`is_deleted` INTEGER NOT NULL, " +
                        "`accept_code` TEXT NOT NULL, " +
                        "`engagement_arn` TEXT NOT NULL, " +
                        "`snooze_until` INTEGER NOT NULL, " +
                        "`requires_refresh` INTEGER NOT NULL DEFAULT 0" +
                        ") ")
            // 2. Copy the data
            database.execSQL(
                "INSERT INTO new_page_table(" +
                        "page_arn, " +
                        "owner_id, " +
                        "sender, " +
                        "recipient, " +
                        "read_time, " +
                        "sent_time, " +
                        "is_locally_read, " +
                        "subject, " +
                        "content, " +
                        "incident_id, " +
                        "is_deleted, " +
                        "accept_code, " +
                        "engagement_arn, " +
                        "snooze_until" +
                        ") " +
                        "SELECT " +
                            "page_arn, " +
                            "owner_id, " +
                            "sender, " +
                            "recipient, " +
                            "read_time, " +
                            "sent_time, " +
                            "is_locally_read, " +
                            "subject, " +
                            "content, " +
                            "incident_id, " +
                            "is_deleted, " +
                            "accept_code, " +
                            "engagement_arn, " +
                            "snooze_until " +
                        "FROM page")
            // 3. Remove the old table
            database.execSQL(
                "DROP TABLE page"
            )
            // 4. Rename the new table to match the old expected output
            database.execSQL(
                "ALTER TABLE new_page_table RENAME TO page"
            )
        }

        // do_not_disturb_settings is not copied from the old table, so every row falls back to the
        // Off JSON default here. This resets any Permanent setting written by the version 2
        // migration. The new alarm_stages default also uses a volume of 4 in place of the earlier
        // 50, which matches the step-based scale this method converts to.
        private fun alterPagingSettingsTableConvertingVolume(database: SupportSQLiteDatabase) {
            // 1. Create new table
            database.execSQL(
                "CREATE TABLE `new_paging_settings` (" +
                        "`owner_id` TEXT NOT NULL, " +
                        "`do_not_disturb_settings` TEXT NOT NULL DEFAULT '{\"type\":\"com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings.Off\"}', " +
                        "`alarm_stages` TEXT DEFAULT '[{\"isVibrateEnabled\":false,\"notificationSound\":\"Crazy\",\"notificationVolume\":4,\"notificationSoundPath\":\"Crazy\",\"stageDuration\":30}]', " +
                        "PRIMARY KEY(`owner_id`))"
            )
            // 2. Copy the data
            database.execSQL("INSERT INTO new_paging_settings(owner_id, alarm_stages) SELECT owner_id, alarm_stages FROM paging_settings ")
            // Reads from the old paging_settings, which still exists at this point. The rows just
            // copied into new_paging_settings hold the unconverted JSON and are overwritten one by
            // one by the UPDATE below.
            val cursor =  database.query("SELECT * FROM paging_settings ")
            // With an empty table, moveToFirst leaves the cursor after the last row, so the loop
            // body never runs.
            cursor.moveToFirst()
            // Loops until the cursor moves past the last row. Each pass must end with moveToNext,
            // or the loop never ends.
            while(!cursor.isAfterLast) {
                // getColumnIndex returns -1 for a missing column, so the old table must have
                // owner_id for this read to work.
                val ownerId = cursor.getString(cursor.getColumnIndex("owner_id"))
                // A NULL alarm_stages value is returned as null and passed to the String parameter
                // of updateRawAlarmSettingsVolume, where Kotlin's null check throws and the
                // migration fails.
                val alarmJson = cursor.getString(cursor.getColumnIndex("alarm_stages"))
                // Parses the JSON, rescales each stage's volume and serializes it again.
                val updatedAlarmJson = updateRawAlarmSettingsVolume(alarmJson)
                // Binding the JSON and owner id as arguments lets quotes inside the JSON pass
                // through without escaping. owner_id is the primary key, so each UPDATE changes at
                // most one row.
                database.execSQL(
                    "UPDATE new_paging_settings SET alarm_stages = ? " +
                        "WHERE owner_id = ?",
                    arrayOf<Any?>(updatedAlarmJson, ownerId))
                // Advances to the next old row. After the last one, isAfterLast becomes true and
                // the loop exits.
                cursor.moveToNext()
            }
            // 3. Remove the old table
            database.execSQL(
                "DROP TABLE paging_settings"
            )
            // 4. Rename the new table to match the old expected output
            database.execSQL(
                "ALTER TABLE new_paging_settings RENAME TO paging_settings"
            )
        }

        // Rescales stored percentage volumes (0-100) to the alarm stream's volume steps
        private fun updateRawAlarmSettingsVolume(rawJson: String): String {
            // Depends on ServiceLocator having been set up before Room opens the database.
            val gsonWrapper = ServiceLocator.gsonWrapper
            // The anonymous TypeToken subclass keeps the generic List<Stage> type at runtime, so
            // Gson builds Stage objects and not maps.
            val type = object : TypeToken<List<Stage>>() {}.type

            // A JSON value of null would give a null list here, and the map below would then fail.
            val stages = gsonWrapper.fromJson<List<Stage>>(rawJson, type)
            // The maximum depends on the device, so the same stored percentage can become
            // different step values on different phones.
            val audioService = ServiceLocator.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Only the alarm stream's range is used, whatever stream a stage later plays on.
            val maxNotificationVolume = audioService.getStreamMaxVolume(AudioManager.STREAM_ALARM)
            // Each stage keeps its sound, sound path, vibrate flag and duration. Only the volume
            // is recomputed.
            val convertedStages = stages.map {
                // The volume is percent / 100 × max, rounded up and capped at max. With max 7: 50
                // gives 3.5 and rounds to 4; 100 gives 7; 0 gives 0; 120 gives 8.4, rounds to 9
                // and is capped to 7. Rounding up means any non-zero percentage ends at step 1 or
                // higher.
                Stage(
                    min(ceil((it.notificationVolume / 100.0) * maxNotificationVolume).toInt(), maxNotificationVolume).toLong(),
                    it.notificationSound,
                    it.notificationSoundPath,
                    it.isVibrateEnabled,
                    it.stageDuration
                )
            }
            // Serializes the list back to JSON for the UPDATE in the calling loop.
            return gsonWrapper.toJson(convertedStages)
        }
    }

    /**
     * Gives page a separate page_id primary key and a source_region column, both taken from each
     * row's page_arn.
     */
    val MIGRATION_3_4 = object: Migration(3, 4) {
        // Only the page table changes in this step.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Rebuilds page row by row, because page_id and source_region are computed in Kotlin
            // from the ARN text.
            alterPageTable(database)
        }
        // Each old row is copied with its own INSERT…SELECT, so any column whose value is not
        // bound stays as it was. source_region has a fixed default, but every copied row gets an
        // explicit value from its ARN, so the default only applies to rows inserted later without
        // a region.
        private fun alterPageTable(database: SupportSQLiteDatabase) {
            // 1. Create new table
            database.execSQL(
                "CREATE TABLE `new_page_table` (" +
                        "`page_id` TEXT PRIMARY KEY NOT NULL, " +
                        "`page_arn` TEXT NOT NULL, " +
                        "`owner_id` TEXT NOT NULL, " +
                        "`sender` TEXT, " +
                        "`recipient` TEXT, " +
                        "`read_time` INTEGER, " +
                        "`sent_time` INTEGER NOT NULL, " +
                        "`is_locally_read` INTEGER NOT NULL, " +
                        "`subject` TEXT, " +
                        "`content` TEXT, " +
                        "`incident_id` TEXT, " +
                        "`is_deleted` INTEGER NOT NULL, " +
                        "`accept_code` TEXT NOT NULL, " +
                        "`engagement_arn` TEXT NOT NULL, " +
                        "`snooze_until` INTEGER NOT NULL, " +
                        "`requires_refresh` INTEGER NOT NULL DEFAULT 0," +
                        "`source_region` TEXT NOT NULL DEFAULT 'us-west-2'" +
                        ") ")
            // 2. Copy the data
            val cursor = database.query("SELECT * FROM page")
            // An empty page table gives no iterations, and the new table is simply renamed in.
            cursor.moveToFirst()
            // Runs once per old page, ending with moveToNext.
            while (!cursor.isAfterLast) {
                // page_arn is NOT NULL since version 2, so split below always gets a string.
                val pageArn = cursor.getString(cursor.getColumnIndex("page_arn"))
                // The page id is the last ARN component, the region the fourth
                val components = pageArn.split(":")
                // last() never fails here, since split returns at least one element even when
                // there is no colon. For "p:q:r:s:t:u" the id is "u". Two ARNs ending in the same
                // last component would clash on the page_id primary key, and the second insert
                // would throw.
                val pageId = components.last()
                // Requires at least four colon-separated parts. For "p:q:r:s:t:u" the region is
                // "s", and an ARN with fewer parts throws IndexOutOfBoundsException, which stops
                // the migration.
                val region = components[3]
                // The WHERE on page_arn, the old primary key, selects exactly the row the cursor
                // is on, and the two leading placeholders insert the computed id and region ahead
                // of the copied columns.
                database.execSQL(
                    "INSERT INTO new_page_table(" +
                            "page_id, " +
                            "source_region, " +
                            "page_arn, " +
                            "owner_id, " +
                            "sender, " +
                            "recipient, " +
                            "read_time, " +
                            "sent_time, " +
                            "is_locally_read, " +
                            "subject, " +
                            "content, " +
                            "incident_id, " +
                            "is_deleted, " +
                            "accept_code, " +
                            "engagement_arn, " +
                            "snooze_until, " +
                            "requires_refresh" +
                            ") " +
                            "SELECT " +
                                "?, " +
                                "?, " +
                                "page_arn, " +
                                "owner_id, " +
                                "sender, " +
                                "recipient, " +
                                "read_time, " +
                                "sent_time, " +
                                "is_locally_read, " +
                                "subject, " +
                                "content, " +
                                "incident_id, " +
                                "is_deleted, " +
                                "accept_code, " +
                                "engagement_arn, " +
                                "snooze_until, " +
                                "requires_refresh " +
                            "FROM page " +
                            "WHERE (page_arn = ?)",
                    arrayOf<Any?>(pageId, region, pageArn)
                )
                // Advancing the cursor here does not clash with the inserts, which go to
                // new_page_table and not to the table being read.
                cursor.moveToNext()
            }
            // 3. Remove the old table
            database.execSQL(
                "DROP TABLE page"
            )
            // 4. Rename the new table to match the old expected output
            database.execSQL(
                "ALTER TABLE new_page_table RENAME TO page"
            )
        }
    }

    /**
     * Adds a dark_mode user setting and a supports_full_screen_notification paging setting, and
     * makes several columns NOT NULL with defaults.
     */
    val MIGRATION_4_5 = object: Migration(4, 5) {
        // The two rebuilds touch separate tables and can run in either order.
        override fun migrate(database: SupportSQLiteDatabase) {
            // This helper does not replace a DND column despite its name. It adds
            // supports_full_screen_notification and makes do_not_disturb_settings NOT NULL.
            alterPagingSettingsTableReplaceDndColumn(database)
            // Adds dark_mode, set to 0 for all existing users.
            alterUserSettingsTable(database)
        }
        // The INSERT has no column list, so SQLite fills the new columns by position. The SELECT
        // order owner_id, check_updates_on_startup, out_of_sync_alarm, 0, device_name must
        // therefore match the CREATE order exactly, or the values shift into the wrong columns. A
        // NULL out_of_sync_alarm would now break its NOT NULL constraint.
        private fun alterUserSettingsTable(database: SupportSQLiteDatabase) {
            // 1. Create new table
            database.execSQL(
                "CREATE TABLE `new_user_settings` (" +
                        "`owner_id` TEXT NOT NULL, " +
                        "`check_updates_on_startup` INTEGER DEFAULT 1, " +
                        "`out_of_sync_alarm` INTEGER DEFAULT 0 NOT NULL, " +
                        "`dark_mode` INTEGER DEFAULT 0 NOT NULL, " +
                        "`device_name` TEXT DEFAULT 'Android Paging Device', " +
                        "PRIMARY KEY(`owner_id`)" +
                        ")")
            // 2. Copy the data
            database.execSQL("INSERT INTO new_user_settings " +
                 "SELECT " +
                    "owner_id, " +
                    "check_updates_on_startup, " +
                    "out_of_sync_alarm, " +
                    "0, " +
                    "device_name " +
                 "FROM user_settings")
            // 3. Remove the old table
            database.execSQL(
                "DROP TABLE user_settings"
            )
            // 4. Rename the new table to match the old expected output
            database.execSQL(
                "ALTER TABLE new_user_settings RENAME TO user_settings"
            )

        }
        // The copy is positional as well: owner_id, do_not_disturb_settings, alarm_stages, then
        // the literal 1 for supports_full_screen_notification. A NULL do_not_disturb_settings in
        // the old table would break the new NOT NULL constraint.
        private fun alterPagingSettingsTableReplaceDndColumn(database: SupportSQLiteDatabase) {
            // 1. Create new table
            database.execSQL(
                "CREATE TABLE `new_paging_settings` (" +
                        "`owner_id` TEXT NOT NULL, " +
                        "`do_not_disturb_settings` TEXT DEFAULT " +
                        "'{\"type\":\"com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings.Off\"}' " +
                        "NOT NULL, " +
                        "`alarm_stages` TEXT DEFAULT " +
                        "'[{\"isVibrateEnabled\":false,\"notificationSound\":\"Crazy\"," +
                        "\"notificationVolume\":4,\"notificationSoundPath\":\"Crazy\"," +
                        "\"stageDuration\":30}]', " +
                        "`supports_full_screen_notification` INTEGER DEFAULT 1 NOT NULL, " +
                        "PRIMARY KEY(`owner_id`)" +
                        ")")
            // 2. Copy the data
            database.execSQL("INSERT INTO new_paging_settings " +
                    "SELECT " +
                        "owner_id, " +
                        "do_not_disturb_settings, " +
                        "alarm_stages, " +
                        "1 " +
                    "FROM paging_settings ")
            // 3. Remove the old table
            database.execSQL(
                "DROP TABLE paging_settings"
            )
            // 4. Rename the new table to match the old expected output
            database.execSQL(
                "ALTER TABLE new_paging_settings RENAME TO paging_settings"
            )
        }
    }

    /**
     * Adds storage for a user's devices and escalation plans, and adds a default plan column to
     * the user table.
     */
    val MIGRATION_5_6 = object: Migration(5, 6) {
        // The two new tables start empty. Only the user table carries data across.
        override fun migrate(database: SupportSQLiteDatabase) {
            // devices is a NOT NULL text column with one row per owner.
            createDevicesTable(database)
            // Same single-row-per-owner layout as user_devices, with the plans in one text column.
            createPlansTable(database)
            // Rebuilds user to append default_plan_arn after the existing columns.
            alterUserTable(database)
        }
        // A plain CREATE with no copy, since no older table holds this data.
        private fun createDevicesTable(database: SupportSQLiteDatabase) {
            // 1. Create new table
            database.execSQL(
                "CREATE TABLE `user_devices` (" +
                        "`owner_id` TEXT NOT NULL, " +
                        "`devices` TEXT NOT NULL, " +
                        "PRIMARY KEY(`owner_id`)" +
                        ")")
        }
        // Keyed by owner_id only, so each owner can store a single plans value.
        private fun createPlansTable(database: SupportSQLiteDatabase) {
            // 1. Create new table
            database.execSQL(
                "CREATE TABLE `user_escalation_plans` (" +
                        "`owner_id` TEXT NOT NULL, " +
                        "`plans` TEXT NOT NULL, " +
                        "PRIMARY KEY(`owner_id`)" +
                        ")")
        }
        // The positional INSERT relies on the SELECT listing the eight old columns in the same
        // order as the first eight CREATE columns, with the extra literal filling default_plan_arn
        // last.
        private fun alterUserTable(database: SupportSQLiteDatabase) {
            // 1. Create new table
            database.execSQL(
                "CREATE TABLE `new_user_table` (" +
                        "`owner_id` TEXT NOT NULL, " +
                        "`contact_arn` TEXT, " +
                        "`tenant` TEXT, " +
                        "`device_arn` TEXT, " +
                        "`delivery_address` TEXT, " +
                        "`alias` TEXT, " +
                        "`type` TEXT, " +
                        "`is_activated` INTEGER, " +
                        "`default_plan_arn` TEXT, " +
                        "PRIMARY KEY(`owner_id`)" +
                        ")")
            // 2. Copy the data
            database.execSQL("INSERT INTO new_user_table " +
                    "SELECT " +
                        "owner_id, " +
                        "contact_arn, " +
                        "tenant, " +
                        "device_arn, " +
                        "delivery_address, " +
                        "alias, " +
                        "type, " +
                        "is_activated, " +
                        "\"\" " +
                    "FROM user")
            // 3. Remove the old table
            database.execSQL(
                "DROP TABLE user"
            )
            // 4. Rename the new table to match the old expected output
            database.execSQL(
                "ALTER TABLE new_user_table RENAME TO user"
            )
        }
    }

    /**
     * Replaces the check_updates_on_startup and out_of_sync_alarm user settings with a single JSON
     * offline_alarm_settings column.
     */
    val MIGRATION_6_7 = object: Migration(6, 7) {
        // Only user_settings changes in this step.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Copies the kept columns in bulk, then converts the old alarm flag row by row.
            alterUserSettingsTable(database)
        }

        // check_updates_on_startup is not in the new table and is dropped with the old one.
        // offline_alarm_settings starts from its JSON default, with isEnabled false, for every row
        // until the loop below overrides it.
        private fun alterUserSettingsTable(database: SupportSQLiteDatabase) {
            // 1. Create new table
            database.execSQL(
                "CREATE TABLE `new_user_settings` (" +
                        "`owner_id` TEXT NOT NULL, " +
                        "`dark_mode` INTEGER DEFAULT 0 NOT NULL, " +
                        "`device_name` TEXT DEFAULT 'Android Paging Device', " +
                        "`offline_alarm_settings` TEXT NOT NULL DEFAULT '{\"isEnabled\":false,\"minutesBeforeAlarm\":2,\"isSoundEnabled\":true}', " +
                        "PRIMARY KEY(`owner_id`)" +
                        ")")
            // 2. Copy the data
            database.execSQL("INSERT INTO new_user_settings(" +
                    "owner_id," +
                    "dark_mode," +
                    "device_name" +
                    ") " +
                    "SELECT " +
                        "owner_id, " +
                        "dark_mode, " +
                        "device_name " +
                    "FROM user_settings")
            // Reads from the old user_settings, which still has out_of_sync_alarm, while the new
            // table receives the updates.
            val cursor =  database.query("SELECT * FROM user_settings ")
            // An empty settings table gives no iterations, and every copied row keeps the default
            // JSON.
            cursor.moveToFirst()

            // The old out-of-sync alarm flag becomes enabled offline alarm settings
            while(!cursor.isAfterLast) {
                // owner_id is the key used to find the matching row in new_user_settings.
                val ownerId = cursor.getString(cursor.getColumnIndex("owner_id"))
                // out_of_sync_alarm is NOT NULL since version 5, so getInt reads a real value and
                // not a NULL coerced to 0.
                val isOutOfSyncAlarmEnabled = cursor.getInt(cursor.getColumnIndex("out_of_sync_alarm"))
                // Only the exact value 1 turns the setting on. Any other value, such as 0 or 2,
                // keeps the default disabled JSON.
                if(isOutOfSyncAlarmEnabled == 1) {
                    // The JSON is escaped with sqlEscapeString and placed in the SQL text as a
                    // quoted literal, while owner_id is bound as an argument. The other fields
                    // come from OfflineAlarmSettings' own defaults.
                    database.execSQL(
                        "UPDATE new_user_settings " +
                                "SET offline_alarm_settings = ${DatabaseUtils.sqlEscapeString(Gson().toJson(OfflineAlarmSettings(true)))} " +
                                "WHERE owner_id = ?",
                        arrayOf<Any?>(ownerId)
                    )
                }
                // Advances to the next user, ending the loop after the last row.
                cursor.moveToNext()
            }
            // 3. Remove the old table
            database.execSQL(
                "DROP TABLE user_settings"
            )
            // 4. Rename the new table to match the old expected output
            database.execSQL(
                "ALTER TABLE new_user_settings RENAME TO user_settings"
            )
        }
    }

    /**
     * Replaces the incident table's single JSON payload with one column per field and adds
     * owner_id to the primary key. It also swaps page.requires_refresh for has_refreshed.
     */
    val MIGRATION_7_8 = object: Migration(7, 8) {
        // Incident and page are rebuilt independently, so the call order does not matter.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Parses each stored payload and spreads its fields across the new columns.
            alterIncidentTable(database)
            // Drops requires_refresh and resets the new has_refreshed flag to 0 for every page.
            alterPageTable(database)
        }
        // A row whose payload fails to parse or insert is logged and left out of the new table,
        // and because the old table is dropped right after the loop, that row is not kept
        // anywhere. incident_id and incident_provider come from the old row through the SELECT,
        // not from the parsed payload.
        private fun alterIncidentTable(database: SupportSQLiteDatabase) {
            // 1. Create new table
            database.execSQL(
                "CREATE TABLE `new_incident_table` (" +
                        "`incident_id` TEXT NOT NULL, " +
                        "`incident_provider` TEXT NOT NULL, " +
                        "`owner_id` TEXT NOT NULL," +
                        "`status` TEXT, " +
                        "`severity` TEXT, " +
                        "`title` TEXT, " +
                        "`description` TEXT, " +
                        "`description_content_type` TEXT, " +
                        "`last_updated` INTEGER, " +
                        "`engagement_list` TEXT, " +
                        "`submitter_namespace` TEXT, " +
                        "`submitter_value` TEXT, " +
                        "`assignee_namespace` TEXT, " +
                        "`assignee_value` TEXT, " +
                        "`create_instant` INTEGER, " +
                        "`short_id` TEXT, " +
                        "`migration_status` TEXT, " +
                        "`conf_call_details` TEXT, " +
                        "`ui_state` TEXT, " +
                        "PRIMARY KEY(`incident_id`, `incident_provider`, `owner_id`)" +
                        ")")
            // 2. Copy the data
            val cursor = database.query("SELECT * FROM incident")
            // An empty incident table gives no iterations, and the empty new table replaces it.
            cursor.moveToFirst()
            // Each pass handles one old incident and always reaches moveToNext, even after a
            // caught failure.
            while (!cursor.isAfterLast) {
                // The whole incident is stored as JSON in payload, which is the only source for
                // the new columns.
                val rawData = cursor.getString(cursor.getColumnIndex("payload"))
                // Bound later as the WHERE argument, so the SELECT picks the old row this cursor
                // points at.
                val incidentId = cursor.getString(cursor.getColumnIndex("incident_id"))
                // Fetched from ServiceLocator on every pass, so it must be set up before the
                // migration runs.
                val gsonWrapper = ServiceLocator.gsonWrapper
                // Each migrated incident gets the owner id returned by getSub at migration time.
                // It fills the new owner_id key column.
                val ownerId = ServiceLocator.federatedTokenGetter.getSub()
                // Covers both JSON parsing and the insert, so a malformed payload or a constraint
                // failure skips only this row.
                try {
                    // Gson builds a MaxisTicket from the payload text. Malformed JSON throws and
                    // is caught below.
                    val maxisTicket = gsonWrapper.fromJson<MaxisTicket>(rawData, MaxisTicket::class.java)
                        .copy(id = "")
                    // Goes from ticket to Incident to IncidentEntity using the helpers below,
                    // which are kept fixed for this version's layout.
                    val ticketEntity = asEntity(maxisTicket, ownerId)
                    // These locals are bound, in this order, to the placeholders in the INSERT.
                    val status = ticketEntity.status
                    // The severity text is the enum name from asEntity, or null when the ticket
                    // has none.
                    val severity = ticketEntity.severity
                    // Bound to the title column as is.
                    val title = ticketEntity.title
                    // The submitter's namespace and value come from the Identity that
                    // fromMaxisIdentity parsed out of the ticket.
                    val submitterNamespace = ticketEntity.submitterNamespace
                    // The value part of the same Identity as the namespace above.
                    val submitterValue = ticketEntity.submitterValue
                    // Null when the ticket has no recipient, in which case both assignee columns
                    // store NULL.
                    val assigneeNamespace = ticketEntity.assigneeNamespace
                    // The value part of the same Identity as the namespace above.
                    val assigneeValue = ticketEntity.assigneeValue
                    // Milliseconds since the epoch, or null.
                    val createInstant = ticketEntity.createInstant
                    // The ticket's short alias.
                    val shortId = ticketEntity.shortId
                    // Holds the ticket's migration status and fills the migration_status column,
                    // not the status column.
                    val status_2 = ticketEntity.migrationStatus
                    // Only the displayCall text of the conference call details is kept.
                    val confCallDetails = ticketEntity.confCallDetails
                    // Every value is bound as it is, so a null field is stored as SQL NULL.
                    // create_instant is bound as a number. description, last_updated, engagement_list
                    // and ui_state are written as NULL whatever the payload holds, and
                    // description_content_type is fixed to text/plain.
                    database.execSQL(
                        "INSERT INTO new_incident_table(" +
                                "incident_id, " +
                                "incident_provider, " +
                                "owner_id, " +
                                "status, " +
                                "severity, " +
                                "title, " +
                                "description, " +
                                "description_content_type," +
                                "last_updated, " +
                                "engagement_list, " +
                                "submitter_namespace, " +
                                "submitter_value, " +
                                "assignee_namespace, " +
                                "assignee_value, " +
                                "create_instant, " +
                                "short_id, " +
                                "migration_status, " +
                                "conf_call_details, " +
                                "ui_state" +
                                ")" +
                                "SELECT " +
                                    "incident_id, " +
                                    "incident_provider, " +
                                    "?, " +
                                    "?, " +
                                    "?, " +
                                    "?, " +
                                    "NULL, " +
                                    "\"text/plain\", " +
                                    "NULL, " +
                                    "NULL, " +
                                    "?, " +
                                    "?, " +
                                    "?, " +
                                    "?, " +
                                    "?, " +
                                    "?," +
                                    "?," +
                                    "?," +
                                    "NULL " +
                                "FROM incident " +
                                "WHERE (incident_id = ?)",
                        arrayOf<Any?>(
                            ownerId,
                            status,
                            severity,
                            title,
                            submitterNamespace,
                            submitterValue,
                            assigneeNamespace,
                            assigneeValue,
                            createInstant,
                            shortId,
                            status_2,
                            confCallDetails,
                            incidentId
                        )
                    )
                } catch (e: Exception) {
                    // Logs the failure and continues with the next row, so one bad payload does
                    // not abort the whole schema upgrade.
                    Logger.d("RoomMigrationScripts", "MIGRATION_7_8", "Failed to migrate incident: ${e.localizedMessage}", e)
                }
                // Advances to the next row after both success and failure.
                cursor.moveToNext()
            }
            // 3. Remove the old table
            database.execSQL(
                "DROP TABLE incident"
            )
            // 4. Rename the new table to match the old expected output
            database.execSQL(
                "ALTER TABLE new_incident_table RENAME TO incident"
            )
        }
        // The INSERT has no column list, so the SELECT order must match the CREATE order. The
        // literal 0 sits in the has_refreshed slot, and the old requires_refresh value is not
        // copied.
        private fun alterPageTable(database: SupportSQLiteDatabase) {
            // 1. Create new table
            database.execSQL(
                "CREATE TABLE `new_page_table` (" +
                        "`page_id` TEXT PRIMARY KEY NOT NULL, " +
                        "`page_arn` TEXT NOT NULL, " +
                        "`owner_id` TEXT NOT NULL, " +
                        "`sender` TEXT, " +
                        "`recipient` TEXT, " +
                        "`read_time` INTEGER, " +
                        "`sent_time` INTEGER NOT NULL, " +
                        "`is_locally_read` INTEGER NOT NULL, " +
                        "`subject` TEXT, " +
                        "`content` TEXT, " +
                        "`incident_id` TEXT, " +
                        "`is_deleted` INTEGER NOT NULL, " +
                        "`accept_code` TEXT NOT NULL, " +
                        "`engagement_arn` TEXT NOT NULL, " +
                        "`snooze_until` INTEGER NOT NULL, " +
                        "`has_refreshed` INTEGER NOT NULL DEFAULT 0," +
                        "`source_region` TEXT NOT NULL DEFAULT 'us-west-2'" +
                        ") ")
            // 2. Copy the data
            database.execSQL(
                "INSERT INTO new_page_table " +
                        "SELECT " +
                            "page_id, " +
                            "page_arn, " +
                            "owner_id, " +
                            "sender, " +
                            "recipient, " +
                            "read_time, " +
                            "sent_time, " +
                            "is_locally_read, " +
                            "subject, " +
                            "content, " +
                            "incident_id, " +
                            "is_deleted, " +
                            "accept_code, " +
                            "engagement_arn ," +
                            "snooze_until ," +
                            "0, " +
                            "source_region " +
                         "FROM page"
            )
            // 3. Remove the old table
            database.execSQL(
                "DROP TABLE page"
            )
            // 4. Rename the new table to match the old expected output
            database.execSQL(
                "ALTER TABLE new_page_table RENAME TO page"
            )
        }

        // Designed for migration 7 to 8, should not be updated to support new release changes.
        private fun asEntity(maxisTicket: MaxisTicket, ownerId: String): IncidentEntity {
            // An empty page id list is passed, since the insert has no column for page ids.
            val incident = asIncident(maxisTicket, emptyList())
            // Chooses the Incident overload of asEntity by argument type.
            return asEntity(incident, ownerId)
        }

        // Turns the parsed ticket into an Incident positionally: the fixed provider string, the
        // converted severity, Instants in place of dates, engagements mapped through
        // convertMaxisEngagementToEntity, and identities parsed from the raw from and to strings.
        private fun asIncident(
            maxisTicket: MaxisTicket,
            pageIds: List<String>
        ): Incident {

            // id is passed through unchanged as the Incident id.
            val id = maxisTicket.id
            // status is copied as is, without conversion.
            val status = maxisTicket.status
            // severity is read as text and may be null.
            val severity = maxisTicket.severity
            // A null severity stays null and is never passed to fromString.
            val severityAsStatus = if (severity != null) Severity.fromString(severity) else null
            // lastUpdatedDate may be null.
            val lastUpdatedDate = maxisTicket.lastUpdatedDate
            // A null date gives a null Instant, and later a NULL timestamp.
            val lastUpdatedInstant = if (lastUpdatedDate != null) lastUpdatedDate.toInstant() else null
            // Kept whole here. asEntity later keeps only its displayCall.
            val confCallDetails = maxisTicket.confCallDetails
            // Passed through unchanged.
            val migrationStatus = maxisTicket.migrationStatus
            // Read without a null check, so the list itself is expected to be present.
            val maxisTicketEngagementList = maxisTicket.maxisTicketEngagementList
            // Each engagement is converted on its own. An empty list gives an empty result.
            val convertedEngagements = maxisTicketEngagementList.map {
               convertMaxisEngagementToEntity(it)
            }
            // from is read as non-null and parsed without a check.
            val from = maxisTicket.from
            // Always produces an Identity, falling back to the "unknown" namespace when the text
            // has no colon.
            val fromAsIdentity = fromMaxisIdentity(from)
            // to may be null.
            val to = maxisTicket.to
            val toAsIdentity = if (to != null) fromMaxisIdentity(to) else null
            // sent is used without a null check, unlike the other dates.
            val sent = maxisTicket.sent
            // Converts the sent time to an Instant.
            val sentAsInstant = sent.toInstant()
            // The ticket's short alias is the short id.
            val shortId = maxisTicket.shortAlias
            // The page id list passed in is forwarded here, and the engagements go by the named
            // argument.
            return Incident(
                id,
                "MAXIS",
                status,
                severityAsStatus,
                null,
                null,
                null,
                lastUpdatedInstant,
                migrationStatus,
                confCallDetails,
                fromAsIdentity,
                toAsIdentity,
                sentAsInstant,
                shortId,
                pageIds,
                ticketEngagementList = convertedEngagements
            )
        }

        // Splits only at the first colon, so colons in the value are kept. For example, "kerberos:
        // name@REALM" gives ("kerberos", "name"), "arn: x:y::1:user/name" gives ("arn", "name"),
        // "email: a@b" gives ("email", "a@b"), and "name" with no colon gives ("unknown", "name").
        private fun fromMaxisIdentity(rawIdentity: String): Identity {
            // a raw identity follows the format, "namespace: value". It is splittable into a pair whose value is equal
            // to the namespace and the value in the identity
            val split = rawIdentity
                .split(":", limit = 2)
            // A size other than 2 can only mean no colon was found, since the limit caps the split
            // at two parts.
            return if (split.size != 2) {
                // Keeps the untrimmed raw text as the value, so no input is lost.
                Identity("unknown", rawIdentity)
            } else {
                // Trimming drops the space after the colon, so "kerberos: name" compares equal to
                // "kerberos". The namespace match below is case-sensitive.
                val (namespace, value) = split.map { it.trim() }
                // Kerberos principals keep only the part before the first '@'. A value with no '@'
                // is kept whole.
                if (namespace == "kerberos") {
                    // Takes the first part of the split value as the Identity value.
                    Identity(namespace, value.split('@').first())
                } else if (namespace == "arn") {
                    // This is necessary because arn identities contain many garbage parts
                    // Example:
                    //    - Raw Identity: arn:aws:iam::&DEVICE-IAM-ARN-ACCOUNT-ID:user/&DEVICE-IAM-ARN-USER
                    //    - Extracted Value Needed: &DEVICE-IAM-ARN-USER
                    Identity(namespace, value.substringAfterLast("/"))
                } else {
                    // Any other namespace keeps its trimmed value unchanged.
                    Identity(namespace, value)
                }
            }
        }

        // Designed for migration 7 to 8, should not be updated to support new release changes.
        private fun asEntity(incident: Incident, ownerId: String): IncidentEntity {
            // Fields are mapped in the IncidentEntity constructor's positional order. Nullable
            // Instants become epoch milliseconds, severity becomes its enum name, and conference
            // details become their displayCall text, so a null in any of them stays null. Two
            // positions are always null.
            return IncidentEntity(
                incident.id,
                incident.provider,
                ownerId,
                incident.status,
                incident.severity?.name,
                incident.title,
                incident.description,
                null,
                incident.lastUpdated?.toEpochMilli(),
                null,
                incident.submitterIdentity?.namespace,
                incident.submitterIdentity?.value,
                incident.assigneeIdentity?.namespace,
                incident.assigneeIdentity?.value,
                incident.createInstant?.toEpochMilli(),
                incident.shortId,
                incident.migrationStatus,
                incident.confCallDetails?.displayCall,
                incident.incidentUiState
            )
        }
    }

    /**
     * Rebuilds incident with an unchanged column list, rewriting description_content_type,
     * engagement_list and ui_state for every row.
     */
    val MIGRATION_8_9 = object: Migration(8, 9) {
        // Only the incident table changes in this step.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Copies every other column of each row unchanged, including its owner_id.
            alterIncidentTable(database)
        }
        // The new table has the same column set as version 8. The rebuild exists to reset three
        // columns, and each row is copied with its own INSERT…SELECT so a failing row is only
        // logged and skipped.
        private fun alterIncidentTable(database: SupportSQLiteDatabase) {
            // 1. Create new table
            database.execSQL(
                "CREATE TABLE `new_incident_table` (" +
                        "`incident_id` TEXT NOT NULL, " +
                        "`incident_provider` TEXT NOT NULL, " +
                        "`owner_id` TEXT NOT NULL," +
                        "`status` TEXT, " +
                        "`severity` TEXT, " +
                        "`title` TEXT, " +
                        "`description` TEXT, " +
                        "`description_content_type` TEXT, " +
                        "`last_updated` INTEGER, " +
                        "`engagement_list` TEXT, " +
                        "`submitter_namespace` TEXT, " +
                        "`submitter_value` TEXT, " +
                        "`assignee_namespace` TEXT, " +
                        "`assignee_value` TEXT, " +
                        "`create_instant` INTEGER, " +
                        "`short_id` TEXT, " +
                        "`migration_status` TEXT, " +
                        "`conf_call_details` TEXT, " +
                        "`ui_state` TEXT, " +
                        "PRIMARY KEY(`incident_id`, `incident_provider`, `owner_id`)" +
                        ")")
            // 2. Copy the data
            val cursor = database.query("SELECT * FROM incident")
            // An empty incident table gives no iterations.
            cursor.moveToFirst()
            // Each pass copies one incident and always reaches moveToNext, even when the insert
            // fails.
            while (!cursor.isAfterLast) {
                // Used as the WHERE argument to select this row's data in the INSERT…SELECT.
                val incidentId = cursor.getString(cursor.getColumnIndex("incident_id"))
                // The owner_id column is copied from the old row by the SELECT and is not bound
                // from this value.
                val ownerId = ServiceLocator.federatedTokenGetter.getSub()
                // A failed insert, such as one from a primary key clash, is caught so the loop can
                // go on to the next row.
                try {
                    // SQLite reads the double-quoted text/plain as a string literal, because no
                    // column has that name. The two NULL positions clear engagement_list and
                    // ui_state.
                    database.execSQL(
                        "INSERT INTO new_incident_table(" +
                                "incident_id, " +
                                "incident_provider, " +
                                "owner_id, " +
                                "status, " +
                                "severity, " +
                                "title, " +
                                "description, " +
                                "description_content_type," +
                                "last_updated, " +
                                "engagement_list, " +
                                "submitter_namespace, " +
                                "submitter_value, " +
                                "assignee_namespace, " +
                                "assignee_value, " +
                                "create_instant, " +
                                "short_id, " +
                                "migration_status, " +
                                "conf_call_details, " +
                                "ui_state" +
                                ")" +
                                "SELECT incident_id, " +
                                "incident_provider, " +
                                "owner_id, " +
                                "status, " +
                                "severity, " +
                                "title, " +
                                "description, " +
                                "\"text/plain\", " +
                                "last_updated, " +
                                "NULL, " +
                                "submitter_namespace, " +
                                "submitter_value, " +
                                "assignee_namespace, " +
                                "assignee_value, " +
                                "create_instant, " +
                                "short_id, " +
                                "migration_status, " +
                                "conf_call_details," +
                                "NULL " +
                            "FROM incident " +
                            "WHERE (incident_id = ?)",
                        arrayOf<Any?>(incidentId)
                    )
                } catch (e: Exception) {
                    // Logs the failed row and continues. Because the old table is dropped
                    // afterwards, a row that fails here is not carried over.
                    Logger.d("RoomMigrationScripts", "MIGRATION_8_9", "Failed to migrate incident: ${e.localizedMessage}", e)
                }
                // Advances to the next row after both success and failure.
                cursor.moveToNext()
            }
            // 3. Remove the old table
            database.execSQL(
                "DROP TABLE incident"
            )
            // 4. Rename the new table to match the old expected output
            database.execSQL(
                "ALTER TABLE new_incident_table RENAME TO incident"
            )
        }
    }

    /**
     * Adds the device_settings_risk table, which starts empty and is keyed by owner and risk id.
     */
    val MIGRATION_9_10 = object: Migration(9, 10) {
        // A plain CREATE with no copy, since no older table holds this data.
        override fun migrate(database: SupportSQLiteDatabase) {
            // The composite key lets each owner hold many risks but only one row per risk_id.
            // instructions is the only nullable column.
            database.execSQL(
                "CREATE TABLE `device_settings_risk` (`owner_id` TEXT NOT NULL, `risk_id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `instructions` TEXT, `is_acknowledged` INTEGER NOT NULL, `location` TEXT NOT NULL, PRIMARY KEY(`owner_id`, `risk_id`))"
            )
        }
    }

    /**
     * Adds the Android Auto notification flag to paging_settings.
     */
    val MIGRATION_10_11 = object : Migration(10, 11) {
        // A single column can be added in place, so no rebuild is needed here.
        override fun migrate(db: SupportSQLiteDatabase) {
            // NOT NULL with DEFAULT 1 fills every existing row with 1, so the flag starts enabled.
            // SQLite only accepts adding a NOT NULL column when it has a default.
            db.execSQL("ALTER TABLE `paging_settings` ADD COLUMN `is_android_auto_notifications_enabled` INTEGER NOT NULL DEFAULT 1")
        }
    }

    /**
     * Adds the survey table, which starts empty.
     */
    val MIGRATION_11_12 = object : Migration(11, 12) {
        // A plain CREATE with no copy, since no older table holds this data.
        override fun migrate(database: SupportSQLiteDatabase) {
            // survey has only the three key columns, the same triple as the incident primary key,
            // so each owner can hold one row per incident and provider.
            database.execSQL("CREATE TABLE `survey` (`incident_id` TEXT NOT NULL, `incident_provider` TEXT NOT NULL, `owner_id` TEXT NOT NULL,PRIMARY KEY(`incident_id`, `incident_provider`, `owner_id`))")
        }
    }
}
