/*
 * Immutable holder for a picked date's year, month and day, with no range checks.
 */
package com.amazon.sos.util

data class DatePickerResult(
    val year: Int,
    val month: Int,
    val dayOfMonth: Int
)
