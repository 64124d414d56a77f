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

// Optic extensions that focus on Incident fields (deleted flag, ticket engagement list,
// engage targets and comment state) for each kind of optic, each composed with the
// Incident companion lens for that field.

/**
 * Focus on the deleted flag of an [Incident] through each kind of optic.
 */
inline val <S> PLens<S, S, Incident, Incident>.isDeleted: PLens<S, S, Boolean, Boolean>
    get() = plus(Incident.isDeleted)
/**
 * A setter can only modify, so the composed optic writes the flag but cannot read it back.
 */
inline val <S> PSetter<S, S, Incident, Incident>.isDeleted: PSetter<S, S, Boolean, Boolean>
    get() = plus(Incident.isDeleted)
inline val <S> POptional<S, S, Incident, Incident>.isDeleted: POptional<S, S, Boolean, Boolean>
    get() = plus(Incident.isDeleted)
/**
 * A prism may not match its source, so composing it with a lens gives a POptional. When the prism
 * misses, reading yields nothing and setting returns the source unchanged.
 */
inline val <S> PPrism<S, S, Incident, Incident>.isDeleted: POptional<S, S, Boolean, Boolean>
    get() = plus(Incident.isDeleted)
/**
 * Every composed with a lens keeps one flag focus per visited incident, so a single modify updates
 * all of them.
 */
inline val <S> PEvery<S, S, Incident, Incident>.isDeleted: PEvery<S, S, Boolean, Boolean>
    get() = plus(Incident.isDeleted)
/**
 * Fold and Getter are read-only. The composed optics can view the flag but never build an updated
 * source.
 */
inline val <S> Fold<S, Incident>.isDeleted: Fold<S, Boolean>
    get() = plus(Incident.isDeleted)
inline val <S> PTraversal<S, S, Incident, Incident>.isDeleted: PTraversal<S, S, Boolean, Boolean>
    get() = plus(Incident.isDeleted)
inline val <S> Getter<S, Incident>.isDeleted: Getter<S, Boolean>
    get() = plus(Incident.isDeleted)

/**
 * Focus on the ticket engagement list of an [Incident] through each kind of optic.
 */
inline val <S> PLens<S, S, Incident, Incident>.nullableTicketEngagementList: PLens<S, S, List<TicketEngagement>?, List<TicketEngagement>?>
    get() = plus(Incident.nullableTicketEngagementList)
/**
 * The focus is the nullable list itself, not its elements. Null is a value to read or write, so
 * setting null through this optic stores null in the field.
 */
inline val <S> PSetter<S, S, Incident, Incident>.nullableTicketEngagementList: PSetter<S, S, List<TicketEngagement>?, List<TicketEngagement>?>
    get() = plus(Incident.nullableTicketEngagementList)
inline val <S> POptional<S, S, Incident, Incident>.nullableTicketEngagementList: POptional<S, S, List<TicketEngagement>?, List<TicketEngagement>?>
    get() = plus(Incident.nullableTicketEngagementList)
inline val <S> PPrism<S, S, Incident, Incident>.nullableTicketEngagementList: POptional<S, S, List<TicketEngagement>?, List<TicketEngagement>?>
    get() = plus(Incident.nullableTicketEngagementList)
/**
 * An iso always converts both ways, so an iso composed with a lens is still a total PLens rather
 * than an optional.
 */
inline val <S> PIso<S, S, Incident, Incident>.nullableTicketEngagementList: PLens<S, S, List<TicketEngagement>?, List<TicketEngagement>?>
    get() = plus(Incident.nullableTicketEngagementList)
inline val <S> PEvery<S, S, Incident, Incident>.nullableTicketEngagementList: PEvery<S, S, List<TicketEngagement>?, List<TicketEngagement>?>
    get() = plus(Incident.nullableTicketEngagementList)
/**
 * A fold here yields one focus per incident, and that focus may be null. It does not skip
 * incidents whose list is null, nor does it flatten the list into elements.
 */
inline val <S> Fold<S, Incident>.nullableTicketEngagementList: Fold<S, List<TicketEngagement>?>
    get() = plus(Incident.nullableTicketEngagementList)
inline val <S> PTraversal<S, S, Incident, Incident>.nullableTicketEngagementList: PTraversal<S, S, List<TicketEngagement>?, List<TicketEngagement>?>
    get() = plus(Incident.nullableTicketEngagementList)
inline val <S> Getter<S, Incident>.nullableTicketEngagementList: Getter<S, List<TicketEngagement>?>
    get() = plus(Incident.nullableTicketEngagementList)

/**
 * Focus on the comment state of an [Incident] through each kind of optic.
 */
inline val <S> PLens<S, S, Incident, Incident>.commentState: PLens<S, S, IncidentCommentState, IncidentCommentState>
    get() = plus(Incident.commentState)
inline val <S> PSetter<S, S, Incident, Incident>.commentState: PSetter<S, S, IncidentCommentState, IncidentCommentState>
    get() = plus(Incident.commentState)
inline val <S> POptional<S, S, Incident, Incident>.commentState: POptional<S, S, IncidentCommentState, IncidentCommentState>
    get() = plus(Incident.commentState)
inline val <S> PPrism<S, S, Incident, Incident>.commentState: POptional<S, S, IncidentCommentState, IncidentCommentState>
    get() = plus(Incident.commentState)
inline val <S> PIso<S, S, Incident, Incident>.commentState: PLens<S, S, IncidentCommentState, IncidentCommentState>
    get() = plus(Incident.commentState)
inline val <S> PEvery<S, S, Incident, Incident>.commentState: PEvery<S, S, IncidentCommentState, IncidentCommentState>
    get() = plus(Incident.commentState)
inline val <S> Fold<S, Incident>.commentState: Fold<S, IncidentCommentState>
    get() = plus(Incident.commentState)
inline val <S> PTraversal<S, S, Incident, Incident>.commentState: PTraversal<S, S, IncidentCommentState, IncidentCommentState>
    get() = plus(Incident.commentState)
inline val <S> Getter<S, Incident>.commentState: Getter<S, IncidentCommentState>
    get() = plus(Incident.commentState)

/**
 * Focus on the engage targets of an [Incident] through each kind of optic.
 */
inline val <S> PLens<S, S, Incident, Incident>.nullableEngageTargets: PLens<S, S, List<Identity>?, List<Identity>?>
    get() = plus(Incident.nullableEngageTargets)
inline val <S> PSetter<S, S, Incident, Incident>.nullableEngageTargets: PSetter<S, S, List<Identity>?, List<Identity>?>
    get() = plus(Incident.nullableEngageTargets)
inline val <S> POptional<S, S, Incident, Incident>.nullableEngageTargets: POptional<S, S, List<Identity>?, List<Identity>?>
    get() = plus(Incident.nullableEngageTargets)
inline val <S> PPrism<S, S, Incident, Incident>.nullableEngageTargets: POptional<S, S, List<Identity>?, List<Identity>?>
    get() = plus(Incident.nullableEngageTargets)
inline val <S> PIso<S, S, Incident, Incident>.nullableEngageTargets: PLens<S, S, List<Identity>?, List<Identity>?>
    get() = plus(Incident.nullableEngageTargets)
inline val <S> PEvery<S, S, Incident, Incident>.nullableEngageTargets: PEvery<S, S, List<Identity>?, List<Identity>?>
    get() = plus(Incident.nullableEngageTargets)
inline val <S> Fold<S, Incident>.nullableEngageTargets: Fold<S, List<Identity>?>
    get() = plus(Incident.nullableEngageTargets)
inline val <S> PTraversal<S, S, Incident, Incident>.nullableEngageTargets: PTraversal<S, S, List<Identity>?, List<Identity>?>
    get() = plus(Incident.nullableEngageTargets)
inline val <S> Getter<S, Incident>.nullableEngageTargets: Getter<S, List<Identity>?>
    get() = plus(Incident.nullableEngageTargets)
