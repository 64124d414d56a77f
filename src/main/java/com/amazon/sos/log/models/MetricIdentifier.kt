/*
 * Pairs a metric name with its CloudWatch StandardUnit.
 */
package com.amazon.sos.log.models

import com.amazonaws.services.cloudwatch.model.StandardUnit

data class MetricIdentifier (
    val Name: String,
    val Unit: StandardUnit
)
