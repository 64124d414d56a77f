/*
 * Scrolls the pager to the index held by a deep-linking state. If the index is out of range, it
 * logs a warning and falls back to the last page.
 */
package com.amazon.sos.page_details.ui

import com.amazon.sos.log.Logger
import com.amazon.sos.page_details.reducers.PageDetailsState
import com.google.accompanist.pager.PagerState

suspend fun ScrollToDeepLinkedPage(pagerState: PagerState, pageDetailsState: PageDetailsState) {
    val pages = pagerState.pageCount
    // The cast throws unless the state is DeepLinking. For example, index 5 with 3 pages fails the
    // range check and the pager lands on index 2.
    if ((pageDetailsState as PageDetailsState.DeepLinking).pageIdx in 0 until pages) {
        pagerState.scrollToPage(pageDetailsState.pageIdx)
    } else {
        Logger.e(
            "PageDetails",
            "DeepLinking",
            "Warning: tried deep linking to index " +
                    "${pageDetailsState.pageIdx} when pager " +
                    "only had ${pagerState.pageCount} pages")

        // Jumping to last available page
        pagerState.scrollToPage(pagerState.pageCount - 1)
    }
}
