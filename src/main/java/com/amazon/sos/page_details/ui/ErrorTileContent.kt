/*
 * Renders an error tile from the page's ticket state; it needs no cast, so any PageUi variant
 * works.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.amazon.sos.domain.PageUi

internal class ErrorTileContent(
    private val pageUi: PageUi
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        ErrorTile(pageUi.pageUiTicketState)
    }
}
