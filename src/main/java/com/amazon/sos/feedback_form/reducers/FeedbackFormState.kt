package com.amazon.sos.feedback_form.reducers

sealed class FeedbackFormState {
    object None : FeedbackFormState()
    object Success : FeedbackFormState()
    /**
     * Failure keeps the throwable from SubmissionFailure; Success and None carry no data.
     */
    data class Failure(val error : Throwable) : FeedbackFormState()
    /**
     * This represents the Feedback Object we are creating.
     */
    data class Creating(val pageId: String? = null,
                        val incidentId: String? = null): FeedbackFormState()
}
