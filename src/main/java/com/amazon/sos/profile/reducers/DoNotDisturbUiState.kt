/*
 * Tracks the do-not-disturb screen as idle, loading or failed with its error.
 */
package com.amazon.sos.profile.reducers

sealed class DoNotDisturbUiState {

    object None : DoNotDisturbUiState()

    object Loading : DoNotDisturbUiState()

    data class Failure(val throwable: Throwable) : DoNotDisturbUiState()
}
