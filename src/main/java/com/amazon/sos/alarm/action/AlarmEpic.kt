/*
 * Maps a fixed set of incident, page and alarm actions to stopping the alarm through
 * StopAlarmStageUseCase. Every other action yields an empty stream.
 */
package com.amazon.sos.alarm.action

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.incidents.actions.IncidentEpicAction
import com.amazon.sos.incidents.reducers.IncidentUiAction
import com.amazon.sos.log.Logger
import com.amazon.sos.pages.actions.PagesUiAction
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Epic
import com.amazon.sos.services.UseCases
import io.reactivex.Observable

class AlarmEpic(
    private val useCases: UseCases
) : Epic<AppState> {
    override fun map(action: Action, state: AppState): Observable<out Action> {
        return when (action) {
            is IncidentUiAction.Delete,
            is IncidentUiAction.MarkAsRead,
            is PagesUiAction.Delete,
            is PagesUiAction.ViewEvent,
            is IncidentEpicAction.ViewEvent,
            is AlarmEpicAction.StopAlarm-> {
                // Errors are logged and then dropped by onErrorComplete, so a failed stop never
                // terminates the epic's stream. The andThen(Observable.empty()) means no follow-up
                // action is ever emitted.
                useCases.stopAlarmStageUseCase.invoke()
                    .doOnError {
                        Logger.e(TAG, "StopAlarm", "Failed to stop alarm", it)
                    }
                    .onErrorComplete()
                    .andThen(Observable.empty())
            }

            else -> Observable.empty()
        }
    }

    companion object {
        const val TAG = "AlarmEpic"
    }
}
