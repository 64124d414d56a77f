/*
 * Helpers that carry out the legacy-data migration for MigrateUserDataUseCase: writing user and
 * paging settings, writing the device ARN, and removing the old shared-preference entries. Each
 * database write subscribes on the io scheduler and then blocks with blockingGet, so callers get
 * either a finished write or a thrown exception. The preference store names and keys at the bottom
 * are shared with the use case, which opens the stores and passes them to cleanupLegacyData.
 */
@file:JvmName("MigrateUserDataUseCaseKt")

package com.amazon.sos.login.usecases

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import androidx.core.content.edit
import com.amazon.sos.alarm.RingtoneLoader
import com.amazon.sos.constant.DeviceSettings
import com.amazon.sos.constant.SharedStore
import com.amazon.sos.log.Logger
import com.amazon.sos.login.usecases.MigrateUserDataUseCase.Companion.TAG
import com.amazon.sos.services.GsonWrapper
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.storage.UserDao
import com.amazon.sos.storage.paging_settings.PagingSettings
import com.amazon.sos.storage.paging_settings.PagingSettingsDao
import com.amazon.sos.storage.paging_settings.alarm.AlarmSettings
import com.amazon.sos.storage.paging_settings.alarm.Stage
import com.amazon.sos.storage.paging_settings.do_not_disturb.DayOfWeek
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings.Off
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings.Permanent
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings.Recurring
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings.Until
import com.amazon.sos.storage.user_settings.OfflineAlarmSettings
import com.amazon.sos.storage.user_settings.UserSettings
import com.amazon.sos.storage.user_settings.UserSettingsDao
import com.amazon.sos.util.TimeUtil
import com.amazonaws.services.aws_android_sdk_sos.model.Contact
import io.reactivex.schedulers.Schedulers
import kotlin.math.ceil
import kotlin.math.min

internal fun migrateDeviceData(
        userDao: UserDao,
        ownerId: String,
        selectedContact: Contact,
        sharedSettings: SharedStore,
) {
    // Builds the device ARN from the contact alias and the legacy device id with every double
    // quote stripped. The id is taken as non-null because invoke checks it before calling.
    val deviceArn = String.format(
            "arn:aws:sos:us-west-2:000000000000:device/amazon:%s/%s",
            selectedContact.alias,
            sharedSettings.deviceId!!.replace("\"", "")
    )

    userDao
            .setDeviceArn(ownerId, deviceArn)
            .subscribeOn(Schedulers.io())
            .blockingGet()
}

internal fun migrateSettingsData(
        userSettingsDao: UserSettingsDao,
        pagingSettingsDao: PagingSettingsDao,
        ownerId: String,
        sharedSettings: SharedStore,
        gsonWrapper: GsonWrapper,
        ringtoneLoader: RingtoneLoader,
        logger: Logger,
        timeUtil: TimeUtil
) {
    // Missing or unparsable device settings skip only this step: invoke still migrates the device
    // ARN and deletes the legacy data afterwards.
    if (sharedSettings.settings.isNullOrBlank()) {
        return
    }
    val deviceSettings = try {
        gsonWrapper.fromJson<DeviceSettings>(sharedSettings.settings, DeviceSettings::class.java)
    } catch (e: Exception) {
        Logger.w(
                TAG,
                "invoke",
                "Device settings cannot be parsed. Skipping device settings migration"
        )
        return
    }

    // The old device name is stored with double quotes removed, and stays null when the legacy
    // store has none.
    val oldAlias: String? = sharedSettings.deviceName?.replace("\"", "")

    val userSettings = UserSettings(
            ownerId = ownerId,
            darkMode = -1,
            deviceName = oldAlias,
            offlineAlarmSettings = OfflineAlarmSettings()
    )

    userSettingsDao.insertUserSettings(
            userSettings
    ).subscribeOn(Schedulers.io())
            .blockingGet()

    // DND
    val doNotDisturbSettings = when {
        // With the flag set, the type picks the mode. A "duration" whose end time is still in the
        // future becomes Until. A "recurring" one needs start, end and a non-empty day list to
        // become Recurring. Any other type becomes Permanent, and every remaining case falls back
        // to Off.
        deviceSettings.doNotDisturb -> {
            when (deviceSettings.doNotDisturbType) {
                "duration" -> {
                    val endTime = deviceSettings.doNotDisturbEndDatetime
                    if (endTime != null && endTime > timeUtil.currentTimeMillis()) {
                        Until(endTime)
                    } else {
                        Off
                    }
                }

                "recurring" -> {
                    val startTime = deviceSettings.doNotDisturbRecurringStartTime
                    val endTime = deviceSettings.doNotDisturbRecurringEndTime
                    val daysOfWeek = deviceSettings.doNotDisturbDaysOfWeek

                    if (startTime == null || endTime == null || daysOfWeek == null) {
                        Off
                    } else if (daysOfWeek.isEmpty()) {
                        Off
                    } else {
                        Recurring(
                                daysOfWeek.map { DayOfWeek.fromCalendarInt(it) },
                                startTime.hour,
                                startTime.minute,
                                endTime.hour,
                                endTime.minute
                        )
                    }
                }

                else -> {
                    Permanent
                }
            }
        }

        else -> Off
    }

    // Each stage's stored sound name is matched by name against these ringtones; with no match,
    // both name and path fall back to the siren sound.
    val sounds = ringtoneLoader.loadRingtones()
    val audioManager =
            ServiceLocator.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val maxSystemVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)
    // Legacy volume is a percentage scaled onto the alarm stream's range, rounded up, then capped
    // at the maximum. With a maximum of 7, 50 gives ceil(3.5) = 4, and 150 gives ceil(10.5) = 11,
    // capped to 7.
    val stages = deviceSettings.stageSettingsArray.map { stageSettings ->
        Stage(
                min(
                        ceil(stageSettings.notificationVolume.toInt() / 100.0 * maxSystemVol).toInt(),
                        maxSystemVol
                ).toLong(),
                sounds.firstOrNull { it.soundName == stageSettings.notificationSound }
                        ?.soundName
                        ?: RingtoneLoader.SIREN_NOTIFICATION_SOUND.soundName,
                sounds.firstOrNull { it.soundName == stageSettings.notificationSound }
                        ?.soundPath
                        ?: RingtoneLoader.SIREN_NOTIFICATION_SOUND.soundPath,
                stageSettings.isVibrateEnabled,
                when {
                    // Stage duration is clamped to 1..30, so 45 becomes 30 and 0 becomes 1.
                    stageSettings.stageDuration.toInt() > 30 -> 30
                    stageSettings.stageDuration.toInt() < 1 -> 1
                    else -> stageSettings.stageDuration.toInt()
                }
        )
    }

    // Paging settings are written last, after the user settings row; a failure here leaves that
    // row already written.
    pagingSettingsDao.insertPagingSettings(
            PagingSettings(
                    ownerId,
                    doNotDisturbSettings,
                    true,
                    AlarmSettings(
                            stages
                    ),
                    false
            )
    ).subscribeOn(Schedulers.io())
            .blockingGet()
}

internal fun cleanupLegacyData(
        sharedPrefs: SharedPreferences,
        logPrefs: SharedPreferences,
        metricPrefs: SharedPreferences,
        authPrefs: SharedPreferences,
        secretPrefs: SharedPreferences
) {
    // The core-ktx edit applies each change asynchronously, removing only the listed key from each
    // of the five stores and leaving their other entries.
    sharedPrefs.edit {
        remove(sharedSettingsDataKey)
    }

    logPrefs.edit {
        remove(logDataKey)
    }

    metricPrefs.edit {
        remove(metricDataKey)
    }

    authPrefs.edit {
        remove(authDataKey)
    }

    secretPrefs.edit {
        remove(secretDataKey)
    }
}

/**
 * Keys inside the legacy stores; each is paired with one store name further down, such as this one
 * with sharedStorage.
 */
internal const val sharedSettingsDataKey = "persist:sharedPersist"
private const val logDataKey = "local_log"
private const val metricDataKey = "metric_storage"
private const val authDataKey = "state"
private const val secretDataKey = "secret"
/**
 * Preference file names opened by invoke; each is paired with one key above for deletion.
 */
internal const val authStorageKey = "AuthState"
internal const val sharedStorageKey = "sharedStorage"
internal const val logStorageKey = "logStorage"
internal const val metricStorageKey = "metricStorage"
internal const val secretStorageKey = "SecretState"
