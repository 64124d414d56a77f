package com.amazon.sos.incidents.reducers

import arrow.optics.Fold
import arrow.optics.PEvery
import arrow.optics.PIso
import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PPrism
import arrow.optics.PSetter
import arrow.optics.PTraversal

import com.amazon.sos.event_details.ui.conference.ConfCallDetails

import java.time.Instant

// Compose the optional Incident fields onto any optic that already focuses on an Incident.

val <S> Fold<S, Incident>.migrationStatus: Fold<S, String>
    get() = this + Incident.migrationStatus

/**
 * Every stays Every; incidents without a migrationStatus are skipped, so three incidents with one
 * status fold to one value.
 */
val <S> PEvery<S, S, Incident, Incident>.migrationStatus: PEvery<S, S, String, String>
    get() = this + Incident.migrationStatus

val <S> POptional<S, S, Incident, Incident>.migrationStatus: POptional<S, S, String, String>
    get() = this + Incident.migrationStatus

/**
 * A prism already may miss, so adding the field keeps it optional: the focus exists only when the
 * prism matches and the field is present.
 */
val <S> PPrism<S, S, Incident, Incident>.migrationStatus: POptional<S, S, String, String>
    get() = this + Incident.migrationStatus

/**
 * A setter cannot report absence, so it stays a PSetter; modify changes only the incidents that
 * carry the field and leaves the rest as they are.
 */
val <S> PSetter<S, S, Incident, Incident>.migrationStatus: PSetter<S, S, String, String>
    get() = this + Incident.migrationStatus

val <S> PTraversal<S, S, Incident, Incident>.migrationStatus: PTraversal<S, S, String, String>
    get() = this + Incident.migrationStatus

val <S> Fold<S, Incident>.confCallDetails: Fold<S, ConfCallDetails>
    get() = this + Incident.confCallDetails

val <S> PEvery<S, S, Incident, Incident>.confCallDetails: PEvery<S, S, ConfCallDetails, ConfCallDetails>
    get() = this + Incident.confCallDetails

/**
 * Even an Iso, which always yields an Incident, gives a POptional here, because confCallDetails
 * may be absent; reading then finds nothing and setting returns the source unchanged.
 */
val <S> PIso<S, S, Incident, Incident>.confCallDetails: POptional<S, S, ConfCallDetails, ConfCallDetails>
    get() = this + Incident.confCallDetails

val <S> PLens<S, S, Incident, Incident>.confCallDetails: POptional<S, S, ConfCallDetails, ConfCallDetails>
    get() = this + Incident.confCallDetails

val <S> POptional<S, S, Incident, Incident>.confCallDetails: POptional<S, S, ConfCallDetails, ConfCallDetails>
    get() = this + Incident.confCallDetails

val <S> PPrism<S, S, Incident, Incident>.confCallDetails: POptional<S, S, ConfCallDetails, ConfCallDetails>
    get() = this + Incident.confCallDetails

val <S> PSetter<S, S, Incident, Incident>.confCallDetails: PSetter<S, S, ConfCallDetails, ConfCallDetails>
    get() = this + Incident.confCallDetails

val <S> PTraversal<S, S, Incident, Incident>.confCallDetails: PTraversal<S, S, ConfCallDetails, ConfCallDetails>
    get() = this + Incident.confCallDetails

/**
 * Submitter and assignee share the Identity type but are separate optics, so writing through one
 * never touches the other.
 */
val <S> Fold<S, Incident>.submitterIdentity: Fold<S, Identity>
    get() = this + Incident.submitterIdentity

val <S> PEvery<S, S, Incident, Incident>.submitterIdentity: PEvery<S, S, Identity, Identity>
    get() = this + Incident.submitterIdentity

val <S> PIso<S, S, Incident, Incident>.submitterIdentity: POptional<S, S, Identity, Identity>
    get() = this + Incident.submitterIdentity

val <S> PLens<S, S, Incident, Incident>.submitterIdentity: POptional<S, S, Identity, Identity>
    get() = this + Incident.submitterIdentity

val <S> POptional<S, S, Incident, Incident>.submitterIdentity: POptional<S, S, Identity, Identity>
    get() = this + Incident.submitterIdentity

val <S> PPrism<S, S, Incident, Incident>.submitterIdentity: POptional<S, S, Identity, Identity>
    get() = this + Incident.submitterIdentity

val <S> PSetter<S, S, Incident, Incident>.submitterIdentity: PSetter<S, S, Identity, Identity>
    get() = this + Incident.submitterIdentity

val <S> PTraversal<S, S, Incident, Incident>.submitterIdentity: PTraversal<S, S, Identity, Identity>
    get() = this + Incident.submitterIdentity

val <S> Fold<S, Incident>.assigneeIdentity: Fold<S, Identity>
    get() = this + Incident.assigneeIdentity

val <S> PEvery<S, S, Incident, Incident>.assigneeIdentity: PEvery<S, S, Identity, Identity>
    get() = this + Incident.assigneeIdentity

val <S> PIso<S, S, Incident, Incident>.assigneeIdentity: POptional<S, S, Identity, Identity>
    get() = this + Incident.assigneeIdentity

val <S> PLens<S, S, Incident, Incident>.assigneeIdentity: POptional<S, S, Identity, Identity>
    get() = this + Incident.assigneeIdentity

val <S> POptional<S, S, Incident, Incident>.assigneeIdentity: POptional<S, S, Identity, Identity>
    get() = this + Incident.assigneeIdentity

val <S> PPrism<S, S, Incident, Incident>.assigneeIdentity: POptional<S, S, Identity, Identity>
    get() = this + Incident.assigneeIdentity

val <S> PSetter<S, S, Incident, Incident>.assigneeIdentity: PSetter<S, S, Identity, Identity>
    get() = this + Incident.assigneeIdentity

val <S> PTraversal<S, S, Incident, Incident>.assigneeIdentity: PTraversal<S, S, Identity, Identity>
    get() = this + Incident.assigneeIdentity

/**
 * A Fold is read-only, so the result is too; absent fields simply add no element.
 */
val <S> Fold<S, Incident>.createInstant: Fold<S, Instant>
    get() = this + Incident.createInstant

val <S> PEvery<S, S, Incident, Incident>.createInstant: PEvery<S, S, Instant, Instant>
    get() = this + Incident.createInstant

val <S> PIso<S, S, Incident, Incident>.createInstant: POptional<S, S, Instant, Instant>
    get() = this + Incident.createInstant

/**
 * Composing a lens with the optional createInstant loses the lens guarantee; callers must handle a
 * missing Instant.
 */
val <S> PLens<S, S, Incident, Incident>.createInstant: POptional<S, S, Instant, Instant>
    get() = this + Incident.createInstant

val <S> POptional<S, S, Incident, Incident>.createInstant: POptional<S, S, Instant, Instant>
    get() = this + Incident.createInstant

val <S> PPrism<S, S, Incident, Incident>.createInstant: POptional<S, S, Instant, Instant>
    get() = this + Incident.createInstant

val <S> PSetter<S, S, Incident, Incident>.createInstant: PSetter<S, S, Instant, Instant>
    get() = this + Incident.createInstant

val <S> PTraversal<S, S, Incident, Incident>.createInstant: PTraversal<S, S, Instant, Instant>
    get() = this + Incident.createInstant
