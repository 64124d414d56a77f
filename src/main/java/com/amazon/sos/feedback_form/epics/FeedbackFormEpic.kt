/*
 * Turns a feedback submit action into result actions for the store. On SubmitForm it reads the
 * page and incident ids from the current form state and passes them, with the form fields, to the
 * ticket use case. It then maps the Either result to success plus a screen pop, or to a logged
 * failure. Every other action yields an empty stream.
 */
package com.amazon.sos.feedback_form.epics

import arrow.core.Either

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.feedback_form.actions.FeedbackFormEpicAction
import com.amazon.sos.feedback_form.reducers.FeedbackFormState
import com.amazon.sos.log.Logger
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Epic
import com.amazon.sos.services.UseCases

import io.reactivex.Observable

import kotlinx.coroutines.runBlocking

class FeedbackFormEpic(
    private val logger: Logger,
    private val useCases: UseCases
) : Epic<AppState> {

    override fun map(action: Action, state: AppState): Observable<out Action> {
        return when (action) {
            is FeedbackFormEpicAction.SubmitForm -> runBlocking {
                // Ids are taken only while the form is in the Creating state; otherwise both are
                // null.
                val ids = state.feedbackFormState.let {
                    if (it is FeedbackFormState.Creating) it.pageId to it.incidentId
                    else null to null
                }

                val pageId = ids.first
                val incidentId = ids.second

                val result = useCases.submitMaxisTicketUseCase.invoke(
                    action.category,
                    action.subject,
                    action.message,
                    pageId,
                    incidentId
                )

                // Right emits SubmissionSuccess then PopScreen; Left emits only SubmissionFailure,
                // so the screen stays open.
                when (result) {
                    is Either.Right -> Observable.just(
                        FeedbackFormEpicAction.SubmissionSuccess,
                        NavigationAction.PopScreen
                    )

                    is Either.Left -> {
                        val error = result.value
                        logger.e(TAG, "map", "Error: ${error.localizedMessage}")
                        Observable.just(
                            FeedbackFormEpicAction.SubmissionFailure(error)
                        )
                    }
                }
            }

            else -> Observable.empty()
        }
    }

    companion object {
        const val TAG = "FeedbackFormEpic"
    }
}
