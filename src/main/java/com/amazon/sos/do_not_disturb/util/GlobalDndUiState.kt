package com.amazon.sos.do_not_disturb.util

import androidx.annotation.DrawableRes
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings

/**
 * UI state model for displaying DND information in the app
 *
 * @property dndSettings DND settings
 * @property statusTitle Title relating to status of DND
 * @property subtext Subtext describing the DND status
 * @property iconRes Icon that can be displayed to indicate current DND status
 * @property menuItems Dropdown menu items for changing DND
 */
sealed class GlobalDndUiState {
  /**
   * Ready is the only state. Because menuItems holds lambdas, which compare by reference, two
   * separately built Ready values are never equal.
   */
  data class Ready(
    val dndSettings: DoNotDisturbSettings,
    val statusTitle: String,
    val subtext: String,
    @DrawableRes val iconRes: Int,
    val menuItems: List<DndDropdownItem>
  ) : GlobalDndUiState()
}
