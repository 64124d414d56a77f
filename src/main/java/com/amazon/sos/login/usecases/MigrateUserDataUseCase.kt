/*
 * Moves legacy settings, stored as JSON in shared preferences, into per-owner database tables and
 * then deletes the legacy entries. invoke reads and parses the raw shared store, and returns a
 * completed result with no changes when there is nothing usable. Otherwise it passes the parsed
 * store to migrateSettingsData and migrateDeviceData, then to cleanupLegacyData. All of this runs
 * synchronously on the calling thread because each helper blocks on its database write, so the
 * returned Completable only carries the outcome.
 */
package com.amazon.sos.login.usecases

import android.content.Context
import com.amazon.sos.alarm.RingtoneLoader
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.constant.SharedStore
import com.amazon.sos.log.Logger
import com.amazon.sos.services.GsonWrapper
import com.amazon.sos.storage.UserDao
import com.amazon.sos.storage.paging_settings.PagingSettingsDao
import com.amazon.sos.storage.user_settings.UserSettingsDao
import com.amazon.sos.util.TimeUtil
import com.amazonaws.services.aws_android_sdk_sos.model.Contact
import io.reactivex.Completable

class MigrateUserDataUseCase(
        private val federatedTokenGetter: FederatedTokenGetter,
        private val userDao: UserDao,
        private val userSettingsDao: UserSettingsDao,
        private val pagingSettingsDao: PagingSettingsDao,
        private val context: Context,
        private val gsonWrapper: GsonWrapper,
        private val ringtoneLoader: RingtoneLoader,
        private val logger: Logger,
        private val timeUtil: TimeUtil
) {

    /**
     * Errors come back as Completable.error rather than being thrown, because the whole body sits
     * in a try whose catch logs and wraps any exception.
     */
    fun invoke(selectedContact: Contact): Completable {
        return try {
            val logPrefs = context.getSharedPreferences(logStorageKey, Context.MODE_PRIVATE)
            val metricPrefs = context.getSharedPreferences(metricStorageKey, Context.MODE_PRIVATE)
            val sharedSettingsPrefs = context.getSharedPreferences(sharedStorageKey, Context.MODE_PRIVATE)
            val authPrefs = context.getSharedPreferences(authStorageKey, Context.MODE_PRIVATE)
            val secretPrefs = context.getSharedPreferences(secretStorageKey, Context.MODE_PRIVATE)

            val sharedSettingsDataRaw =
                    sharedSettingsPrefs.getString(sharedSettingsDataKey, null)

            // A missing or blank entry means there is no legacy install to migrate, so nothing is
            // written or deleted.
            if (sharedSettingsDataRaw.isNullOrBlank()) {
                Logger.i(TAG, "invoke", "No shared settings data found. No migration to perform")
                return Completable.complete()
            }

            val sharedSettings = try {
                gsonWrapper.fromJson<SharedStore>(sharedSettingsDataRaw, SharedStore::class.java)
            } catch (e: Exception) {
                Logger.w(TAG, "invoke", "Shared settings cannot be parsed. Skipping migration")
                return Completable.complete()
            }

            if (sharedSettings.deviceId.isNullOrBlank()) {
                Logger.i(TAG, "invoke", "No device id found. Skipping migration")
                return Completable.complete()
            }

            // An empty subject means the owner id is not ready. This is the one early exit that
            // reports an error, and it happens before anything is written.
            val ownerId = federatedTokenGetter.getSub()
            if (ownerId == "") {
                Logger.e(TAG, "invoke", "No owner id found. Cannot migrate without owner id")
                return Completable.error(Exception("Owner id is not available yet"))
            }

            Logger.i(TAG, "invoke", "Beginning to migrate user and device settings")
            migrateSettingsData(
                    userSettingsDao,
                    pagingSettingsDao,
                    ownerId,
                    sharedSettings,
                    gsonWrapper,
                    ringtoneLoader,
                    logger,
                    timeUtil
            )
            // Device data relies on the non-blank device id checked above, which it dereferences
            // with !!.
            migrateDeviceData(userDao, ownerId, selectedContact, sharedSettings)

            Logger.i(TAG, "invoke", "Beginning to delete legacy data")
            // Runs only if both migrations returned without throwing; an exception skips it, and
            // the legacy data stays in place.
            cleanupLegacyData(sharedSettingsPrefs, logPrefs, metricPrefs, authPrefs, secretPrefs)

            Logger.i(TAG, "invoke", "Migration has completed successfully")
            Completable.complete()
        } catch (e: Exception) {
            val errorMessage = "Migration has failed: ${e.localizedMessage}"
            Logger.e(TAG, "invoke", errorMessage, e)
            Completable.error(e)
        }
    }

    companion object {
        const val TAG = "MigrateUserDataUseCase"
    }
}
