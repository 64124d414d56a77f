/*
 * Immutable holder for a picked hour and minute, with no range checks.
 */
package com.amazon.sos.util

data class TimePickerResult(
    val hour: Int,
    val minute: Int
)
