package com.amazon.sos.pages.actions

import com.amazon.sos.error.ErrorEntity
import com.amazon.sos.pages.reducers.Page
import com.amazon.sos.redux.core.Action
import java.time.Instant

/**
 * Actions of the pages epic.
 *
 * [NoAction] is a no-op action.
 *
 * [RefreshPageSuccess] represents an action that refreshes a Page.
 *
 * [AddPageEntry] adds a new page.
 *
 * [ListPagesSuccess] represents a successful response from the ListPages API invocation.
 *
 * [ListPageError] represents an erroneous response from the ListPages API invocation.
 *
 * [UpdateBulkReadingStatus] sets [isBulkReading] to a boolean passed into the Action.
 *
 * [SendReceiptError] represents a State update after a failure of sending a Read Receipt.
 *
 * [SendReceiptSuccess] represents a State Update after successfully sending a Read Receipt.
 *
 * [IndividualBulkSendReceiptSuccess] represents a State Update after successfully sending a Read Receipt
 * for one Page of a bulk read.
 *
 * [PageAlreadyRead] represents a Page that has already been read.
 *
 * [LocalDeleteError] represents a State Update after unable to delete a Page locally.
 *
 * [LocalDeleteSuccess] represents a State Update after successfully deleting a Page locally.
 */
sealed interface PagesEpicAction : Action {

    object NoAction: PagesEpicAction

    /**
     * Object actions carry no payload and are singletons, so every dispatch of one is the same
     * instance.
     */
    object SearchSuccess : PagesEpicAction

    object SearchInvalid : PagesEpicAction

    object CheckPage : PagesEpicAction

    data class IncludeDeepLinkedPage(val page: Page) : PagesEpicAction

    /**
     * Only id, subject and content are carried, so a refresh cannot change any other field of the
     * page.
     */
    data class RefreshPageSuccess(val id: String, val subject: String, val content: String) : PagesEpicAction

    data class RefreshPageError(val throwable: Throwable) : PagesEpicAction

    data class AddPageEntry(val page: Page) : PagesEpicAction

    /**
     * Pages arrive grouped under their incident id, so one incident key can hold several pages.
     */
    data class ListPagesSuccess(val incidentIdToPage: Map<String?, List<Page>>) : PagesEpicAction

    data class ListPageError(val error: Throwable) : PagesEpicAction

    data class SendReceiptError(val pageId: String, val error: ErrorEntity.PageError.SendReadReceiptError) : PagesEpicAction

    data class SendReceiptSuccess(val pageId: String, val readTime: Instant) : PagesEpicAction

    /**
     * Unlike SendReceiptSuccess, this identifies the page by ARN rather than id and carries the
     * read time as a raw Long instead of an Instant.
     */
    data class IndividualBulkSendReceiptSuccess(val pageArn: String, val readTime: Long) : PagesEpicAction

    data class PageAlreadyRead(val page: Page) : PagesEpicAction

    data class UpdateBulkReadingStatus(val isBulkReading: Boolean) : PagesEpicAction

    /**
     * @param throwable - exception raised while deleting the page locally
     */
    data class LocalDeleteError(val throwable: Throwable): PagesEpicAction

    /**
     * @param ids - ids of the pages deleted locally
     */
    data class LocalDeleteSuccess(val ids: Iterable<String>): PagesEpicAction
}
