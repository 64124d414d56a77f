/*
 * Reads sendPageUiState from the state; PagesStateSendPageUiStateSetter writes the same field.
 */
package com.amazon.sos.pages.reducers

import com.amazon.sos.send_page.reducers.SendPageUiState

internal object PagesStateSendPageUiStateGetter : Function1<PagesState, SendPageUiState> {
    override fun invoke(pagesState: PagesState): SendPageUiState = pagesState.sendPageUiState
}
