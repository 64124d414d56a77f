package com.amazon.sos.incidents.reducers

import arrow.core.Tuple22
import arrow.optics.PIso
import arrow.optics.PLens
import arrow.optics.POptional

import com.amazon.sos.event_details.ui.conference.ConfCallDetails
import com.amazon.sos.type.AccessLevel
import com.amazon.sos.type.ContentType

import java.time.Instant

// Optics accessors for Incident: the isomorphism, lenses and optionals on
// Incident.Companion, and the optionals composed onto the optic types that
// focus on an Incident.

@Suppress("FINAL_UPPER_BOUND_WARNING")
public val Incident.Companion.iso: arrow.optics.PIso<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, arrow.core.Tuple22<kotlin.String, kotlin.String, kotlin.String, com.amazon.sos.incidents.reducers.Severity, kotlin.String, kotlin.String, com.amazon.sos.type.ContentType, java.time.Instant, kotlin.String, com.amazon.sos.event_details.ui.conference.ConfCallDetails, com.amazon.sos.incidents.reducers.Identity, com.amazon.sos.incidents.reducers.Identity, java.time.Instant, kotlin.String, kotlin.collections.List<kotlin.String>, com.amazon.sos.incidents.reducers.IncidentActionState, com.amazon.sos.incidents.reducers.IncidentUiState, com.amazon.sos.type.AccessLevel, kotlin.Boolean, kotlin.collections.List<com.amazon.sos.incidents.reducers.TicketEngagement>, kotlin.collections.List<com.amazon.sos.incidents.reducers.Identity>, com.amazon.sos.incidents.reducers.IncidentCommentState>, arrow.core.Tuple22<kotlin.String, kotlin.String, kotlin.String, com.amazon.sos.incidents.reducers.Severity, kotlin.String, kotlin.String, com.amazon.sos.type.ContentType, java.time.Instant, kotlin.String, com.amazon.sos.event_details.ui.conference.ConfCallDetails, com.amazon.sos.incidents.reducers.Identity, com.amazon.sos.incidents.reducers.Identity, java.time.Instant, kotlin.String, kotlin.collections.List<kotlin.String>, com.amazon.sos.incidents.reducers.IncidentActionState, com.amazon.sos.incidents.reducers.IncidentUiState, com.amazon.sos.type.AccessLevel, kotlin.Boolean, kotlin.collections.List<com.amazon.sos.incidents.reducers.TicketEngagement>, kotlin.collections.List<com.amazon.sos.incidents.reducers.Identity>, com.amazon.sos.incidents.reducers.IncidentCommentState>>
    get() = 
        PIso(
          get = { s: Incident -> s.isoGet() }, 
          reverseGet = { b: Tuple22<String, String, String, Severity, String, String, ContentType, Instant, String, ConfCallDetails, Identity, Identity, Instant, String, List<String>, IncidentActionState, IncidentUiState, AccessLevel, Boolean, List<TicketEngagement>, List<Identity>, IncidentCommentState> -> b.isoReverseGet() }
        )

/**
 * Every lens here is total: get must give a value for any Incident, and get after set must return
 * the value just set. Each read of this property builds a new PLens, so a hot path can keep one in
 * a local instead of reading it again.
 */
public val Incident.Companion.id: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.String, kotlin.String>
    get() = 
        PLens(get = { s: Incident -> s.idGet() }, set = { s: Incident, b: String -> s.idSet(b) })

/**
 * This only delegates, so the lens laws hold only as long as providerGet and providerSet agree
 * with each other.
 */
public val Incident.Companion.provider: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.String, kotlin.String>
    get() = 
        PLens(
          get = { s: Incident -> s.providerGet() }, 
          set = { s: Incident, b: String -> s.providerSet(b) }
        )

/**
 * As a PLens over a non-null String this always has a focus, unlike the status optional further
 * down, which can miss. Use this one where every Incident must yield a value.
 */
public val Incident.Companion.nullableStatus: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.String, kotlin.String>
    get() = 
        PLens(
          get = { s: Incident -> s.nullableStatusGet() }, 
          set = { s: Incident, b: String -> s.nullableStatusSet(b) }
        )

/**
 * Same pairing as nullableStatus and status: this lens always yields a Severity, while the
 * severity optional can report that none is there.
 */
public val Incident.Companion.nullableSeverity: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, Severity, Severity>
    get() = 
        PLens(
          get = { s: Incident -> s.nullableSeverityGet() }, 
          set = { s: Incident, b: Severity -> s.nullableSeveritySet(b) }
        )

public val Incident.Companion.nullableTitle: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.String, kotlin.String>
    get() = 
        PLens(
          get = { s: Incident -> s.nullableTitleGet() }, 
          set = { s: Incident, b: String -> s.nullableTitleSet(b) }
        )

public val Incident.Companion.nullableDescription: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.String, kotlin.String>
    get() = 
        PLens(
          get = { s: Incident -> s.nullableDescriptionGet() }, 
          set = { s: Incident, b: String -> s.nullableDescriptionSet(b) }
        )

public val Incident.Companion.nullableDescriptionContentType: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.type.ContentType, com.amazon.sos.type.ContentType>
    get() = 
        PLens(
          get = { s: Incident -> s.nullableDescriptionContentTypeGet() }, 
          set = { s: Incident, b: ContentType -> s.nullableDescriptionContentTypeSet(b) }
        )

/**
 * Lens counterpart of the lastUpdated optional; both focus a java.time.Instant.
 */
public val Incident.Companion.nullableLastUpdated: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, java.time.Instant, java.time.Instant>
    get() = 
        PLens(
          get = { s: Incident -> s.nullableLastUpdatedGet() }, 
          set = { s: Incident, b: Instant -> s.nullableLastUpdatedSet(b) }
        )

public val Incident.Companion.nullableMigrationStatus: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.String, kotlin.String>
    get() = 
        PLens(
          get = { s: Incident -> s.nullableMigrationStatusGet() }, 
          set = { s: Incident, b: String -> s.nullableMigrationStatusSet(b) }
        )

/**
 * The focus is the whole ConfCallDetails value. To reach one of its fields, compose with an optic
 * on ConfCallDetails using +.
 */
public val Incident.Companion.nullableConfCallDetails: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.event_details.ui.conference.ConfCallDetails, com.amazon.sos.event_details.ui.conference.ConfCallDetails>
    get() = 
        PLens(
          get = { s: Incident -> s.nullableConfCallDetailsGet() }, 
          set = { s: Incident, b: ConfCallDetails -> s.nullableConfCallDetailsSet(b) }
        )

public val Incident.Companion.nullableSubmitterIdentity: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Identity, com.amazon.sos.incidents.reducers.Identity>
    get() = 
        PLens(
          get = { s: Incident -> s.nullableSubmitterIdentityGet() }, 
          set = { s: Incident, b: Identity -> s.nullableSubmitterIdentitySet(b) }
        )

public val Incident.Companion.nullableAssigneeIdentity: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Identity, com.amazon.sos.incidents.reducers.Identity>
    get() = 
        PLens(
          get = { s: Incident -> s.nullableAssigneeIdentityGet() }, 
          set = { s: Incident, b: Identity -> s.nullableAssigneeIdentitySet(b) }
        )

public val Incident.Companion.nullableCreateInstant: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, java.time.Instant, java.time.Instant>
    get() = 
        PLens(
          get = { s: Incident -> s.nullableCreateInstantGet() }, 
          set = { s: Incident, b: Instant -> s.nullableCreateInstantSet(b) }
        )

public val Incident.Companion.nullableShortId: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.String, kotlin.String>
    get() = 
        PLens(
          get = { s: Incident -> s.nullableShortIdGet() }, 
          set = { s: Incident, b: String -> s.nullableShortIdSet(b) }
        )

/**
 * The focus is the whole list, and an empty list is still a focus rather than a miss. Adding or
 * removing one id means modifying the list as a whole.
 */
public val Incident.Companion.pageIds: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.collections.List<kotlin.String>, kotlin.collections.List<kotlin.String>>
    get() = 
        PLens(get = { s: Incident -> s.pageIdsGet() }, set = { s: Incident, b: List<String> -> s.pageIdsSet(b) })

/**
 * Nested state is focused as a whole. Composing this with a lens on IncidentActionState through +
 * still gives a lens, so nested edits stay total.
 */
public val Incident.Companion.incidentActionState: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.IncidentActionState, com.amazon.sos.incidents.reducers.IncidentActionState>
    get() = 
        PLens(get = { s: Incident -> s.incidentActionStateGet() }, set = { s: Incident, b: IncidentActionState -> s.incidentActionStateSet(b) })

public val Incident.Companion.incidentUiState: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.IncidentUiState, com.amazon.sos.incidents.reducers.IncidentUiState>
    get() = 
        PLens(get = { s: Incident -> s.incidentUiStateGet() }, set = { s: Incident, b: IncidentUiState -> s.incidentUiStateSet(b) })

public val Incident.Companion.accessLevel: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.type.AccessLevel, com.amazon.sos.type.AccessLevel>
    get() = 
        PLens(get = { s: Incident -> s.accessLevelGet() }, set = { s: Incident, b: AccessLevel -> s.accessLevelSet(b) })

/**
 * With a Boolean focus, modify with { !it } flips the flag in one call.
 */
public val Incident.Companion.isDeleted: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.Boolean, kotlin.Boolean>
    get() = 
        PLens(get = { s: Incident -> s.isDeletedGet() }, set = { s: Incident, b: Boolean -> s.isDeletedSet(b) })

/**
 * Like pageIds, this targets the list itself. Editing each element needs a further composition
 * with an optic over the list's elements.
 */
public val Incident.Companion.nullableTicketEngagementList: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.collections.List<com.amazon.sos.incidents.reducers.TicketEngagement>, kotlin.collections.List<com.amazon.sos.incidents.reducers.TicketEngagement>>
    get() = 
        PLens(get = { s: Incident -> s.nullableTicketEngagementListGet() }, set = { s: Incident, b: List<TicketEngagement> -> s.nullableTicketEngagementListSet(b) })

public val Incident.Companion.nullableEngageTargets: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.collections.List<com.amazon.sos.incidents.reducers.Identity>, kotlin.collections.List<com.amazon.sos.incidents.reducers.Identity>>
    get() = 
        PLens(get = { s: Incident -> s.nullableEngageTargetsGet() }, set = { s: Incident, b: List<Identity> -> s.nullableEngageTargetsSet(b) })

/**
 * Lens counterpart for comment state. No optional with the same focus type is defined for it in
 * this file.
 */
public val Incident.Companion.commentState: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.IncidentCommentState, com.amazon.sos.incidents.reducers.IncidentCommentState>
    get() = 
        PLens(get = { s: Incident -> s.commentStateGet() }, set = { s: Incident, b: IncidentCommentState -> s.commentStateSet(b) })

/**
 * getOrModify gives Right with the status when statusGetOption finds one. Otherwise mapLeft puts
 * the Incident as passed in on the Left, so modify on a miss returns that Incident unchanged. set
 * does not consult getOrModify; it always goes to statusSet.
 */
public val Incident.Companion.status: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.String, kotlin.String>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.statusGetOption().mapLeft { s } }, 
          set = { s: Incident, b: String -> s.statusSet(b) }
        )

/**
 * Same shape as status. Whatever the left side of severityGetOption holds is dropped in favour of
 * s itself.
 */
public val Incident.Companion.severity: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Severity, com.amazon.sos.incidents.reducers.Severity>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.severityGetOption().mapLeft { s } }, 
          set = { s: Incident, b: Severity -> s.severitySet(b) }
        )

public val Incident.Companion.title: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.String, kotlin.String>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.titleGetOption().mapLeft { s } }, 
          set = { s: Incident, b: String -> s.titleSet(b) }
        )

public val Incident.Companion.description: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.String, kotlin.String>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.descriptionGetOption().mapLeft { s } }, 
          set = { s: Incident, b: String -> s.descriptionSet(b) }
        )

/**
 * Can miss independently of description: nothing here ties the presence of one to the other.
 */
public val Incident.Companion.descriptionContentType: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.type.ContentType, com.amazon.sos.type.ContentType>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.descriptionContentTypeGetOption().mapLeft { s } }, 
          set = { s: Incident, b: ContentType -> s.descriptionContentTypeSet(b) }
        )

public val Incident.Companion.lastUpdated: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, java.time.Instant, java.time.Instant>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.lastUpdatedGetOption().mapLeft { s } }, 
          set = { s: Incident, b: Instant -> s.lastUpdatedSet(b) }
        )

public val Incident.Companion.migrationStatus: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.String, kotlin.String>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.migrationStatusGetOption().mapLeft { s } }, 
          set = { s: Incident, b: String -> s.migrationStatusSet(b) }
        )

public val Incident.Companion.confCallDetails: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.event_details.ui.conference.ConfCallDetails, com.amazon.sos.event_details.ui.conference.ConfCallDetails>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.confCallDetailsGetOption().mapLeft { s } }, 
          set = { s: Incident, b: ConfCallDetails -> s.confCallDetailsSet(b) }
        )

/**
 * Optional counterpart of nullableSubmitterIdentity, with the same Identity focus type as
 * assigneeIdentity. The two can be swapped by mistake without a type error.
 */
public val Incident.Companion.submitterIdentity: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Identity, com.amazon.sos.incidents.reducers.Identity>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.submitterIdentityGetOption().mapLeft { s } }, 
          set = { s: Incident, b: Identity -> s.submitterIdentitySet(b) }
        )

public val Incident.Companion.assigneeIdentity: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Identity, com.amazon.sos.incidents.reducers.Identity>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.assigneeIdentityGetOption().mapLeft { s } }, 
          set = { s: Incident, b: Identity -> s.assigneeIdentitySet(b) }
        )

public val Incident.Companion.createInstant: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, java.time.Instant, java.time.Instant>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.createInstantGetOption().mapLeft { s } }, 
          set = { s: Incident, b: Instant -> s.createInstantSet(b) }
        )

public val Incident.Companion.shortId: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.String, kotlin.String>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.shortIdGetOption().mapLeft { s } }, 
          set = { s: Incident, b: String -> s.shortIdSet(b) }
        )

/**
 * Optional counterpart of nullableTicketEngagementList. A miss here differs from an empty list,
 * which is a present focus.
 */
public val Incident.Companion.ticketEngagementList: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.collections.List<com.amazon.sos.incidents.reducers.TicketEngagement>, kotlin.collections.List<com.amazon.sos.incidents.reducers.TicketEngagement>>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.ticketEngagementListGetOption().mapLeft { s } }, 
          set = { s: Incident, b: List<TicketEngagement> -> s.ticketEngagementListSet(b) }
        )

public val Incident.Companion.engageTargets: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.collections.List<com.amazon.sos.incidents.reducers.Identity>, kotlin.collections.List<com.amazon.sos.incidents.reducers.Identity>>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.engageTargetsGetOption().mapLeft { s } }, 
          set = { s: Incident, b: List<Identity> -> s.engageTargetsSet(b) }
        )

/**
 * An iso never misses, so the composed optic misses exactly where Incident.status misses.
 */
public val <S> arrow.optics.PIso<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.status: arrow.optics.POptional<S, S, kotlin.String, kotlin.String>
    get() = this + Incident.status

/**
 * Lens plus optional is an optional: the outer lens always reaches an Incident, and the result
 * misses only when status does.
 */
public val <S> arrow.optics.PLens<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.status: arrow.optics.POptional<S, S, kotlin.String, kotlin.String>
    get() = this + Incident.status

/**
 * Optional plus optional misses if either step misses. modify then returns S unchanged.
 */
public val <S> arrow.optics.POptional<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.status: arrow.optics.POptional<S, S, kotlin.String, kotlin.String>
    get() = this + Incident.status

/**
 * The result misses when the prism does not match, and also when the matched Incident has no
 * status.
 */
public val <S> arrow.optics.PPrism<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.status: arrow.optics.POptional<S, S, kotlin.String, kotlin.String>
    get() = this + Incident.status

/**
 * A setter has no getter, so the composition is a PSetter. It supports modify and set only;
 * reading the status needs one of the other compositions.
 */
public val <S> arrow.optics.PSetter<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.status: arrow.optics.PSetter<S, S, kotlin.String, kotlin.String>
    get() = this + Incident.status

/**
 * Visits every Incident the traversal reaches and skips those where status misses. No error is
 * raised for the skipped ones.
 */
public val <S> arrow.optics.PTraversal<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.status: arrow.optics.PTraversal<S, S, kotlin.String, kotlin.String>
    get() = this + Incident.status

/**
 * Read-only: folding yields the statuses of the Incidents that have one, so the count can be lower
 * than the number of Incidents.
 */
public val <S> arrow.optics.Fold<S, com.amazon.sos.incidents.reducers.Incident>.status: arrow.optics.Fold<S, kotlin.String>
    get() = this + Incident.status

/**
 * Same rules as the traversal form. Incidents without a status are passed over by every operation
 * on the result.
 */
public val <S> arrow.optics.PEvery<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.status: arrow.optics.PEvery<S, S, kotlin.String, kotlin.String>
    get() = this + Incident.status

/**
 * The severity compositions below follow the same rules as the status ones above; only the focus
 * type changes to Severity.
 */
public val <S> arrow.optics.PIso<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.severity: arrow.optics.POptional<S, S, com.amazon.sos.incidents.reducers.Severity, com.amazon.sos.incidents.reducers.Severity>
    get() = this + Incident.severity

public val <S> arrow.optics.PLens<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.severity: arrow.optics.POptional<S, S, com.amazon.sos.incidents.reducers.Severity, com.amazon.sos.incidents.reducers.Severity>
    get() = this + Incident.severity

/**
 * Both type parameters stay S, so none of these compositions can change the source type. Only the
 * focused value is replaced.
 */
public val <S> arrow.optics.POptional<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.severity: arrow.optics.POptional<S, S, com.amazon.sos.incidents.reducers.Severity, com.amazon.sos.incidents.reducers.Severity>
    get() = this + Incident.severity

public val <S> arrow.optics.PPrism<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.severity: arrow.optics.POptional<S, S, com.amazon.sos.incidents.reducers.Severity, com.amazon.sos.incidents.reducers.Severity>
    get() = this + Incident.severity

/**
 * Write-only, like the status setter form.
 */
public val <S> arrow.optics.PSetter<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.severity: arrow.optics.PSetter<S, S, com.amazon.sos.incidents.reducers.Severity, com.amazon.sos.incidents.reducers.Severity>
    get() = this + Incident.severity

public val <S> arrow.optics.PTraversal<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.severity: arrow.optics.PTraversal<S, S, com.amazon.sos.incidents.reducers.Severity, com.amazon.sos.incidents.reducers.Severity>
    get() = this + Incident.severity

/**
 * Read-only. Incidents with no severity contribute nothing to the fold.
 */
public val <S> arrow.optics.Fold<S, com.amazon.sos.incidents.reducers.Incident>.severity: arrow.optics.Fold<S, com.amazon.sos.incidents.reducers.Severity>
    get() = this + Incident.severity

public val <S> arrow.optics.PEvery<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.severity: arrow.optics.PEvery<S, S, com.amazon.sos.incidents.reducers.Severity, com.amazon.sos.incidents.reducers.Severity>
    get() = this + Incident.severity
