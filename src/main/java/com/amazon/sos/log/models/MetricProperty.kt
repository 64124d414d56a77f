/*
 * Name-value pair whose Value, unlike builder inputs, cannot be null.
 */
package com.amazon.sos.log.models

data class MetricProperty (
    val Name: String,
    val Value: Any
)
