/*
 * Renders event management for a detailed page and the user's alias.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.amazon.sos.domain.PageUi

internal class EventManagementContent(
    private val pageUi: PageUi,
    private val userAlias: String
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        EventManagement(
            eventList = (pageUi as PageUi.DetailedPage).engagementList,
            userAlias = userAlias,
            subject = pageUi.subject,
            pageUi = pageUi
        )
    }
}
