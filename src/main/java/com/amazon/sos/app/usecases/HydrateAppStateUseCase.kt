/*
 * Builds the app's starting state from local storage by reading incidents, pages, paging and user
 * settings, surveys, the user row and the last login date, each as its own Single. Single.zip
 * waits for all seven and packs them into HydrationSingles. A map step then merges them, along
 * with the device's alarm volume limit, the loaded ringtones and the auth expiry distance, into
 * copies of the given AppState's sub-states. The readiness state is taken from the caller instead
 * of being read here.
 */
package com.amazon.sos.app.usecases

import android.content.Context
import android.media.AudioManager

import com.amazon.sos.alarm.RingtoneLoader
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.device_metadata.reducers.DeviceMetadataState
import com.amazon.sos.incidents.reducers.Incident
import com.amazon.sos.incidents.usecases.GetLocalIncidentsUseCase
import com.amazon.sos.log.Logger
import com.amazon.sos.pages.reducers.Page
import com.amazon.sos.pages.usecases.GetLocalPagesUseCase
import com.amazon.sos.paging_readiness.reducers.ReadinessState
import com.amazon.sos.storage.SharedPrefDao
import com.amazon.sos.storage.User
import com.amazon.sos.storage.UserDao
import com.amazon.sos.storage.paging_settings.PagingSettings
import com.amazon.sos.storage.paging_settings.PagingSettingsDao
import com.amazon.sos.storage.survey.SurveyDao
import com.amazon.sos.storage.user_settings.UserSettings
import com.amazon.sos.storage.user_settings.UserSettingsDao
import com.amazon.sos.survey.TicketSurvey

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Each call of invoke starts fresh reads, and the class keeps no state between calls beyond its
 * injected collaborators.
 */
class HydrateAppStateUseCase(
    private val userSettingsDao: UserSettingsDao,
    private val pagingSettingsDao: PagingSettingsDao,
    private val ringtoneLoader: RingtoneLoader,
    private val federatedTokenGetter: FederatedTokenGetter,
    private val sharedPrefDao: SharedPrefDao,
    private val context: Context,
    private val getLocalIncidentsUseCase: GetLocalIncidentsUseCase,
    private val getLocalPagesUseCase: GetLocalPagesUseCase,
    private val surveyDao: SurveyDao,
    private val userDao: UserDao,
) {
    companion object {
        /**
         * Log tag for this use case's Logger calls.
         */
        const val TAG = "HydrateAppStateUseCase"
    }

    /**
     * Carries the seven zipped results into the map step, and its surveys already hold
     * TicketSurvey values rather than the stored survey rows.
     */
    data class HydrationSingles(
        val incidents: Map<String, Incident>,
        val pages: Map<String, Page>,
        val pagingSettings: PagingSettings,
        val lastLoginDate: Long,
        val userSettings: UserSettings,
        val surveys: Map<String, TicketSurvey>,
        val user: User
    )

    operator fun invoke(
        initialState: AppState,
        hydratedReadinessState: ReadinessState
    ): Single<AppState> {
        /**
         * The token's sub is the owner key for the settings and user lookups. If a settings read
         * errors, its retry predicate blocks to insert a defaults row and resubscribes only when
         * that insert's blockingGet returns null; otherwise the error ends the zip.
         */
        val ownerId = federatedTokenGetter.getSub()
        Logger.i(TAG, "invoke", "Starting to hydrate app state for owner: $ownerId")

        // Get or create paging settings
        val pagingSettingsSingle = pagingSettingsDao
            .getPagingSettings(ownerId)
            .retry { _ ->
                // Creates paging settings row and retries, if missing
                pagingSettingsDao.insertPagingSettingsWithDefaults(ownerId).blockingGet() == null
            }
            .subscribeOn(Schedulers.io())

        // Get or create user settings
        val userSettingsSingle = userSettingsDao
            .getUserSettings(ownerId)
            .retry { _ ->
                // Create user settings row and retries, if missing
                userSettingsDao.insertUserSettingsWithDefaults(ownerId).blockingGet() == null
            }
            .subscribeOn(Schedulers.io())

        // Hydrate user object
        val userSingle: Single<User> = userDao.getUser(ownerId).subscribeOn(Schedulers.io())

        // Use existing use cases to get data in SQLite
        val incidentsSingle = getLocalIncidentsUseCase().subscribeOn(Schedulers.io())
        val pagesSingle = getLocalPagesUseCase().subscribeOn(Schedulers.io())
        val lastLoginDateSingle = sharedPrefDao.getLastLoginDate().subscribeOn(Schedulers.io())
        /**
         * This read has no subscribeOn of its own, so it subscribes on the thread zip subscribes
         * from, which the trailing subscribeOn sets to io.
         */
        val surveysSingle = surveyDao.getAllSurveys()

        /**
         * Zip emits only once all seven sources succeed, and any single error fails the whole
         * hydration; the lambda's parameters must stay in the same order as the sources.
         */
        return Single.zip(
            incidentsSingle,
            pagesSingle,
            pagingSettingsSingle,
            lastLoginDateSingle,
            userSettingsSingle,
            surveysSingle,
            userSingle
        ) { incidentsFromDisk, pagesFromDisk, pagingSettings, lastLoginDate, userSettings,
            surveys, user ->
            HydrationSingles(
                incidentsFromDisk,
                pagesFromDisk,
                pagingSettings,
                lastLoginDate,
                userSettings,
                // Assume not answered for now
                surveys.associateBy({
                    // Keyed by incident id, so two stored surveys for one incident collapse to one
                    // entry; for example, surveys for incidents A and B give {A: firstQuestion, B:
                    // firstQuestion}.
                    it.incidentId
                }, {
                    TicketSurvey.firstQuestion()
                }),
                user
            )
        }
            .map {
                // Derived from the stored last login date and kept in the profile state below.
                val authExpiry =
                    federatedTokenGetter.calculateAuthExpiryDistance(it.lastLoginDate)
                // Only the listed fields of each sub-state are replaced; page ids are ordered by
                // comparing their Page values, while incident ids keep the map's own key order.
                initialState.copy(
                    profileState = initialState.profileState.copy(
                        deviceMetadataState = getDeviceMetadataState(),
                        userSettings = it.userSettings,
                        pagingSettings = it.pagingSettings,
                        ringtoneList = ringtoneLoader.loadRingtones(),
                        currentlyEditedDoNotDisturbSettings = it.pagingSettings.doNotDisturbSettings,
                        authExpiryDistance = authExpiry,
                        user = it.user
                    ),
                    pagesState = initialState.pagesState.copy(
                        byId = it.pages,
                        allIds = it.pages.keys.sortedBy { k -> it.pages[k] }
                    ),
                    incidentState = initialState.incidentState.copy(
                        byId = it.incidents,
                        allIds = it.incidents.keys.toList()
                    ),
                    surveyState = initialState.surveyState.copy(
                        byId = it.surveys
                    ),
                    readinessState = hydratedReadinessState
                )
            }.subscribeOn(Schedulers.io())
    }

    /**
     * Runs inside the map step, so the audio service is queried on the io thread on every
     * hydration.
     */
    private fun getDeviceMetadataState(): DeviceMetadataState {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // TODO: error handling for null service
        return DeviceMetadataState(maxAlarmStreamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM))
    }
}
