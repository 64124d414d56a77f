/*
 * Describes one chip: its label text, a style that defaults to Default, and an optional icon id.
 */
package com.amazon.sos.events_list.ui

data class ChipData(
    val text: String,
    val style: ChipStyle = ChipStyle.Default,
    val iconId: Int? = null,
)
