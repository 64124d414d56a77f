/*
 * Builds every use case the app exposes, once, from a fixed set of clients, DAOs, event buses and
 * platform services handed to the constructor. The constructor parameters are plain parameters,
 * not properties, so they are reachable only while the property initializers run; each use case
 * captures the collaborators it needs and shares the same instances with the others. Several use
 * cases are fed into later ones, so the declaration order of the properties is also their
 * construction order and must be kept. Nothing is created lazily: constructing the container
 * builds the whole graph at once.
 */
package com.amazon.sos.services

import android.content.Context

import com.amazon.sos.BuildConfig
import com.amazon.sos.alarm.NativeAlarmManager
import com.amazon.sos.alarm.RingtoneLoader
import com.amazon.sos.alarm.usecases.PlayAlarmStagesUseCase
import com.amazon.sos.alarm.usecases.PlayAlarmUseCase
import com.amazon.sos.alarm.usecases.StopAlarmStageUseCase
import com.amazon.sos.app.usecases.DeleteExpiredPagesUseCase
import com.amazon.sos.app.usecases.HydrateAppStateUseCase
import com.amazon.sos.backend.CrtnMaxisClient
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.MaxisClientWrapper
import com.amazon.sos.backend.MccClient
import com.amazon.sos.backend.SosClient
import com.amazon.sos.backend.extensions.SosMultiRegion
import com.amazon.sos.credentials.CredentialsGenerator
import com.amazon.sos.credentials.usecases.CreateAuthExpirationNotificationUseCase
import com.amazon.sos.credentials.usecases.SetLastLoginDateUseCase
import com.amazon.sos.do_not_disturb.use_cases.SaveDNDSettingsUseCase
import com.amazon.sos.feedback_form.usecases.SubmitMaxisTicketUseCase
import com.amazon.sos.incidents.usecases.CheckHoldsBeforeResolveUseCase
import com.amazon.sos.incidents.usecases.CheckInAsUseCase
import com.amazon.sos.incidents.usecases.CreateTicketCommentUseCase
import com.amazon.sos.incidents.usecases.DeleteLocalPagesAndIncidentIfAllIsLocallyReadUseCase
import com.amazon.sos.incidents.usecases.DeleteStaleIncidentsUseCase
import com.amazon.sos.incidents.usecases.GetLocalIncidentEntityUseCase
import com.amazon.sos.incidents.usecases.GetLocalIncidentsUseCase
import com.amazon.sos.incidents.usecases.GetNonGroupedIncidentFromMaxisUseCase
import com.amazon.sos.incidents.usecases.GetNonGroupedIncidentFromMccUseCase
import com.amazon.sos.incidents.usecases.GetTicketCommentsUseCase
import com.amazon.sos.incidents.usecases.GetTicketMetadataFromMccUseCase
import com.amazon.sos.incidents.usecases.InsertIncidentsUseCase
import com.amazon.sos.incidents.usecases.MaxisCheckInAsUseCase
import com.amazon.sos.incidents.usecases.UpdateMaxisTicketUseCase
import com.amazon.sos.incidents.usecases.UpdateTicketUseCase
import com.amazon.sos.incidents.usecases.synopsis.GenerateTicketSynopsisUseCase
import com.amazon.sos.incidents.usecases.synopsis.GetTicketSynopsisUseCase
import com.amazon.sos.incidents.usecases.synopsis.PollSynopsisGenerationStatusUseCase
import com.amazon.sos.incidents.utils.IncidentProcessingUtils
import com.amazon.sos.log.Logger
import com.amazon.sos.login.usecases.AddDeviceToContactPlanUseCase
import com.amazon.sos.login.usecases.AddUserToDbUseCase
import com.amazon.sos.login.usecases.AddUserUseCase
import com.amazon.sos.login.usecases.CheckActivationUseCase
import com.amazon.sos.login.usecases.CheckForLocalDevicesUseCase
import com.amazon.sos.login.usecases.DeleteListOfDevicesUseCase
import com.amazon.sos.login.usecases.DeleteUserUseCase
import com.amazon.sos.login.usecases.GetConsentStatusUseCase
import com.amazon.sos.login.usecases.GetDeviceActivationStateUseCase
import com.amazon.sos.login.usecases.GetDeviceAuthorizationStateUseCase
import com.amazon.sos.login.usecases.GetSosProfileUseCase
import com.amazon.sos.login.usecases.GiveConsentUseCase
import com.amazon.sos.login.usecases.ListContactsForLoginUseCase
import com.amazon.sos.login.usecases.PerformAuthTokenRequestUseCase
import com.amazon.sos.login.usecases.ResetAuthTokensUseCase
import com.amazon.sos.login.usecases.ScheduleActivationCodeExpirationUseCase
import com.amazon.sos.login.usecases.SyncDeviceUseCase
import com.amazon.sos.login.usecases.ValidateTargetDeviceUseCase
import com.amazon.sos.notification.DeliveryAddressGetter
import com.amazon.sos.notification.event_bus.impl.ActivationCodeEventBus
import com.amazon.sos.notification.event_bus.impl.TestPushNotificationEventBus
import com.amazon.sos.notification.usecases.GetPageAndEngagementArnsUseCase
import com.amazon.sos.notification.usecases.PersistPageUseCase
import com.amazon.sos.notification.usecases.SendReceiptUseCase
import com.amazon.sos.notification.usecases.UpdateDeliveryAddressUseCase
import com.amazon.sos.notification.usecases.UpdateSnoozeUntilUseCase
import com.amazon.sos.out_of_sync_alarm.OutOfSyncAlarmScheduler
import com.amazon.sos.pages.usecases.DeleteLocalPagesIfIsLocallyReadUseCase
import com.amazon.sos.pages.usecases.DescribePageUseCase
import com.amazon.sos.pages.usecases.EnqueueBulkReadWorkerUseCase
import com.amazon.sos.pages.usecases.GetLocalPagesUseCase
import com.amazon.sos.pages.usecases.GetPageUseCase
import com.amazon.sos.pages.usecases.ListPagesUseCase
import com.amazon.sos.pages.usecases.ListPlansUseCase
import com.amazon.sos.pages.usecases.MarkPagesAsLocallyReadUseCase
import com.amazon.sos.pages.usecases.SaveRefreshedPageUseCase
import com.amazon.sos.pages.usecases.SendReadReceiptUseCase
import com.amazon.sos.pages.usecases.UndoDeletePagesUseCase
import com.amazon.sos.paging_readiness.usecases.AcknowledgeRiskUseCase
import com.amazon.sos.paging_readiness.usecases.GetLastPushTestDateOrLoginDateIfNoneUseCase
import com.amazon.sos.paging_readiness.usecases.GetRisksUseCase
import com.amazon.sos.paging_readiness.usecases.HandleTestPushEventUseCase
import com.amazon.sos.paging_readiness.usecases.HydrateReadinessStateUseCase
import com.amazon.sos.paging_readiness.usecases.HydrateUnactivatedReadinessStateUseCase
import com.amazon.sos.paging_readiness.usecases.ReceiveTestPushNotificationUseCase
import com.amazon.sos.paging_readiness.usecases.SaveDeviceRisksUseCase
import com.amazon.sos.paging_readiness.usecases.SendTestPushNotificationUseCase
import com.amazon.sos.paging_readiness.usecases.SetLastPushTestDateUseCase
import com.amazon.sos.paging_readiness.usecases.impl.BuildActivationTileUseCase
import com.amazon.sos.paging_readiness.usecases.impl.BuildAuthTileUseCase
import com.amazon.sos.paging_readiness.usecases.impl.BuildConnectionTileUseCase
import com.amazon.sos.paging_readiness.usecases.impl.BuildDndTileUseCase
import com.amazon.sos.paging_readiness.usecases.impl.BuildFeedbackTileUseCase
import com.amazon.sos.paging_readiness.usecases.impl.BuildPushTileUseCase
import com.amazon.sos.paging_readiness.util.ConnectivityChecker
import com.amazon.sos.pinpoint.PinpointClient
import com.amazon.sos.profile.usecases.GetPagingSettingsUseCase
import com.amazon.sos.profile.usecases.GetSupportsFullScreenNotificationSettingsUseCase
import com.amazon.sos.profile.usecases.GetUserSettingsUseCase
import com.amazon.sos.profile.usecases.PlayNotificationSoundUseCase
import com.amazon.sos.profile.usecases.SaveAlarmStagesUseCase
import com.amazon.sos.profile.usecases.SaveAndScheduleOfflineAlarmUseCase
import com.amazon.sos.profile.usecases.SaveCarNotificationMirroringUseCase
import com.amazon.sos.profile.usecases.SaveSupportsFullScreenNotificationSettingsUseCase
import com.amazon.sos.profile.usecases.SaveVisualModeUseCase
import com.amazon.sos.profile.usecases.TurnOffOutOfSyncAlarmUseCase
import com.amazon.sos.profile.usecases.UploadLogsUseCase
import com.amazon.sos.security.RootDetector
import com.amazon.sos.send_page.usecases.CreateEngagementUseCase
import com.amazon.sos.send_page.usecases.ListContactsWithPrefixUseCase
import com.amazon.sos.sos_profile.usecases.ActivateMccDeviceUseCase
import com.amazon.sos.sos_profile.usecases.AddMccDeviceToPlanUseCase
import com.amazon.sos.sos_profile.usecases.CreateMccDeviceUseCase
import com.amazon.sos.sos_profile.usecases.DeleteMccDeviceUseCase
import com.amazon.sos.sos_profile.usecases.GetAndSaveSosProfileUseCase
import com.amazon.sos.sos_profile.usecases.GetBooksUseCase
import com.amazon.sos.sos_profile.usecases.GetUserDeviceArn
import com.amazon.sos.sos_profile.usecases.ResetMccActivationCodeUseCase
import com.amazon.sos.sos_profile.usecases.UpdateMccDeviceUseCase
import com.amazon.sos.storage.PageDao
import com.amazon.sos.storage.SharedPrefDao
import com.amazon.sos.storage.UserDao
import com.amazon.sos.storage.incident.IncidentDao
import com.amazon.sos.storage.paging_settings.PagingSettingsDao
import com.amazon.sos.storage.paging_settings.PagingSettingsDaoWrapper
import com.amazon.sos.storage.readiness.UserDeviceSettingsRiskDao
import com.amazon.sos.storage.sos_profile.UserDevicesDao
import com.amazon.sos.storage.sos_profile.UserPlansDao
import com.amazon.sos.storage.survey.SurveyDao
import com.amazon.sos.storage.user_settings.UserSettingsDao
import com.amazon.sos.tokens.AuthStateSyncHelper
import com.amazon.sos.util.TimeUtil
import com.amazon.sos.workers.usecases.CancelBulkReadWorkerUseCase

import net.openid.appauth.AuthorizationService

/**
 * Every collaborator is injected once and the same instance is passed to each use case that lists
 * it, so for example all token-dependent use cases see the same federatedTokenGetter state and all
 * page use cases write through the same pageDao.
 */
class UseCases(
    sosClient: SosClient,
    timeUtil: TimeUtil,
    deliveryAddressGetter: DeliveryAddressGetter,
    federatedTokenGetter: FederatedTokenGetter,
    activationCodeEventBus: ActivationCodeEventBus,
    testPushEventBus: TestPushNotificationEventBus,
    authStateSyncHelper: AuthStateSyncHelper,
    authorizationService: AuthorizationService,
    userDao: UserDao,
    pageDao: PageDao,
    incidentDao: IncidentDao,
    gsonWrapper: GsonWrapper,
    pagingSettingsDao: PagingSettingsDaoWrapper,
    userSettingsDao: UserSettingsDao,
    alarmManager: NativeAlarmManager,
    ringtoneLoader: RingtoneLoader,
    maxisClientWrapper: MaxisClientWrapper,
    crtnMaxisClient: CrtnMaxisClient,
    context: Context,
    outOfSyncAlarmScheduler: OutOfSyncAlarmScheduler,
    sharedPrefDao: SharedPrefDao,
    sosMultiRegion: SosMultiRegion,
    connectivityChecker: ConnectivityChecker,
    pinpointClient: PinpointClient,
    credentialsGenerator: CredentialsGenerator,
    mccClient: MccClient,
    userDevicesDao: UserDevicesDao,
    userPlansDao: UserPlansDao,
    userDeviceSettingsRiskDao: UserDeviceSettingsRiskDao,
    surveyDao: SurveyDao,
    rootDetector: RootDetector,
) {
    /**
     * These three use cases take the same userDao, authStateSyncHelper and federatedTokenGetter
     * instances, so they all read the same persisted user and auth state.
     */
    val getDeviceActivationStateUseCase = GetDeviceActivationStateUseCase(userDao, authStateSyncHelper, federatedTokenGetter)
    val getDeviceAuthorizationStateUseCase = GetDeviceAuthorizationStateUseCase(userDao, authStateSyncHelper, federatedTokenGetter)
    val checkActivationUseCase = CheckActivationUseCase(userDao, authStateSyncHelper, federatedTokenGetter)
    val scheduleActivationCodeExpirationUseCase = ScheduleActivationCodeExpirationUseCase(timeUtil, activationCodeEventBus)
    val addDeviceToContactPlanUseCase = AddDeviceToContactPlanUseCase(sosClient, federatedTokenGetter, userDao)
    val listContactsWithPrefixUseCase = ListContactsWithPrefixUseCase(mccClient, userDao, federatedTokenGetter)
    val listPlansUseCase = ListPlansUseCase(sosClient)
    /**
     * The field name does not match the type: this property holds a DeleteListOfDevicesUseCase,
     * and it is built on mccClient alone.
     */
    val mergeDevicesUseCase = DeleteListOfDevicesUseCase(mccClient)
    val receiveTestPushNotificationUseCase = ReceiveTestPushNotificationUseCase(testPushEventBus)
    /**
     * Marked internal, so this and the other internal properties are visible only inside this
     * module; callers in other modules cannot reach the token request or token reset flows through
     * this container.
     */
    internal val performAuthTokenRequestUseCase = PerformAuthTokenRequestUseCase(authStateSyncHelper, authorizationService, federatedTokenGetter)
    internal val performResetAuthTokensUseCase = ResetAuthTokensUseCase(authStateSyncHelper, credentialsGenerator, federatedTokenGetter, userDao)
    val addUserUseCase = AddUserUseCase(userDao)
    val addUserToDbUseCase = AddUserToDbUseCase(userDao, federatedTokenGetter)
    internal val giveConsentUseCase = GiveConsentUseCase(sharedPrefDao)
    val getConsentStatusUseCase = GetConsentStatusUseCase(sharedPrefDao)
    val deleteUserUseCase = DeleteUserUseCase(userDao)
    val validateTargetDeviceUseCase = ValidateTargetDeviceUseCase(userDao, federatedTokenGetter)
    /**
     * The wrapper is cast to PagingSettingsDao only for this use case, while the later ones accept
     * the wrapper type directly. The cast holds only if the injected object really is a
     * PagingSettingsDao; if it is not, the cast throws ClassCastException and the whole container
     * fails to construct.
     */
    val getPagingSettingsUseCase = GetPagingSettingsUseCase(pagingSettingsDao as PagingSettingsDao, federatedTokenGetter)
    val saveCarNotificationMirroringUseCase = SaveCarNotificationMirroringUseCase(federatedTokenGetter, pagingSettingsDao)
    val saveDNDSettingsUseCase = SaveDNDSettingsUseCase(pagingSettingsDao, federatedTokenGetter)
    val saveAlarmStagesUseCase = SaveAlarmStagesUseCase(pagingSettingsDao, federatedTokenGetter)
    val saveSupportsFullScreenNotificationSettingsUseCase =
        SaveSupportsFullScreenNotificationSettingsUseCase(pagingSettingsDao, federatedTokenGetter)
    val getSupportsFullScreenNotificationSettingsUseCase =
        GetSupportsFullScreenNotificationSettingsUseCase(pagingSettingsDao, federatedTokenGetter)
    val playNotificationSoundUseCase = PlayNotificationSoundUseCase(alarmManager)
    val playAlarmStagesUseCase = PlayAlarmStagesUseCase(alarmManager, pagingSettingsDao, federatedTokenGetter)
    val playAlarmUseCase = PlayAlarmUseCase(alarmManager)
    val stopAlarmStageUseCase = StopAlarmStageUseCase(alarmManager)
    val sendTestPushNotificationUseCase = SendTestPushNotificationUseCase(sosClient, federatedTokenGetter, userDao)
    /**
     * Takes no collaborators, so it depends on nothing injected into this container.
     */
    val uploadLogsUseCase = UploadLogsUseCase()
    val listPagesUseCase = ListPagesUseCase(federatedTokenGetter, sosClient, userDao, pageDao, timeUtil, sosMultiRegion)
    val getLocalPagesUseCase = GetLocalPagesUseCase(federatedTokenGetter, pageDao)
    val getLocalIncidentsUseCase = GetLocalIncidentsUseCase(federatedTokenGetter, incidentDao)
    val getPageAndEngagementArnsUseCase = GetPageAndEngagementArnsUseCase(federatedTokenGetter, userDao)
    val describePageUseCase = DescribePageUseCase(sosClient)
    val saveRefreshedPageUseCase = SaveRefreshedPageUseCase(pageDao)
    val deleteLocalPagesIfIsLocallyReadUseCase = DeleteLocalPagesIfIsLocallyReadUseCase(pageDao)
    val deleteLocalPagesAndIncidentIfAllIsLocallyReadUseCase = DeleteLocalPagesAndIncidentIfAllIsLocallyReadUseCase(pageDao)
    val undoDeletePagesUseCase = UndoDeletePagesUseCase(pageDao)
    val persistPageUseCase = PersistPageUseCase(federatedTokenGetter, pageDao, sosMultiRegion)
    val sendReceiptUseCase = SendReceiptUseCase(sosClient, userDao, federatedTokenGetter)
    val sendReadReceiptUseCase =
        SendReadReceiptUseCase(pageDao, userDao, sosClient, federatedTokenGetter, timeUtil)
    /**
     * Built before checkForLocalDevicesUseCase because that use case receives this exact instance.
     * Declaring it after that use case would break the construction order.
     */
    val updateDeliveryAddressUseCase =
        UpdateDeliveryAddressUseCase(federatedTokenGetter, deliveryAddressGetter, userDao, sosClient, Logger)
    /**
     * Named arguments are followed by a positional Logger. Kotlin accepts this only because every
     * named argument above sits in its own parameter position, so Logger fills the sixth
     * parameter. Reordering the named arguments would make the call fail to compile.
     */
    val syncDeviceUseCase = SyncDeviceUseCase(
        federatedTokenGetter = federatedTokenGetter,
        userSettingsDao = userSettingsDao,
        userDao = userDao,
        sosClient = sosClient,
        authStateSyncHelper = authStateSyncHelper,
        Logger
    )
    val saveVisualModeUseCase = SaveVisualModeUseCase(userSettingsDao, federatedTokenGetter)
    /**
     * Receives the already built updateDeliveryAddressUseCase rather than a new one, so delivery
     * address updates it triggers go through the same object that callers reach via the public
     * field.
     */
    val checkForLocalDevicesUseCase =
        CheckForLocalDevicesUseCase(
            federatedTokenGetter,
            sosClient,
            deliveryAddressGetter,
            userDao,
            updateDeliveryAddressUseCase
        )
    /**
     * The bulk-read worker is enqueued through the application Context, and
     * cancelBulkReadWorkerUseCase below uses the same Context.
     */
    val enqueueBulkReadWorkerUseCase =
        EnqueueBulkReadWorkerUseCase(context, userDao, federatedTokenGetter)
    val cancelBulkReadWorkerUseCase = CancelBulkReadWorkerUseCase(context)
    val markPagesAsLocallyReadUseCase = MarkPagesAsLocallyReadUseCase(pageDao)
    val setLastPushTestDateUseCase = SetLastPushTestDateUseCase(sharedPrefDao)
    val getLastPushTestDateOrLoginDateUseCase = GetLastPushTestDateOrLoginDateIfNoneUseCase(sharedPrefDao)
    /**
     * Holds the same setLastPushTestDateUseCase instance as the public field above. A test push
     * seen on testPushEventBus is therefore recorded in the same sharedPrefDao that
     * getLastPushTestDateOrLoginDateUseCase reads back.
     */
    val handleTestPushEventUseCase = HandleTestPushEventUseCase(testPushEventBus, timeUtil, setLastPushTestDateUseCase)

    //Readiness
    val buildDndTileUseCase =
        BuildDndTileUseCase(
            context,
            federatedTokenGetter,
            pagingSettingsDao,
            ServiceLocator.doNotDisturbDescription,
            ServiceLocator.pageHandlerUtils,
            ServiceLocator.timeUtil
        )
    /**
     * Depends on getLastPushTestDateOrLoginDateUseCase, which must already be initialized above.
     * The tile is built from the last push test date, or from the login date when no test has been
     * recorded.
     */
    val buildPushTileUseCase =
        BuildPushTileUseCase(getLastPushTestDateOrLoginDateUseCase, timeUtil, context)
    val buildConnectionTileUseCase = BuildConnectionTileUseCase(context, connectivityChecker)
    val buildAuthTileUseCase = BuildAuthTileUseCase(context, sharedPrefDao, federatedTokenGetter, timeUtil)
    val buildActivationTileUseCase = BuildActivationTileUseCase(federatedTokenGetter, userDao, context)
    val buildFeedbackTileUseCase = BuildFeedbackTileUseCase(context)
    /**
     * Built before getRisksUseCase at the end of the class, which receives this instance and so
     * persists risks through the same userDeviceSettingsRiskDao and rootDetector.
     */
    val saveDeviceRisksUseCase = SaveDeviceRisksUseCase(federatedTokenGetter, userDeviceSettingsRiskDao, rootDetector)
    val acknowledgeRiskUseCase = AcknowledgeRiskUseCase(federatedTokenGetter, userDeviceSettingsRiskDao)

    // Hydration use cases
    val hydrateUnactivatedReadinessStateUseCase =
        HydrateUnactivatedReadinessStateUseCase(
            federatedTokenGetter,
            buildActivationTileUseCase,
            buildFeedbackTileUseCase,
            buildConnectionTileUseCase,
            buildAuthTileUseCase,
            pagingSettingsDao
        )

    /**
     * The choice is made once, when the container is built, by checking whether
     * BuildConfig.BUILD_TYPE contains the substring "internal". A build type named "internalDebug"
     * takes the first branch, while "release" takes the second.
     */
    val hydrateReadinessStateUseCase = if (BuildConfig.BUILD_TYPE.contains("internal")) {
        // This hydrator takes the DND, push, auth, connection and feedback tiles together with the
        // risk DAO, but not the activation tile that the unactivated variant uses.
        HydrateReadinessStateUseCase(
            pagingSettingsDao,
            userDeviceSettingsRiskDao,
            federatedTokenGetter,
            buildDndTileUseCase,
            buildPushTileUseCase,
            buildAuthTileUseCase,
            buildConnectionTileUseCase,
            buildFeedbackTileUseCase
        )
    } else {
        HydrateReadinessStateUseCase(
            pagingSettingsDao,
            userDeviceSettingsRiskDao,
            federatedTokenGetter,
            buildDndTileUseCase,
            buildPushTileUseCase,
            buildAuthTileUseCase,
            buildConnectionTileUseCase,
            buildFeedbackTileUseCase
        )
    }

    val getPageUseCase = GetPageUseCase(pageDao)
    val getLocalIncidentEntityUseCase = GetLocalIncidentEntityUseCase(incidentDao, federatedTokenGetter)
    val updateMaxisTicketUseCase = UpdateMaxisTicketUseCase(federatedTokenGetter, maxisClientWrapper, incidentDao)
    val updateTicketUseCase = UpdateTicketUseCase(federatedTokenGetter, incidentDao, mccClient)
    val checkHoldsBeforeResolveUseCase = CheckHoldsBeforeResolveUseCase(mccClient)
    val maxisCheckInAsUseCase = MaxisCheckInAsUseCase(federatedTokenGetter, maxisClientWrapper, incidentDao)
    /**
     * Wraps the maxisCheckInAsUseCase built on the previous line, which is why that line must stay
     * above this one.
     */
    val checkInAsUseCase = CheckInAsUseCase(mccClient, incidentDao, federatedTokenGetter, maxisCheckInAsUseCase)
    /**
     * A new BuildConfigWrapper is created here for each UseCases instance instead of being
     * injected through the constructor.
     */
    val submitMaxisTicketUseCase = SubmitMaxisTicketUseCase(crtnMaxisClient, userDao, federatedTokenGetter, BuildConfigWrapper())
    val deleteExpiredPagesUseCase = DeleteExpiredPagesUseCase(pageDao, incidentDao)
    val updateSnoozeUntilUseCase = UpdateSnoozeUntilUseCase(pageDao)
    /**
     * The turn-off and save-and-schedule out-of-sync alarm use cases share one
     * outOfSyncAlarmScheduler and one userSettingsDao, so scheduling and cancelling act on the
     * same scheduler.
     */
    val turnOffOutOfSyncAlarmUseCase = TurnOffOutOfSyncAlarmUseCase(federatedTokenGetter, userSettingsDao, outOfSyncAlarmScheduler)
    val getUserSettingsUseCase = GetUserSettingsUseCase(federatedTokenGetter, userSettingsDao)
    val saveAndScheduleOfflineAlarmUseCase = SaveAndScheduleOfflineAlarmUseCase(federatedTokenGetter, userSettingsDao, outOfSyncAlarmScheduler)
    val createEngagementUseCase = CreateEngagementUseCase(mccClient, userDao, pageDao, federatedTokenGetter)

    /**
     * This is a helper rather than a use case, but it is kept here because the two MCC incident
     * and ticket use cases below share this single instance.
     */
    val incidentProcessingUtils = IncidentProcessingUtils(incidentDao, federatedTokenGetter)
    val getNonGroupedIncidentFromMaxisUseCase = GetNonGroupedIncidentFromMaxisUseCase(federatedTokenGetter, maxisClientWrapper, incidentDao)
    /**
     * Takes the Maxis incident use case from the line above along with the shared
     * incidentProcessingUtils, so both must be initialized first.
     */
    val getNonGroupedIncidentFromMccUseCase = GetNonGroupedIncidentFromMccUseCase(
        mccClient,
        incidentProcessingUtils,
        getNonGroupedIncidentFromMaxisUseCase
    )
    val getTicketMetadataFromMccUseCase = GetTicketMetadataFromMccUseCase(mccClient, incidentProcessingUtils)
    val insertIncidentsUseCase = InsertIncidentsUseCase(federatedTokenGetter, incidentDao)
    val deleteStaleIncidentsUseCase = DeleteStaleIncidentsUseCase(incidentDao)
    val createTicketCommentUseCase = CreateTicketCommentUseCase(mccClient, federatedTokenGetter)
    val getTicketCommentsUseCase = GetTicketCommentsUseCase(mccClient)
    /**
     * Receives the already constructed getLocalIncidentsUseCase and getLocalPagesUseCase. App
     * state hydration therefore reads local incidents and pages through the same instances the UI
     * gets from this container.
     */
    val hydrateAppStateUseCase = HydrateAppStateUseCase(
        userSettingsDao,
        pagingSettingsDao,
        ringtoneLoader,
        federatedTokenGetter,
        sharedPrefDao,
        context,
        getLocalIncidentsUseCase,
        getLocalPagesUseCase,
        surveyDao,
        userDao
    )
    val getTicketSynopsisUseCase = GetTicketSynopsisUseCase(mccClient)
    val generateTicketSynopsisUseCase = GenerateTicketSynopsisUseCase(mccClient)
    /**
     * Built on getTicketSynopsisUseCase, which must be declared above, and on timeUtil. The other
     * synopsis use cases here take only mccClient.
     */
    val pollSynopsisGenerationStatusUseCase = PollSynopsisGenerationStatusUseCase(
        timeUtil,
        getTicketSynopsisUseCase
    )
    val createAuthExpirationNotificationUseCase = CreateAuthExpirationNotificationUseCase(context)
    val setLastLoginDateUseCase = SetLastLoginDateUseCase(sharedPrefDao)

    //SOS Profile use cases
    val getBooksUseCase = GetBooksUseCase(mccClient)
    /**
     * Exposed as getDeviceArnUseCase although its type is GetUserDeviceArn. It reads from userDao
     * with the shared federatedTokenGetter.
     */
    val getDeviceArnUseCase = GetUserDeviceArn(userDao, federatedTokenGetter)

    internal val getSosProfileUseCase = GetSosProfileUseCase(mccClient, federatedTokenGetter, userDao)
    internal val listContactsForLoginUseCase = ListContactsForLoginUseCase(mccClient, federatedTokenGetter)
    /**
     * Besides mccClient, this use case gets userDevicesDao and userPlansDao.
     * addMccDeviceToPlanUseCase below writes to the same userPlansDao instance.
     */
    val getAndSaveSosProfileUseCase = GetAndSaveSosProfileUseCase(mccClient, userDao, federatedTokenGetter, userDevicesDao, userPlansDao)
    val createMccDeviceUseCase = CreateMccDeviceUseCase(mccClient, federatedTokenGetter, userDao)
    val activateMccDeviceUseCase = ActivateMccDeviceUseCase(mccClient)
    val resetMccActivationCodeUseCase = ResetMccActivationCodeUseCase(mccClient)
    val updateMccDeviceUseCase = UpdateMccDeviceUseCase(mccClient)
    val deleteMccDeviceUseCase = DeleteMccDeviceUseCase(mccClient)
    val addMccDeviceToPlanUseCase = AddMccDeviceToPlanUseCase(mccClient, federatedTokenGetter, userPlansDao)
    /**
     * Declared last because it depends on saveDeviceRisksUseCase from the readiness section, so
     * fetched risks and locally saved risks pass through the same DAO and root detector.
     */
    val getRisksUseCase = GetRisksUseCase(mccClient, federatedTokenGetter, userDao, saveDeviceRisksUseCase)
}
