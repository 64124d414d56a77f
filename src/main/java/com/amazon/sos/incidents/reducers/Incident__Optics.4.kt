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

// Extension properties on Incident optics for the shortId, ticketEngagementList,
// engageTargets, id and provider fields, one overload for each optic type. Each one
// composes the receiver with the matching optic on Incident's companion.

val <S> PIso<S, S, Incident, Incident>.shortId: POptional<S, S, String, String>
  get() = this + Incident.shortId

/**
 * Incident.shortId yields an optional even when composed with a lens, so a get can find nothing
 * and a set leaves the source unchanged when there is no focus.
 */
val <S> PLens<S, S, Incident, Incident>.shortId: POptional<S, S, String, String>
  get() = this + Incident.shortId

val <S> POptional<S, S, Incident, Incident>.shortId: POptional<S, S, String, String>
  get() = this + Incident.shortId

/**
 * Whatever the receiver, the result is the weaker of the two optics: a prism receiver gives an
 * optional, a setter stays a setter, and a traversal, fold or every keeps its own kind.
 */
val <S> PPrism<S, S, Incident, Incident>.shortId: POptional<S, S, String, String>
  get() = this + Incident.shortId

val <S> PSetter<S, S, Incident, Incident>.shortId: PSetter<S, S, String, String>
  get() = this + Incident.shortId

val <S> PTraversal<S, S, Incident, Incident>.shortId: PTraversal<S, S, String, String>
  get() = this + Incident.shortId

val <S> Fold<S, Incident>.shortId: Fold<S, String>
  get() = this + Incident.shortId

val <S> PEvery<S, S, Incident, Incident>.shortId: PEvery<S, S, String, String>
  get() = this + Incident.shortId

/**
 * As with shortId, Incident.ticketEngagementList gives only an optional from an iso or lens, so a
 * missing list reads as no focus rather than as an empty list.
 */
val <S> PIso<S, S, Incident, Incident>.ticketEngagementList: POptional<S, S, List<TicketEngagement>, List<TicketEngagement>>
  get() = this + Incident.ticketEngagementList

val <S> PLens<S, S, Incident, Incident>.ticketEngagementList: POptional<S, S, List<TicketEngagement>, List<TicketEngagement>>
  get() = this + Incident.ticketEngagementList

val <S> POptional<S, S, Incident, Incident>.ticketEngagementList: POptional<S, S, List<TicketEngagement>, List<TicketEngagement>>
  get() = this + Incident.ticketEngagementList

val <S> PPrism<S, S, Incident, Incident>.ticketEngagementList: POptional<S, S, List<TicketEngagement>, List<TicketEngagement>>
  get() = this + Incident.ticketEngagementList

val <S> PSetter<S, S, Incident, Incident>.ticketEngagementList: PSetter<S, S, List<TicketEngagement>, List<TicketEngagement>>
  get() = this + Incident.ticketEngagementList

val <S> PTraversal<S, S, Incident, Incident>.ticketEngagementList: PTraversal<S, S, List<TicketEngagement>, List<TicketEngagement>>
  get() = this + Incident.ticketEngagementList

val <S> Fold<S, Incident>.ticketEngagementList: Fold<S, List<TicketEngagement>>
  get() = this + Incident.ticketEngagementList

val <S> PEvery<S, S, Incident, Incident>.ticketEngagementList: PEvery<S, S, List<TicketEngagement>, List<TicketEngagement>>
  get() = this + Incident.ticketEngagementList

/**
 * Incident.engageTargets also composes to an optional, so code that writes through it must allow
 * the write to be dropped when there is no focus.
 */
val <S> PIso<S, S, Incident, Incident>.engageTargets: POptional<S, S, List<Identity>, List<Identity>>
  get() = this + Incident.engageTargets

val <S> PLens<S, S, Incident, Incident>.engageTargets: POptional<S, S, List<Identity>, List<Identity>>
  get() = this + Incident.engageTargets

val <S> POptional<S, S, Incident, Incident>.engageTargets: POptional<S, S, List<Identity>, List<Identity>>
  get() = this + Incident.engageTargets

val <S> PPrism<S, S, Incident, Incident>.engageTargets: POptional<S, S, List<Identity>, List<Identity>>
  get() = this + Incident.engageTargets

val <S> PSetter<S, S, Incident, Incident>.engageTargets: PSetter<S, S, List<Identity>, List<Identity>>
  get() = this + Incident.engageTargets

val <S> PTraversal<S, S, Incident, Incident>.engageTargets: PTraversal<S, S, List<Identity>, List<Identity>>
  get() = this + Incident.engageTargets

val <S> Fold<S, Incident>.engageTargets: Fold<S, List<Identity>>
  get() = this + Incident.engageTargets

val <S> PEvery<S, S, Incident, Incident>.engageTargets: PEvery<S, S, List<Identity>, List<Identity>>
  get() = this + Incident.engageTargets

/**
 * Incident.id is a lens, so an iso or lens receiver stays a lens here and a get always finds a
 * value.
 */
val <S> PIso<S, S, Incident, Incident>.id: PLens<S, S, String, String>
  get() = this + Incident.id

val <S> PLens<S, S, Incident, Incident>.id: PLens<S, S, String, String>
  get() = this + Incident.id

val <S> POptional<S, S, Incident, Incident>.id: POptional<S, S, String, String>
  get() = this + Incident.id

/**
 * A prism may not match, so id through a prism is only an optional.
 */
val <S> PPrism<S, S, Incident, Incident>.id: POptional<S, S, String, String>
  get() = this + Incident.id

/**
 * Only id and provider have Getter overloads, since a getter composes with a lens into a getter
 * but not with an optional.
 */
val <S> Getter<S, Incident>.id: Getter<S, String>
  get() = this + Incident.id

val <S> PSetter<S, S, Incident, Incident>.id: PSetter<S, S, String, String>
  get() = this + Incident.id

val <S> PTraversal<S, S, Incident, Incident>.id: PTraversal<S, S, String, String>
  get() = this + Incident.id

val <S> Fold<S, Incident>.id: Fold<S, String>
  get() = this + Incident.id

val <S> PEvery<S, S, Incident, Incident>.id: PEvery<S, S, String, String>
  get() = this + Incident.id

val <S> PIso<S, S, Incident, Incident>.provider: PLens<S, S, String, String>
  get() = this + Incident.provider

val <S> PLens<S, S, Incident, Incident>.provider: PLens<S, S, String, String>
  get() = this + Incident.provider

val <S> POptional<S, S, Incident, Incident>.provider: POptional<S, S, String, String>
  get() = this + Incident.provider

val <S> PPrism<S, S, Incident, Incident>.provider: POptional<S, S, String, String>
  get() = this + Incident.provider

val <S> Getter<S, Incident>.provider: Getter<S, String>
  get() = this + Incident.provider

val <S> PSetter<S, S, Incident, Incident>.provider: PSetter<S, S, String, String>
  get() = this + Incident.provider

val <S> PTraversal<S, S, Incident, Incident>.provider: PTraversal<S, S, String, String>
  get() = this + Incident.provider

val <S> Fold<S, Incident>.provider: Fold<S, String>
  get() = this + Incident.provider
