/*
 * Actions for submitting feedback: a request with category, subject and message, and the success
 * or failure outcomes sent back.
 */
package com.amazon.sos.feedback_form.actions

import com.amazon.sos.feedback_form.reducers.Category
import com.amazon.sos.redux.core.Action

sealed class FeedbackFormEpicAction : Action {
    data class SubmitForm(
        val category: Category,
        val subject: String,
        val message: String,
        override val eventTag: String = "submitFeedbackForm"
    ) : FeedbackFormEpicAction()

    object SubmissionSuccess : FeedbackFormEpicAction()
    /**
     * Carries the error from the failed use case call.
     */
    data class SubmissionFailure(val throwable: Throwable) : FeedbackFormEpicAction()
    object ResetFeedback : FeedbackFormEpicAction()
}
