/*
 * Serializable heartbeat event holding its event type, heartbeat id and creation timestamp.
 */
package com.amazon.sos.constant

import kotlinx.serialization.Serializable

@Serializable
data class HeartbeatData(
    val eventType: String,
    val heartbeatId: String,
    val eventCreatedTimestamp: Long,
)
