/*
 * Function object that returns the send-page UI state held in PagesState.
 */
package com.amazon.sos.pages.reducers

import com.amazon.sos.send_page.reducers.SendPageUiState

object SendPageUiStateGetter: (PagesState) -> SendPageUiState by { pagesState: PagesState ->
    pagesState.sendPageUiState
}
