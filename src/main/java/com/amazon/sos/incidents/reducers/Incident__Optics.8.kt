package com.amazon.sos.incidents.reducers

import arrow.optics.Fold
import arrow.optics.Getter
import arrow.optics.PEvery
import arrow.optics.PIso
import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PPrism
import arrow.optics.PSetter
import arrow.optics.PTraversal
import com.amazon.sos.type.AccessLevel

// Optics extensions for Incident. They compose an optic focused on an Incident
// with the lens for one of its fields (short id, page ids, action state,
// UI state, access level, deleted flag).
val <S> PEvery<S, S, Incident, Incident>.nullableShortId: PEvery<S, S, String?, String?>
get() = this + Incident.nullableShortId

/**
 * Every Incident the traversal reaches has its own pageIds focus, and modify runs once per
 * Incident. With zero Incidents, modify returns S unchanged.
 */
val <S> PEvery<S, S, Incident, Incident>.pageIds: PEvery<S, S, List<String>, List<String>>
get() = this + Incident.pageIds

/**
 * An iso always yields an Incident, so composing it with a lens stays a lens and pageIds is always
 * present.
 */
val <S> PIso<S, S, Incident, Incident>.pageIds: PLens<S, S, List<String>, List<String>>
get() = this + Incident.pageIds

val <S> PLens<S, S, Incident, Incident>.pageIds: PLens<S, S, List<String>, List<String>>
get() = this + Incident.pageIds

/**
 * An optional stays an optional after a lens is added. If the outer optic has no Incident, pageIds
 * is not reached either.
 */
val <S> POptional<S, S, Incident, Incident>.pageIds: POptional<S, S, List<String>, List<String>>
get() = this + Incident.pageIds

/**
 * A prism may not match the value it is given, so adding a lens yields an optional rather than a
 * lens. Reading gives nothing on a miss, and setting returns S unchanged.
 */
val <S> PPrism<S, S, Incident, Incident>.pageIds: POptional<S, S, List<String>, List<String>>
get() = this + Incident.pageIds

/**
 * A setter composed with a lens can modify pageIds but cannot read it.
 */
val <S> PSetter<S, S, Incident, Incident>.pageIds: PSetter<S, S, List<String>, List<String>>
get() = this + Incident.pageIds

val <S> PTraversal<S, S, Incident, Incident>.pageIds: PTraversal<S, S, List<String>, List<String>>
get() = this + Incident.pageIds

/**
 * Fold and Getter are read-only, so these compositions read pageIds but offer no way to set it.
 */
val <S> Fold<S, Incident>.pageIds: Fold<S, List<String>>
get() = this + Incident.pageIds

val <S> Getter<S, Incident>.pageIds: Getter<S, List<String>>
get() = this + Incident.pageIds

/**
 * Each field repeats the pageIds set of compositions, and the result kinds follow the same rules.
 */
val <S> PEvery<S, S, Incident, Incident>.incidentActionState: PEvery<S, S, IncidentActionState, IncidentActionState>
get() = this + Incident.incidentActionState

val <S> PIso<S, S, Incident, Incident>.incidentActionState: PLens<S, S, IncidentActionState, IncidentActionState>
get() = this + Incident.incidentActionState

val <S> PLens<S, S, Incident, Incident>.incidentActionState: PLens<S, S, IncidentActionState, IncidentActionState>
get() = this + Incident.incidentActionState

val <S> POptional<S, S, Incident, Incident>.incidentActionState: POptional<S, S, IncidentActionState, IncidentActionState>
get() = this + Incident.incidentActionState

val <S> PPrism<S, S, Incident, Incident>.incidentActionState: POptional<S, S, IncidentActionState, IncidentActionState>
get() = this + Incident.incidentActionState

val <S> PSetter<S, S, Incident, Incident>.incidentActionState: PSetter<S, S, IncidentActionState, IncidentActionState>
get() = this + Incident.incidentActionState

val <S> PTraversal<S, S, Incident, Incident>.incidentActionState: PTraversal<S, S, IncidentActionState, IncidentActionState>
get() = this + Incident.incidentActionState

val <S> Fold<S, Incident>.incidentActionState: Fold<S, IncidentActionState>
get() = this + Incident.incidentActionState

val <S> Getter<S, Incident>.incidentActionState: Getter<S, IncidentActionState>
get() = this + Incident.incidentActionState

val <S> PEvery<S, S, Incident, Incident>.incidentUiState: PEvery<S, S, IncidentUiState, IncidentUiState>
get() = this + Incident.incidentUiState

val <S> PIso<S, S, Incident, Incident>.incidentUiState: PLens<S, S, IncidentUiState, IncidentUiState>
get() = this + Incident.incidentUiState

val <S> PLens<S, S, Incident, Incident>.incidentUiState: PLens<S, S, IncidentUiState, IncidentUiState>
get() = this + Incident.incidentUiState

val <S> POptional<S, S, Incident, Incident>.incidentUiState: POptional<S, S, IncidentUiState, IncidentUiState>
get() = this + Incident.incidentUiState

val <S> PPrism<S, S, Incident, Incident>.incidentUiState: POptional<S, S, IncidentUiState, IncidentUiState>
get() = this + Incident.incidentUiState

val <S> PSetter<S, S, Incident, Incident>.incidentUiState: PSetter<S, S, IncidentUiState, IncidentUiState>
get() = this + Incident.incidentUiState

val <S> PTraversal<S, S, Incident, Incident>.incidentUiState: PTraversal<S, S, IncidentUiState, IncidentUiState>
get() = this + Incident.incidentUiState

val <S> Fold<S, Incident>.incidentUiState: Fold<S, IncidentUiState>
get() = this + Incident.incidentUiState

val <S> Getter<S, Incident>.incidentUiState: Getter<S, IncidentUiState>
get() = this + Incident.incidentUiState

val <S> PEvery<S, S, Incident, Incident>.accessLevel: PEvery<S, S, AccessLevel, AccessLevel>
get() = this + Incident.accessLevel

val <S> PIso<S, S, Incident, Incident>.accessLevel: PLens<S, S, AccessLevel, AccessLevel>
get() = this + Incident.accessLevel

val <S> PLens<S, S, Incident, Incident>.accessLevel: PLens<S, S, AccessLevel, AccessLevel>
get() = this + Incident.accessLevel

val <S> POptional<S, S, Incident, Incident>.accessLevel: POptional<S, S, AccessLevel, AccessLevel>
get() = this + Incident.accessLevel

val <S> PPrism<S, S, Incident, Incident>.accessLevel: POptional<S, S, AccessLevel, AccessLevel>
get() = this + Incident.accessLevel

val <S> PSetter<S, S, Incident, Incident>.accessLevel: PSetter<S, S, AccessLevel, AccessLevel>
get() = this + Incident.accessLevel

val <S> PTraversal<S, S, Incident, Incident>.accessLevel: PTraversal<S, S, AccessLevel, AccessLevel>
get() = this + Incident.accessLevel

val <S> Fold<S, Incident>.accessLevel: Fold<S, AccessLevel>
get() = this + Incident.accessLevel

val <S> Getter<S, Incident>.accessLevel: Getter<S, AccessLevel>
get() = this + Incident.accessLevel

/**
 * The focus is Boolean?, so null is read and written as an ordinary value, not treated as a
 * missing focus.
 */
val <S> PIso<S, S, Incident, Incident>.isDeleted: PLens<S, S, Boolean?, Boolean?>
get() = this + Incident.isDeleted
