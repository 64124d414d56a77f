/*
 * Enum pairing an integer value, CloudWatch unit and metric name.
 */
package com.amazon.sos.metrics

import com.amazonaws.services.cloudwatch.model.StandardUnit

enum class Metric (
    val value: Int,
    val unit: StandardUnit,
    val metricName: MetricName) {
}
