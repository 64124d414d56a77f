/*
 * Lists metric property keys, where each constant's metricProperty string is identical to its
 * constant name.
 */
package com.amazon.sos.metrics

enum class MetricProperty(val metricProperty: String) {
    Region("Region"),
    ContentSize("ContentSize"),
    SubjectSize("SubjectSize"),
    PageId("PageId"),
    IncidentId("IncidentId"),
    Timestamp("Timestamp"),
    Action("Action"),
    Question("Question"),
    Response("Response")
}
