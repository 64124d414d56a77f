/*
 * EMF header stored under _aws: timestamp plus metric configurations.
 */
package com.amazon.sos.log.models

data class CloudwatchEMF(
    val Timestamp: Long,
    val CloudWatchMetrics: List<CloudwatchEMFConfig>
)
