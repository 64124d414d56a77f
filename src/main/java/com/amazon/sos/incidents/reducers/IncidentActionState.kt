/*
 * Names the loading or refresh stage of an incident, with one singleton object per stage.
 */
package com.amazon.sos.incidents.reducers

sealed interface IncidentActionState {
    object Loading : IncidentActionState

    object RefreshSuccess : IncidentActionState

    object RefreshFailure : IncidentActionState

    object UserInitiatedLoading : IncidentActionState

    object None : IncidentActionState
}
