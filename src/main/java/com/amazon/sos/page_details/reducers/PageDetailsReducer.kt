/*
 * Folds page-detail UI actions and epic result actions into the app state, changing only the
 * pagesState slice and copying the rest of AppState through unchanged. Each branch builds a new
 * immutable copy: list updates map or filter pageUis, matching entries by arn (or by incidentId
 * for ticket edits), while pageDetailsState records the outcome as None, Loading, a success
 * marker, or an error that carries the throwable. Request actions such as Delete and the
 * GetPageDetails variants set Loading, and the matching epic success or error actions later
 * replace it. Branches that rebuild a page's contents also point currentlyViewedPageUi and
 * currentlyEditedPageUi at the new copy, so those fields don't keep an older instance of the same
 * page.
 */
package com.amazon.sos.page_details.reducers

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.domain.PageUi
import com.amazon.sos.domain.PageUiTicketState
import com.amazon.sos.page_details.actions.PageDetailsEpicAction
import com.amazon.sos.page_details.actions.PageDetailsUiAction
import com.amazon.sos.pages.reducers.PagesState
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Reducer

/**
 * A single reducer for every page-details action; any action it does not recognise falls through
 * to the final else and leaves the state as it was.
 */
class PageDetailsReducer: Reducer<AppState> {
    /**
     * Pure function of action and state. Each branch returns a fresh AppState built with
     * data-class copy and never changes the incoming lists or objects in place.
     */
    override fun reduce(action: Action, state: AppState): AppState =
            when (action) {
                is PageDetailsEpicAction.SendReceiptSuccess -> {
                    // Only readTime is taken from the page carried by the action. Every other
                    // field of the stored entry is kept, so a stale action page cannot overwrite
                    // newer content.
                    val currentState = state.pagesState
                    state.copy(pagesState = currentState.copy(
                            pageUis = currentState.pageUis.map {
                                // copy is called separately on each concrete variant so that the
                                // result keeps its own type. A DetailedPage stays detailed, and
                                // its ticket fields survive the receipt update.
                                if (it.arn == action.pageUi.arn) {
                                    when (it) {
                                        is PageUi.BasePage -> it.copy(
                                                readTime = action.pageUi.readTime
                                        )
                                        is PageUi.DetailedPage -> it.copy(
                                                readTime = action.pageUi.readTime
                                        )
                                    }

                                } else {
                                    // Pages with other arns are passed through as the same
                                    // instances.
                                    it
                                }
                            },
                            pageDetailsState = PageDetailsState.None
                    ))
                }
                is PageDetailsEpicAction.SendReceiptError -> {
                    // The list is left as it was; only the status changes, so the page stays
                    // unread locally.
                    val currentState = state.pagesState
                    state.copy(pagesState = currentState.copy(
                            pageDetailsState = PageDetailsState.MarkAsReadError))
                }
                is PageDetailsEpicAction.DeleteLocalPageSuccess -> {
                    // The deletion has already happened locally, so the entry is dropped from the
                    // in-memory list as well.
                    val currentState = state.pagesState
                    state.copy(pagesState = currentState.copy(
                            pageUis = currentState.pageUis.filter {
                                // filter removes every entry with the deleted arn, not only the
                                // first one. currentlyViewedPageUi is not touched here and may
                                // still hold the removed page.
                                it.arn != action.pageUi.arn
                            },
                            pageDetailsState = PageDetailsState.PageDeletedSuccess
                    ))
                }
                is PageDetailsEpicAction.DeleteLocalPageError -> {
                    // The list is kept intact because the local delete failed; only the error
                    // state is raised.
                    val currentState = state.pagesState
                    state.copy(pagesState = currentState.copy(
                            pageDetailsState = PageDetailsState.PageDeletedError
                    ))
                }
                is PageDetailsEpicAction.NoPageDetailsToRetrieve,
                is PageDetailsEpicAction.PageDetailsAlreadyRetrieved -> {
                    // Nothing needs fetching, so the state returns to None and clears a Loading
                    // set by a GetPageDetails request.
                    state.copy(pagesState = state.pagesState.copy(pageDetailsState = PageDetailsState.None))
                }
                is PageDetailsUiAction.Delete,
                is PageDetailsUiAction.GetPageDetailsFromBackground,
                is PageDetailsUiAction.GetPageDetailsFromForeground -> {
                    // These three requests only mark the start of work. The matching epic success
                    // or error action later moves pageDetailsState away from Loading.
                    state.copy(pagesState = state.pagesState.copy(pageDetailsState = PageDetailsState.Loading))
                }
                is PageDetailsUiAction.SetSelectedPage -> {
                    // Turns a list position into the page object that is now being viewed.
                    state.copy(pagesState = state.pagesState.copy(
                            currentlyViewedPageUi = if ((action.position) <= state.pagesState.pageUis.lastIndex) {
                                state.pagesState.pageUis[action.position]
                            } else {
                                // With an empty list, lastIndex is -1, so any position of zero or
                                // more lands here, and lastOrNull gives null, which means no page
                                // is selected.
                                state.pagesState.pageUis.lastOrNull()
                            }
                    ))
                }
                is PageDetailsUiAction.SetFirstView -> {
                    // Only the isFirst flag changes; the list and the status are kept.
                    val prevPagesState = state.pagesState
                    state.copy(pagesState = prevPagesState.copy(isFirst = action.isFirst))
                }
                is PageDetailsEpicAction.CheckInError -> {
                    // The throwable is kept inside the state so the error can be shown or
                    // inspected later.
                    state.copy(pagesState = state.pagesState.copy(pageDetailsState = PageDetailsState.CheckInError(action.throwable)))
                }
                is PageDetailsEpicAction.CheckInSuccess -> {
                    // The check-in is applied to the page that is currently being viewed, not to a
                    // page carried in the action, so currentlyViewedPageUi has to be set when this
                    // action arrives.
                    state.copy(pagesState = state.pagesState.copy(
                            pageUis = state.pagesState.pageUis.map {
                                // Only detailed pages have isCheckedIn. A base page with the same
                                // arn is left unchanged, although pageDetailsState still becomes
                                // CheckInSuccess.
                                if (it.arn == state.pagesState.currentlyViewedPageUi!!.arn &&
                                        it is PageUi.DetailedPage) {
                                    it.copy(isCheckedIn = true)
                                } else {
                                    it
                                }
                            },
                        pageDetailsState = PageDetailsState.CheckInSuccess
                    ))
                }
                is PageDetailsEpicAction.IncludeDeepLinkedPage -> {
                    // Adds a deep-linked page to the list without creating a duplicate.
                    // pageDetailsState is not changed here.
                    val currentState = state.pagesState
                    // any searches for the arn. If the page is already present, the existing list
                    // is kept, and the existing entry wins over the copy carried by the action.
                    state.copy(pagesState = state.pagesState.copy(pageUis = if (currentState.pageUis.any {
                                        pageUi ->
                                        pageUi.arn == action.pageUi.arn
                                    }) {
                        currentState.pageUis
                    } else {
                        // A new page is added at the end of the list, so its index becomes the old
                        // size.
                        currentState.pageUis.plus(action.pageUi)
                    }))
                }
                is PageDetailsUiAction.DeepLinking -> {
                    // indexOfFirst gives -1 when the arn is missing. That is the case the check
                    // below treats as out of bounds.
                    val index = state.pagesState.pageUis.indexOfFirst { it.arn == action.pageArn }
                    // A found page is passed on by its index, for example DeepLinking(2) for the
                    // third page. A page that is not in the list becomes PageOutOfBoundsError.
                    state.copy(pagesState = state.pagesState.copy(pageDetailsState = if (index >= 0) {
                        PageDetailsState.DeepLinking(index)
                    } else {
                        PageDetailsState.PageOutOfBoundsError
                    }))
                }
                is PageDetailsEpicAction.RefreshPageDetailsSuccess -> {
                    // There are two steps. The first rebuilds the matching entry with the new
                    // subject and content, and the second looks that entry up again so the viewed
                    // and edited pointers refer to the rebuilt instance.
                    state
                            .let {
                                it.copy(pagesState = it.pagesState.copy(
                                        pageUis = it.pagesState.pageUis.map { pageUi ->
                                            if (action.pageArn == pageUi.arn) {
                                                // isNewPage is cleared once the details have been
                                                // refreshed, and it is cleared for both variants
                                                // alike.
                                                when (pageUi) {
                                                    is PageUi.BasePage -> {
                                                        pageUi.copy(
                                                                content = action.pageContent,
                                                                subject = action.pageSubject,
                                                                isNewPage = false
                                                        )
                                                    }
                                                    is PageUi.DetailedPage -> {
                                                        pageUi.copy(
                                                                content = action.pageContent,
                                                                subject = action.pageSubject,
                                                                isNewPage = false
                                                        )
                                                    }
                                                }
                                            } else {
                                                pageUi
                                            }
                                        },
                                        pageDetailsState = PageDetailsState.None
                                ))
                            }
                            .let {
                                // If the arn is not in the list, find returns null and both
                                // pointers keep their previous values. Otherwise both pointers
                                // move to this page, even if it was not the one being viewed or
                                // edited.
                                val updatedPageUi = it.pagesState.pageUis.find {  pageUi -> pageUi.arn == action.pageArn }
                                it.copy(pagesState = it.pagesState.copy(
                                        currentlyViewedPageUi = updatedPageUi
                                                ?: it.pagesState.currentlyViewedPageUi,
                                        currentlyEditedPageUi = updatedPageUi
                                                ?: it.pagesState.currentlyEditedPageUi
                                ))
                            }
                }
                is PageDetailsEpicAction.GetPageDetailsFromBackgroundSuccess -> {
                    // Same two-step pattern. The first step merges the ticket data from
                    // action.maxisTicket into the page, and the second step re-points the viewed
                    // and edited pages at the result.
                    state.let {
                        it.copy(pagesState = it.pagesState.copy(
                                pageUis = it.pagesState.pageUis.map { pageUi ->
                                    if (action.pageArn == pageUi.arn) {
                                        // A base page is promoted to a DetailedPage. Its own
                                        // fields (arn, times, subject, content, incidentId, from,
                                        // to) are copied over, and the ticket and check-in fields
                                        // come from the action.
                                        when (pageUi) {
                                            is PageUi.BasePage -> PageUi.DetailedPage(
                                                    arn = pageUi.arn,
                                                    sentTime = pageUi.sentTime,
                                                    readTime = pageUi.readTime,
                                                    subject = pageUi.subject,
                                                    content = pageUi.content,
                                                    incidentId = pageUi.incidentId,
                                                    severity = action.maxisTicket.severity,
                                                    status = action.maxisTicket.status,
                                                    url = action.maxisTicket.url,
                                                    from = pageUi.from,
                                                    to = pageUi.to,
                                                    isCheckInEnabled = action.isCheckInEnabled,
                                                    isCheckedIn = action.isCheckedIn,
                                                    shortAlias = action.maxisTicket.shortAlias,
                                                    engagementList = action.maxisTicket.engagementList
                                            )
                                            is PageUi.DetailedPage -> pageUi.copy(
                                                    severity = action.maxisTicket.severity,
                                                    status = action.maxisTicket.status,
                                                    url = action.maxisTicket.url,
                                                    from = pageUi.from,
                                                    to = pageUi.to,
                                                    isCheckInEnabled = action.isCheckInEnabled,
                                                    isCheckedIn = action.isCheckedIn,
                                                    shortAlias = action.maxisTicket.shortAlias,
                                                    engagementList = action.maxisTicket.engagementList
                                            )
                                        }
                                    } else {
                                        pageUi
                                    }
                                },
                                pageDetailsState = PageDetailsState.None
                        ))
                    }
                            .let {
                                // The lookup runs on the already updated list, so the pointers
                                // receive the promoted DetailedPage rather than the old BasePage.
                                val updatedPageUi = it.pagesState.pageUis.find {  pageUi -> pageUi.arn == action.pageArn }
                                it.copy(pagesState = it.pagesState.copy(
                                        currentlyViewedPageUi = updatedPageUi
                                                ?: it.pagesState.currentlyViewedPageUi,
                                        currentlyEditedPageUi = updatedPageUi
                                                ?: it.pagesState.currentlyEditedPageUi
                                ))
                            }
                }
                is PageDetailsEpicAction.GetPageDetailsFromForegroundSuccess -> {
                    // The result is the same as the background path except for the final status,
                    // which becomes GetPageDetailsFromForegroundSuccess instead of None. The page
                    // is matched through action.pageUi.arn rather than a bare arn.
                    state.let {
                        it.copy(pagesState = it.pagesState.copy(
                                pageUis = it.pagesState.pageUis.map { pageUi ->
                                    if (pageUi.arn == action.pageUi.arn) {
                                        // Same promotion as the background path, but this one also
                                        // marks the ticket as accessible and copies
                                        // confCallDetails.
                                        when (pageUi) {
                                            is PageUi.BasePage -> PageUi.DetailedPage(
                                                    arn = pageUi.arn,
                                                    sentTime = pageUi.sentTime,
                                                    readTime = pageUi.readTime,
                                                    subject = pageUi.subject,
                                                    content = pageUi.content,
                                                    incidentId = pageUi.incidentId,
                                                    severity = action.maxisTicket.severity,
                                                    status = action.maxisTicket.status,
                                                    url = action.maxisTicket.url,
                                                    from = pageUi.from,
                                                    to = pageUi.to,
                                                    isCheckInEnabled = action.isCheckInEnabled,
                                                    isCheckedIn = action.isCheckedIn,
                                                    pageUiTicketState = PageUiTicketState.CAN_ACCESS_TICKET,
                                                    shortAlias = action.maxisTicket.shortAlias,
                                                    engagementList = action.maxisTicket.engagementList,
                                                    confCallDetails = action.maxisTicket.confCallDetails
                                            )
                                            is PageUi.DetailedPage -> pageUi.copy(
                                                    severity = action.maxisTicket.severity,
                                                    status = action.maxisTicket.status,
                                                    url = action.maxisTicket.url,
                                                    from = pageUi.from,
                                                    to = pageUi.to,
                                                    isCheckInEnabled = action.isCheckInEnabled,
                                                    isCheckedIn = action.isCheckedIn,
                                                    pageUiTicketState = PageUiTicketState.CAN_ACCESS_TICKET,
                                                    shortAlias = action.maxisTicket.shortAlias,
                                                    engagementList = action.maxisTicket.engagementList,
                                                    confCallDetails = action.maxisTicket.confCallDetails
                                            )
                                        }
                                    } else {
                                        // Pages that do not match are returned unchanged.
                                        pageUi
                                    }
                                },
                                pageDetailsState = PageDetailsState.GetPageDetailsFromForegroundSuccess
                        ))
                    }
                            .let {
                                // The search uses the list built in the previous step, so the
                                // viewed and edited pages pick up confCallDetails and the
                                // ticket-access state as well.
                                val updatedPageUi = it.pagesState.pageUis.find {
                                    pageUi -> pageUi.arn == action.pageUi.arn
                                }
                                // A null result from find keeps both pointers as they were.
                                it.copy(pagesState = it.pagesState.copy(
                                        currentlyViewedPageUi = updatedPageUi
                                                ?: it.pagesState.currentlyViewedPageUi,
                                        currentlyEditedPageUi = updatedPageUi
                                                ?: it.pagesState.currentlyEditedPageUi
                                ))
                            }
                }
                is PageDetailsEpicAction.GetPageDetailsPartialError -> {
                    // The fetch failed partly, but the page still records how its ticket could be
                    // reached through pageUiTicketState, and the variant of each page is kept.
                    state.copy(pagesState = state.pagesState.copy(
                            pageDetailsState = PageDetailsState.GetPageDetailsError(action.throwable),
                            pageUis = state.pagesState.pageUis.map {
                                // The page is matched through the arn of the page carried in the
                                // action.
                                if (it.arn == action.pageUi.arn) {
                                    when (it) {
                                        is PageUi.BasePage -> it.copy(
                                                pageUiTicketState = action.pageUiTicketState
                                        )
                                        is PageUi.DetailedPage -> it.copy(
                                                pageUiTicketState = action.pageUiTicketState
                                        )
                                    }
                                } else {
                                    // Other pages are kept as they are.
                                    it
                                }
                            }
                    ))
                }
                is PageDetailsEpicAction.GetPageDetailsError -> {
                    // This works the same way as the partial error, but the page is found through
                    // action.pageArn instead of a page object.
                    state.copy(pagesState = state.pagesState.copy(
                            pageDetailsState = PageDetailsState.GetPageDetailsError(action.throwable),
                            pageUis = state.pagesState.pageUis.map {
                                // No other field of the matching page changes, so content fetched
                                // earlier stays.
                                if (it.arn == action.pageArn) {
                                    when (it) {
                                        is PageUi.BasePage -> it.copy(pageUiTicketState = action.pageUiTicketState)
                                        is PageUi.DetailedPage -> it.copy(pageUiTicketState = action.pageUiTicketState)
                                    }
                                } else {
                                    // Entries that do not match stay as they are.
                                    it
                                }
                            }
                    ))
                }
                is PageDetailsUiAction.EditPage -> {
                    // Takes a snapshot of the viewed page as the page being edited. If nothing is
                    // being viewed, the edited page becomes null.
                    state.copy(pagesState = state.pagesState.copy(currentlyEditedPageUi = state.pagesState.currentlyViewedPageUi))
                }
                is PageDetailsUiAction.ResetErrorState -> {
                    state.let {
                        // Clears any error or success marker by returning to None. The list and
                        // the pointers are not changed.
                        it.copy(pagesState = it.pagesState.copy(pageDetailsState = PageDetailsState.None))
                    }
                }
                is PageDetailsUiAction.TicketUpdateSuccess -> {
                    // Applies a ticket edit to every page that shares the incidentId, so several
                    // pages of one incident all show the new values.
                    state.copy(pagesState = state.pagesState.copy(
                            pageUis = state.pagesState.pageUis.map {
                                // Pages from other incidents pass through unchanged.
                                if (it.incidentId == action.incidentId) {
                                    // Only DetailedPage has ticket fields, so a base page from the
                                    // same incident is left as it is.
                                    if (it.incidentId == action.incidentId &&
                                            it is PageUi.DetailedPage) {
                                        // A null severity or status in the action means that field
                                        // was not edited, and the current value is kept. Example:
                                        // severity null with status set changes only the status.
                                        it.copy(
                                                severity = action.severity ?: it.severity,
                                                status = action.status ?: it.status
                                        )
                                    } else {
                                        // A base page keeps its own instance.
                                        it
                                    }
                                } else {
                                    // Pages with another incidentId are kept.
                                    it
                                }
                            },
                            pageDetailsState = PageDetailsState.EditTicketSuccess
                    ))
                }
                is PageDetailsUiAction.TicketUpdateFailure -> {
                    // The list is unchanged after a failed edit, so the pages still show the
                    // values from before the edit.
                    state.copy(pagesState = state.pagesState.copy(
                            pageDetailsState = PageDetailsState.EditTicketError(action.throwable)
                    ))
                }
                is PageDetailsEpicAction.OpenEngagementList -> {
                    // The page from the action becomes the viewed page directly, without a lookup
                    // in pageUis, so it may differ from the stored copy.
                    state.copy(pagesState = state.pagesState.copy(
                            currentlyViewedPageUi = action.pageUi
                    ))
                }
                is PageDetailsEpicAction.NoReadReceiptViewPage -> {
                    // Opens a page without sending a read receipt by storing its index in
                    // currentlyViewedPageId.
                    val pageUis = state.pagesState.pageUis
                    // indexOfLast gives the last matching position, or -1 when the arn is absent.
                    val index = pageUis.indexOfLast { it.arn == action.pageUi.arn }

                    // -1 is the only result outside 0..size-1. Example: with four pages and the
                    // arn at position 1, currentlyViewedPageId becomes 1 and the status becomes
                    // None.
                    when (index in 0..(state.pagesState.pageUis.size - 1)) {
                        // The page was found, so it becomes the viewed index and any earlier
                        // status is cleared.
                        true -> state.copy(
                                pagesState = state.pagesState.copy(
                                        currentlyViewedPageId = index,
                                        pageDetailsState = PageDetailsState.None
                                ))
                        else -> state.copy(
                                pagesState = state.pagesState.copy(
                                        pageDetailsState = PageDetailsState.PageOutOfBoundsError,
                                        currentlyViewedPageId = state.pagesState.pageUis.lastIndex
                                ))
                    }
                }
                else -> state
            }
}
