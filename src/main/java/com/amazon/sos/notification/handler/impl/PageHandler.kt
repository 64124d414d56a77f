/*
 * Turns one page push into a stored row, a delivery receipt, an alarm decision and a posted
 * notification, in a fixed order on one thread. handle decides whether process runs detached or is
 * awaited, based on the calling thread. process sets PageProcessingResult flags step by step and
 * catches each step's failure so the next step still runs. It emits the finished result once at
 * the end, and only a failed ARN lookup ends it early. The alarm decision is the companion's pure
 * soundOutcome function: soundFor applies it, and the notification branch reads the stored outcome
 * back.
 */
package com.amazon.sos.notification.handler.impl

import android.content.Context
import android.os.Looper
import com.amazon.sos.R
import com.amazon.sos.alarm.AlarmQueueManager
import com.amazon.sos.android_auto.AutoConnectionDetector
import com.amazon.sos.android_auto.CarConnectionType
import com.amazon.sos.android_auto.isConnected
import com.amazon.sos.backend.StsRequestService
import com.amazon.sos.backend.extensions.SosMultiRegion
import com.amazon.sos.constant.DeviceCommand
import com.amazon.sos.constant.Page
import com.amazon.sos.constant.PushData
import com.amazon.sos.incidents.usecases.GetLocalIncidentEntityUseCase
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.notification.PageNotificationActivity
import com.amazon.sos.notification.handler.NotificationHandlerStrategy
import com.amazon.sos.notification.handler.PageProcessingMetrics
import com.amazon.sos.notification.handler.PageProcessingResult
import com.amazon.sos.notification.handler.SoundOutcome
import com.amazon.sos.notification.handler.utils.PageHandlerUtils
import com.amazon.sos.notification.usecases.GetPageAndEngagementArnsUseCase
import com.amazon.sos.notification.usecases.PersistPageUseCase
import com.amazon.sos.notification.usecases.SendReceiptUseCase
import com.amazon.sos.pages.usecases.GetPageUseCase
import com.amazon.sos.profile.usecases.GetPagingSettingsUseCase
import com.amazon.sos.services.GsonWrapper
import com.amazon.sos.storage.PageDao
import com.amazon.sos.storage.PageEntity
import com.amazon.sos.storage.SharedPrefDao
import com.amazon.sos.storage.paging_settings.PagingSettings
import com.amazon.sos.util.TimeUtil
import com.amazonaws.services.aws_android_sdk_sos.model.ReceiptType
import com.amazonaws.services.cloudwatch.model.StandardUnit
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import net.openid.appauth.AuthorizationException
import java.util.concurrent.TimeUnit

/**
 * Handles a "PAGE" push: works out the page's ARNs, stores the page, sends the delivery receipt,
 * hands the page to the Store, decides the alarm (already read, snoozed, do-not-disturb) and posts
 * the notification. Each step is recorded in a PageProcessingResult and emitted as metrics. A
 * failing step is logged and the later steps still run, so a page still alarms when, for example,
 * its receipt cannot be sent. Remote-termination polling starts with the staged alarm.
 */
class PageHandler(
    private val stsRequestService: StsRequestService,
    private val getPageAndEngagementArnsUseCase: GetPageAndEngagementArnsUseCase,
    private val persistPageUseCase: PersistPageUseCase,
    private val sendReceiptUseCase: SendReceiptUseCase,
    private val getPagingSettingsUseCase: GetPagingSettingsUseCase,
    private val getLocalIncidentEntityUseCase: GetLocalIncidentEntityUseCase,
    private val pageDao: PageDao,
    private val gsonWrapper: GsonWrapper,
    private val context: Context,
    private val timeUtil: TimeUtil,
    private val alarmQueueManager: AlarmQueueManager,
    private val sosMultiRegion: SosMultiRegion,
    private val pageHandlerUtils: PageHandlerUtils,
    private val sharedPrefDao: SharedPrefDao,
    private val getPageUseCase: GetPageUseCase,
    private val autoConnectionDetector: AutoConnectionDetector,
) : NotificationHandlerStrategy {

    /**
     * Pushes arrive on the messaging service's worker thread, which waits for the page to be
     * handled; a snooze broadcast arrives on the main thread, which must not block.
     */
    override fun handle(pushData: PushData, deviceCommand: DeviceCommand?) {
        // fromAction delays process until subscription, and subscribeOn moves it to the io pool on
        // both branches, so the blocking branch also runs it off the caller's thread while it
        // waits.
        val work = Completable.fromAction { process(pushData) }.subscribeOn(Schedulers.io())
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Only errors that escape process reach this log, for example one thrown by a call
            // outside process's own try blocks; nothing is rethrown to the main thread.
            work.subscribe({}, { e -> Logger.e(LOG_TAG, "handle", "Failed to process page ${pushData.pageId}", e) })
        } else {
            // Rethrows any error from process to the calling worker thread.
            work.blockingAwait()
        }
    }

    /**
     * Runs synchronously and blocks on every use case, so it must not run on the main thread;
     * handle keeps it on the io scheduler.
     */
    internal fun process(pushData: PushData): PageProcessingResult {
        // arrivalTime is the anchor for the store latency, the saved last-page timestamp and the
        // duration emitted at the end.
        val arrivalTime = timeUtil.currentTimeMillis()
        val result = PageProcessingResult()
        Logger.i(LOG_TAG, "process", "Processing page ${pushData.pageId}", pushData.pageId)

        // Without ARNs the page is not for this device (or the user is unknown) and is dropped.
        val arns = try {
            // A push without a region passes an empty string instead of null.
            getPageAndEngagementArnsUseCase.invoke(
                pushData.pageId, pushData.engagementId, pushData.deviceId, pushData.awsRegion.orEmpty()
            ).blockingGet()
        } catch (e: Exception) {
            Logger.e(LOG_TAG, "process", "Dropping page ${pushData.pageId}: ${e.message}", e)
            result.hasErrors = true
            // No ARN was resolved, so the PageArn slot is empty and the push's pageId identifies
            // the page.
            PageProcessingMetrics.emit(result, arrivalTime, timeUtil.currentTimeMillis(), pushData.pageId, "", pushData.incidentId)
            return result
        }
        val pageArn = arns.pageArn
        // Any lookup error becomes an empty list, so seenPage is null and the page is handled as
        // new, with a fresh row and a possible alarm.
        val seenPage: PageEntity? = getPageUseCase(pageArn).map { listOf(it) }.onErrorReturnItem(emptyList()).blockingGet().firstOrNull()
        // NewPageArrived and RetryPageArrived are exclusive; a push whose page row already exists
        // counts as a retry.
        metric(if (seenPage == null) MetricName.NewPageArrived else MetricName.RetryPageArrived, 1.0, StandardUnit.Count, pageArn, pushData.incidentId)

        // A page seen before keeps its row, so its read time and snooze survive a retry.
        if (seenPage == null) {
            try {
                // Called only for a page with no row yet, so a retry never overwrites its stored
                // read or snooze state.
                persistPageUseCase.invoke(pushData, pageArn, arns.engagementArn, arns.userAlias).blockingAwait()
                // Measured from arrival to the end of the write; for example, arrival at 1000 and
                // a finished write at 1040 records 40 ms.
                metric(MetricName.StorePageLocallyLatency, (timeUtil.currentTimeMillis() - arrivalTime).toDouble(), StandardUnit.Milliseconds, pageArn, pushData.incidentId)
                result.pageStored = true
            } catch (e: Exception) {
                Logger.e(LOG_TAG, "process", "Failed to store page $pageArn", e)
                metric(MetricName.StorePageLocallyFailureCount, 1.0, StandardUnit.Count, pageArn, pushData.incidentId)
                result.hasErrors = true
            }
        } else {
            // The existing row counts as stored, so a retry does not report a storage gap.
            result.pageStored = true
        }

        try {
            // Runs even when storing failed, so the sender learns of delivery regardless of local
            // storage.
            sendReceiptUseCase.invoke(pageArn, pushData.ackCode, arns.engagementArn, ReceiptType.DELIVERY).blockingGet()
            result.deliveryReceiptSent = true
            metric(MetricName.DeliveryReceiptSentSuccess, 1.0, StandardUnit.Count, pageArn, pushData.incidentId)
            // Measured from the push's own timestamp rather than arrivalTime, so it includes
            // transit; a push stamped 5000 with the receipt done at 5900 records 900 ms.
            metric(MetricName.PageDeliveryLatency, (timeUtil.currentTimeMillis() - pushData.timestamp).toDouble(), StandardUnit.Milliseconds, pageArn, pushData.incidentId)
        } catch (e: Exception) {
            Logger.e(LOG_TAG, "process", "Failed to send delivery receipt for $pageArn", e)
            metric(MetricName.SendDeliveryReceiptFailureCount, 1.0, StandardUnit.Count, pageArn, pushData.incidentId)
            result.hasErrors = true
        }

        // This call sits outside any try block, so an exception here ends process and reaches
        // handle.
        pageHandlerUtils.hydratePageAndIncident(pushData, arns)
        // Fire-and-forget: the write is not awaited, and an error turns into 0, so a failed write
        // never holds up the alarm.
        sharedPrefDao.setLastPageTimestamp(arrivalTime).onErrorReturnItem(0L).subscribe()

        val pagingSettings: PagingSettings? = try {
            getPagingSettingsUseCase().blockingGet()
        } catch (e: Exception) {
            Logger.e(LOG_TAG, "process", "Failed to read paging settings for $pageArn", e)
            result.hasErrors = true
            null
        }
        // Without settings, do-not-disturb counts as off, so the page alarms instead of staying
        // quiet.
        val isDndOn = pagingSettings?.let { pageHandlerUtils.isDoNotDisturbOn(it.doNotDisturbSettings, timeUtil) } ?: false

        result.soundOutcome = try {
            // soundConfigured is set only when soundFor returns normally. A throw gives Failed,
            // which is not BypassedLocallyRead, so the full page notification below is still
            // posted.
            soundFor(seenPage, isDndOn, pagingSettings, pageArn, pushData.incidentId).also { result.soundConfigured = true }
        } catch (e: Exception) {
            Logger.e(LOG_TAG, "process", "Failed to configure the alarm for $pageArn", e)
            result.hasErrors = true
            SoundOutcome.Failed
        }

        // Without a valid login the page is shown under the redacted subject, with no content.
        val isRedacted = try {
            // Only success matters here; the returned token is discarded.
            stsRequestService.retrieveFreshAuthToken().blockingGet()
            false
        } catch (e: Exception) {
            Logger.w(LOG_TAG, "process", "Could not refresh login for page $pageArn: ${e.message}", e)
            // Only an AuthorizationException, thrown directly or as the cause, redacts; network
            // and other failures keep the content visible.
            e is AuthorizationException || e.cause is AuthorizationException
        }
        result.contentUnredacted = !isRedacted

        try {
            // Passes a 500 ms limit, and any error becomes NotConnected, so a failing detector
            // leaves full-screen allowed.
            val carConnection = autoConnectionDetector.getCarConnectionState(CAR_STATE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .onErrorReturnItem(CarConnectionType.NotConnected).blockingGet()
            // A page already read on this device gets the retry notification, never the full page
            // notification.
            if (result.soundOutcome == SoundOutcome.BypassedLocallyRead) {
                PageNotificationActivity.createRetryPageNotification(
                    context,
                    if (isRedacted) "" else pushData.content,
                    if (isRedacted) context.getString(R.string.auth_expiry_redacted_subject) else pushData.subject,
                    pushData.pageId,
                    isDndOn
                )
            } else {
                // A redacted page carries the placeholder subject and null content.
                val page = if (isRedacted) Page(context.getString(R.string.auth_expiry_redacted_subject), null) else Page(pushData.subject, pushData.content)
                // A full-screen alarm is not raised over a car's display.
                val isFullScreen = (pagingSettings?.supportsFullScreenNotification ?: false) && !carConnection.isConnected
                PageNotificationActivity.createPageNotification(context, page, arns, pushData.ackCode, pushData, isDndOn, isFullScreen)
            }
            // Metric only: it counts pages that arrived while a car was connected with mirroring
            // enabled; it posts nothing itself.
            if (carConnection.isConnected && pagingSettings?.isAndroidAutoNotificationsEnabled == true) {
                metric(MetricName.CarMirroredNotification, 1.0, StandardUnit.Count, pageArn, pushData.incidentId)
            }
            // Set only after both the post and the car metric complete without throwing.
            result.notificationCreated = true
        } catch (e: Exception) {
            Logger.e(LOG_TAG, "process", "Failed to create notification for $pageArn", e)
            result.hasErrors = true
        }

        // Emitted whether or not earlier steps failed; the error flags travel in the result
        // emitted next.
        metric(MetricName.PageDelivered, 1.0, StandardUnit.Count, pageArn, pushData.incidentId)
        PageProcessingMetrics.emit(result, arrivalTime, timeUtil.currentTimeMillis(), pushData.pageId, pageArn, pushData.incidentId)
        return result
    }

    /**
     * Plays the alarm that soundOutcome decides; under do-not-disturb the queue itself stays
     * silent and records the bypass. Unreadable settings play the default alarm.
     */
    private fun soundFor(
        seenPage: PageEntity?,
        isDndOn: Boolean,
        pagingSettings: PagingSettings?,
        pageArn: String,
        incidentId: String?
    ): SoundOutcome {
        // now is read here, after the earlier network steps, so a snooze that ran out during them
        // no longer silences the page.
        val outcome = soundOutcome(seenPage, timeUtil.currentTimeMillis(), isDndOn, pagingSettings)
        when {
            // A read page enqueues no alarm at all, even when do-not-disturb is off.
            outcome == SoundOutcome.BypassedLocallyRead ->
                metric(MetricName.AlarmBypassedByLocalSilence, 1.0, StandardUnit.Count, pageArn, incidentId)
            // A snoozed page enqueues nothing and records no metric here.
            outcome == SoundOutcome.BypassedSnoozed -> {}
            // Settings could not be read, so the backup alarm plays without the user's stages. A
            // BypassedDND outcome is not caught above, so it also reaches one of these two
            // branches, and the queue handles DND.
            pagingSettings == null -> alarmQueueManager.enqueueBackupAlarm(pageArn, incidentId)
            else -> alarmQueueManager.enqueueAlarm(isDndOn, pagingSettings, pageArn, incidentId)
        }
        return outcome
    }

    /**
     * Every metric carries the page ARN and the incident ID; a null or empty incident is recorded
     * as N/A.
     */
    private fun metric(name: MetricName, value: Double, unit: StandardUnit, pageArn: String, incidentId: String?) =
        Logger.logMetric(
            MetricLogBuilder()
                .addMetricLog(name, value, unit)
                .addProperty("IncidentId", if (incidentId.isNullOrEmpty()) "N/A" else incidentId)
                .addProperty("PageArn", pageArn),
            Logger.EventType.PageProcessing
        )

    companion object {
        private const val LOG_TAG = "PageHandler"
        // Upper bound passed to the car-state lookup, which runs before the notification is
        // posted.
        private const val CAR_STATE_TIMEOUT_MS = 500L

        /**
         * A page already read here stays silent, and so does a page snoozed past now; otherwise
         * do-not-disturb silences it, and without alarm stages the default alarm plays.
         */
        fun soundOutcome(seenPage: PageEntity?, now: Long, isDndOn: Boolean, pagingSettings: PagingSettings?): SoundOutcome = when {
            // Read state is checked first, so a page that is both read and still snoozed reports
            // BypassedLocallyRead.
            seenPage != null && (seenPage.readTime != null || seenPage.isLocallyRead) -> SoundOutcome.BypassedLocallyRead
            // The comparison is strict: snoozeUntil equal to now is no longer snoozed, and an
            // unsnoozed page with snoozeUntil 0 never matches.
            seenPage != null && seenPage.snoozeUntil > now -> SoundOutcome.BypassedSnoozed
            isDndOn -> SoundOutcome.BypassedDND
            // Checked after DND, so DND wins; null settings, null alarm settings or an empty stage
            // list all give PlayedDefault.
            pagingSettings?.alarmSettings?.alarmStages.isNullOrEmpty() -> SoundOutcome.PlayedDefault
            else -> SoundOutcome.Played
        }
    }
}
