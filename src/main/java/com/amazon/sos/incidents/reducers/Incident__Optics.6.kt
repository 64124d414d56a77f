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

import com.amazon.sos.event_details.ui.conference.ConfCallDetails
import com.amazon.sos.type.ContentType

import java.time.Instant

/**
 * --------------------------------------------------------------------------------------
 * Optics
 * --------------------------------------------------------------------------------------
 */

val <S> POptional<S, S, Incident, Incident>.nullableDescriptionContentType: POptional<S, S, ContentType, ContentType>
    get() {
        // The source and target type parameters are fixed to S and Incident, so these compositions
        // can only replace a focused value with one of the same type. They cannot change the shape
        // of S.
        return this + Incident.nullableDescriptionContentType
    }

/**
 * A prism may not match its source, so composing it with an Incident optic weakens the result to
 * an optional rather than a lens. Reading through it yields nothing when the prism misses, and
 * setting leaves the source unchanged.
 */
val <S> PPrism<S, S, Incident, Incident>.nullableDescriptionContentType: POptional<S, S, ContentType, ContentType>
    get() {
        return this + Incident.nullableDescriptionContentType
    }

/**
 * A setter can only modify, never read, so the composed focus is write-only. Where the outer
 * setter focuses nothing, a modify call is a no-op.
 */
val <S> PSetter<S, S, Incident, Incident>.nullableDescriptionContentType: PSetter<S, S, ContentType, ContentType>
    get() {
        return this + Incident.nullableDescriptionContentType
    }

/**
 * Folds are read-only and may see zero or many incidents, so the result collects one ContentType
 * per focused Incident and can be empty.
 */
val <S> Fold<S, Incident>.nullableDescriptionContentType: Fold<S, ContentType>
    get() {
        return this + Incident.nullableDescriptionContentType
    }

/**
 * Getter composition stays a getter, giving exactly one value per S with no way to write it back.
 */
val <S> Getter<S, Incident>.nullableDescriptionContentType: Getter<S, ContentType>
    get() {
        return this + Incident.nullableDescriptionContentType
    }

/**
 * Traversals apply the inner optic to every Incident they reach, so a modify touches all of them.
 * An empty traversal changes nothing.
 */
val <S> PTraversal<S, S, Incident, Incident>.nullableDescriptionContentType: PTraversal<S, S, ContentType, ContentType>
    get() {
        return this + Incident.nullableDescriptionContentType
    }

/**
 * Every keeps traversal semantics on each focused Incident.
 */
val <S> PEvery<S, S, Incident, Incident>.nullableDescriptionContentType: PEvery<S, S, ContentType, ContentType>
    get() {
        return this + Incident.nullableDescriptionContentType
    }

/**
 * An iso always has exactly one Incident, so composing with Incident.nullableLastUpdated keeps the
 * full lens type and allows unconditional get and set of the Instant.
 */
val <S> PIso<S, S, Incident, Incident>.nullableLastUpdated: PLens<S, S, Instant, Instant>
    get() {
        return this + Incident.nullableLastUpdated
    }

val <S> PLens<S, S, Incident, Incident>.nullableLastUpdated: PLens<S, S, Instant, Instant>
    get() {
        return this + Incident.nullableLastUpdated
    }

val <S> POptional<S, S, Incident, Incident>.nullableLastUpdated: POptional<S, S, Instant, Instant>
    get() {
        return this + Incident.nullableLastUpdated
    }

val <S> PPrism<S, S, Incident, Incident>.nullableLastUpdated: POptional<S, S, Instant, Instant>
    get() {
        return this + Incident.nullableLastUpdated
    }

val <S> PSetter<S, S, Incident, Incident>.nullableLastUpdated: PSetter<S, S, Instant, Instant>
    get() {
        return this + Incident.nullableLastUpdated
    }

val <S> Fold<S, Incident>.nullableLastUpdated: Fold<S, Instant>
    get() {
        return this + Incident.nullableLastUpdated
    }

val <S> Getter<S, Incident>.nullableLastUpdated: Getter<S, Instant>
    get() {
        return this + Incident.nullableLastUpdated
    }

val <S> PTraversal<S, S, Incident, Incident>.nullableLastUpdated: PTraversal<S, S, Instant, Instant>
    get() {
        return this + Incident.nullableLastUpdated
    }

val <S> PEvery<S, S, Incident, Incident>.nullableLastUpdated: PEvery<S, S, Instant, Instant>
    get() {
        return this + Incident.nullableLastUpdated
    }

val <S> PIso<S, S, Incident, Incident>.nullableMigrationStatus: PLens<S, S, String, String>
    get() {
        return this + Incident.nullableMigrationStatus
    }

val <S> PLens<S, S, Incident, Incident>.nullableMigrationStatus: PLens<S, S, String, String>
    get() {
        return this + Incident.nullableMigrationStatus
    }

val <S> POptional<S, S, Incident, Incident>.nullableMigrationStatus: POptional<S, S, String, String>
    get() {
        return this + Incident.nullableMigrationStatus
    }

val <S> PPrism<S, S, Incident, Incident>.nullableMigrationStatus: POptional<S, S, String, String>
    get() {
        return this + Incident.nullableMigrationStatus
    }

val <S> PSetter<S, S, Incident, Incident>.nullableMigrationStatus: PSetter<S, S, String, String>
    get() {
        return this + Incident.nullableMigrationStatus
    }

val <S> Fold<S, Incident>.nullableMigrationStatus: Fold<S, String>
    get() {
        return this + Incident.nullableMigrationStatus
    }

val <S> Getter<S, Incident>.nullableMigrationStatus: Getter<S, String>
    get() {
        return this + Incident.nullableMigrationStatus
    }

val <S> PTraversal<S, S, Incident, Incident>.nullableMigrationStatus: PTraversal<S, S, String, String>
    get() {
        return this + Incident.nullableMigrationStatus
    }

val <S> PEvery<S, S, Incident, Incident>.nullableMigrationStatus: PEvery<S, S, String, String>
    get() {
        return this + Incident.nullableMigrationStatus
    }

val <S> PIso<S, S, Incident, Incident>.nullableConfCallDetails: PLens<S, S, ConfCallDetails, ConfCallDetails>
    get() {
        return this + Incident.nullableConfCallDetails
    }

val <S> PLens<S, S, Incident, Incident>.nullableConfCallDetails: PLens<S, S, ConfCallDetails, ConfCallDetails>
    get() {
        return this + Incident.nullableConfCallDetails
    }

val <S> POptional<S, S, Incident, Incident>.nullableConfCallDetails: POptional<S, S, ConfCallDetails, ConfCallDetails>
    get() {
        return this + Incident.nullableConfCallDetails
    }

val <S> PPrism<S, S, Incident, Incident>.nullableConfCallDetails: POptional<S, S, ConfCallDetails, ConfCallDetails>
    get() {
        return this + Incident.nullableConfCallDetails
    }

val <S> PSetter<S, S, Incident, Incident>.nullableConfCallDetails: PSetter<S, S, ConfCallDetails, ConfCallDetails>
    get() {
        return this + Incident.nullableConfCallDetails
    }

val <S> Fold<S, Incident>.nullableConfCallDetails: Fold<S, ConfCallDetails>
    get() {
        return this + Incident.nullableConfCallDetails
    }

val <S> Getter<S, Incident>.nullableConfCallDetails: Getter<S, ConfCallDetails>
    get() {
        return this + Incident.nullableConfCallDetails
    }

val <S> PTraversal<S, S, Incident, Incident>.nullableConfCallDetails: PTraversal<S, S, ConfCallDetails, ConfCallDetails>
    get() {
        return this + Incident.nullableConfCallDetails
    }

val <S> PEvery<S, S, Incident, Incident>.nullableConfCallDetails: PEvery<S, S, ConfCallDetails, ConfCallDetails>
    get() {
        return this + Incident.nullableConfCallDetails
    }
