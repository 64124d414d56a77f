/*
 * Defines a fixed set of metric names, where each constant carries a string that spells out
 * exactly its own constant name. Callers pick a constant and read metricName to get the text. The
 * enum holds no state and needs no call order.
 */
package com.amazon.sos.metrics

/**
 * Every metricName matches the constant's Kotlin name, so name and metricName agree today, but
 * they are separate values. Renaming a constant without editing its string keeps the old text, and
 * editing only the string changes the text while code using the constant still compiles. Inserting
 * a constant mid-list shifts the ordinal of every constant after it.
 */
enum class MetricName(val metricName: String) {
    /**
     * Blank lines split the entries into groups. In this group some names end in Latency and some
     * in Count, and that suffix is the only sign here of what kind of value a name labels.
     */
    PushNotificationReceived("PushNotificationReceived"),
    PageDelivered("PageDelivered"),
    ProcessPageNotificationLatency("ProcessPageNotificationLatency"),
    ProcessPageNotificationFailureCount("ProcessPageNotificationFailureCount"),
    GetIncidentLatency("GetIncidentLatency"),

    /**
     * Ticket successes and failures get one name per outcome, so a new outcome needs its own
     * constant rather than a parameter.
     */
    GetTicketSuccessCount("GetTicketSuccessCount"),
    EditTicketSuccessCount("EditTicketSuccessCount"),
    AuthTicketSuccessCount("AuthTicketSuccessCount"),
    CreateIssueSuccessCount("CreateIssueSuccessCount"),

    AppRoleNotOnboardedFailureCount("AppRoleNotOnboardedFailureCount"),
    MalformedTicketFailureCount("MalformedTicketFailureCount"),
    NotFoundTicketFailureCount("NotFoundTicketFailureCount"),
    UnauthorizedTicketFailureCount("UnauthorizedTicketFailureCount"),
    MiscTicketFailureCount("MiscTicketFailureCount"),
    NetworkTicketFailureCount("NetworkTicketFailureCount"),

    GetIncidentFailureCount("GetIncidentFailureCount"),

    StorePageLocallyFailureCount("StorePageLocallyFailureCount"),
    StorePageLocallyLatency("StorePageLocallyLatency"),
    SendDeliveryReceiptFailureCount("SendDeliveryReceiptFailureCount"),
    PageDeliveryLatency("PageDeliveryLatency"),

    PageArrived("PageArrived"),
    NewPageArrived("NewPageArrived"),
    RetryPageArrived("RetryPageArrived"),
    PageStoredSuccess("PageStoredSuccess"),
    DeliveryReceiptSentSuccess("DeliveryReceiptSentSuccess"),
    ContentUnredactedSuccess("ContentUnredactedSuccess"),
    SoundConfiguredSuccess("SoundConfiguredSuccess"),
    NotificationCreatedSuccess("NotificationCreatedSuccess"),
    PageProcessedWithoutErrors("PageProcessedWithoutErrors"),
    PageProcessedWithoutFaults("PageProcessedWithoutFaults"),

    ReadReceiptSuccess("ReadReceiptSuccess"),

    SoundPlayed("SoundPlayed"),
    SoundPlayedDefault("SoundPlayedDefault"),
    SoundBypassedSnoozed("SoundBypassedSnoozed"),
    SoundBypassedLocallyRead("SoundBypassedLocallyRead"),
    SoundBypassedDND("SoundBypassedDND"),
    SoundFailed("SoundFailed"),

    UnknownDeviceCommandCount("UnknownDeviceCommandCount"),
    DeviceCommandMonitorCount("DeviceCommandMonitorCount"),
    DeviceCommandDeactivateCount("DeviceCommandDeactivateCount"),
    DeviceCommandActivateCount("DeviceCommandActivateCount"),
    DeviceCommandUpdateCount("DeviceCommandUpdateCount"),
    DeviceCommandNotifyCount("DeviceCommandNotifyCount"),
    DeviceCommandHeartbeatCount("DeviceCommandHeartbeatCount"),

    /**
     * The Sos counters form a success, failure, non-retryable and categorized set, but the enum
     * itself links none of them.
     */
    SosSuccessCount("SosSuccessCount"),
    SosFailureCount("SosFailureCount"),
    SosNonRetryableCount("SosNonRetryableCount"),
    SosCategorizedFailureCount("SosCategorizedFailureCount"),

    JoinConferenceBridge("JoinConferenceBridge"),
    EventLayout("EventLayout"),
    HeartbeatStrategyLatency("HeartbeatStrategyLatency"),

    LoginAttemptCount("LoginAttemptCount"),
    FederationSuccessCount("FederationSuccessCount"),
    NoContactFoundCount("NoContactFoundCount"),
    MergeChoiceCount("MergeChoiceCount"),
    MergedDevicesCount("MergedDevicesCount"),
    NewUserCount("NewUserCount"),
    LoginSuccessCount("LoginSuccessCount"),
    ActivationAttemptCount("ActivationAttemptCount"),
    ActivationSuccessCount("ActivationSuccessCount"),
    RetryActivationAttemptCount("RetryActivationAttemptCount"),
    RetryActivationSuccessCount("RetryActivationSuccessCount"),
    PongDiscoveryCount("PongDiscoveryCount"),
    UserGoalsCount("UserGoalsCount"),
    PingGoalsCount("PingGoalsCount"),
    PingVictoryCount("PingVictoryCount"),
    UserVictoryCount("UserVictoryCount"),

    MDMAppCloseEventTypeCount("MDMAppCloseEventTypeCount"),
    MDMHeartbeatEventTypeCount("MDMHeartbeatEventTypeCount"),
    MDMReadAndSaveAttemptCount("MDMReadAndSaveAttemptCount"),
    MDMReadAndSaveSuccessCount("MDMReadAndSaveSuccessCount"),
    InsightHandlerErrorCount("InsightHandlerErrorCount"),
    MDMUploadAttemptCount("MDMUploadAttemptCount"),
    MDMUploadSuccessCount("MDMUploadSuccessCount"),
    MDMDroppedRecordsCount("MDMDroppedRecordsCount"),

    /**
     * AppSessionLengthMillis and MccLatencyMillis put the unit in the name, unlike the Latency
     * entries above, which carry no unit.
     */
    AppSessionLengthMillis("AppSessionLengthMillis"),

    MccSuccessCount("MccSuccessCount"),
    MccLatencyMillis("MccLatencyMillis"),
    MccViewProfileCount("MccViewProfileCount"),
    MccCreateDeviceAttemptCount("MccCreateDeviceAttemptCount"),
    MccCreateDeviceSuccessCount("MccCreateDeviceSuccessCount"),
    ViewTicketAnnouncement("ViewTicketAnnouncement"),
    CommentsRetrieved("CommentsRetrieved"),

    /**
     * The Alarm entries have no Count suffix while neighbours in other groups do, so the suffix is
     * not a consistent rule across the enum.
     */
    AlarmAttempted("AlarmAttempted"),
    AlarmBackupAttempted("AlarmBackupAttempted"),
    AlarmBypassedByDND("AlarmBypassedByDND"),
    AlarmBypassedByLocalSilence("AlarmBypassedByLocalSilence"),
    AlarmPlayed("AlarmPlayed"),
    AlarmAlreadyPlaying("AlarmAlreadyPlaying"),
    AlarmStagePlayed("AlarmStagePlayed"),
    AlarmStateError("AlarmStateError"),
    AlarmGeneralError("AlarmGeneralError"),

    DeviceRiskResolution("DeviceRiskResolution"),

    AuthRefreshLatency("AuthRefreshLatency"),

    ForceLogout("ForceLogout"),

    CarConnected("CarConnected"),
    CarNotConnected("CarNotConnected"),
    CarNativeApp("CarNativeApp"),
    CarMirroredNotification("CarMirroredNotification"),
    CarMarkAsRead("CarMarkAsRead"),
    CarReply("CarReply"),

    HoldsViewed("HoldsViewed"),
    HoldLinkTapped("HoldLinkTapped"),
    HoldsWarningAcknowledged("HoldsWarningAcknowledged"),
    HoldsWarningCancelled("HoldsWarningCancelled"),
    HoldsFetchFailed("HoldsFetchFailed"),
    HoldsWarningResolved("HoldsWarningResolved"),

    EventTabViewed("EventTabViewed"),

    OncallAssistantLoadSuccess("OncallAssistantLoadSuccess"),
    OncallAssistantPostSuccess("OncallAssistantPostSuccess"),
    OncallAssistantHelpfulness("OncallAssistantHelpfulness"),
    /**
     * The last constant has no trailing comma, so adding an entry after it needs a comma here, and
     * any member added to the enum body needs a semicolon first.
     */
    OncallAssistantAuthorViewed("OncallAssistantAuthorViewed")
}
