/*
 * EMF metric directive: dimension sets, metrics, and a fixed Namespace.
 */
package com.amazon.sos.log.models

data class CloudwatchEMFConfig (
    val Dimensions: List<List<String>>,
    val Metrics: List<MetricIdentifier>
) {
    val Namespace: String = "Amazon Paging Mobile Application"
}
