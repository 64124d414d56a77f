/*
 * Contact search shows Loading while fetching, then Success once listed.
 */
package com.amazon.sos.send_page.reducers

sealed interface SearchContactsUiState {
    object Loading : SearchContactsUiState
    object Success : SearchContactsUiState
}
