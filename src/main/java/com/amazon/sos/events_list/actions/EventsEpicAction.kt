/*
 * Result actions for the events list: local delete outcomes, a view error with a default event
 * tag, and a deep-linking reset.
 */
package com.amazon.sos.events_list.actions

import com.amazon.sos.redux.core.Action

sealed interface EventsEpicAction : Action {
    data class LocalDeleteSuccess(
        val pageIds: List<String>,
        val incidentIds: List<String>,
    ) : EventsEpicAction

    object LocalDeleteError : EventsEpicAction

    data class ViewEventError(
        override val eventTag: String = "ViewEventError",
    ) : EventsEpicAction

    object ResetDeepLinking : EventsEpicAction
}
