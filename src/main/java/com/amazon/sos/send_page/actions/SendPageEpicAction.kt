/*
 * Defines the closed set of actions for the send-page flow, covering sending a page, forwarding,
 * listing contacts and plans, and reporting results or updated lists. Only
 * CreateEngagementSuccess, ForwardEngagement and SendPage set an analytics event tag, and the
 * success action also derives metadata from its form.
 */
package com.amazon.sos.send_page.actions

import com.amazon.sos.redux.core.Action
import com.amazon.sos.send_page.reducers.EventEngagementForm
import com.amazonaws.services.aws_android_sdk_sos.model.Contact
import com.amazonaws.services.aws_android_sdk_sos.model.Plan
import java.util.Locale

sealed class SendPageEpicAction : Action {
    object ResetSendEngagement : SendPageEpicAction()

    /**
     * The default tag is the form type's name lowercased plus "Page", so a type named FOO gives
     * "fooPage", and a null incident or page id becomes "N/A" in the metadata.
     */
    data class CreateEngagementSuccess(
        val pageForm: EventEngagementForm,
        override val eventTag: String? = "${pageForm.sendPageFormType.name.lowercase(Locale.ROOT)}Page",
        override val eventMetadata: Map<String, String>? = mapOf(
            "IncidentId" to (pageForm.incident ?: "N/A"),
            "PageId" to (pageForm.pageId ?: "N/A"),
            "EngagementType" to pageForm.sendPageFormType.name,
            "EngagementReason" to pageForm.reason
        )
    ) : SendPageEpicAction()
    data class CreateEngagementFailure(val throwable: Throwable) : SendPageEpicAction()

    data class ForwardEngagement(val id: String, override val eventTag: String? = "viewForwardEngagementView") : SendPageEpicAction()

    data class ListContacts(val aliasPrefix: String) : SendPageEpicAction()
    data class UpdateContactList(val list: List<Contact>) : SendPageEpicAction()
    data class ListPlans(val contactArn: String) : SendPageEpicAction()
    data class UpdatePlanList(val list: List<Plan>) : SendPageEpicAction()

    /**
     * Unlike the success action, this tag is non-nullable and ends in "PageAttempt", so FOO gives
     * "fooPageAttempt".
     */
    data class SendPage(
        val pageForm: EventEngagementForm,
        override val eventTag: String = "${pageForm.sendPageFormType.name.lowercase(Locale.ROOT)}PageAttempt"
    ) : SendPageEpicAction()
}
