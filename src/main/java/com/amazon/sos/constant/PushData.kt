package com.amazon.sos.constant

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization decoding fails if any field without a default is missing; the nullable
 * fields and timelineTag may be absent, with timelineTag falling back to 0.
 */
@Serializable
data class PushData(
    val dataType: String,
    val pageId: String,             // Identifier for the page
    val deviceId: String,           // Identifier for the device
    val timestamp: Long,            // Timestamp of the message
    val ackCode: String,            // Acknowledgement code for the message
    val engagementId: String,       // Identifier for the engagement
    val incidentId: String? = null, // Identifier for the incident (optional)
    val senderAlias: String? = null,// Alias of the sender (optional)
    val subject: String? = null,    // Subject of the message (optional)
    val content: String? = null,    // Content of the message (optional)
    val deviceCommand: DeviceCommand? = null, // Device command details (if any)
    val timelineTag: Int = 0,       // Timeline tag (optional)
    val awsRegion: String? = null   // AWS region associated with the data (optional)
)
