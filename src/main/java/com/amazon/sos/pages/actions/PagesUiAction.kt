/*
 * Declares the closed set of page-screen UI actions, each a redux Action; because the interface is
 * sealed, a when over PagesUiAction can be exhaustive without an else branch.
 */
package com.amazon.sos.pages.actions

import com.amazon.sos.events_list.ui.EventListItem
import com.amazon.sos.redux.core.Action

sealed interface PagesUiAction : Action {
    data class ViewOrSelect(
        val id: String,
    ) : PagesUiAction

    data class ViewEvent(
        val event: EventListItem.Page,
    ) : PagesUiAction

    data class MarkAsRead(
        val id: String,
    ) : PagesUiAction

    /**
     * searchText defaults to an empty string, so the no-argument form carries an empty query.
     */
    data class OnSearchQueryChanged(
        val searchText: String = "",
    ) : PagesUiAction

    /**
     * A singleton with no data, so every ExitSearch dispatch is the same instance.
     */
    object ExitSearch : PagesUiAction

    data class ToggleSelect(
        val id: String,
    ) : PagesUiAction

    /**
     * Takes any Iterable of ids, so several selected pages can go in one action.
     */
    data class Delete(
        val ids: Iterable<String>,
    ) : PagesUiAction

    data class UpdatePageReadTime(
        val pageArn: String,
        val readTime: Long,
    ) : PagesUiAction

    /**
     * Overrides the eventTag declared by Action with a fixed default string that callers may
     * replace.
     */
    data class RefreshPage(
        val id: String,
        val isIncident: Boolean = false,
        override val eventTag: String = "refreshPageDetails",
    ) : PagesUiAction

    data class RefreshPages(
        override val eventTag: String = "refreshPageList",
    ) : PagesUiAction
}
