/*
 * Immutable chip data: a required label with optional background color, icon id and border.
 */
package com.amazon.sos.events_list

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color

/**
 * Each optional field defaults to null, so only the label must be passed.
 */
data class Chip(
  val label: String,
  val backgroundColor: Color? = null,
  val iconId: Int? = null,
  val border: BorderStroke? = null
)
