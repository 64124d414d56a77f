/*
 * Offline alarm UI state is either None or Canceling, with no other cases.
 */
package com.amazon.sos.profile.reducers

sealed class OfflineAlarmUiState {
    object None : OfflineAlarmUiState()
    object Canceling : OfflineAlarmUiState()
}
