/*
 * Sends an engagement from a filled form and turns the outcome into an Action stream. It loads the
 * current user by the token subject and logs the request. When the form names a page, it loads
 * that page so the accept code and ARNs can go out with the user's device ARN as an accept-page
 * context. The MCC call runs in a coroutine wrapped as a Completable. On completion the stream
 * emits CreateEngagementSuccess; any error along the way becomes CreateEngagementFailure.
 */
package com.amazon.sos.send_page.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.MccClient
import com.amazon.sos.error.exceptions.GeneralMCCError
import com.amazon.sos.log.Logger
import com.amazon.sos.redux.core.Action
import com.amazon.sos.send_page.actions.SendPageEpicAction
import com.amazon.sos.send_page.reducers.EngagementRecipient
import com.amazon.sos.send_page.reducers.EventEngagementForm
import com.amazon.sos.storage.PageDao
import com.amazon.sos.storage.PageEntity
import com.amazon.sos.storage.User
import com.amazon.sos.storage.UserDao
import com.amazon.sos.type.AcceptPageContext
import com.amazon.sos.type.EngagementType

import io.reactivex.Observable

import kotlinx.coroutines.rx2.rxCompletable

class CreateEngagementUseCase(
    private val mccClient: MccClient,
    private val userDao: UserDao,
    private val pageDao: PageDao,
    private val federatedTokenGetter: FederatedTokenGetter
) {

    operator fun invoke(pageForm: EventEngagementForm): Observable<Action> {
        return userDao.getUser(federatedTokenGetter.getSub()).flatMapCompletable { user: User ->
            val alias = user.alias
            val selectedRecipient = pageForm.selectedRecipient
            // Suffix for the log line: a null or empty incident adds nothing, while incident T1
            // gives " for incidentID: T1".
            val incidentID =
                pageForm.incident.isNullOrEmpty().let { if (it) "" else " for incidentID: " + pageForm.incident }
            Logger.i(
                "CreateEngagement",
                "invoke",
                "$alias is creating an Engagement to $selectedRecipient$incidentID"
            )
            initiateEventEngagementWithPageData(
                pageForm = pageForm,
                deviceArn = user.deviceArn
            )
        }.andThen(
            Observable.just(
                SendPageEpicAction.CreateEngagementSuccess(pageForm) as Action
            )
        ).onErrorReturn { throwable: Throwable ->
            Logger.e("CreateEngagement", "invoke", "Failed due to ${throwable.message}", throwable)
            // Errors from the user lookup, the page load, the MCC call or its error check all end
            // here, so subscribers receive a failure action rather than an error signal.
            SendPageEpicAction.CreateEngagementFailure(throwable) as Action
        }
    }

    private fun initiateEventEngagementWithPageData(
        pageForm: EventEngagementForm,
        deviceArn: String
    ) =
        if (pageForm.pageId != null) {
            // A failed page lookup does not abort the engagement; the default entity goes on and
            // meets the same blank checks in generateAcceptPageContext.
            pageDao.getPage(pageForm.pageId)
                .onErrorReturnItem(PageEntity.createDefault())
                .flatMapCompletable { page ->
                    initiateEventEngagement(
                        pageForm = pageForm,
                        page = page,
                        deviceArn = deviceArn
                    )
                }
        } else {
            // With no page id, no accept-page context is sent.
            initiateEventEngagement(
                pageForm = pageForm,
                page = null,
                deviceArn = deviceArn
            )
        }

    private fun initiateEventEngagement(
        pageForm: EventEngagementForm,
        page: PageEntity?,
        deviceArn: String
    ) = rxCompletable {
        // A contact's recipient supplies its ARN; any other recipient is sent as its string form.
        // A null ARN fails the forced non-null below and ends up as a failure action.
        val recipientArn = when (val recipient = pageForm.selectedRecipient) {
            is EngagementRecipient.SOSContact -> recipient.recipient.arn
            else -> recipient.toString()
        }

        val engagementResponse = mccClient.initiateEventEngagement(
            ticketId = pageForm.incident,
            recipient = recipientArn!!,
            content = pageForm.content,
            subject = pageForm.subject,
            reason = pageForm.reason,
            engagementType = EngagementType.valueOf(pageForm.sendPageFormType.toString()),
            acceptPageContext = generateAcceptPageContext(page, deviceArn)
        )

        if (engagementResponse.hasErrors()) {
            // Only the first error's message is kept; throwing inside rxCompletable fails the
            // Completable, which leads to the failure action.
            throw GeneralMCCError(engagementResponse.errors!!.first().message)
        }
    }

    /**
     * All three page fields must be non-blank; a page with an accept code but a blank engagement
     * ARN, for example, yields null, so no accept-page context is sent.
     */
    private fun generateAcceptPageContext(page: PageEntity?, deviceArn: String): AcceptPageContext? =
        if (
            page == null ||
            page.acceptCode.isBlank() ||
            page.engagementArn.isBlank() ||
            page.pageArn.isBlank()
        ) null else AcceptPageContext(
            page.acceptCode,
            page.engagementArn,
            page.pageArn,
            deviceArn
        )
}
