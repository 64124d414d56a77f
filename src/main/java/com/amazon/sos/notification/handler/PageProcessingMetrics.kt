/*
 * Turns one page processing result into a single metric log record. That record holds a latency
 * figure, a 0-or-1 count for each processing step and for each sound outcome, and the page
 * identifiers as properties. The sound outcome is one enum value compared against six constants,
 * so at most one sound count is 1. All six are 0 when the outcome is NotConfigured. The record
 * goes through the shared logger as a page processing event.
 */
package com.amazon.sos.notification.handler

import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazonaws.services.cloudwatch.model.StandardUnit

/**
 * Emits metrics and logs for page processing results.
 */
object PageProcessingMetrics {

    /**
     * Both timestamps come from the caller, so the latency depends only on the arguments.
     * pageArrivalTime and currentTimeMillis must share one clock and be in milliseconds, the unit
     * the latency metric is tagged with. The result is read only during this call.
     */
    fun emit(
        result: PageProcessingResult,
        pageArrivalTime: Long,
        currentTimeMillis: Long,
        pageId: String,
        pageArn: String,
        incidentId: String?
    ) {
        // Latency is the plain difference. For example, arrival 1500 and now 1750 give 250.0. It
        // is not clamped, so a current time earlier than the arrival time yields a negative value.
        val processPageNotificationLatency = (currentTimeMillis - pageArrivalTime).toDouble()
        // Both null and empty incident IDs become N/A, so the IncidentId property in this record
        // is never blank.
        val incidentIdOrNA = if (incidentId.isNullOrEmpty()) "N/A" else incidentId

        // Each boolean flag becomes 1.0 or 0.0 with a Count unit. The derived flags
        // processedWithoutErrors and processedWithoutFaults are computed from the result's current
        // fields at this point, so the result must be fully updated before emit is called.
        Logger.logMetric(
            MetricLogBuilder()
                .addMetricLog(
                    MetricName.ProcessPageNotificationLatency,
                    processPageNotificationLatency,
                    StandardUnit.Milliseconds
                )
                .addMetricLog(
                    MetricName.ProcessPageNotificationFailureCount,
                    if (result.hasErrors) 1.0 else 0.0,
                    StandardUnit.Count
                )
                .addMetricLog(
                    MetricName.PageStoredSuccess,
                    if (result.pageStored) 1.0 else 0.0,
                    StandardUnit.Count
                )
                .addMetricLog(
                    MetricName.ContentUnredactedSuccess,
                    if (result.contentUnredacted) 1.0 else 0.0,
                    StandardUnit.Count
                )
                .addMetricLog(
                    MetricName.SoundConfiguredSuccess,
                    if (result.soundConfigured) 1.0 else 0.0,
                    StandardUnit.Count
                )
                .addMetricLog(
                    MetricName.NotificationCreatedSuccess,
                    if (result.notificationCreated) 1.0 else 0.0,
                    StandardUnit.Count
                )
                .addMetricLog(
                    MetricName.PageProcessedWithoutErrors,
                    if (result.processedWithoutErrors) 1.0 else 0.0,
                    StandardUnit.Count
                )
                .addMetricLog(
                    MetricName.PageProcessedWithoutFaults,
                    if (result.processedWithoutFaults) 1.0 else 0.0,
                    StandardUnit.Count
                )
                .addMetricLog(
                    MetricName.SoundPlayed,
                    if (result.soundOutcome == SoundOutcome.Played) 1.0 else 0.0,
                    StandardUnit.Count
                )
                .addMetricLog(
                    MetricName.SoundPlayedDefault,
                    if (result.soundOutcome == SoundOutcome.PlayedDefault) 1.0 else 0.0,
                    StandardUnit.Count
                )
                .addMetricLog(
                    MetricName.SoundBypassedSnoozed,
                    if (result.soundOutcome == SoundOutcome.BypassedSnoozed) 1.0 else 0.0,
                    StandardUnit.Count
                )
                .addMetricLog(
                    MetricName.SoundBypassedLocallyRead,
                    if (result.soundOutcome == SoundOutcome.BypassedLocallyRead) 1.0 else 0.0,
                    StandardUnit.Count
                )
                .addMetricLog(
                    MetricName.SoundBypassedDND,
                    if (result.soundOutcome == SoundOutcome.BypassedDND) 1.0 else 0.0,
                    StandardUnit.Count
                )
                .addMetricLog(
                    MetricName.SoundFailed,
                    if (result.soundOutcome == SoundOutcome.Failed) 1.0 else 0.0,
                    StandardUnit.Count
                )
                .addProperty("PageId", pageId)
                .addProperty("IncidentId", incidentIdOrNA)
                .addProperty("PageArn", pageArn),
            Logger.EventType.PageProcessing,
            forceUpdate = true
        )
    }

}
