/*
 * Polls an incident's synopsis, turning each fetch into a GenerationStatusUpdated action.
 * repeatWhen starts the next fetch after a delay. takeUntil ends the stream once
 * shouldStopGeneration sees a final state or the timeout. A deferred tail then adds failure and
 * snackbar actions if time ran out. Any error becomes a refresh failure and a snackbar.
 */
package com.amazon.sos.incidents.usecases.synopsis

import androidx.annotation.VisibleForTesting
import com.amazon.sos.incidents.actions.SynopsisAction
import com.amazon.sos.log.Logger
import com.amazon.sos.redux.core.Action
import com.amazon.sos.snackbar.SnackbarAction
import com.amazon.sos.type.GenerationState
import com.amazon.sos.util.TimeUtil
import com.amazon.sos.util.extensions.getErrorMessageOrDefault
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class PollSynopsisGenerationStatusUseCase(
    private val timeUtil: TimeUtil,
    private val getTicketSynopsisUseCase: GetTicketSynopsisUseCase,
    private val logger: Logger = Logger,
) {
    operator fun invoke(
        incidentId: String,
    ): Observable<Action> {
        // Captured when invoke is called, so every elapsed-time check below measures from that
        // moment, not from subscription or the first fetch.
        val startTime = timeUtil.currentTimeMillis()
        val timeoutInMillis = TimeUnit.SECONDS.toMillis(30)
        // Each cycle is one fetch, a 5 s delay, then a time check. With instant fetches, fetches
        // run near 0, 5, 10, 15, 20 and 25 s, and the check at 30 s ends the repeat.
        return getTicketSynopsisUseCase(incidentId)
            .map { synopsis -> SynopsisAction.GenerationStatusUpdated(incidentId, synopsis) as Action }
            .toObservable()
            // Poll again every 5 seconds until the timeout has elapsed
            .repeatWhen { completed ->
                completed
                    .delay(5, TimeUnit.SECONDS)
                    .takeWhile { timeUtil.currentTimeMillis() - startTime < timeoutInMillis }
            }
            .takeUntil { generatedAction ->
                val timeSinceStart = timeUtil.currentTimeMillis() - startTime

                if (generatedAction is SynopsisAction.GenerationStatusUpdated) {
                    val synopsis = generatedAction.synopsis

                    Logger.i(
                        TAG,
                        "Polling",
                        "Got result of synopsis polling with generationState ${synopsis.generationState} at $timeSinceStart",
                    )

                    // Stops on AVAILABLE, NOT_ALLOWED or FAILED, or once elapsed time reaches the
                    // timeout; takeUntil still emits the action that triggered the stop.
                    shouldStopGeneration(
                        generationState = synopsis.generationState,
                        timeSinceStart = timeSinceStart,
                        timeoutMillis = timeoutInMillis,
                    )
                } else {
                    Logger.i(
                        TAG,
                        "Polling",
                        "Got result of synopsis polling of ${generatedAction::class} at $timeSinceStart",
                    )

                    false
                }
            }
            .concatWith(Observable.defer {
                // Elapsed time is read only after upstream completes. For example, 31 200 ms ≥ 30
                // 000 ms emits the timeout failure and snackbar even if the last fetch was final.
                if (timeUtil.currentTimeMillis() - startTime >= timeoutInMillis) {
                    Observable.just(SynopsisAction.GenerateSynopsisFailure(incidentId, "Synopsis polling timed out"), SnackbarAction.ShowSnackbar(message = "Synopsis polling timed out"))
                } else {
                    Observable.empty()
                }
            })
            .onErrorResumeNext { ex: Throwable ->
                val errorMessage = ex.getErrorMessageOrDefault("Polling error")

                // Errors from the fetch or any later step become this failure plus a snackbar with
                // the same message; the stream then completes normally.
                Observable.just(
                    SynopsisAction.RefreshSynopsisFailure(incidentId, errorMessage),
                    SnackbarAction.ShowSnackbar(errorMessage),
                )
            }
    }

    companion object {
        val TAG = "PollSynopsisGenerationStatusUseCase"
    }
}

/**
 * A done (AVAILABLE) synopsis stops polling. A null state never stops it; only the timeout ends it then.
 */
@VisibleForTesting
fun shouldStopGeneration(
    generationState: GenerationState?,
    timeSinceStart: Long,
    timeoutMillis: Long,
): Boolean = generationState == GenerationState.GENERATION_AVAILABLE ||
    generationState == GenerationState.GENERATION_NOT_ALLOWED ||
    generationState == GenerationState.GENERATION_FAILED ||
    timeSinceStart >= timeoutMillis
