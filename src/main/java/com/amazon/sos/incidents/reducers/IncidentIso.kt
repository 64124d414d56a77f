/*
 * Defines a two-way conversion between an Incident and a 22-slot Arrow tuple, so code that works
 * on tuples can read or rebuild an incident field by field. The forward function reads each listed
 * property into its slot, and the reverse function passes the slots positionally into the Incident
 * constructor. The two directions undo each other only while both follow the same property order,
 * which the compiler checks only where neighbouring slot types differ.
 */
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
        Iso<Incident, Tuple22<String, String, String?, Severity?, String?, String?, ContentType?,
        Instant?, String?, ConfCallDetails?, Identity?, Identity?, Instant?,
        String?, List<String>, IncidentActionState, IncidentUiState, AccessLevel, Boolean,
        List<TicketEngagement>?, List<Identity>?, IncidentCommentState>> = Iso(

                {
                    // Slot order must match the positional Incident(...) call below: first is id, ninth is
                    // migrationStatus, twentySecond is commentState. Many slots are String or String?, so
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
                    // Rebuilds the incident by position: slot n goes to the nth constructor
                    // argument, so adding, removing or reordering an Incident property needs the
                    // tuple type, the forward lambda and this call updated together. For example,
                    // the fifteenth slot, typed List<String> and filled from pageIds, lands in the
                    // fifteenth argument, and the nineteenth, the Boolean from isDeleted, lands in
                    // the nineteenth.
                    Incident(
                            it.first,
                            it.second,
                            it.third,
                            it.fourth,
                            it.fifth,
                            it.sixth,
                            it.seventh,
                            it.eighth,
                            it.ninth,
                            it.tenth,
                            it.eleventh,
                            it.twelfth,
                            it.thirteenth,
                            it.fourteenth,
                            it.fifteenth,
                            it.sixteenth,
                            it.seventeenth,
                            it.eighteenth,
                            it.nineteenth,
                            it.twentieth,
                            it.twentyFirst,
                            it.twentySecond
                    )
                }
        )
