package com.amazon.sos.kinesis

/**
 * One key and value of the device-monitoring record's event_metadata.
 */
data class Insight(val key: String, val value: String)
