/*
 * Builds Arrow optics for Incident and hangs them on Incident.Companion: an isomorphism with a
 * 22-slot tuple, a total PLens for each field, and a POptional, which can miss, for each field
 * that also has a nullable lens. Extension properties on PIso, PLens, POptional, PPrism, PSetter,
 * PTraversal, Fold, PEvery and, for the lens fields only, Getter then compose any optic that
 * already focuses on an Incident with the matching companion optic. They use plus, so a path can
 * reach an Incident field from an outer structure S. A read or write passes from the composed
 * optic to the companion optic, then to an internal accessor at the end of the file. That accessor
 * mostly hands on to a per-field getter or setter function, and a few read or copy the property
 * themselves. No state is shared: each property access builds a new optic object, and no call
 * order is required.
 */
package com.amazon.sos.incidents.reducers

import arrow.core.Tuple22
import arrow.core.left
import arrow.core.right
import arrow.optics.PIso
import arrow.optics.PLens
import arrow.optics.POptional

import com.amazon.sos.event_details.ui.conference.ConfCallDetails
import com.amazon.sos.type.AccessLevel
import com.amazon.sos.type.ContentType

import java.time.Instant
import arrow.optics.Fold
import arrow.optics.PEvery
import arrow.optics.PPrism
import arrow.optics.PSetter
import arrow.optics.PTraversal
import arrow.optics.Getter

// Optics accessors for Incident: the isomorphism, lenses and optionals on
// Incident.Companion, and the optionals composed onto the optic types that
// focus on an Incident.

@Suppress("FINAL_UPPER_BOUND_WARNING")
public val Incident.Companion.iso: arrow.optics.PIso<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, arrow.core.Tuple22<kotlin.String, kotlin.String, kotlin.String?, com.amazon.sos.incidents.reducers.Severity?, kotlin.String?, kotlin.String?, com.amazon.sos.type.ContentType?, java.time.Instant?, kotlin.String?, com.amazon.sos.event_details.ui.conference.ConfCallDetails?, com.amazon.sos.incidents.reducers.Identity?, com.amazon.sos.incidents.reducers.Identity?, java.time.Instant?, kotlin.String?, kotlin.collections.List<kotlin.String>, com.amazon.sos.incidents.reducers.IncidentActionState, com.amazon.sos.incidents.reducers.IncidentUiState, com.amazon.sos.type.AccessLevel, kotlin.Boolean, kotlin.collections.List<com.amazon.sos.incidents.reducers.TicketEngagement>?, kotlin.collections.List<com.amazon.sos.incidents.reducers.Identity>?, com.amazon.sos.incidents.reducers.IncidentCommentState>, arrow.core.Tuple22<kotlin.String, kotlin.String, kotlin.String?, com.amazon.sos.incidents.reducers.Severity?, kotlin.String?, kotlin.String?, com.amazon.sos.type.ContentType?, java.time.Instant?, kotlin.String?, com.amazon.sos.event_details.ui.conference.ConfCallDetails?, com.amazon.sos.incidents.reducers.Identity?, com.amazon.sos.incidents.reducers.Identity?, java.time.Instant?, kotlin.String?, kotlin.collections.List<kotlin.String>, com.amazon.sos.incidents.reducers.IncidentActionState, com.amazon.sos.incidents.reducers.IncidentUiState, com.amazon.sos.type.AccessLevel, kotlin.Boolean, kotlin.collections.List<com.amazon.sos.incidents.reducers.TicketEngagement>?, kotlin.collections.List<com.amazon.sos.incidents.reducers.Identity>?, com.amazon.sos.incidents.reducers.IncidentCommentState>>
    get() = 
        PIso(
          get = { s: Incident -> s.isoGet() }, 
          reverseGet = { b: Tuple22<String, String, String?, Severity?, String?, String?, ContentType?, Instant?, String?, ConfCallDetails?, Identity?, Identity?, Instant?, String?, List<String>, IncidentActionState, IncidentUiState, AccessLevel, Boolean, List<TicketEngagement>?, List<Identity>?, IncidentCommentState> -> b.isoReverseGet() }
        )

/**
 * The companion lenses run from here through commentState, and their focus types match the iso's
 * 22 tuple slot types, one for one and in order. The getter has no backing field, so every read of
 * Incident.id builds a fresh PLens over idGet and idSet. Hold it in a local val when it is used in
 * a tight loop.
 */
public val Incident.Companion.id: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.String, kotlin.String>
    get() = 
        PLens(get = { s: Incident -> s.idGet() }, set = { s: Incident, b: String -> s.idSet(b) })

/**
 * This is a lens, not an optional, because the focus is a non-null String and get can always
 * answer. Iso or lens receivers composed with provider further down therefore stay PLens rather
 * than widening to POptional.
 */
public val Incident.Companion.provider: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.String, kotlin.String>
    get() = 
        PLens(
          get = { s: Incident -> s.providerGet() }, 
          set = { s: Incident, b: String -> s.providerSet(b) }
        )

/**
 * As a PLens over String? this always has a focus, null included, unlike the status optional
 * further down, which can miss. Use this one where every Incident must yield a value.
 */
public val Incident.Companion.nullableStatus: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.String?, kotlin.String?>
    get() = 
        PLens(
          get = { s: Incident -> s.nullableStatusGet() }, 
          set = { s: Incident, b: String? -> s.nullableStatusSet(b) }
        )

/**
 * Same pairing as nullableStatus and status: this lens always yields a Severity?, while the
 * severity optional can report that none is there.
 */
public val Incident.Companion.nullableSeverity: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, Severity?, Severity?>
    get() = 
        PLens(
          get = { s: Incident -> s.nullableSeverityGet() }, 
          set = { s: Incident, b: Severity? -> s.nullableSeveritySet(b) }
        )

/**
 * To clear a title, call set with null through this lens. The title optional takes only a non-null
 * String, so it cannot write null.
 */
public val Incident.Companion.nullableTitle: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.String?, kotlin.String?>
    get() = 
        PLens(
          get = { s: Incident -> s.nullableTitleGet() }, 
          set = { s: Incident, b: String? -> s.nullableTitleSet(b) }
        )

/**
 * get hands back whatever nullableDescriptionGet returns, null included. Nothing here checks the
 * value or supplies a default, so callers that display it must handle null.
 */
public val Incident.Companion.nullableDescription: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.String?, kotlin.String?>
    get() = 
        PLens(
          get = { s: Incident -> s.nullableDescriptionGet() }, 
          set = { s: Incident, b: String? -> s.nullableDescriptionSet(b) }
        )

/**
 * set takes a ContentType? and returns the Incident that nullableDescriptionContentTypeSet builds.
 * The type allows null here, while the matching optional's set accepts only a non-null
 * ContentType.
 */
public val Incident.Companion.nullableDescriptionContentType: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.type.ContentType?, com.amazon.sos.type.ContentType?>
    get() = 
        PLens(
          get = { s: Incident -> s.nullableDescriptionContentTypeGet() }, 
          set = { s: Incident, b: ContentType? -> s.nullableDescriptionContentTypeSet(b) }
        )

/**
 * Worked contrast with the lastUpdated optional, whose getter appears at the end. For an Incident
 * i with lastUpdated = null, get(i) on this lens returns null, while Incident.lastUpdated yields
 * Left(i), so a modify through the optional returns i untouched. For lastUpdated = t, both read t.
 */
public val Incident.Companion.nullableLastUpdated: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, java.time.Instant?, java.time.Instant?>
    get() = 
        PLens(
          get = { s: Incident -> s.nullableLastUpdatedGet() }, 
          set = { s: Incident, b: Instant? -> s.nullableLastUpdatedSet(b) }
        )

/**
 * Reads through the result of NullableMigrationStatusGetter. The migrationStatus optional reads
 * the migrationStatus property itself, so the two read paths agree only while that getter returns
 * the same property.
 */
public val Incident.Companion.nullableMigrationStatus: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.String?, kotlin.String?>
    get() = 
        PLens(
          get = { s: Incident -> s.nullableMigrationStatusGet() }, 
          set = { s: Incident, b: String? -> s.nullableMigrationStatusSet(b) }
        )

/**
 * This lens works on the whole value. To change part of ConfCallDetails, get it, change it and set
 * it back, or compose a ConfCallDetails optic onto this one. Null is both a valid focus and a
 * valid value to set.
 */
public val Incident.Companion.nullableConfCallDetails: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.event_details.ui.conference.ConfCallDetails?, com.amazon.sos.event_details.ui.conference.ConfCallDetails?>
    get() = 
        PLens(
          get = { s: Incident -> s.nullableConfCallDetailsGet() }, 
          set = { s: Incident, b: ConfCallDetails? -> s.nullableConfCallDetailsSet(b) }
        )

/**
 * Its focus type is the same as nullableAssigneeIdentity's, so swapping the two compiles without
 * complaint. Choose by name with care.
 */
public val Incident.Companion.nullableSubmitterIdentity: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Identity?, com.amazon.sos.incidents.reducers.Identity?>
    get() = 
        PLens(
          get = { s: Incident -> s.nullableSubmitterIdentityGet() }, 
          set = { s: Incident, b: Identity? -> s.nullableSubmitterIdentitySet(b) }
        )

/**
 * Focus is Identity?. set(i, null) asks nullableAssigneeIdentitySet to store null, which the
 * assigneeIdentity optional cannot express because its set takes a non-null Identity.
 */
public val Incident.Companion.nullableAssigneeIdentity: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Identity?, com.amazon.sos.incidents.reducers.Identity?>
    get() = 
        PLens(
          get = { s: Incident -> s.nullableAssigneeIdentityGet() }, 
          set = { s: Incident, b: Identity? -> s.nullableAssigneeIdentitySet(b) }
        )

/**
 * It has the same Instant? type as nullableLastUpdated, so mixing up creation time and update time
 * compiles. The two lenses go through different accessor functions.
 */
public val Incident.Companion.nullableCreateInstant: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, java.time.Instant?, java.time.Instant?>
    get() = 
        PLens(
          get = { s: Incident -> s.nullableCreateInstantGet() }, 
          set = { s: Incident, b: Instant? -> s.nullableCreateInstantSet(b) }
        )

/**
 * The id focus is a non-null String, but this focus may be null. Code that needs a key on every
 * Incident should read id instead.
 */
public val Incident.Companion.nullableShortId: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.String?, kotlin.String?>
    get() = 
        PLens(
          get = { s: Incident -> s.nullableShortIdGet() }, 
          set = { s: Incident, b: String? -> s.nullableShortIdSet(b) }
        )

/**
 * The focus type admits no null, so an Incident without pages can only report an empty list. set
 * replaces the whole list, so adding one id is modify(i) { it + newId }.
 */
public val Incident.Companion.pageIds: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.collections.List<kotlin.String>, kotlin.collections.List<kotlin.String>>
    get() = 
        PLens(get = { s: Incident -> s.pageIdsGet() }, set = { s: Incident, b: List<String> -> s.pageIdsSet(b) })

/**
 * A whole-value lens on IncidentActionState. Composing a lens on that type after this one gives a
 * PLens from Incident straight to the inner field, because lens plus lens stays a lens.
 */
public val Incident.Companion.incidentActionState: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.IncidentActionState, com.amazon.sos.incidents.reducers.IncidentActionState>
    get() = 
        PLens(get = { s: Incident -> s.incidentActionStateGet() }, set = { s: Incident, b: IncidentActionState -> s.incidentActionStateSet(b) })

/**
 * Same shape as incidentActionState: get is total, set replaces the whole value through
 * incidentUiStateSet, and the composed forms below stay PLens when the receiver is an iso or a
 * lens.
 */
public val Incident.Companion.incidentUiState: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.IncidentUiState, com.amazon.sos.incidents.reducers.IncidentUiState>
    get() = 
        PLens(get = { s: Incident -> s.incidentUiStateGet() }, set = { s: Incident, b: IncidentUiState -> s.incidentUiStateSet(b) })

/**
 * AccessLevel is non-null, so this lens never misses. The Getter receivers further down can use it
 * and still return a value for every S.
 */
public val Incident.Companion.accessLevel: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.type.AccessLevel, com.amazon.sos.type.AccessLevel>
    get() = 
        PLens(get = { s: Incident -> s.accessLevelGet() }, set = { s: Incident, b: AccessLevel -> s.accessLevelSet(b) })

/**
 * Toggling the flag is Incident.isDeleted.modify(i) { !it }. modify calls isDeletedGet on i,
 * negates the result, then passes it to isDeletedSet along with the same i.
 */
public val Incident.Companion.isDeleted: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.Boolean, kotlin.Boolean>
    get() = 
        PLens(get = { s: Incident -> s.isDeletedGet() }, set = { s: Incident, b: Boolean -> s.isDeletedSet(b) })

/**
 * Null and an empty list are different values here, and both pass through untouched. Only the
 * ticketEngagementList optional can report a miss.
 */
public val Incident.Companion.nullableTicketEngagementList: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.collections.List<com.amazon.sos.incidents.reducers.TicketEngagement>?, kotlin.collections.List<com.amazon.sos.incidents.reducers.TicketEngagement>?>
    get() = 
        PLens(get = { s: Incident -> s.nullableTicketEngagementListGet() }, set = { s: Incident, b: List<TicketEngagement>? -> s.nullableTicketEngagementListSet(b) })

/**
 * Its accessors at the end read engageTargets and call copy(engageTargets = b) themselves, so set
 * changes only that one constructor value and stores null as given.
 */
public val Incident.Companion.nullableEngageTargets: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.collections.List<com.amazon.sos.incidents.reducers.Identity>?, kotlin.collections.List<com.amazon.sos.incidents.reducers.Identity>?>
    get() = 
        PLens(get = { s: Incident -> s.nullableEngageTargetsGet() }, set = { s: Incident, b: List<Identity>? -> s.nullableEngageTargetsSet(b) })

/**
 * commentState fills the last of the 22 tuple slots. As a non-null lens it composes onto Getter
 * receivers as well as every other receiver.
 */
public val Incident.Companion.commentState: arrow.optics.PLens<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.IncidentCommentState, com.amazon.sos.incidents.reducers.IncidentCommentState>
    get() = 
        PLens(get = { s: Incident -> s.commentStateGet() }, set = { s: Incident, b: IncidentCommentState -> s.commentStateSet(b) })

/**
 * getOrModify must return Either<Incident, String>. statusGetOption supplies an Either, and
 * mapLeft { s } replaces its left side with the source. A miss therefore always carries back the
 * unchanged Incident, which modify then returns as it is.
 */
public val Incident.Companion.status: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.String, kotlin.String>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.statusGetOption().mapLeft { s } }, 
          set = { s: Incident, b: String -> s.statusSet(b) }
        )

/**
 * set calls severitySet directly, so set(i, sev) writes a severity even where none was there.
 * modify calls its function only when getOrModify gives Right.
 */
public val Incident.Companion.severity: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Severity, com.amazon.sos.incidents.reducers.Severity>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.severityGetOption().mapLeft { s } }, 
          set = { s: Incident, b: Severity -> s.severitySet(b) }
        )

/**
 * Focus is a non-null String. The nullableTitle lens covers reading null; this optional covers
 * only the titles that TitleGetter reports as present.
 */
public val Incident.Companion.title: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.String, kotlin.String>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.titleGetOption().mapLeft { s } }, 
          set = { s: Incident, b: String -> s.titleSet(b) }
        )

/**
 * Whether this misses is decided by IncidentDescriptionGetter alone. set goes to
 * IncidentDescriptionSetter whatever the getter would report.
 */
public val Incident.Companion.description: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.String, kotlin.String>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.descriptionGetOption().mapLeft { s } }, 
          set = { s: Incident, b: String -> s.descriptionSet(b) }
        )

/**
 * Read it through getOrModify, getOrNull or a fold. A Left from
 * IncidentDescriptionContentTypeGetter means there is no focus.
 */
public val Incident.Companion.descriptionContentType: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.type.ContentType, com.amazon.sos.type.ContentType>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.descriptionContentTypeGetOption().mapLeft { s } }, 
          set = { s: Incident, b: ContentType -> s.descriptionContentTypeSet(b) }
        )

/**
 * The getter at the end is lastUpdated?.right() ?: left(). Worked example: for i with lastUpdated
 * = null, getOrModify gives Left(i), so modify(i) { it.plusSeconds(60) } returns i. set(i, t)
 * still returns copy(lastUpdated = t), because set does no read.
 */
public val Incident.Companion.lastUpdated: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, java.time.Instant, java.time.Instant>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.lastUpdatedGetOption().mapLeft { s } }, 
          set = { s: Incident, b: Instant -> s.lastUpdatedSet(b) }
        )

/**
 * Reads the migrationStatus property directly, so the optional misses exactly when that property
 * is null. Writes go through the result of MigrationStatusSetter() instead of copy.
 */
public val Incident.Companion.migrationStatus: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.String, kotlin.String>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.migrationStatusGetOption().mapLeft { s } }, 
          set = { s: Incident, b: String -> s.migrationStatusSet(b) }
        )

/**
 * The focus is the whole ConfCallDetails. modify changes only Incidents for which
 * IncidentConfCallDetailsGetter gives Right.
 */
public val Incident.Companion.confCallDetails: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.event_details.ui.conference.ConfCallDetails, com.amazon.sos.event_details.ui.conference.ConfCallDetails>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.confCallDetailsGetOption().mapLeft { s } }, 
          set = { s: Incident, b: ConfCallDetails -> s.confCallDetailsSet(b) }
        )

/**
 * The submitter and assignee optionals share the Identity focus type, so the compiler will not
 * catch one used in place of the other.
 */
public val Incident.Companion.submitterIdentity: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Identity, com.amazon.sos.incidents.reducers.Identity>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.submitterIdentityGetOption().mapLeft { s } }, 
          set = { s: Incident, b: Identity -> s.submitterIdentitySet(b) }
        )

/**
 * set hands a non-null Identity to IncidentAssigneeIdentitySetter. To store null as the assignee,
 * use nullableAssigneeIdentity instead.
 */
public val Incident.Companion.assigneeIdentity: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Identity, com.amazon.sos.incidents.reducers.Identity>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.assigneeIdentityGetOption().mapLeft { s } }, 
          set = { s: Incident, b: Identity -> s.assigneeIdentitySet(b) }
        )

/**
 * This is a miss whenever IncidentCreateInstantGetter returns Left. The nullableCreateInstant lens
 * is the form that always answers.
 */
public val Incident.Companion.createInstant: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, java.time.Instant, java.time.Instant>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.createInstantGetOption().mapLeft { s } }, 
          set = { s: Incident, b: Instant -> s.createInstantSet(b) }
        )

/**
 * The String focus is read through ShortIdGetter. Because a read here can miss, the composed
 * shortId forms below widen iso and lens receivers to POptional.
 */
public val Incident.Companion.shortId: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.String, kotlin.String>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.shortIdGetOption().mapLeft { s } }, 
          set = { s: Incident, b: String -> s.shortIdSet(b) }
        )

/**
 * modify maps the whole list as one value, for example modify(i) { it.filter(keep) }, and only
 * when TicketEngagementListGetter gives Right.
 */
public val Incident.Companion.ticketEngagementList: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.collections.List<com.amazon.sos.incidents.reducers.TicketEngagement>, kotlin.collections.List<com.amazon.sos.incidents.reducers.TicketEngagement>>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.ticketEngagementListGetOption().mapLeft { s } }, 
          set = { s: Incident, b: List<TicketEngagement> -> s.ticketEngagementListSet(b) }
        )

/**
 * nullableEngageTargets reads and copies engageTargets itself. This optional instead goes through
 * IncidentEngageTargetsGetter and IncidentEngageTargetsSetter.
 */
public val Incident.Companion.engageTargets: arrow.optics.POptional<com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident, kotlin.collections.List<com.amazon.sos.incidents.reducers.Identity>, kotlin.collections.List<com.amazon.sos.incidents.reducers.Identity>>
    get() = 
        POptional(
          getOrModify = { s: Incident -> s.engageTargetsGetOption().mapLeft { s } }, 
          set = { s: Incident, b: List<Identity> -> s.engageTargetsSet(b) }
        )

/**
 * Iso plus optional is an optional. The iso step always maps S to an Incident, so any miss comes
 * from the status step.
 */
public val <S> arrow.optics.PIso<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.status: arrow.optics.POptional<S, S, kotlin.String, kotlin.String>
    get() = this + Incident.status

/**
 * A lens always reaches its Incident, so the composed optional can miss only at status. set still
 * writes through statusSet on the Incident the lens reaches.
 */
public val <S> arrow.optics.PLens<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.status: arrow.optics.POptional<S, S, kotlin.String, kotlin.String>
    get() = this + Incident.status

/**
 * Two optionals in a row: a miss at the outer step or at status gives Left of S, and modify
 * returns that S unchanged.
 */
public val <S> arrow.optics.POptional<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.status: arrow.optics.POptional<S, S, kotlin.String, kotlin.String>
    get() = this + Incident.status

/**
 * Either a prism miss or a status miss leaves no focus, which is why the result widens to
 * POptional rather than staying a prism.
 */
public val <S> arrow.optics.PPrism<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.status: arrow.optics.POptional<S, S, kotlin.String, kotlin.String>
    get() = this + Incident.status

/**
 * This setter is built from modify, so set(s, x) writes only into Incidents for which
 * statusGetOption already reports a status.
 */
public val <S> arrow.optics.PSetter<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.status: arrow.optics.PSetter<S, S, kotlin.String, kotlin.String>
    get() = this + Incident.status

/**
 * Worked count: over three Incidents where statusGetOption gives Right for two, modify applies its
 * function twice and leaves the third Incident as it was.
 */
public val <S> arrow.optics.PTraversal<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.status: arrow.optics.PTraversal<S, S, kotlin.String, kotlin.String>
    get() = this + Incident.status

/**
 * A Fold only reads. getAll or foldMap sees one String for each Incident that has a status and
 * nothing for the others.
 */
public val <S> arrow.optics.Fold<S, com.amazon.sos.incidents.reducers.Incident>.status: arrow.optics.Fold<S, kotlin.String>
    get() = this + Incident.status

/**
 * The result stays a PEvery because it can both read all foci and modify them. Absent statuses are
 * skipped in both directions.
 */
public val <S> arrow.optics.PEvery<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.status: arrow.optics.PEvery<S, S, kotlin.String, kotlin.String>
    get() = this + Incident.status

/**
 * The iso step cannot fail, so a miss means only that SeverityGetter reported no severity for the
 * Incident.
 */
public val <S> arrow.optics.PIso<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.severity: arrow.optics.POptional<S, S, com.amazon.sos.incidents.reducers.Severity, com.amazon.sos.incidents.reducers.Severity>
    get() = this + Incident.severity

/**
 * Lens receivers widen to POptional here. To read a possibly null severity without a miss, use the
 * nullableSeverity lens form instead.
 */
public val <S> arrow.optics.PLens<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.severity: arrow.optics.POptional<S, S, com.amazon.sos.incidents.reducers.Severity, com.amazon.sos.incidents.reducers.Severity>
    get() = this + Incident.severity

/**
 * Both type parameters stay S, so none of these compositions can change the source type. Only the
 * focused value is replaced.
 *
 * Lens, optional and prism receivers all widen to POptional, because the field may be absent even
 * when the Incident itself is found. Reading through the composed optic then gives no value for
 * that source.
 */
public val <S> arrow.optics.POptional<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.severity: arrow.optics.POptional<S, S, com.amazon.sos.incidents.reducers.Severity, com.amazon.sos.incidents.reducers.Severity>
    get() = this + Incident.severity

/**
 * Worked case: a prism that fails on S gives Left(s) before severity is asked, so SeverityGetter
 * runs only for sources the prism matches.
 */
public val <S> arrow.optics.PPrism<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.severity: arrow.optics.POptional<S, S, com.amazon.sos.incidents.reducers.Severity, com.amazon.sos.incidents.reducers.Severity>
    get() = this + Incident.severity

/**
 * Write-only, like the status setter form.
 *
 * Composing with a setter can only modify, never read, so the result stays a PSetter. Modifying
 * leaves S unchanged wherever the Incident field is absent.
 */
public val <S> arrow.optics.PSetter<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.severity: arrow.optics.PSetter<S, S, com.amazon.sos.incidents.reducers.Severity, com.amazon.sos.incidents.reducers.Severity>
    get() = this + Incident.severity

/**
 * Traversal plus optional stays a traversal. modify skips each Incident that has no severity.
 */
public val <S> arrow.optics.PTraversal<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.severity: arrow.optics.PTraversal<S, S, com.amazon.sos.incidents.reducers.Severity, com.amazon.sos.incidents.reducers.Severity>
    get() = this + Incident.severity

/**
 * Read-only. Incidents with no severity contribute nothing to the fold.
 *
 * A fold is read-only, and incidents with no severity are skipped rather than producing null.
 */
public val <S> arrow.optics.Fold<S, com.amazon.sos.incidents.reducers.Incident>.severity: arrow.optics.Fold<S, com.amazon.sos.incidents.reducers.Severity>
    get() = this + Incident.severity

/**
 * Each Incident with a severity contributes one focus. For example, three Incidents, two with a
 * severity, give two Severity values.
 */
public val <S> arrow.optics.PEvery<S, S, com.amazon.sos.incidents.reducers.Incident, com.amazon.sos.incidents.reducers.Incident>.severity: arrow.optics.PEvery<S, S, com.amazon.sos.incidents.reducers.Severity, com.amazon.sos.incidents.reducers.Severity>
    get() = this + Incident.severity

// Optics extensions for Incident: each property composes the receiver with the
// matching Incident field optional (severity, title, description,
// descriptionContentType, lastUpdated, migrationStatus).
public val <S> PIso<S, S, Incident, Incident>.title: POptional<S, S, String, String>
  get() = this + Incident.title

/**
 * The outer lens never fails, so getOrNull returns null only when TitleGetter reports no title.
 */
public val <S> PLens<S, S, Incident, Incident>.title: POptional<S, S, String, String>
  get() = this + Incident.title

/**
 * From outside, an absent Incident and an absent title look the same: both yield no focus.
 */
public val <S> POptional<S, S, Incident, Incident>.title: POptional<S, S, String, String>
  get() = this + Incident.title

/**
 * The prism must match S before the title is read at all.
 */
public val <S> PPrism<S, S, Incident, Incident>.title: POptional<S, S, String, String>
  get() = this + Incident.title

public val <S> PSetter<S, S, Incident, Incident>.title: PSetter<S, S, String, String>
  get() = this + Incident.title

/**
 * Each Incident reached contributes at most one title to modify.
 */
public val <S> PTraversal<S, S, Incident, Incident>.title: PTraversal<S, S, String, String>
  get() = this + Incident.title

/**
 * Yields only the titles that are present. To see null titles as entries too, use the
 * nullableTitle fold.
 */
public val <S> Fold<S, Incident>.title: Fold<S, String>
  get() = this + Incident.title

/**
 * Both reading and modifying apply only to present titles.
 */
public val <S> PEvery<S, S, Incident, Incident>.title: PEvery<S, S, String, String>
  get() = this + Incident.title

/**
 * The iso relates S and Incident one to one, so the only way to miss is an absent description.
 */
public val <S> PIso<S, S, Incident, Incident>.description: POptional<S, S, String, String>
  get() = this + Incident.description

/**
 * The result is POptional, not PLens, because the description step can miss.
 */
public val <S> PLens<S, S, Incident, Incident>.description: POptional<S, S, String, String>
  get() = this + Incident.description

public val <S> POptional<S, S, Incident, Incident>.description: POptional<S, S, String, String>
  get() = this + Incident.description

/**
 * Both a prism match and a present description are needed for a focus.
 */
public val <S> PPrism<S, S, Incident, Incident>.description: POptional<S, S, String, String>
  get() = this + Incident.description

public val <S> PSetter<S, S, Incident, Incident>.description: PSetter<S, S, String, String>
  get() = this + Incident.description

/**
 * modify rewrites each description that IncidentDescriptionGetter reports, one Incident at a time.
 */
public val <S> PTraversal<S, S, Incident, Incident>.description: PTraversal<S, S, String, String>
  get() = this + Incident.description

public val <S> Fold<S, Incident>.description: Fold<S, String>
  get() = this + Incident.description

public val <S> PEvery<S, S, Incident, Incident>.description: PEvery<S, S, String, String>
  get() = this + Incident.description

/**
 * modify(s) { f } maps S to its Incident, applies f only when a ContentType is there, then maps
 * back through the iso.
 */
public val <S> PIso<S, S, Incident, Incident>.descriptionContentType: POptional<S, S, ContentType,
    ContentType>
  get() = this + Incident.descriptionContentType

public val <S> PLens<S, S, Incident, Incident>.descriptionContentType: POptional<S, S, ContentType,
    ContentType>
  get() = this + Incident.descriptionContentType

public val <S> POptional<S, S, Incident, Incident>.descriptionContentType: POptional<S, S,
    ContentType, ContentType>
  get() = this + Incident.descriptionContentType

/**
 * Prism plus optional widens to POptional. An S the prism does not match comes back from modify as
 * it is.
 */
public val <S> PPrism<S, S, Incident, Incident>.descriptionContentType: POptional<S, S,
    ContentType, ContentType>
  get() = this + Incident.descriptionContentType

public val <S> PSetter<S, S, Incident, Incident>.descriptionContentType: PSetter<S, S, ContentType,
    ContentType>
  get() = this + Incident.descriptionContentType

public val <S> PTraversal<S, S, Incident, Incident>.descriptionContentType: PTraversal<S, S,
    ContentType, ContentType>
  get() = this + Incident.descriptionContentType

/**
 * Reads ContentType values only where they are present. Incidents without one add nothing.
 */
public val <S> Fold<S, Incident>.descriptionContentType: Fold<S, ContentType>
  get() = this + Incident.descriptionContentType

public val <S> PEvery<S, S, Incident, Incident>.descriptionContentType: PEvery<S, S, ContentType,
    ContentType>
  get() = this + Incident.descriptionContentType

/**
 * Worked example: with an iso from S to Incident and lastUpdated = null, getOrNull(s) gives null
 * and modify(s, f) returns s, as lastUpdatedGetOption at the end shows.
 */
public val <S> PIso<S, S, Incident, Incident>.lastUpdated: POptional<S, S, Instant, Instant>
  get() = this + Incident.lastUpdated

/**
 * A lens receiver widens to POptional because lastUpdated can be null even when the Incident
 * itself is reached.
 */
public val <S> PLens<S, S, Incident, Incident>.lastUpdated: POptional<S, S, Instant, Instant>
  get() = this + Incident.lastUpdated

public val <S> POptional<S, S, Incident, Incident>.lastUpdated: POptional<S, S, Instant, Instant>
  get() = this + Incident.lastUpdated

public val <S> PPrism<S, S, Incident, Incident>.lastUpdated: POptional<S, S, Instant, Instant>
  get() = this + Incident.lastUpdated

/**
 * A set through this setter leaves Incidents with a null lastUpdated still null, because the
 * optional's modify skips them. Use the nullableLastUpdated setter to fill them in.
 */
public val <S> PSetter<S, S, Incident, Incident>.lastUpdated: PSetter<S, S, Instant, Instant>
  get() = this + Incident.lastUpdated

/**
 * modify runs once for each Incident whose lastUpdated is non-null.
 */
public val <S> PTraversal<S, S, Incident, Incident>.lastUpdated: PTraversal<S, S, Instant, Instant>
  get() = this + Incident.lastUpdated

/**
 * Over Incidents with lastUpdated t1, null and t2, getAll gives [t1, t2]. The null entry is
 * dropped.
 */
public val <S> Fold<S, Incident>.lastUpdated: Fold<S, Instant>
  get() = this + Incident.lastUpdated

/**
 * The same skipping rule holds for reading and for modify.
 */
public val <S> PEvery<S, S, Incident, Incident>.lastUpdated: PEvery<S, S, Instant, Instant>
  get() = this + Incident.lastUpdated

/**
 * Misses exactly when the Incident's migrationStatus property is null, because
 * migrationStatusGetOption reads that property directly.
 */
public val <S> PIso<S, S, Incident, Incident>.migrationStatus: POptional<S, S, String, String>
  get() = this + Incident.migrationStatus

public val <S> PLens<S, S, Incident, Incident>.migrationStatus: POptional<S, S, String, String>
  get() = this + Incident.migrationStatus

/**
 * Whether the outer optional misses or migrationStatus is null, modify returns S unchanged.
 */
public val <S> POptional<S, S, Incident, Incident>.migrationStatus: POptional<S, S, String,
    String>
  get() = this + Incident.migrationStatus

// Compose the optional Incident fields onto any optic that already focuses on an Incident.

val <S> Fold<S, Incident>.migrationStatus: Fold<S, String>
    get() = this + Incident.migrationStatus

/**
 * Each non-null migrationStatus is one focus; null ones are skipped.
 */
val <S> PEvery<S, S, Incident, Incident>.migrationStatus: PEvery<S, S, String, String>
    get() = this + Incident.migrationStatus

/**
 * The prism has to match first; otherwise migrationStatusGetOption never runs.
 */
val <S> PPrism<S, S, Incident, Incident>.migrationStatus: POptional<S, S, String, String>
    get() = this + Incident.migrationStatus

/**
 * Write-only. A write lands only where migrationStatus is non-null, and it goes through the result
 * of MigrationStatusSetter().
 */
val <S> PSetter<S, S, Incident, Incident>.migrationStatus: PSetter<S, S, String, String>
    get() = this + Incident.migrationStatus

val <S> PTraversal<S, S, Incident, Incident>.migrationStatus: PTraversal<S, S, String, String>
    get() = this + Incident.migrationStatus

/**
 * Yields each present ConfCallDetails as a whole value. Add an inner fold to read just one part of
 * it.
 */
val <S> Fold<S, Incident>.confCallDetails: Fold<S, ConfCallDetails>
    get() = this + Incident.confCallDetails

val <S> PEvery<S, S, Incident, Incident>.confCallDetails: PEvery<S, S, ConfCallDetails, ConfCallDetails>
    get() = this + Incident.confCallDetails

/**
 * Incidents for which IncidentConfCallDetailsGetter gives Left produce no focus.
 */
val <S> PIso<S, S, Incident, Incident>.confCallDetails: POptional<S, S, ConfCallDetails, ConfCallDetails>
    get() = this + Incident.confCallDetails

val <S> PLens<S, S, Incident, Incident>.confCallDetails: POptional<S, S, ConfCallDetails, ConfCallDetails>
    get() = this + Incident.confCallDetails

val <S> POptional<S, S, Incident, Incident>.confCallDetails: POptional<S, S, ConfCallDetails, ConfCallDetails>
    get() = this + Incident.confCallDetails

val <S> PPrism<S, S, Incident, Incident>.confCallDetails: POptional<S, S, ConfCallDetails, ConfCallDetails>
    get() = this + Incident.confCallDetails

/**
 * The setter form replaces the whole ConfCallDetails, and only where one was present.
 */
val <S> PSetter<S, S, Incident, Incident>.confCallDetails: PSetter<S, S, ConfCallDetails, ConfCallDetails>
    get() = this + Incident.confCallDetails

val <S> PTraversal<S, S, Incident, Incident>.confCallDetails: PTraversal<S, S, ConfCallDetails, ConfCallDetails>
    get() = this + Incident.confCallDetails

/**
 * The assigneeIdentity fold below has the same focus type, so mixing the two up compiles.
 */
val <S> Fold<S, Incident>.submitterIdentity: Fold<S, Identity>
    get() = this + Incident.submitterIdentity

val <S> PEvery<S, S, Incident, Incident>.submitterIdentity: PEvery<S, S, Identity, Identity>
    get() = this + Incident.submitterIdentity

val <S> PIso<S, S, Incident, Incident>.submitterIdentity: POptional<S, S, Identity, Identity>
    get() = this + Incident.submitterIdentity

/**
 * With a lens receiver, a miss means only that SubmitterIdentityGetter gave Left.
 */
val <S> PLens<S, S, Incident, Incident>.submitterIdentity: POptional<S, S, Identity, Identity>
    get() = this + Incident.submitterIdentity

val <S> POptional<S, S, Incident, Incident>.submitterIdentity: POptional<S, S, Identity, Identity>
    get() = this + Incident.submitterIdentity

/**
 * The prism must match and the submitter must be present.
 */
val <S> PPrism<S, S, Incident, Incident>.submitterIdentity: POptional<S, S, Identity, Identity>
    get() = this + Incident.submitterIdentity

val <S> PSetter<S, S, Incident, Incident>.submitterIdentity: PSetter<S, S, Identity, Identity>
    get() = this + Incident.submitterIdentity

val <S> PTraversal<S, S, Incident, Incident>.submitterIdentity: PTraversal<S, S, Identity, Identity>
    get() = this + Incident.submitterIdentity

/**
 * Worked count: three Incidents, one of which IncidentAssigneeIdentityGetter answers with Left,
 * yield two Identity values.
 */
val <S> Fold<S, Incident>.assigneeIdentity: Fold<S, Identity>
    get() = this + Incident.assigneeIdentity

val <S> PEvery<S, S, Incident, Incident>.assigneeIdentity: PEvery<S, S, Identity, Identity>
    get() = this + Incident.assigneeIdentity

val <S> PIso<S, S, Incident, Incident>.assigneeIdentity: POptional<S, S, Identity, Identity>
    get() = this + Incident.assigneeIdentity

/**
 * Widened from a lens to POptional because the assignee can be absent.
 */
val <S> PLens<S, S, Incident, Incident>.assigneeIdentity: POptional<S, S, Identity, Identity>
    get() = this + Incident.assigneeIdentity

val <S> POptional<S, S, Incident, Incident>.assigneeIdentity: POptional<S, S, Identity, Identity>
    get() = this + Incident.assigneeIdentity

val <S> PPrism<S, S, Incident, Incident>.assigneeIdentity: POptional<S, S, Identity, Identity>
    get() = this + Incident.assigneeIdentity

/**
 * This setter cannot set an assignee on an Incident that has none yet; the
 * nullableAssigneeIdentity setter can.
 */
val <S> PSetter<S, S, Incident, Incident>.assigneeIdentity: PSetter<S, S, Identity, Identity>
    get() = this + Incident.assigneeIdentity

val <S> PTraversal<S, S, Incident, Incident>.assigneeIdentity: PTraversal<S, S, Identity, Identity>
    get() = this + Incident.assigneeIdentity

/**
 * Reads only the creation instants that are present.
 */
val <S> Fold<S, Incident>.createInstant: Fold<S, Instant>
    get() = this + Incident.createInstant

val <S> PEvery<S, S, Incident, Incident>.createInstant: PEvery<S, S, Instant, Instant>
    get() = this + Incident.createInstant

val <S> PIso<S, S, Incident, Incident>.createInstant: POptional<S, S, Instant, Instant>
    get() = this + Incident.createInstant

/**
 * getOrNull gives null only when IncidentCreateInstantGetter gives Left, since the outer lens
 * cannot miss.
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

// Extension properties on Incident optics for the shortId, ticketEngagementList,
// engageTargets, id and provider fields, one overload for each optic type. Each one
// composes the receiver with the matching optic on Incident's companion.

val <S> PIso<S, S, Incident, Incident>.shortId: POptional<S, S, String, String>
  get() = this + Incident.shortId

/**
 * A lens receiver widens to POptional because ShortIdGetter may report no short id.
 */
val <S> PLens<S, S, Incident, Incident>.shortId: POptional<S, S, String, String>
  get() = this + Incident.shortId

val <S> POptional<S, S, Incident, Incident>.shortId: POptional<S, S, String, String>
  get() = this + Incident.shortId

val <S> PPrism<S, S, Incident, Incident>.shortId: POptional<S, S, String, String>
  get() = this + Incident.shortId

val <S> PSetter<S, S, Incident, Incident>.shortId: PSetter<S, S, String, String>
  get() = this + Incident.shortId

/**
 * modify touches only Incidents that have a short id. Use the id traversal when every Incident
 * must be touched.
 */
val <S> PTraversal<S, S, Incident, Incident>.shortId: PTraversal<S, S, String, String>
  get() = this + Incident.shortId

val <S> Fold<S, Incident>.shortId: Fold<S, String>
  get() = this + Incident.shortId

val <S> PEvery<S, S, Incident, Incident>.shortId: PEvery<S, S, String, String>
  get() = this + Incident.shortId

/**
 * modify maps the whole list as one value, for example by appending one engagement.
 */
val <S> PIso<S, S, Incident, Incident>.ticketEngagementList: POptional<S, S, List<TicketEngagement>, List<TicketEngagement>>
  get() = this + Incident.ticketEngagementList

val <S> PLens<S, S, Incident, Incident>.ticketEngagementList: POptional<S, S, List<TicketEngagement>, List<TicketEngagement>>
  get() = this + Incident.ticketEngagementList

/**
 * The list is focused only if both the outer optional and the list optional hit.
 */
val <S> POptional<S, S, Incident, Incident>.ticketEngagementList: POptional<S, S, List<TicketEngagement>, List<TicketEngagement>>
  get() = this + Incident.ticketEngagementList

val <S> PPrism<S, S, Incident, Incident>.ticketEngagementList: POptional<S, S, List<TicketEngagement>, List<TicketEngagement>>
  get() = this + Incident.ticketEngagementList

val <S> PSetter<S, S, Incident, Incident>.ticketEngagementList: PSetter<S, S, List<TicketEngagement>, List<TicketEngagement>>
  get() = this + Incident.ticketEngagementList

/**
 * Each Incident contributes at most one whole list, not its elements. Compose an optic over List
 * after this one to reach single engagements.
 */
val <S> PTraversal<S, S, Incident, Incident>.ticketEngagementList: PTraversal<S, S, List<TicketEngagement>, List<TicketEngagement>>
  get() = this + Incident.ticketEngagementList

val <S> Fold<S, Incident>.ticketEngagementList: Fold<S, List<TicketEngagement>>
  get() = this + Incident.ticketEngagementList

val <S> PEvery<S, S, Incident, Incident>.ticketEngagementList: PEvery<S, S, List<TicketEngagement>, List<TicketEngagement>>
  get() = this + Incident.ticketEngagementList

/**
 * Goes through IncidentEngageTargetsGetter, not the direct property read that
 * nullableEngageTargets uses.
 */
val <S> PIso<S, S, Incident, Incident>.engageTargets: POptional<S, S, List<Identity>, List<Identity>>
  get() = this + Incident.engageTargets

val <S> PLens<S, S, Incident, Incident>.engageTargets: POptional<S, S, List<Identity>, List<Identity>>
  get() = this + Incident.engageTargets

val <S> POptional<S, S, Incident, Incident>.engageTargets: POptional<S, S, List<Identity>, List<Identity>>
  get() = this + Incident.engageTargets

val <S> PPrism<S, S, Incident, Incident>.engageTargets: POptional<S, S, List<Identity>, List<Identity>>
  get() = this + Incident.engageTargets

/**
 * Replaces the whole target list, and only where the getter reports one.
 */
val <S> PSetter<S, S, Incident, Incident>.engageTargets: PSetter<S, S, List<Identity>, List<Identity>>
  get() = this + Incident.engageTargets

val <S> PTraversal<S, S, Incident, Incident>.engageTargets: PTraversal<S, S, List<Identity>, List<Identity>>
  get() = this + Incident.engageTargets

/**
 * Yields one List<Identity> per Incident that has targets. The lists are not flattened into single
 * Identity values.
 */
val <S> Fold<S, Incident>.engageTargets: Fold<S, List<Identity>>
  get() = this + Incident.engageTargets

val <S> PEvery<S, S, Incident, Incident>.engageTargets: PEvery<S, S, List<Identity>, List<Identity>>
  get() = this + Incident.engageTargets

/**
 * Iso plus lens is a lens. The id is always there, so the result stays PLens and get never fails.
 */
val <S> PIso<S, S, Incident, Incident>.id: PLens<S, S, String, String>
  get() = this + Incident.id

/**
 * get(s) reads the id of the Incident the outer lens focuses, and set rebuilds S around the new id
 * through idSet.
 */
val <S> PLens<S, S, Incident, Incident>.id: PLens<S, S, String, String>
  get() = this + Incident.id

/**
 * The id step never fails, so any miss here comes from the outer optional alone.
 */
val <S> POptional<S, S, Incident, Incident>.id: POptional<S, S, String, String>
  get() = this + Incident.id

/**
 * An S the prism does not match gives no id; a matching S always gives one.
 */
val <S> PPrism<S, S, Incident, Incident>.id: POptional<S, S, String, String>
  get() = this + Incident.id

/**
 * Getter plus lens stays a Getter, so the id can be read through any Getter over Incident and
 * always yields a value.
 */
val <S> Getter<S, Incident>.id: Getter<S, String>
  get() = this + Incident.id

val <S> PSetter<S, S, Incident, Incident>.id: PSetter<S, S, String, String>
  get() = this + Incident.id

/**
 * Touches exactly one id for each Incident reached.
 */
val <S> PTraversal<S, S, Incident, Incident>.id: PTraversal<S, S, String, String>
  get() = this + Incident.id

val <S> Fold<S, Incident>.id: Fold<S, String>
  get() = this + Incident.id

val <S> PEvery<S, S, Incident, Incident>.id: PEvery<S, S, String, String>
  get() = this + Incident.id

/**
 * Same shape as the id forms: iso plus lens stays PLens.
 */
val <S> PIso<S, S, Incident, Incident>.provider: PLens<S, S, String, String>
  get() = this + Incident.provider

val <S> PLens<S, S, Incident, Incident>.provider: PLens<S, S, String, String>
  get() = this + Incident.provider

/**
 * The provider step never misses, so any miss in this optional belongs to the receiver.
 */
val <S> POptional<S, S, Incident, Incident>.provider: POptional<S, S, String, String>
  get() = this + Incident.provider

val <S> PPrism<S, S, Incident, Incident>.provider: POptional<S, S, String, String>
  get() = this + Incident.provider

/**
 * A read-only path to the provider String through any Getter over Incident.
 */
val <S> Getter<S, Incident>.provider: Getter<S, String>
  get() = this + Incident.provider

val <S> PSetter<S, S, Incident, Incident>.provider: PSetter<S, S, String, String>
  get() = this + Incident.provider

val <S> PTraversal<S, S, Incident, Incident>.provider: PTraversal<S, S, String, String>
  get() = this + Incident.provider

/**
 * One provider per Incident reached: over four Incidents getAll returns four Strings, duplicates
 * kept.
 */
val <S> Fold<S, Incident>.provider: Fold<S, String>
  get() = this + Incident.provider

val <S> PEvery<S, S, Incident, Incident>.provider: PEvery<S, S, String, String>
        get() = this + Incident.provider

/**
 * An iso composed with a lens gives a lens, so the result type drops to PLens. The focus is a
 * String?, null included.
 */
val <S> PIso<S, S, Incident, Incident>.nullableStatus: PLens<S, S, String?, String?>
        get() = this + Incident.nullableStatus

/**
 * Lens plus lens: the composite always focuses, so get returns the status or null but never
 * misses.
 */
val <S> PLens<S, S, Incident, Incident>.nullableStatus: PLens<S, S, String?, String?>
        get() = this + Incident.nullableStatus

/**
 * Only the outer optional can miss. Once an Incident is reached, a null status is still a focus.
 */
val <S> POptional<S, S, Incident, Incident>.nullableStatus: POptional<S, S, String?, String?>
        get() = this + Incident.nullableStatus

/**
 * A prism match always yields a String?, which may be null.
 */
val <S> PPrism<S, S, Incident, Incident>.nullableStatus: POptional<S, S, String?, String?>
        get() = this + Incident.nullableStatus

/**
 * A null status is returned as null, not dropped.
 */
val <S> Getter<S, Incident>.nullableStatus: Getter<S, String?>
        get() = this + Incident.nullableStatus

/**
 * set(s, null) stores null as the status on every Incident the setter reaches, which the status
 * setter cannot do.
 */
val <S> PSetter<S, S, Incident, Incident>.nullableStatus: PSetter<S, S, String?, String?>
        get() = this + Incident.nullableStatus

/**
 * Visits every Incident reached, null status or not, so the function given to modify also receives
 * nulls.
 */
val <S> PTraversal<S, S, Incident, Incident>.nullableStatus: PTraversal<S, S, String?, String?>
        get() = this + Incident.nullableStatus

/**
 * Worked contrast: over three Incidents, one with a null status, this fold yields three entries,
 * one of them null, while the status fold yields two.
 */
val <S> Fold<S, Incident>.nullableStatus: Fold<S, String?>
        get() = this + Incident.nullableStatus

val <S> PEvery<S, S, Incident, Incident>.nullableStatus: PEvery<S, S, String?, String?>
        get() = this + Incident.nullableStatus

/**
 * Iso plus lens: each S maps to exactly one Severity?.
 */
val <S> PIso<S, S, Incident, Incident>.nullableSeverity: PLens<S, S, Severity?, Severity?>
        get() = this + Incident.nullableSeverity

val <S> PLens<S, S, Incident, Incident>.nullableSeverity: PLens<S, S, Severity?, Severity?>
        get() = this + Incident.nullableSeverity

/**
 * An outer optional miss gives no focus; a reached Incident with no severity gives null as the
 * focus.
 */
val <S> POptional<S, S, Incident, Incident>.nullableSeverity: POptional<S, S, Severity?, Severity?>
        get() = this + Incident.nullableSeverity

val <S> PPrism<S, S, Incident, Incident>.nullableSeverity: POptional<S, S, Severity?, Severity?>
        get() = this + Incident.nullableSeverity

/**
 * A read through this Getter can be null, and the caller chooses any default.
 */
val <S> Getter<S, Incident>.nullableSeverity: Getter<S, Severity?>
        get() = this + Incident.nullableSeverity

/**
 * Writes go through nullableSeveritySet on each Incident reached, and null may be written.
 */
val <S> PSetter<S, S, Incident, Incident>.nullableSeverity: PSetter<S, S, Severity?, Severity?>
        get() = this + Incident.nullableSeverity

/**
 * Use this traversal rather than the severity one when every Incident must be visited, including
 * those without a severity.
 */
val <S> PTraversal<S, S, Incident, Incident>.nullableSeverity: PTraversal<S, S, Severity?, Severity?>
        get() = this + Incident.nullableSeverity

/**
 * A fold of Severity? values whose entries can be null.
 */
val <S> Fold<S, Incident>.nullableSeverity: Fold<S, Severity?>
        get() = this + Incident.nullableSeverity

val <S> PEvery<S, S, Incident, Incident>.nullableSeverity: PEvery<S, S, Severity?, Severity?>
        get() = this + Incident.nullableSeverity

/**
 * Iso then lens: always exactly one String? per S.
 */
val <S> PIso<S, S, Incident, Incident>.nullableTitle: PLens<S, S, String?, String?>
        get() = this + Incident.nullableTitle

val <S> PLens<S, S, Incident, Incident>.nullableTitle: PLens<S, S, String?, String?>
        get() = this + Incident.nullableTitle

/**
 * Only the outer optional decides a miss.
 */
val <S> POptional<S, S, Incident, Incident>.nullableTitle: POptional<S, S, String?, String?>
        get() = this + Incident.nullableTitle

val <S> PPrism<S, S, Incident, Incident>.nullableTitle: POptional<S, S, String?, String?>
        get() = this + Incident.nullableTitle

/**
 * Reads a title that may be null.
 */
val <S> Getter<S, Incident>.nullableTitle: Getter<S, String?>
        get() = this + Incident.nullableTitle

/**
 * Writes go through nullableTitleSet, whose helper calls NullableTitleSetter with both arguments
 * in one call.
 */
val <S> PSetter<S, S, Incident, Incident>.nullableTitle: PSetter<S, S, String?, String?>
        get() = this + Incident.nullableTitle

val <S> PTraversal<S, S, Incident, Incident>.nullableTitle: PTraversal<S, S, String?, String?>
        get() = this + Incident.nullableTitle

/**
 * Null titles appear as null entries.
 */
val <S> Fold<S, Incident>.nullableTitle: Fold<S, String?>
        get() = this + Incident.nullableTitle

val <S> PEvery<S, S, Incident, Incident>.nullableTitle: PEvery<S, S, String?, String?>
        get() = this + Incident.nullableTitle

/**
 * A lens result: get can return null but never fails.
 */
val <S> PIso<S, S, Incident, Incident>.nullableDescription: PLens<S, S, String?, String?>
        get() = this + Incident.nullableDescription

val <S> PLens<S, S, Incident, Incident>.nullableDescription: PLens<S, S, String?, String?>
        get() = this + Incident.nullableDescription

/**
 * A miss can come only from the outer optional.
 */
val <S> POptional<S, S, Incident, Incident>.nullableDescription: POptional<S, S, String?, String?>
        get() = this + Incident.nullableDescription

val <S> PPrism<S, S, Incident, Incident>.nullableDescription: POptional<S, S, String?, String?>
        get() = this + Incident.nullableDescription

/**
 * A null read means the description accessor returned null.
 */
val <S> Getter<S, Incident>.nullableDescription: Getter<S, String?>
        get() = this + Incident.nullableDescription

/**
 * Writes null or text into every Incident reached.
 */
val <S> PSetter<S, S, Incident, Incident>.nullableDescription: PSetter<S, S, String?, String?>
        get() = this + Incident.nullableDescription

val <S> PTraversal<S, S, Incident, Incident>.nullableDescription: PTraversal<S, S, String?, String?>
        get() = this + Incident.nullableDescription

/**
 * Keeps null entries, one entry per Incident.
 */
val <S> Fold<S, Incident>.nullableDescription: Fold<S, String?>
        get() = this + Incident.nullableDescription

val <S> PEvery<S, S, Incident, Incident>.nullableDescription: PEvery<S, S, String?, String?>
        get() = this + Incident.nullableDescription

/**
 * The iso receiver stays a lens because the content type lens never misses; null is an ordinary
 * focus.
 */
val <S> PIso<S, S, Incident, Incident>.nullableDescriptionContentType: PLens<S, S, ContentType?, ContentType?>
        get() = this + Incident.nullableDescriptionContentType

/**
 * set(s, null) stores null through nullableDescriptionContentTypeSet.
 */
val <S> PLens<S, S, Incident, Incident>.nullableDescriptionContentType: PLens<S, S, ContentType?, ContentType?>
        get() = this + Incident.nullableDescriptionContentType

/**
 * --------------------------------------------------------------------------------------
 * Optics
 * --------------------------------------------------------------------------------------
 */

val <S> POptional<S, S, Incident, Incident>.nullableDescriptionContentType: POptional<S, S, ContentType?, ContentType?>
    get() {
        // The outer optional decides the only miss. The block body gives the same result as the
        // expression form used elsewhere.
        return this + Incident.nullableDescriptionContentType
    }

val <S> PPrism<S, S, Incident, Incident>.nullableDescriptionContentType: POptional<S, S, ContentType?, ContentType?>
    get() {
        // Once the prism matches, a ContentType? always follows.
        return this + Incident.nullableDescriptionContentType
    }

val <S> PSetter<S, S, Incident, Incident>.nullableDescriptionContentType: PSetter<S, S, ContentType?, ContentType?>
    get() {
        // Write-only, and null can be written.
        return this + Incident.nullableDescriptionContentType
    }

val <S> Fold<S, Incident>.nullableDescriptionContentType: Fold<S, ContentType?>
    get() {
        // A fold over ContentType? that keeps null entries.
        return this + Incident.nullableDescriptionContentType
    }

val <S> Getter<S, Incident>.nullableDescriptionContentType: Getter<S, ContentType?>
    get() {
        // Each S gives exactly one ContentType?.
        return this + Incident.nullableDescriptionContentType
    }

val <S> PTraversal<S, S, Incident, Incident>.nullableDescriptionContentType: PTraversal<S, S, ContentType?, ContentType?>
    get() {
        return this + Incident.nullableDescriptionContentType
    }

val <S> PEvery<S, S, Incident, Incident>.nullableDescriptionContentType: PEvery<S, S, ContentType?, ContentType?>
    get() {
        return this + Incident.nullableDescriptionContentType
    }

val <S> PIso<S, S, Incident, Incident>.nullableLastUpdated: PLens<S, S, Instant?, Instant?>
    get() {
        // Each S maps to one Instant?, unlike the lastUpdated optional, which misses on null.
        return this + Incident.nullableLastUpdated
    }

val <S> PLens<S, S, Incident, Incident>.nullableLastUpdated: PLens<S, S, Instant?, Instant?>
    get() {
        // set(s, null) stores null as lastUpdated through nullableLastUpdatedSet.
        return this + Incident.nullableLastUpdated
    }

val <S> POptional<S, S, Incident, Incident>.nullableLastUpdated: POptional<S, S, Instant?, Instant?>
    get() {
        return this + Incident.nullableLastUpdated
    }

val <S> PPrism<S, S, Incident, Incident>.nullableLastUpdated: POptional<S, S, Instant?, Instant?>
    get() {
        // A prism match always yields a focus, either null or an Instant.
        return this + Incident.nullableLastUpdated
    }

val <S> PSetter<S, S, Incident, Incident>.nullableLastUpdated: PSetter<S, S, Instant?, Instant?>
    get() {
        // Unlike the lastUpdated setter, this one also writes into Incidents whose lastUpdated is
        // null.
        return this + Incident.nullableLastUpdated
    }

val <S> Fold<S, Incident>.nullableLastUpdated: Fold<S, Instant?>
    get() {
        // Worked contrast: lastUpdated values t1, null and t2 give [t1, null, t2] here and [t1,
        // t2] through the lastUpdated fold.
        return this + Incident.nullableLastUpdated
    }

val <S> Getter<S, Incident>.nullableLastUpdated: Getter<S, Instant?>
    get() {
        // Reads an instant that may be null.
        return this + Incident.nullableLastUpdated
    }

val <S> PTraversal<S, S, Incident, Incident>.nullableLastUpdated: PTraversal<S, S, Instant?, Instant?>
    get() {
        return this + Incident.nullableLastUpdated
    }

val <S> PEvery<S, S, Incident, Incident>.nullableLastUpdated: PEvery<S, S, Instant?, Instant?>
    get() {
        return this + Incident.nullableLastUpdated
    }

val <S> PIso<S, S, Incident, Incident>.nullableMigrationStatus: PLens<S, S, String?, String?>
    get() {
        // Reads through the result of NullableMigrationStatusGetter, and always gives one String?
        // per S.
        return this + Incident.nullableMigrationStatus
    }

val <S> PLens<S, S, Incident, Incident>.nullableMigrationStatus: PLens<S, S, String?, String?>
    get() {
        return this + Incident.nullableMigrationStatus
    }

val <S> POptional<S, S, Incident, Incident>.nullableMigrationStatus: POptional<S, S, String?, String?>
    get() {
        return this + Incident.nullableMigrationStatus
    }

val <S> PPrism<S, S, Incident, Incident>.nullableMigrationStatus: POptional<S, S, String?, String?>
    get() {
        // Once the prism matches, a String? always follows.
        return this + Incident.nullableMigrationStatus
    }

val <S> PSetter<S, S, Incident, Incident>.nullableMigrationStatus: PSetter<S, S, String?, String?>
    get() {
        // This setter can store null, which the migrationStatus setter cannot.
        return this + Incident.nullableMigrationStatus
    }

val <S> Fold<S, Incident>.nullableMigrationStatus: Fold<S, String?>
    get() {
        // Null migration statuses are kept as entries.
        return this + Incident.nullableMigrationStatus
    }

val <S> Getter<S, Incident>.nullableMigrationStatus: Getter<S, String?>
    get() {
        return this + Incident.nullableMigrationStatus
    }

val <S> PTraversal<S, S, Incident, Incident>.nullableMigrationStatus: PTraversal<S, S, String?, String?>
    get() {
        return this + Incident.nullableMigrationStatus
    }

val <S> PEvery<S, S, Incident, Incident>.nullableMigrationStatus: PEvery<S, S, String?, String?>
    get() {
        return this + Incident.nullableMigrationStatus
    }

val <S> PIso<S, S, Incident, Incident>.nullableConfCallDetails: PLens<S, S, ConfCallDetails?, ConfCallDetails?>
    get() {
        // Focuses the whole ConfCallDetails?, with no miss.
        return this + Incident.nullableConfCallDetails
    }

val <S> PLens<S, S, Incident, Incident>.nullableConfCallDetails: PLens<S, S, ConfCallDetails?, ConfCallDetails?>
    get() {
        return this + Incident.nullableConfCallDetails
    }

val <S> POptional<S, S, Incident, Incident>.nullableConfCallDetails: POptional<S, S, ConfCallDetails?, ConfCallDetails?>
    get() {
        // Only the outer optional can miss.
        return this + Incident.nullableConfCallDetails
    }

val <S> PPrism<S, S, Incident, Incident>.nullableConfCallDetails: POptional<S, S, ConfCallDetails?, ConfCallDetails?>
    get() {
        return this + Incident.nullableConfCallDetails
    }

val <S> PSetter<S, S, Incident, Incident>.nullableConfCallDetails: PSetter<S, S, ConfCallDetails?, ConfCallDetails?>
    get() {
        // Writes a whole ConfCallDetails, or null, through nullableConfCallDetailsSet.
        return this + Incident.nullableConfCallDetails
    }

val <S> Fold<S, Incident>.nullableConfCallDetails: Fold<S, ConfCallDetails?>
    get() {
        // Entries are whole values or null, one per Incident.
        return this + Incident.nullableConfCallDetails
    }

val <S> Getter<S, Incident>.nullableConfCallDetails: Getter<S, ConfCallDetails?>
    get() {
        // Reads null when the accessor reports no details.
        return this + Incident.nullableConfCallDetails
    }

val <S> PTraversal<S, S, Incident, Incident>.nullableConfCallDetails: PTraversal<S, S, ConfCallDetails?, ConfCallDetails?>
    get() {
        return this + Incident.nullableConfCallDetails
    }

val <S> PEvery<S, S, Incident, Incident>.nullableConfCallDetails: PEvery<S, S, ConfCallDetails?, ConfCallDetails?>
    get() {
        return this + Incident.nullableConfCallDetails
    }

// Each accessor chains the Incident companion lens onto the receiver optic with plus.

public inline val <S> PIso<S, S, Incident, Incident>.nullableSubmitterIdentity: PLens<S, S, Identity?,
    Identity?>
  get() = this + Incident.nullableSubmitterIdentity

/**
 * The getter body is inlined at each call site, but each use still builds a new composed lens.
 */
public inline val <S> PLens<S, S, Incident, Incident>.nullableSubmitterIdentity: PLens<S, S, Identity?,
    Identity?>
  get() = this + Incident.nullableSubmitterIdentity

public inline val <S> POptional<S, S, Incident, Incident>.nullableSubmitterIdentity: POptional<S, S,
    Identity?, Identity?>
  get() = this + Incident.nullableSubmitterIdentity

/**
 * Once the prism matches, an Identity? always follows.
 */
public inline val <S> PPrism<S, S, Incident, Incident>.nullableSubmitterIdentity: POptional<S, S,
    Identity?, Identity?>
  get() = this + Incident.nullableSubmitterIdentity

/**
 * This Getter has the same type as the assignee Getter, so choose by name.
 */
public inline val <S> Getter<S, Incident>.nullableSubmitterIdentity: Getter<S, Identity?>
  get() = this + Incident.nullableSubmitterIdentity

/**
 * Can write null, which the submitterIdentity setter cannot.
 */
public inline val <S> PSetter<S, S, Incident, Incident>.nullableSubmitterIdentity: PSetter<S, S,
    Identity?, Identity?>
  get() = this + Incident.nullableSubmitterIdentity

public inline val <S> PTraversal<S, S, Incident, Incident>.nullableSubmitterIdentity: PTraversal<S, S,
    Identity?, Identity?>
  get() = this + Incident.nullableSubmitterIdentity

/**
 * Nulls are kept as entries.
 */
public inline val <S> Fold<S, Incident>.nullableSubmitterIdentity: Fold<S, Identity?>
  get() = this + Incident.nullableSubmitterIdentity

public inline val <S> PEvery<S, S, Incident, Incident>.nullableSubmitterIdentity: PEvery<S, S,
    Identity?, Identity?>
  get() = this + Incident.nullableSubmitterIdentity

/**
 * Iso plus lens: each S gives one Identity?.
 */
public inline val <S> PIso<S, S, Incident, Incident>.nullableAssigneeIdentity: PLens<S, S, Identity?,
    Identity?>
  get() = this + Incident.nullableAssigneeIdentity

public inline val <S> PLens<S, S, Incident, Incident>.nullableAssigneeIdentity: PLens<S, S, Identity?,
    Identity?>
  get() = this + Incident.nullableAssigneeIdentity

/**
 * Only the outer optional can miss.
 */
public inline val <S> POptional<S, S, Incident, Incident>.nullableAssigneeIdentity: POptional<S, S,
    Identity?, Identity?>
  get() = this + Incident.nullableAssigneeIdentity

public inline val <S> PPrism<S, S, Incident, Incident>.nullableAssigneeIdentity: POptional<S, S,
    Identity?, Identity?>
  get() = this + Incident.nullableAssigneeIdentity

public inline val <S> Getter<S, Incident>.nullableAssigneeIdentity: Getter<S, Identity?>
  get() = this + Incident.nullableAssigneeIdentity

/**
 * set(s, null) stores null as the assignee on every Incident reached, through
 * nullableAssigneeIdentitySet.
 */
public inline val <S> PSetter<S, S, Incident, Incident>.nullableAssigneeIdentity: PSetter<S, S,
    Identity?, Identity?>
  get() = this + Incident.nullableAssigneeIdentity

/**
 * Visits every Incident reached, whether it has an assignee or not.
 */
public inline val <S> PTraversal<S, S, Incident, Incident>.nullableAssigneeIdentity: PTraversal<S, S,
    Identity?, Identity?>
  get() = this + Incident.nullableAssigneeIdentity

public inline val <S> Fold<S, Incident>.nullableAssigneeIdentity: Fold<S, Identity?>
  get() = this + Incident.nullableAssigneeIdentity

public inline val <S> PEvery<S, S, Incident, Incident>.nullableAssigneeIdentity: PEvery<S, S,
    Identity?, Identity?>
  get() = this + Incident.nullableAssigneeIdentity

/**
 * Iso plus lens: one Instant? per S.
 */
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

/**
 * Same type as the nullableLastUpdated Getter, so the two can be mixed up without a compile error.
 */
public inline val <S> Getter<S, Incident>.nullableCreateInstant: Getter<S, Instant?>
  get() = this + Incident.nullableCreateInstant

/**
 * This setter may store null.
 */
public inline val <S> PSetter<S, S, Incident, Incident>.nullableCreateInstant: PSetter<S, S,
    Instant?, Instant?>
  get() = this + Incident.nullableCreateInstant

public inline val <S> PTraversal<S, S, Incident, Incident>.nullableCreateInstant: PTraversal<S, S,
    Instant?, Instant?>
  get() = this + Incident.nullableCreateInstant

/**
 * A fold that keeps null entries.
 */
public inline val <S> Fold<S, Incident>.nullableCreateInstant: Fold<S, Instant?>
  get() = this + Incident.nullableCreateInstant

public inline val <S> PEvery<S, S, Incident, Incident>.nullableCreateInstant: PEvery<S, S, Instant?,
    Instant?>
  get() = this + Incident.nullableCreateInstant

/**
 * Unlike id, the focus here can be null.
 */
public inline val <S> PIso<S, S, Incident, Incident>.nullableShortId: PLens<S, S, String?, String?>
  get() = this + Incident.nullableShortId

public inline val <S> PLens<S, S, Incident, Incident>.nullableShortId: PLens<S, S, String?, String?>
  get() = this + Incident.nullableShortId

/**
 * The outer optional is the only source of a miss.
 */
public inline val <S> POptional<S, S, Incident, Incident>.nullableShortId: POptional<S, S, String?,
    String?>
  get() = this + Incident.nullableShortId

public inline val <S> PPrism<S, S, Incident, Incident>.nullableShortId: POptional<S, S, String?,
    String?>
  get() = this + Incident.nullableShortId

/**
 * Returns null for an Incident whose accessor gives null.
 */
public inline val <S> Getter<S, Incident>.nullableShortId: Getter<S, String?>
  get() = this + Incident.nullableShortId

public inline val <S> PSetter<S, S, Incident, Incident>.nullableShortId: PSetter<S, S, String?,
    String?>
  get() = this + Incident.nullableShortId

public inline val <S> PTraversal<S, S, Incident, Incident>.nullableShortId: PTraversal<S, S, String?,
    String?>
  get() = this + Incident.nullableShortId

/**
 * Entries may be null. Use the id fold when a non-null key is needed for each Incident.
 */
public inline val <S> Fold<S, Incident>.nullableShortId: Fold<S, String?>
  get() = this + Incident.nullableShortId

// Optics extensions for Incident. They compose an optic focused on an Incident
// with the lens for one of its fields (short id, page ids, action state,
// UI state, access level, deleted flag).
val <S> PEvery<S, S, Incident, Incident>.nullableShortId: PEvery<S, S, String?, String?>
get() = this + Incident.nullableShortId

/**
 * Keeps one List<String> per Incident; the lists are not flattened into single ids.
 */
val <S> PEvery<S, S, Incident, Incident>.pageIds: PEvery<S, S, List<String>, List<String>>
get() = this + Incident.pageIds

/**
 * Iso plus lens: the list is always present.
 */
val <S> PIso<S, S, Incident, Incident>.pageIds: PLens<S, S, List<String>, List<String>>
get() = this + Incident.pageIds

val <S> PLens<S, S, Incident, Incident>.pageIds: PLens<S, S, List<String>, List<String>>
get() = this + Incident.pageIds

/**
 * Only the outer optional can miss; the list itself never does.
 */
val <S> POptional<S, S, Incident, Incident>.pageIds: POptional<S, S, List<String>, List<String>>
get() = this + Incident.pageIds

val <S> PPrism<S, S, Incident, Incident>.pageIds: POptional<S, S, List<String>, List<String>>
get() = this + Incident.pageIds

/**
 * Replaces the whole list on every Incident reached, so set(s, emptyList()) empties all of them.
 */
val <S> PSetter<S, S, Incident, Incident>.pageIds: PSetter<S, S, List<String>, List<String>>
get() = this + Incident.pageIds

val <S> PTraversal<S, S, Incident, Incident>.pageIds: PTraversal<S, S, List<String>, List<String>>
get() = this + Incident.pageIds

/**
 * Folds whole lists: two Incidents with pages [a] and [b, c] give [[a], [b, c]].
 */
val <S> Fold<S, Incident>.pageIds: Fold<S, List<String>>
get() = this + Incident.pageIds

/**
 * Reads the whole list, which is never null.
 */
val <S> Getter<S, Incident>.pageIds: Getter<S, List<String>>
get() = this + Incident.pageIds

/**
 * Covers the whole IncidentActionState of each Incident.
 */
val <S> PEvery<S, S, Incident, Incident>.incidentActionState: PEvery<S, S, IncidentActionState, IncidentActionState>
get() = this + Incident.incidentActionState

val <S> PIso<S, S, Incident, Incident>.incidentActionState: PLens<S, S, IncidentActionState, IncidentActionState>
get() = this + Incident.incidentActionState

/**
 * Add a further lens on IncidentActionState to reach one of its parts.
 */
val <S> PLens<S, S, Incident, Incident>.incidentActionState: PLens<S, S, IncidentActionState, IncidentActionState>
get() = this + Incident.incidentActionState

val <S> POptional<S, S, Incident, Incident>.incidentActionState: POptional<S, S, IncidentActionState, IncidentActionState>
get() = this + Incident.incidentActionState

/**
 * A prism match always yields the action state.
 */
val <S> PPrism<S, S, Incident, Incident>.incidentActionState: POptional<S, S, IncidentActionState, IncidentActionState>
get() = this + Incident.incidentActionState

/**
 * Replaces the whole action state on each Incident reached.
 */
val <S> PSetter<S, S, Incident, Incident>.incidentActionState: PSetter<S, S, IncidentActionState, IncidentActionState>
get() = this + Incident.incidentActionState

val <S> PTraversal<S, S, Incident, Incident>.incidentActionState: PTraversal<S, S, IncidentActionState, IncidentActionState>
get() = this + Incident.incidentActionState

val <S> Fold<S, Incident>.incidentActionState: Fold<S, IncidentActionState>
get() = this + Incident.incidentActionState

/**
 * Always has a value.
 */
val <S> Getter<S, Incident>.incidentActionState: Getter<S, IncidentActionState>
get() = this + Incident.incidentActionState

val <S> PEvery<S, S, Incident, Incident>.incidentUiState: PEvery<S, S, IncidentUiState, IncidentUiState>
get() = this + Incident.incidentUiState

/**
 * Iso plus lens stays PLens, because the UI state is never absent.
 */
val <S> PIso<S, S, Incident, Incident>.incidentUiState: PLens<S, S, IncidentUiState, IncidentUiState>
get() = this + Incident.incidentUiState

val <S> PLens<S, S, Incident, Incident>.incidentUiState: PLens<S, S, IncidentUiState, IncidentUiState>
get() = this + Incident.incidentUiState

/**
 * The outer optional decides any miss.
 */
val <S> POptional<S, S, Incident, Incident>.incidentUiState: POptional<S, S, IncidentUiState, IncidentUiState>
get() = this + Incident.incidentUiState

val <S> PPrism<S, S, Incident, Incident>.incidentUiState: POptional<S, S, IncidentUiState, IncidentUiState>
get() = this + Incident.incidentUiState

/**
 * Replaces the whole UI state.
 */
val <S> PSetter<S, S, Incident, Incident>.incidentUiState: PSetter<S, S, IncidentUiState, IncidentUiState>
get() = this + Incident.incidentUiState

val <S> PTraversal<S, S, Incident, Incident>.incidentUiState: PTraversal<S, S, IncidentUiState, IncidentUiState>
get() = this + Incident.incidentUiState

/**
 * Gives one IncidentUiState per Incident reached.
 */
val <S> Fold<S, Incident>.incidentUiState: Fold<S, IncidentUiState>
get() = this + Incident.incidentUiState

val <S> Getter<S, Incident>.incidentUiState: Getter<S, IncidentUiState>
get() = this + Incident.incidentUiState

/**
 * Each Incident gives exactly one AccessLevel.
 */
val <S> PEvery<S, S, Incident, Incident>.accessLevel: PEvery<S, S, AccessLevel, AccessLevel>
get() = this + Incident.accessLevel

val <S> PIso<S, S, Incident, Incident>.accessLevel: PLens<S, S, AccessLevel, AccessLevel>
get() = this + Incident.accessLevel

/**
 * set goes through accessLevelSet.
 */
val <S> PLens<S, S, Incident, Incident>.accessLevel: PLens<S, S, AccessLevel, AccessLevel>
get() = this + Incident.accessLevel

val <S> POptional<S, S, Incident, Incident>.accessLevel: POptional<S, S, AccessLevel, AccessLevel>
get() = this + Incident.accessLevel

val <S> PPrism<S, S, Incident, Incident>.accessLevel: POptional<S, S, AccessLevel, AccessLevel>
get() = this + Incident.accessLevel

val <S> PSetter<S, S, Incident, Incident>.accessLevel: PSetter<S, S, AccessLevel, AccessLevel>
get() = this + Incident.accessLevel

/**
 * modify(s) { f(it) } calls accessLevelSet once for each Incident reached.
 */
val <S> PTraversal<S, S, Incident, Incident>.accessLevel: PTraversal<S, S, AccessLevel, AccessLevel>
get() = this + Incident.accessLevel

val <S> Fold<S, Incident>.accessLevel: Fold<S, AccessLevel>
get() = this + Incident.accessLevel

/**
 * Never missing.
 */
val <S> Getter<S, Incident>.accessLevel: Getter<S, AccessLevel>
get() = this + Incident.accessLevel

/**
 * The focus is the Boolean flag, always present, so an iso composed with it stays a lens.
 */
val <S> PIso<S, S, Incident, Incident>.isDeleted: PLens<S, S, Boolean, Boolean>
get() = this + Incident.isDeleted

// Optic extensions that focus on Incident fields (deleted flag, ticket engagement list,
// engage targets and comment state) for each kind of optic, each composed with the
// Incident companion lens for that field.

/**
 * Focus on the deleted flag of an [Incident] through each kind of optic.
 */
inline val <S> PLens<S, S, Incident, Incident>.isDeleted: PLens<S, S, Boolean, Boolean>
    get() = plus(Incident.isDeleted)
/**
 * plus(...) is the same composition as the + operator used above. This form writes the flag on
 * each Incident reached.
 */
inline val <S> PSetter<S, S, Incident, Incident>.isDeleted: PSetter<S, S, Boolean, Boolean>
    get() = plus(Incident.isDeleted)
/**
 * Only the outer optional can miss; once an Incident is reached, the flag is always there.
 */
inline val <S> POptional<S, S, Incident, Incident>.isDeleted: POptional<S, S, Boolean, Boolean>
    get() = plus(Incident.isDeleted)
inline val <S> PPrism<S, S, Incident, Incident>.isDeleted: POptional<S, S, Boolean, Boolean>
    get() = plus(Incident.isDeleted)
/**
 * Each Incident contributes one Boolean.
 */
inline val <S> PEvery<S, S, Incident, Incident>.isDeleted: PEvery<S, S, Boolean, Boolean>
    get() = plus(Incident.isDeleted)
/**
 * Counting the true entries gives how many of the reached Incidents have the flag set.
 */
inline val <S> Fold<S, Incident>.isDeleted: Fold<S, Boolean>
    get() = plus(Incident.isDeleted)
inline val <S> PTraversal<S, S, Incident, Incident>.isDeleted: PTraversal<S, S, Boolean, Boolean>
    get() = plus(Incident.isDeleted)
/**
 * A read that is never missing.
 */
inline val <S> Getter<S, Incident>.isDeleted: Getter<S, Boolean>
    get() = plus(Incident.isDeleted)

/**
 * Focus on the ticket engagement list of an [Incident] through each kind of optic.
 */
inline val <S> PLens<S, S, Incident, Incident>.nullableTicketEngagementList: PLens<S, S, List<TicketEngagement>?, List<TicketEngagement>?>
    get() = plus(Incident.nullableTicketEngagementList)
/**
 * May store null or a list, replacing the whole value.
 */
inline val <S> PSetter<S, S, Incident, Incident>.nullableTicketEngagementList: PSetter<S, S, List<TicketEngagement>?, List<TicketEngagement>?>
    get() = plus(Incident.nullableTicketEngagementList)
/**
 * Only the outer optional decides a miss; null is still a focus.
 */
inline val <S> POptional<S, S, Incident, Incident>.nullableTicketEngagementList: POptional<S, S, List<TicketEngagement>?, List<TicketEngagement>?>
    get() = plus(Incident.nullableTicketEngagementList)
inline val <S> PPrism<S, S, Incident, Incident>.nullableTicketEngagementList: POptional<S, S, List<TicketEngagement>?, List<TicketEngagement>?>
    get() = plus(Incident.nullableTicketEngagementList)
/**
 * Iso plus lens stays PLens.
 */
inline val <S> PIso<S, S, Incident, Incident>.nullableTicketEngagementList: PLens<S, S, List<TicketEngagement>?, List<TicketEngagement>?>
    get() = plus(Incident.nullableTicketEngagementList)
inline val <S> PEvery<S, S, Incident, Incident>.nullableTicketEngagementList: PEvery<S, S, List<TicketEngagement>?, List<TicketEngagement>?>
    get() = plus(Incident.nullableTicketEngagementList)
/**
 * Keeps one entry per Incident, either a list or null.
 */
inline val <S> Fold<S, Incident>.nullableTicketEngagementList: Fold<S, List<TicketEngagement>?>
    get() = plus(Incident.nullableTicketEngagementList)
inline val <S> PTraversal<S, S, Incident, Incident>.nullableTicketEngagementList: PTraversal<S, S, List<TicketEngagement>?, List<TicketEngagement>?>
    get() = plus(Incident.nullableTicketEngagementList)
/**
 * Null and an empty list come back exactly as they are.
 */
inline val <S> Getter<S, Incident>.nullableTicketEngagementList: Getter<S, List<TicketEngagement>?>
    get() = plus(Incident.nullableTicketEngagementList)

/**
 * Focus on the comment state of an [Incident] through each kind of optic.
 */
inline val <S> PLens<S, S, Incident, Incident>.commentState: PLens<S, S, IncidentCommentState, IncidentCommentState>
    get() = plus(Incident.commentState)
/**
 * Replaces the whole comment state on every Incident reached.
 */
inline val <S> PSetter<S, S, Incident, Incident>.commentState: PSetter<S, S, IncidentCommentState, IncidentCommentState>
    get() = plus(Incident.commentState)
inline val <S> POptional<S, S, Incident, Incident>.commentState: POptional<S, S, IncidentCommentState, IncidentCommentState>
    get() = plus(Incident.commentState)
/**
 * A prism match always yields a comment state.
 */
inline val <S> PPrism<S, S, Incident, Incident>.commentState: POptional<S, S, IncidentCommentState, IncidentCommentState>
    get() = plus(Incident.commentState)
inline val <S> PIso<S, S, Incident, Incident>.commentState: PLens<S, S, IncidentCommentState, IncidentCommentState>
    get() = plus(Incident.commentState)
inline val <S> PEvery<S, S, Incident, Incident>.commentState: PEvery<S, S, IncidentCommentState, IncidentCommentState>
    get() = plus(Incident.commentState)
/**
 * One comment state per Incident.
 */
inline val <S> Fold<S, Incident>.commentState: Fold<S, IncidentCommentState>
    get() = plus(Incident.commentState)
inline val <S> PTraversal<S, S, Incident, Incident>.commentState: PTraversal<S, S, IncidentCommentState, IncidentCommentState>
    get() = plus(Incident.commentState)
/**
 * Always present.
 */
inline val <S> Getter<S, Incident>.commentState: Getter<S, IncidentCommentState>
    get() = plus(Incident.commentState)

/**
 * Focus on the engage targets of an [Incident] through each kind of optic.
 */
inline val <S> PLens<S, S, Incident, Incident>.nullableEngageTargets: PLens<S, S, List<Identity>?, List<Identity>?>
    get() = plus(Incident.nullableEngageTargets)
/**
 * Writes through copy(engageTargets = b), so null or a list is stored as given.
 */
inline val <S> PSetter<S, S, Incident, Incident>.nullableEngageTargets: PSetter<S, S, List<Identity>?, List<Identity>?>
    get() = plus(Incident.nullableEngageTargets)
inline val <S> POptional<S, S, Incident, Incident>.nullableEngageTargets: POptional<S, S, List<Identity>?, List<Identity>?>
    get() = plus(Incident.nullableEngageTargets)
inline val <S> PPrism<S, S, Incident, Incident>.nullableEngageTargets: POptional<S, S, List<Identity>?, List<Identity>?>
    get() = plus(Incident.nullableEngageTargets)
/**
 * Iso plus lens stays PLens; get reads the engageTargets property directly.
 */
inline val <S> PIso<S, S, Incident, Incident>.nullableEngageTargets: PLens<S, S, List<Identity>?, List<Identity>?>
    get() = plus(Incident.nullableEngageTargets)
inline val <S> PEvery<S, S, Incident, Incident>.nullableEngageTargets: PEvery<S, S, List<Identity>?, List<Identity>?>
    get() = plus(Incident.nullableEngageTargets)
/**
 * Yields one List<Identity>? per Incident, null included.
 */
inline val <S> Fold<S, Incident>.nullableEngageTargets: Fold<S, List<Identity>?>
    get() = plus(Incident.nullableEngageTargets)
inline val <S> PTraversal<S, S, Incident, Incident>.nullableEngageTargets: PTraversal<S, S, List<Identity>?, List<Identity>?>
    get() = plus(Incident.nullableEngageTargets)
/**
 * Reads the property itself, with no helper in between.
 */
inline val <S> Getter<S, Incident>.nullableEngageTargets: Getter<S, List<Identity>?>
    get() = plus(Incident.nullableEngageTargets)


// The accessors that the optics above call, each handing on to the Incident getter or setter of
// that field.
internal fun Incident.isoGet() = IncidentIso.get(this)
/**
 * The iso laws need isoReverseGet(isoGet(i)) == i and isoGet(isoReverseGet(t)) == t. Both rest on
 * IncidentIso's get and reverseGet being inverses of each other.
 */
internal fun Tuple22<String, String, String?, Severity?, String?, String?, ContentType?, Instant?, String?, ConfCallDetails?, Identity?, Identity?, Instant?, String?, List<String>, IncidentActionState, IncidentUiState, AccessLevel, Boolean, List<TicketEngagement>?, List<Identity>?, IncidentCommentState>.isoReverseGet() = IncidentIso.reverseGet(this)
/**
 * Total lens accessors pass the receiver, plus the new value for a set, straight to a field
 * function and return its result unchanged.
 */
internal fun Incident.idGet() = IncidentIdGetter(this)
internal fun Incident.idSet(b: String) = IncidentIdSetter(this, b)
internal fun Incident.providerGet() = ProviderGetter(this)
internal fun Incident.providerSet(b: String) = ProviderSetter(this, b)
/**
 * Two-step form: NullableStatusGetter() is called with no arguments, then its result is invoked on
 * the receiver, and this happens on every read.
 */
internal fun Incident.nullableStatusGet() = NullableStatusGetter()(this)
internal fun Incident.nullableStatusSet(b: String?) = NullableStatusSetter()(this, b)
internal fun Incident.nullableSeverityGet() = NullableSeverityGetter()(this)
internal fun Incident.nullableSeveritySet(b: Severity?) = NullableSeveritySetter()(this, b)
internal fun Incident.nullableTitleGet() = NullableTitleGetter()(this)
/**
 * One-step form: NullableTitleSetter takes the receiver and the value together, while
 * nullableTitleGet above uses the two-step form.
 */
internal fun Incident.nullableTitleSet(b: String?) = NullableTitleSetter(this, b)
internal fun Incident.nullableDescriptionGet() = NullableDescriptionGetter()(this)
internal fun Incident.nullableDescriptionSet(b: String?) = NullableDescriptionSetter()(this, b)
internal fun Incident.nullableDescriptionContentTypeGet() = NullableDescriptionContentTypeGetter()(this)
internal fun Incident.nullableDescriptionContentTypeSet(b: ContentType?) = NullableDescriptionContentTypeSetter()(this, b)
internal fun Incident.nullableLastUpdatedGet() = NullableLastUpdatedGetter()(this)
internal fun Incident.nullableLastUpdatedSet(b: Instant?) = NullableLastUpdatedSetter()(this, b)
internal fun Incident.nullableMigrationStatusGet() = NullableMigrationStatusGetter()(this)
internal fun Incident.nullableMigrationStatusSet(b: String?) = NullableMigrationStatusSetter()(this, b)
internal fun Incident.nullableConfCallDetailsGet() = NullableConfCallDetailsGetter()(this)
internal fun Incident.nullableConfCallDetailsSet(b: ConfCallDetails?) = NullableConfCallDetailsSetter()(this, b)
internal fun Incident.nullableSubmitterIdentityGet() = NullableSubmitterIdentityGetter()(this)
internal fun Incident.nullableSubmitterIdentitySet(b: Identity?) = NullableSubmitterIdentitySetter()(this, b)
internal fun Incident.nullableAssigneeIdentityGet() = NullableAssigneeIdentityGetter()(this)
internal fun Incident.nullableAssigneeIdentitySet(b: Identity?) = NullableAssigneeIdentitySetter()(this, b)
internal fun Incident.nullableCreateInstantGet() = NullableCreateInstantGetter()(this)
internal fun Incident.nullableCreateInstantSet(b: Instant?) = NullableCreateInstantSetter()(this, b)
internal fun Incident.nullableShortIdGet() = NullableShortIdGetter()(this)
internal fun Incident.nullableShortIdSet(b: String?) = NullableShortIdSetter()(this, b)
/**
 * pageIds and the action, UI, access and deleted accessors that follow use the one-step form and
 * pass the receiver directly.
 */
internal fun Incident.pageIdsGet() = PageIdsGetter(this)
internal fun Incident.pageIdsSet(b: List<String>) = PageIdsSetter(this, b)
internal fun Incident.incidentActionStateGet() = IncidentIncidentActionStateGetter(this)
internal fun Incident.incidentActionStateSet(b: IncidentActionState) = IncidentIncidentActionStateSetter(this, b)
internal fun Incident.incidentUiStateGet() = IncidentIncidentUiStateGetter(this)
internal fun Incident.incidentUiStateSet(b: IncidentUiState) = IncidentIncidentUiStateSetter(this, b)
internal fun Incident.accessLevelGet() = IncidentAccessLevelGetter(this)
internal fun Incident.accessLevelSet(b: AccessLevel) = IncidentAccessLevelSetter(this, b)
internal fun Incident.isDeletedGet() = IncidentIsDeletedGetter(this)
internal fun Incident.isDeletedSet(b: Boolean) = IncidentIsDeletedSetter(this, b)
internal fun Incident.nullableTicketEngagementListGet() = NullableTicketEngagementListGetter()(this)
internal fun Incident.nullableTicketEngagementListSet(b: List<TicketEngagement>?) = NullableTicketEngagementListSetter()(this, b)
/**
 * Reads the engageTargets property directly; a null passes through to the nullableEngageTargets
 * lens as its focus.
 */
internal fun Incident.nullableEngageTargetsGet() = engageTargets
/**
 * copy names only engageTargets, so every other constructor value is carried over unchanged.
 */
internal fun Incident.nullableEngageTargetsSet(b: List<Identity>?) = copy(engageTargets = b)
internal fun Incident.commentStateGet() = IncidentCommentStateGetter(this)
internal fun Incident.commentStateSet(b: IncidentCommentState) = IncidentCommentStateSetter(this, b)
/**
 * The status optional calls mapLeft on this result, so StatusGetter must return an Either whose
 * right side is the String. Its left value is then replaced by the source.
 */
internal fun Incident.statusGetOption() = StatusGetter(this)
/**
 * set has no read step: statusSet runs regardless of what statusGetOption would report.
 */
internal fun Incident.statusSet(b: String) = StatusSetter(this, b)
internal fun Incident.severityGetOption() = SeverityGetter(this)
internal fun Incident.severitySet(b: Severity) = SeveritySetter(this, b)
internal fun Incident.titleGetOption() = TitleGetter(this)
internal fun Incident.titleSet(b: String) = TitleSetter(this, b)
internal fun Incident.descriptionGetOption() = IncidentDescriptionGetter(this)
internal fun Incident.descriptionSet(b: String) = IncidentDescriptionSetter(this, b)
internal fun Incident.descriptionContentTypeGetOption() = IncidentDescriptionContentTypeGetter(this)
internal fun Incident.descriptionContentTypeSet(b: ContentType) = IncidentDescriptionContentTypeSetter(this, b)
/**
 * lastUpdated?.right() gives Right(instant). On null the elvis falls through to left(), whose
 * implicit receiver is this Incident, giving Left(this). The optional's mapLeft { s } replaces
 * that left side in any case.
 */
internal fun Incident.lastUpdatedGetOption() = lastUpdated?.right() ?: left()
/**
 * Takes a non-null Instant only; copy keeps every other field as it was.
 */
internal fun Incident.lastUpdatedSet(b: Instant) = copy(lastUpdated = b)
/**
 * Same Right or Left(this) shape as lastUpdatedGetOption, keyed on the migrationStatus property.
 */
internal fun Incident.migrationStatusGetOption() = migrationStatus?.right() ?: left()
/**
 * Writes through the result of MigrationStatusSetter() rather than copy, so reads and writes for
 * this optional take different routes.
 */
internal fun Incident.migrationStatusSet(b: String) = MigrationStatusSetter()(this, b)
internal fun Incident.confCallDetailsGetOption() = IncidentConfCallDetailsGetter(this)
internal fun Incident.confCallDetailsSet(b: ConfCallDetails) = IncidentConfCallDetailsSetter(this, b)
internal fun Incident.submitterIdentityGetOption() = SubmitterIdentityGetter(this)
internal fun Incident.submitterIdentitySet(b: Identity) = SubmitterIdentitySetter(this, b)
internal fun Incident.assigneeIdentityGetOption() = IncidentAssigneeIdentityGetter(this)
internal fun Incident.assigneeIdentitySet(b: Identity) = IncidentAssigneeIdentitySetter(this, b)
internal fun Incident.createInstantGetOption() = IncidentCreateInstantGetter(this)
internal fun Incident.createInstantSet(b: Instant) = IncidentCreateInstantSetter(this, b)
internal fun Incident.shortIdGetOption() = ShortIdGetter(this)
internal fun Incident.shortIdSet(b: String) = ShortIdSetter(this, b)
/**
 * The optional getters from here on must also return an Either, for the same mapLeft reason as
 * statusGetOption.
 */
internal fun Incident.ticketEngagementListGetOption() = TicketEngagementListGetter(this)
internal fun Incident.ticketEngagementListSet(b: List<TicketEngagement>) = TicketEngagementListSetter(this, b)
internal fun Incident.engageTargetsGetOption() = IncidentEngageTargetsGetter(this)
internal fun Incident.engageTargetsSet(b: List<Identity>) = IncidentEngageTargetsSetter(this, b)
