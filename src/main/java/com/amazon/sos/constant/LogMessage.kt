/*
 * Bundles the fields of one log entry; every field is optional, defaulting to null, and timestamp
 * defaults to zero.
 */
package com.amazon.sos.constant

data class LogMessage(
    val event: String? = null,
    val method: String? = null,
    val category: String? = null,
    val timestamp: Long = 0,
    val content: String? = null,
    val deviceArn: String? = null,
    val contactAlias: String? = null,
    val appVersion: String? = null,
)
