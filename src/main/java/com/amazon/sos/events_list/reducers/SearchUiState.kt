/*
 * Four stateless singleton objects name the phases of a search's UI.
 */
package com.amazon.sos.events_list.reducers

/**
 * Sealed, so a when over these four needs no else branch.
 */
sealed interface SearchUiState {
    object EmptyQuery : SearchUiState
    object Loading : SearchUiState
    object Success : SearchUiState
    object Failed : SearchUiState
}
