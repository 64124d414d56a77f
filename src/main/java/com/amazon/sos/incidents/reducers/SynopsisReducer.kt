/*
 * Applies synopsis actions to the incident slice, changing only synopsisById. Refresh and status
 * updates store the whole incoming synopsis for an id. Generate success and failure only reset
 * generationState on an existing entry. Any other action returns the slice unchanged.
 */
package com.amazon.sos.incidents.reducers

import arrow.optics.dsl.index
import arrow.optics.typeclasses.Index
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.app.reducers.incidentState
import com.amazon.sos.incidents.actions.SynopsisAction
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.ReducerSlice
import com.amazon.sos.type.GenerationState

class SynopsisReducer : ReducerSlice<AppState, IncidentState>(
    AppState.incidentState
) {
    /**
     * The index branches focus on an existing key only. If action.id has no synopsis yet, modify
     * changes nothing, so that action is dropped.
     */
    override fun reduceSlice(action: Action, subState: IncidentState): IncidentState =
        when (action) {
            is SynopsisAction.RefreshSynopsisSuccess -> IncidentState.synopsisById.modify(subState) {
                // Adding the pair inserts or overwrites the entry, so a repeat refresh replaces
                // the old synopsis.
                it + (action.id to action.synopsis)
            }

            is SynopsisAction.GenerateSynopsisSuccess -> IncidentState.synopsisById.index(
                Index.map(), action.id
            ).modify(subState) { synopsisState ->
                synopsisState.copy(generationState = GenerationState.GENERATION_IN_PROGRESS)
            }

            is SynopsisAction.GenerationStatusUpdated -> IncidentState.synopsisById.modify(subState) {
                // Here generationState comes from the incoming synopsis, not from this reducer.
                it + (action.id to action.synopsis)
            }

            is SynopsisAction.GenerateSynopsisFailure -> IncidentState.synopsisById.index(
                Index.map(), action.id
            ).modify(subState) { synopsisState ->
                synopsisState.copy(generationState = GenerationState.GENERATION_FAILED)
            }

            else -> subState
        }
}
