/*
 * Lists the statuses the profile screen can report, each a singleton except two failures carrying
 * their error.
 */
package com.amazon.sos.profile.reducers

sealed class ProfileUiState {
    object None : ProfileUiState()
    object Initialized : ProfileUiState()
    object Loading : ProfileUiState()
    object LogUploadSuccess : ProfileUiState()
    object LogUploadFailure : ProfileUiState()
    object LogoutComplete : ProfileUiState()
    object UpdateApp : ProfileUiState()
    object UpdateStageSettings : ProfileUiState()
    object UpdateStageSettingsFailed : ProfileUiState()
    object ToggleDNDIsEnabled : ProfileUiState()
    /**
     * These data classes compare by their throwable, so two failures with different errors are not
     * equal.
     */
    data class LogoutFailed(val throwable: Throwable) : ProfileUiState()
    data class ToggleOutOfSyncFailed(val throwable: Throwable) : ProfileUiState()
}
