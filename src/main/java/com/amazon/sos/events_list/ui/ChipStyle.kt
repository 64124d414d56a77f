/*
 * Lists the five visual styles a chip can take; ChipData uses Default when none is given.
 */
package com.amazon.sos.events_list.ui

enum class ChipStyle {
    Default,
    Warning,
    Error,
    Success,
    Info,
}
