/*
 * Defines the actions for generating, polling and refreshing an incident synopsis, each carrying
 * the incident id. Most variants override eventTag and eventMetadata with defaults built from
 * their own constructor arguments when the action is created. PollGenerationStatus overrides
 * neither, so those values come from Action.
 */
package com.amazon.sos.incidents.actions

import com.amazon.sos.fragment.SynopsisFragment
import com.amazon.sos.redux.core.Action

sealed interface SynopsisAction: Action {
    /**
     * Default metadata is built from the id passed here, so a caller who supplies its own
     * eventMetadata drops the IncidentId entry.
     */
    data class GenerateSynopsis(
        val id: String,
        override val eventTag: String? = "GenerateSynopsis",
        override val eventMetadata: Map<String, String>? = mapOf("IncidentId" to id),
    ) : SynopsisAction

    data class GenerateSynopsisSuccess(
        val id: String,
        override val eventTag: String? = "GenerateSynopsisSuccess",
        override val eventMetadata: Map<String, String>? = mapOf("IncidentId" to id),
    ) : SynopsisAction

    /**
     * The failure message is copied unchanged into the Error metadata entry.
     */
    data class GenerateSynopsisFailure(
        val id: String,
        val message: String,
        override val eventTag: String? = "GenerateSynopsisFailure",
        override val eventMetadata: Map<String, String>? = mapOf("IncidentId" to id, "Error" to message),
    ) : SynopsisAction

    data class PollGenerationStatus(
        val id: String,
    ) : SynopsisAction

    /**
     * Shares the RetrieveSynopsis tag with RefreshSynopsisSuccess; only IsPolling separates them,
     * and a null generationState is logged as Unknown.
     */
    data class GenerationStatusUpdated(
        val id: String,
        val synopsis: SynopsisFragment,
        override val eventTag: String? = "RetrieveSynopsis",
        override val eventMetadata: Map<String, String>? = mapOf(
            "IncidentId" to id,
            "GenerationState" to (synopsis.generationState?.rawValue ?: "Unknown"),
            "IsPolling" to "True",
        ),
    ) : SynopsisAction

    data class RefreshSynopsisSuccess(
        val synopsis: SynopsisFragment,
        val id: String,
        override val eventTag: String? = "RetrieveSynopsis",
        override val eventMetadata: Map<String, String>? = mapOf(
            "IncidentId" to id,
            "GenerationState" to (synopsis.generationState?.rawValue ?: "Unknown"),
            "IsPolling" to "False",
        ),
    ) : SynopsisAction

    data class RefreshSynopsisFailure(
        val id: String,
        val message: String,
        override val eventTag: String? = "RefreshSynopsisFailure",
        override val eventMetadata: Map<String, String>? = mapOf("IncidentId" to id, "Error" to message),
    ) : SynopsisAction
}
