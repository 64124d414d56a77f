package com.amazon.sos.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Provides mock count values for BadgeCount preview.
 */
class BadgeCountPreviewParameterProvider : PreviewParameterProvider<Int?> {
  /**
   * Covers no badge (null), a single count, several, and a two-digit count.
   */
  override val values = sequenceOf(
    null,
    1,
    5,
    99,
  )
}
