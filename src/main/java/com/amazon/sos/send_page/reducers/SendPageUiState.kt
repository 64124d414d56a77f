/*
 * Send-page states; only Failure carries data, the thrown error.
 */
package com.amazon.sos.send_page.reducers

sealed class SendPageUiState {
    object None : SendPageUiState()
    object Loading : SendPageUiState()
    /**
     * Set together with the forwarded event's id.
     */
    object Forwarding : SendPageUiState()
    object Success : SendPageUiState()
    data class Failure(val throwable: Throwable) : SendPageUiState()
}
