/*
 * Renders the conference-call section of the given page.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.amazon.sos.domain.PageUi

internal class ConferenceCallContent(
    private val pageUi: PageUi
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The page must be a DetailedPage with non-null call details, or the cast or the !!
        // throws.
        val confCallDetails = (pageUi as PageUi.DetailedPage).confCallDetails
        ConferenceCall(confCallDetails!!)
    }
}
