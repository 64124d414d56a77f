/*
 * Returns a copy of the state with sendPageUiState replaced by the given value.
 */
package com.amazon.sos.pages.reducers

import com.amazon.sos.send_page.reducers.SendPageUiState

internal object PagesStateSendPageUiStateSetter : Function2<PagesState, SendPageUiState, PagesState> {
    override fun invoke(pagesState: PagesState, value: SendPageUiState): PagesState {
        return pagesState.copy(sendPageUiState = value)
    }
}
