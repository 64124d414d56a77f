/*
 * Carries one device event, where only the type, metadata and heartbeat id can change after
 * creation.
 */
package com.amazon.sos.kinesis

data class DeviceMonitoringMessage(
    val device_arn: String,
    val event_created_timestamp: Long,
    var event_type: String,
    var event_metadata: List<Insight>? = null,
    var heartbeat_id: String? = null
)
