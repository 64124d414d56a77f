/*
 * After a fixed pause, dispatches a foreground details request to the global Store.
 */
package com.amazon.sos.page_details.ui

import com.amazon.sos.domain.PageUi
import com.amazon.sos.page_details.actions.PageDetailsUiAction
import com.amazon.sos.redux.Store
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.delay

internal class DispatchCurrentPageDetails(
    private val pageUis: List<PageUi>,
    private val pagerState: PagerState
) {

    suspend operator fun invoke() {
        // Waits before requesting details for the page currently shown
        delay(1500)
        // currentPage is read after the delay, so swipes during the wait change which page is
        // requested; it must be a valid index into pageUis.
        Store.dispatch(
            PageDetailsUiAction.GetPageDetailsFromForeground(
                pageUis[pagerState.currentPage]
            )
        )
    }
}
