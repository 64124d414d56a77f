/*
 * Holds the incident slice of app state: incidents by id with an ordered id list, the selection,
 * and per-id comments, synopses and hold details. @optics generates lenses that reducers use to
 * update copies.
 */
package com.amazon.sos.incidents.reducers

import arrow.optics.optics
import com.amazon.sos.fragment.CommentFragment
import com.amazon.sos.fragment.SynopsisFragment

@optics
data class IncidentState(
    val byId: Map<String, Incident> = emptyMap(),
    val allIds: List<String> = emptyList(),
    val selectedIds: Set<String> = emptySet(),
    val commentsById: Map<String, CommentFragment> = emptyMap(),
    val synopsisById: Map<String, SynopsisFragment> = emptyMap(),
    val holdDetailsById: Map<String, HoldDetails> = emptyMap(),
    val currentTicketId: String? = null
) {
    override fun toString(): String {
        // Prints only the three counts, not the contents.
        return "IncidentState(by-num:${byId.size}, all-num:${allIds.size}, num-selected:${selectedIds.size})"
    }

    companion object
}
