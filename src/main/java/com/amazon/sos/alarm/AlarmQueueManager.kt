package com.amazon.sos.alarm

import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.storage.paging_settings.PagingSettings
import com.amazon.sos.storage.paging_settings.alarm.AlarmSettings
import com.amazonaws.services.cloudwatch.model.StandardUnit
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * Manages and sequentially processes Alarms using PublishSubject
 */
class AlarmQueueManager(private val nativeAlarmManager: NativeAlarmManager) {
    /**
     * A PublishSubject does not replay, so requests sent before the subscription below would be
     * lost. Subscribing in init means every enqueue after construction is delivered.
     */
    private val alarmSubject = PublishSubject.create<AlarmRequest>()

    private data class AlarmRequest(
        val pageArn: String,
        val incidentId : String? = null,
        val alarmSettings: AlarmSettings? = null
    )

    /**
     * concatMap handles one request at a time, in enqueue order. The next alarm starts only after
     * processAndPlayAlarmRequest returns for the previous one.
     */
    init {
        // Process alarm requests sequentially on a background thread
        alarmSubject
            .observeOn(Schedulers.computation()) // Use computation scheduler for background work
            .concatMap { request ->
                Observable.fromCallable {
                    // If an error reaches the subscriber, the subscription ends and later onNext
                    // calls are never processed. The try/catch inside keeps ordinary exceptions
                    // from getting that far.
                    processAndPlayAlarmRequest(request)
                }
            }
            .subscribe(
                {
                    // processAndPlayAlarmRequest is a void function.
                    // No action necessary here.
                },
                { error ->
                    Logger.e(LOG_TAG, "alarmSubject", "Error: ${error.localizedMessage}", error)
                },
                {
                }
            )
    }

    /**
     * Takes in alarm settings, processes them, and outputs an alarm with these settings
     *
     * @param pagingSettings current paging settings
     * @param pageArn page associated with the alarm we want to play
     */
    fun enqueueAlarm(isDNDOn: Boolean, pagingSettings: PagingSettings, pageArn: String, incidentId : String?) {
        // Check if do not disturb is on before enqueueing any alarms
        if (isDNDOn) {
            // With do not disturb on, nothing is queued and no fallback alarm plays. Only this
            // metric and the log below record the page.
            MetricLogBuilder()
                .addMetricLog(MetricName.AlarmBypassedByDND, 1.0, StandardUnit.Count)
                .addProperty("IncidentId", if (incidentId.isNullOrEmpty()) "N/A" else incidentId)
                .addProperty("PageArn", pageArn)
                .let {
                    Logger.logMetric(
                        metricLogBuilder = it,
                        eventType = Logger.EventType.PageProcessing
                    )
                }
            Logger.i( LOG_TAG, "enqueueAlarm",
                "Do not disturb is currently active. Suppressing alarm for page: $pageArn"
            )
            return // Exit early to suppress the alarm
        }
        // If we are able to find alarm settings
        pagingSettings.alarmSettings?.let { alarmSettings ->
            // And if our alarm settings have any stages to succeed
            if (alarmSettings.alarmStages.isNotEmpty()) {
                // Enqueue an action to our queue
                alarmSubject.onNext(AlarmRequest(pageArn, incidentId, alarmSettings))
                return // Exit out
            }
        }

        // If we reach this point, we are not able to extract alarm settings or stages
        // Enqueue with null settings, which will play an alarm with the default configuration
        enqueueBackupAlarm(pageArn, incidentId)
    }

    /**
     * Enqueues an alarm with null alarm settings, which will cause the alarm
     *  to play with the default configuration.
     *
     * @param pageArn associated with the alarm we want to play
     */
    fun enqueueBackupAlarm(pageArn: String, incidentId: String?) {
        // This metric is recorded when the alarm is queued. It counts enqueueAlarm fallbacks and
        // direct callers alike.
        MetricLogBuilder()
            .addMetricLog(MetricName.AlarmBackupAttempted, 1.0, StandardUnit.Count)
            .addProperty("IncidentId", if (incidentId.isNullOrEmpty()) "N/A" else incidentId)
            .addProperty("PageArn", pageArn)
            .let {
                Logger.logMetric(
                    metricLogBuilder = it,
                    eventType = Logger.EventType.PageProcessing
                )
            }
        // alarmSettings keeps its null default, so processing takes the default-configuration
        // branch.
        alarmSubject.onNext(AlarmRequest(pageArn, incidentId))
    }

    /**
     * The stages are checked again because enqueueBackupAlarm queues requests that never passed
     * the check in enqueueAlarm.
     */
    private fun processAndPlayAlarmRequest(request: AlarmRequest) {
        try {
            // Check if we have valid alarm settings AND active stages to use
            if (request.alarmSettings != null && request.alarmSettings.alarmStages.isNotEmpty()) {
                // AlarmAttempted is only counted on the staged path. Default-configuration plays
                // are not counted here.
                MetricLogBuilder()
                    .addMetricLog(MetricName.AlarmAttempted, 1.0, StandardUnit.Count)
                    .addProperty("IncidentId", if (request.incidentId.isNullOrEmpty()) "N/A" else request.incidentId)
                    .addProperty("PageArn", request.pageArn)
                    .let {
                        Logger.logMetric(
                            metricLogBuilder = it,
                            eventType = Logger.EventType.PageProcessing
                        )
                    }
                // If we successfully are provided with Alarm Settings and Active Stages, we have
                //  services we can run with this information
                nativeAlarmManager.playStages(
                    stages = request.alarmSettings.alarmStages,
                    pageArn = request.pageArn,
                    incidentId = request.incidentId
                )
            } else {
                Logger.e(LOG_TAG, "processAndPlayAlarmRequest", "Failed to identify alarm settings. Playing alarm with default configuration for page ${request.pageArn}")
                // If we can't find paging settings or any active stages,
                //  this will play a fail safe alarm with the default configuration
                nativeAlarmManager.playAlarm(pageArn = request.pageArn, incidentId = request.incidentId)
            }
        } catch (exception: Exception) {
            // This will catch an exception within processAndPlayAlarmRequest,
            //  makes sure we can still play an alarm even if any of the services
            //  run into any unexpected errors
            Logger.e(LOG_TAG, "processAndPlayAlarmRequest", "Error occurred while processing AlarmRequest. Playing alarm with default configuration for page ${request.pageArn} and AlarmRequest: $request", exception)
            // If this call throws, the exception is logged here so the subscription stays active
            // for later alarm requests.
            try {
                nativeAlarmManager.playAlarm(pageArn = request.pageArn, incidentId = request.incidentId)
            } catch (fallbackException: Exception) {
                Logger.e(LOG_TAG, "processAndPlayAlarmRequest", "Error occurred while playing alarm with default configuration for page ${request.pageArn}", fallbackException)
            }
        }
    }

    companion object {
        const val LOG_TAG = "AlarmQueueManager"
    }
}
