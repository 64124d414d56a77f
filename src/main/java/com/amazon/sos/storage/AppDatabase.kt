/*
 * Declares the app's single Room database, with eleven entity tables at schema version 12 and one
 * DAO accessor per data area. Callers get it through getInstance, which builds one shared instance
 * on first use and returns that same instance afterwards. Older databases are upgraded through two
 * sources: auto-migrations declared on the annotation, and hand-written migration objects
 * registered on the builder.
 */
package com.amazon.sos.storage

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.amazon.sos.storage.RoomMigrationScripts.MIGRATION_10_11
import com.amazon.sos.storage.RoomMigrationScripts.MIGRATION_11_12
import com.amazon.sos.storage.RoomMigrationScripts.MIGRATION_1_2
import com.amazon.sos.storage.RoomMigrationScripts.MIGRATION_2_3
import com.amazon.sos.storage.RoomMigrationScripts.MIGRATION_3_4
import com.amazon.sos.storage.RoomMigrationScripts.MIGRATION_4_5
import com.amazon.sos.storage.RoomMigrationScripts.MIGRATION_5_6
import com.amazon.sos.storage.RoomMigrationScripts.MIGRATION_6_7
import com.amazon.sos.storage.RoomMigrationScripts.MIGRATION_7_8
import com.amazon.sos.storage.RoomMigrationScripts.MIGRATION_8_9
import com.amazon.sos.storage.RoomMigrationScripts.MIGRATION_9_10
import com.amazon.sos.storage.incident.IncidentDao
import com.amazon.sos.storage.incident.IncidentEntity
import com.amazon.sos.storage.logs.LocalLog
import com.amazon.sos.storage.logs.LocalLogsDao
import com.amazon.sos.storage.metrics.LocalMetric
import com.amazon.sos.storage.metrics.LocalMetricsDao
import com.amazon.sos.storage.paging_settings.PagingSettings
import com.amazon.sos.storage.paging_settings.PagingSettingsDao
import com.amazon.sos.storage.readiness.DeviceSettingsRisk
import com.amazon.sos.storage.readiness.UserDeviceSettingsRiskDao
import com.amazon.sos.storage.sos_profile.UserDevices
import com.amazon.sos.storage.sos_profile.UserDevicesDao
import com.amazon.sos.storage.sos_profile.UserPlans
import com.amazon.sos.storage.sos_profile.UserPlansDao
import com.amazon.sos.storage.survey.SurveyDao
import com.amazon.sos.storage.survey.SurveyEntity
import com.amazon.sos.storage.user_settings.UserSettings
import com.amazon.sos.storage.user_settings.UserSettingsDao

/**
 * exportSchema writes a schema file for each version, which Room needs to generate
 * auto-migrations. Steps 1→7 and 10→11 have both an auto-migration here and a manual one in
 * getInstance. Steps 7→8, 8→9, 9→10 and 11→12 have only the manual objects. Raising the version
 * requires a path from every older version, because no destructive fallback is set and Room fails
 * to open a database it cannot migrate.
 */
@Database(
    entities = [IncidentEntity::class,
        PageEntity::class,
        User::class,
        DeviceSettingsRisk::class,
        UserDevices::class,
        UserPlans::class,
        SurveyEntity::class,
        LocalLog::class,
        LocalMetric::class,
        PagingSettings::class,
        UserSettings::class],
    version = 12,
    exportSchema = true,
    autoMigrations = [
        AutoMigration(from = 1, to = 2), AutoMigration(from = 2, to = 3), AutoMigration(from = 3, to = 4), AutoMigration(
            from = 4,
            to = 5
        ), AutoMigration(from = 5, to = 6), AutoMigration(from = 6, to = 7), AutoMigration(from = 10, to = 11)
    ]
)
abstract class AppDatabase : RoomDatabase() {
    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null
        /**
         * Every call takes the companion's lock, so two first calls racing cannot build two
         * databases. Only the application context is handed to Room, so the singleton does not
         * hold on to an Activity passed in.
         */
        fun getInstance(context: Context): AppDatabase {
            synchronized(this) {
                var instance = INSTANCE

                if (instance == null) {
                    // Room chains the registered steps to reach version 12. For example, a version
                    // 8 database runs 8→9, 9→10, 10→11 and then 11→12.
                    instance = Room
                        .databaseBuilder(
                            context.applicationContext,
                            AppDatabase::class.java,
                            APP_DATABASE_FILE_NAME
                        ).addMigrations(MIGRATION_1_2)
                        .addMigrations(MIGRATION_2_3)
                        .addMigrations(MIGRATION_3_4)
                        .addMigrations(MIGRATION_4_5)
                        .addMigrations(MIGRATION_5_6)
                        .addMigrations(MIGRATION_6_7)
                        .addMigrations(
                            MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12
                        )
                        .build()
                    INSTANCE = instance
                }
                return instance
            }
        }

        /**
         * Renaming this makes Room open a new empty file and leave existing data behind.
         */
        private const val APP_DATABASE_FILE_NAME = "app_database.db"
    }

    /**
     * Room supplies the implementations of these abstract accessors when it builds the database.
     */
    abstract fun pageDao(): PageDao
    abstract fun incidentDao(): IncidentDao
    abstract fun userDao(): UserDao
    abstract fun userDevicesDao(): UserDevicesDao
    abstract fun userPlansDao(): UserPlansDao
    abstract fun userDeviceSettingsRiskDao(): UserDeviceSettingsRiskDao
    abstract fun surveyDao(): SurveyDao
    abstract fun localLogsDao(): LocalLogsDao
    abstract fun localMetricsDao(): LocalMetricsDao
    abstract fun pagingSettingsDao(): PagingSettingsDao
    abstract fun userSettingsDao(): UserSettingsDao
}
