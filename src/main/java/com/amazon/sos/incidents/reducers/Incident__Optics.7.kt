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
import java.time.Instant

// Each accessor chains the Incident companion lens onto the receiver optic with plus.

public inline val <S> PIso<S, S, Incident, Incident>.nullableSubmitterIdentity: PLens<S, S, Identity?,
    Identity?>
  get() = this + Incident.nullableSubmitterIdentity

public inline val <S> PLens<S, S, Incident, Incident>.nullableSubmitterIdentity: PLens<S, S, Identity?,
    Identity?>
  get() = this + Incident.nullableSubmitterIdentity

/**
 * Through an optional, a set only takes effect where the Incident is present. Otherwise the source
 * is returned unchanged.
 */
public inline val <S> POptional<S, S, Incident, Incident>.nullableSubmitterIdentity: POptional<S, S,
    Identity?, Identity?>
  get() = this + Incident.nullableSubmitterIdentity

/**
 * A prism may not match its Incident, so adding a lens narrows the result to POptional, not PLens.
 * Here a null read can mean either no Incident or a null submitter, and the two cannot be told
 * apart.
 */
public inline val <S> PPrism<S, S, Incident, Incident>.nullableSubmitterIdentity: POptional<S, S,
    Identity?, Identity?>
  get() = this + Incident.nullableSubmitterIdentity

/**
 * A getter stays read-only after composition, so this can read the identity but never replace it.
 */
public inline val <S> Getter<S, Incident>.nullableSubmitterIdentity: Getter<S, Identity?>
  get() = this + Incident.nullableSubmitterIdentity

/**
 * A setter stays write-only, so this can replace or modify the identity without ever reading it
 * back.
 */
public inline val <S> PSetter<S, S, Incident, Incident>.nullableSubmitterIdentity: PSetter<S, S,
    Identity?, Identity?>
  get() = this + Incident.nullableSubmitterIdentity

/**
 * Every Incident the traversal reaches gets the same identity on modify or set. With zero
 * Incidents, nothing changes.
 */
public inline val <S> PTraversal<S, S, Incident, Incident>.nullableSubmitterIdentity: PTraversal<S, S,
    Identity?, Identity?>
  get() = this + Incident.nullableSubmitterIdentity

/**
 * Folds yield one nullable identity per Incident reached, null entries included. Empty input
 * yields no values.
 */
public inline val <S> Fold<S, Incident>.nullableSubmitterIdentity: Fold<S, Identity?>
  get() = this + Incident.nullableSubmitterIdentity

public inline val <S> PEvery<S, S, Incident, Incident>.nullableSubmitterIdentity: PEvery<S, S,
    Identity?, Identity?>
  get() = this + Incident.nullableSubmitterIdentity

/**
 * An iso plus a lens yields only a lens. The nullable identity cannot be mapped back into a whole
 * Incident, so the reverse direction is lost.
 */
public inline val <S> PIso<S, S, Incident, Incident>.nullableAssigneeIdentity: PLens<S, S, Identity?,
    Identity?>
  get() = this + Incident.nullableAssigneeIdentity

public inline val <S> PLens<S, S, Incident, Incident>.nullableAssigneeIdentity: PLens<S, S, Identity?,
    Identity?>
  get() = this + Incident.nullableAssigneeIdentity

public inline val <S> POptional<S, S, Incident, Incident>.nullableAssigneeIdentity: POptional<S, S,
    Identity?, Identity?>
  get() = this + Incident.nullableAssigneeIdentity

public inline val <S> PPrism<S, S, Incident, Incident>.nullableAssigneeIdentity: POptional<S, S,
    Identity?, Identity?>
  get() = this + Incident.nullableAssigneeIdentity

public inline val <S> Getter<S, Incident>.nullableAssigneeIdentity: Getter<S, Identity?>
  get() = this + Incident.nullableAssigneeIdentity

public inline val <S> PSetter<S, S, Incident, Incident>.nullableAssigneeIdentity: PSetter<S, S,
    Identity?, Identity?>
  get() = this + Incident.nullableAssigneeIdentity

public inline val <S> PTraversal<S, S, Incident, Incident>.nullableAssigneeIdentity: PTraversal<S, S,
    Identity?, Identity?>
  get() = this + Incident.nullableAssigneeIdentity

public inline val <S> Fold<S, Incident>.nullableAssigneeIdentity: Fold<S, Identity?>
  get() = this + Incident.nullableAssigneeIdentity

public inline val <S> PEvery<S, S, Incident, Incident>.nullableAssigneeIdentity: PEvery<S, S,
    Identity?, Identity?>
  get() = this + Incident.nullableAssigneeIdentity

public inline val <S> PIso<S, S, Incident, Incident>.nullableCreateInstant: PLens<S, S, Instant?,
    Instant?>
  get() = this + Incident.nullableCreateInstant

public inline val <S> PLens<S, S, Incident, Incident>.nullableCreateInstant: PLens<S, S, Instant?,
    Instant?>
  get() = this + Incident.nullableCreateInstant

public inline val <S> POptional<S, S, Incident, Incident>.nullableCreateInstant: POptional<S, S,
    Instant?, Instant?>
  get() = this + Incident.nullableCreateInstant

public inline val <S> PPrism<S, S, Incident, Incident>.nullableCreateInstant: POptional<S, S,
    Instant?, Instant?>
  get() = this + Incident.nullableCreateInstant

public inline val <S> Getter<S, Incident>.nullableCreateInstant: Getter<S, Instant?>
  get() = this + Incident.nullableCreateInstant

public inline val <S> PSetter<S, S, Incident, Incident>.nullableCreateInstant: PSetter<S, S,
    Instant?, Instant?>
  get() = this + Incident.nullableCreateInstant

public inline val <S> PTraversal<S, S, Incident, Incident>.nullableCreateInstant: PTraversal<S, S,
    Instant?, Instant?>
  get() = this + Incident.nullableCreateInstant

public inline val <S> Fold<S, Incident>.nullableCreateInstant: Fold<S, Instant?>
  get() = this + Incident.nullableCreateInstant

public inline val <S> PEvery<S, S, Incident, Incident>.nullableCreateInstant: PEvery<S, S, Instant?,
    Instant?>
  get() = this + Incident.nullableCreateInstant

/**
 * The short id follows the same pattern, so a prism or optional receiver again yields POptional.
 */
public inline val <S> PIso<S, S, Incident, Incident>.nullableShortId: PLens<S, S, String?, String?>
  get() = this + Incident.nullableShortId

public inline val <S> PLens<S, S, Incident, Incident>.nullableShortId: PLens<S, S, String?, String?>
  get() = this + Incident.nullableShortId

public inline val <S> POptional<S, S, Incident, Incident>.nullableShortId: POptional<S, S, String?,
    String?>
  get() = this + Incident.nullableShortId

public inline val <S> PPrism<S, S, Incident, Incident>.nullableShortId: POptional<S, S, String?,
    String?>
  get() = this + Incident.nullableShortId

public inline val <S> Getter<S, Incident>.nullableShortId: Getter<S, String?>
  get() = this + Incident.nullableShortId

public inline val <S> PSetter<S, S, Incident, Incident>.nullableShortId: PSetter<S, S, String?,
    String?>
  get() = this + Incident.nullableShortId

public inline val <S> PTraversal<S, S, Incident, Incident>.nullableShortId: PTraversal<S, S, String?,
    String?>
  get() = this + Incident.nullableShortId

public inline val <S> Fold<S, Incident>.nullableShortId: Fold<S, String?>
  get() = this + Incident.nullableShortId
