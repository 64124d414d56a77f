/*
 * Turns incident and synopsis actions into use-case calls and maps their results back into
 * actions. A refresh of a known public incident fetches its synopsis and emits a success or
 * failure action. A generate request starts generation, then emits a success action and a poll
 * action, and the poll branch hands that poll action to the polling use case. In the refresh and
 * generate branches, errors become failure actions with a fallback message, so those streams end
 * normally. Any other action yields an empty stream.
 */
package com.amazon.sos.incidents.actions

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.incidents.reducers.IncidentUiAction
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Epic
import com.amazon.sos.services.UseCases
import com.amazon.sos.snackbar.SnackbarAction
import com.amazon.sos.type.AccessLevel
import com.amazon.sos.util.extensions.getErrorMessageOrDefault
import io.reactivex.Observable

class SynopsisEpic(
    private val useCases: UseCases,
) : Epic<AppState> {
    override fun map(action: Action, state: AppState): Observable<out Action> =
        when (action) {
            is IncidentUiAction.RefreshIncident -> {
                // An id missing from byId falls through to the elvis below and emits nothing.
                state.incidentState.byId[action.id]
                    ?.let { incident ->
                        // Only query for synopsis if AccessLevel is PUBLIC
                        if (incident.accessLevel == AccessLevel.PUBLIC) {
                            // The use case's result is mapped to a success action and turned into
                            // an Observable, so onErrorResumeNext can swap an error for a single
                            // failure action.
                            useCases.getTicketSynopsisUseCase
                                .invoke(action.id)
                                .map<SynopsisAction> { SynopsisAction.RefreshSynopsisSuccess(it, action.id) }
                                .toObservable()
                                .onErrorResumeNext { e: Throwable ->
                                    val errorMsg =
                                        e.getErrorMessageOrDefault(
                                            defaultErrorMessage = "Unable to retrieve Ticket Synopsis",
                                        )
                                    Observable.just(SynopsisAction.RefreshSynopsisFailure(action.id, errorMsg))
                                }
                        } else {
                            Observable.empty()
                        }
                    } ?: Observable.empty()
            }
            is SynopsisAction.GenerateSynopsis -> {
                // The two actions are emitted only after the generation call completes, in order:
                // success first, then the poll request handled below.
                useCases.generateTicketSynopsisUseCase
                    .invoke(action.id)
                    .andThen(
                        Observable.just<Action>(
                            SynopsisAction.GenerateSynopsisSuccess(action.id),
                            SynopsisAction.PollGenerationStatus(action.id),
                        ),
                    )
                    .onErrorResumeNext { e: Throwable ->
                        val errorMsg =
                            e.getErrorMessageOrDefault(
                                defaultErrorMessage = "Unable to generate Ticket Synopsis",
                            )
                        val failure = SynopsisAction.GenerateSynopsisFailure(action.id, errorMsg)
                        val snackbar = SnackbarAction.ShowSnackbar(errorMsg)
                        // The same message goes to both the failure action and the snackbar,
                        // failure first.
                        Observable.just(failure, snackbar)
                    }
            }
            is SynopsisAction.PollGenerationStatus -> {
                // Whatever actions this use case emits are returned unchanged.
                useCases.pollSynopsisGenerationStatusUseCase
                    .invoke(action.id)
            }
            else -> Observable.empty()
        }
}
