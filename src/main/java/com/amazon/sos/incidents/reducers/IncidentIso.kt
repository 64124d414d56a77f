package com.amazon.sos.incidents.reducers

import arrow.core.Tuple22
import arrow.optics.Iso

import com.amazon.sos.event_details.ui.conference.ConfCallDetails
import com.amazon.sos.type.AccessLevel
import com.amazon.sos.type.ContentType

import java.time.Instant

/**
 * Converts an [Incident] into a [Tuple22] and back again.
 */
internal val IncidentIso:
        Iso<Incident, Tuple22<String, String, String, Severity, String, String?, ContentType?,
        Instant, String, ConfCallDetails?, Identity, Identity?, Instant?,
        String, List<String>, IncidentActionState, IncidentUiState, AccessLevel, Boolean,
        List<TicketEngagement>, List<Identity>?, IncidentCommentState>> = Iso(

                {
                    // Slot order must match the positional Incident(...) call below: a is id, i is
                    // migrationStatus, v is commentState. Six slots are non-null String, so
                    // swapping two of them still compiles.
                    Tuple22(
                            it.id,
                            it.provider,
                            it.status,
                            it.severity,
                            it.title,
                            it.description,
                            it.descriptionContentType,
                            it.lastUpdated,
                            it.migrationStatus,
                            it.confCallDetails,
                            it.submitterIdentity,
                            it.assigneeIdentity,
                            it.createInstant,
                            it.shortId,
                            it.pageIds,
                            it.incidentActionState,
                            it.incidentUiState,
                            it.accessLevel,
                            it.isDeleted,
                            it.ticketEngagementList,
                            it.engageTargets,
                            it.commentState
                    )

                },
                {
                    // Positional inverse of the tuple above. Rebuilding from the tuple gives an
                    // equal Incident only while both lists keep the same 22-field order. Adding or
                    // removing a field means changing both lambdas and the Tuple22 type together.
                    Incident(
                            it.a,
                            it.b,
                            it.c,
                            it.d,
                            it.e,
                            it.f,
                            it.g,
                            it.h,
                            it.i,
                            it.j,
                            it.k,
                            it.l,
                            it.m,
                            it.n,
                            it.o,
                            it.p,
                            it.q,
                            it.r,
                            it.s,
                            it.t,
                            it.u,
                            it.v
                    )
                }
        )
