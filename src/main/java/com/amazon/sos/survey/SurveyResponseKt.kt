/*
 * Sends a survey event to the metrics logger as a single count, carrying the event's fields.
 */
package com.amazon.sos.survey

import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricProperty
import com.amazonaws.services.cloudwatch.model.StandardUnit

/**
 * The action name becomes the SurveyAction dimension, while page, incident, time, question and
 * response are added as properties.
 */
fun SurveyResponse.emit() {
    MetricLogBuilder()
        .addMetricLog("Count", 1, StandardUnit.Count)
        .addProperty(MetricProperty.PageId, pageId)
        .addProperty(MetricProperty.IncidentId, incidentId)
        .addProperty(MetricProperty.Timestamp, timestamp)
        .addProperty(MetricProperty.Question, question)
        .addProperty(MetricProperty.Response, response)
        .addDimension("SurveyAction", action.name)
        .let { metricLogBuilder ->
            Logger.logMetric(metricLogBuilder)
        }
}
