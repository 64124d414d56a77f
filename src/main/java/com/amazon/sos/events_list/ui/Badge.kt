/*
 * Pairs a label with a Compose background color for a badge.
 */
package com.amazon.sos.events_list.ui

import androidx.compose.ui.graphics.Color

data class Badge(
    val text: String,
    val backgroundColor: Color
)
