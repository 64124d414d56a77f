/*
 * Shows the actions menu for the page that the pager currently displays. Deletion is allowed
 * unless that page is a detailed page with check-in enabled and the user has no Engaged entry
 * under their user id.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.amazon.sos.backend.MaxisUser
import com.amazon.sos.domain.PageUi
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
@Composable
fun RowScope.PageActionsMenu(
    pageUis: List<PageUi>,
    pagerState: PagerState,
    userAlias: String
) {
    // get throws if the pager index is outside pageUis, so the list must cover every pager page.
    val currentPage = pageUis.get(pagerState.currentPage)
    val maxisUser = MaxisUser(userAlias).toString()
    // Only pages with check-in enabled depend on the user's engagement status
    val isCheckedInAs =
        currentPage !is PageUi.DetailedPage ||
                !currentPage.isCheckInEnabled ||
                currentPage.engagementList.any {
                    // Matches against the string form of MaxisUser built from the alias.
                    it.id == maxisUser
                            && it.status == "Engaged"
                }

    ActionsMenu(
        currentPage = currentPage,
        canDelete = isCheckedInAs
    )
}
