/*
 * Returns a copy of PagesState whose sendPageUiState is the given value.
 */
package com.amazon.sos.pages.reducers

import com.amazon.sos.send_page.reducers.SendPageUiState

object SendPageUiStateSetter: (PagesState, SendPageUiState) -> PagesState by { pagesState: PagesState, value: SendPageUiState ->
    pagesState.copy(sendPageUiState = value)
}
