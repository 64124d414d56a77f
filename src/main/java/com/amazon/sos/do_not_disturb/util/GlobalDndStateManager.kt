/*
 * Turns DND settings into a ready-to-render UI state and turns menu taps into store actions.
 * getUiState fills the title and readiness subtext from doNotDisturbDescription, picks the icon
 * from whether DND is Off, and adds menu items whose callbacks compute an end time with timeUtil
 * and dispatch to the global Store. A returned Ready never updates itself after a tap; a new one
 * must be built from the new settings.
 */
package com.amazon.sos.do_not_disturb.util

import android.content.Context
import androidx.compose.ui.text.style.TextAlign
import com.amazon.sos.R
import com.amazon.sos.do_not_disturb.actions.DoNotDisturbAction
import com.amazon.sos.redux.Store
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings
import com.amazon.sos.util.TimeUtil

/**
 * Provides a simpler interface between DND representations and clients using DND settings,
 * and updates DND settings state.
 */

class GlobalDndStateManager constructor(
  private val doNotDisturbDescription: DoNotDisturbDescription,
  private val timeUtil: TimeUtil
){
  fun getUiState(
    dndSettings: DoNotDisturbSettings,
    context: Context
  ): GlobalDndUiState.Ready {
    return GlobalDndUiState.Ready(
      dndSettings = dndSettings,
      statusTitle = doNotDisturbDescription.getDndStatusOrReadinessTileTitle(
        doNotDisturbSettings = dndSettings,
        context = context
      ),
      subtext = doNotDisturbDescription.getDndSubtext(
        doNotDisturbSettings = dndSettings,
        context = context,
        typeForView = TilesSelectionTypeForDND.PAGING_READINESS
      ),
      iconRes = if (dndSettings is DoNotDisturbSettings.Off) R.drawable.ic_outline_remove_circle_outline_24 else R.drawable.ic_baseline_do_not_disturb_on_24,
      menuItems = getMenuItems(dndSettings)
    )
  }

  private fun getMenuItems(dndSettings: DoNotDisturbSettings): List<DndDropdownItem> {
    // Only Off counts as disabled; every other subtype offers just the disable item, which matches
    // the icon test in getUiState.
    return if (dndSettings is DoNotDisturbSettings.Off) {
      listOf(
        DndDropdownItem(R.string.one_hour) {
          // Runs on tap, not when the list is built, so building the UI state dispatches nothing.
          enableDndForOneHour()
        },
        DndDropdownItem(R.string.three_hours) {
          enableDndForThreeHours()
        },
        DndDropdownItem(R.string.one_days) {
          enableDndForOneDay()
        }
      )
    } else {
      listOf(
        DndDropdownItem(R.string.disable_DND, textAlign = TextAlign.Center) {
          disableDnd()
        }
      )
    }
  }

  private fun enableDndForOneHour() {
    // The offset is in milliseconds: 3,600,000 = 60 × 60 × 1000, one hour.
    val untilTimeStamp: Long = timeUtil.getNextTime(3600000L)
    Store.dispatch(DoNotDisturbAction.SelectDoNotDisturbOneHour(untilTimeStamp))
  }

  private fun enableDndForThreeHours() {
    // 10,800,000 ms = 3 × 3,600,000, three hours.
    val untilTimeStamp: Long = timeUtil.getNextTime(10800000L)
    Store.dispatch(DoNotDisturbAction.SelectDoNotDisturbThreeHours(untilTimeStamp))
  }

  private fun enableDndForOneDay() {
    // 86,400,000 ms = 24 × 3,600,000, one day.
    val untilTimeStamp: Long = timeUtil.getNextTime(86400000L)
    Store.dispatch(DoNotDisturbAction.SelectDoNotDisturbOneDay(untilTimeStamp))
  }

  private fun disableDnd() {
    Store.dispatch(DoNotDisturbAction.SelectDoNotDisturbOff())
  }
}
