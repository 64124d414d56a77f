/*
 * Fetches one ticket's incident details through MccClient and turns them into an
 * IncidentEpicAction. The result is an RxJava Single that runs the suspend work on the IO
 * dispatcher. invoke delegates to getIncidentFromMcc, which picks one of two queries depending on
 * whether engagement targets are wanted. It then unpacks the nullable response into an
 * IncidentData and hands the fields to IncidentProcessingUtils.processIncidentData. Errors from
 * that path are caught in invoke: a MaxisNotFoundException becomes a read-only RefreshFailure, and
 * every other error is handed to the Maxis fallback use case.
 */
package com.amazon.sos.incidents.usecases

import com.amazon.sos.GetTicketDetailsQuery
import com.amazon.sos.GetTicketDetailsWithEngageTargetsQuery
import com.amazon.sos.backend.MccClient
import com.amazon.sos.error.exceptions.MaxisNotFoundException
import com.amazon.sos.fragment.CommentFragment
import com.amazon.sos.fragment.TicketyIncident
import com.amazon.sos.incidents.actions.IncidentEpicAction
import com.amazon.sos.incidents.reducers.HoldDetails
import com.amazon.sos.incidents.reducers.Identity
import com.amazon.sos.incidents.reducers.TicketEngagement
import com.amazon.sos.incidents.utils.IncidentProcessingUtils
import com.amazon.sos.incidents.utils.convertTicketyEngagementToEntity
import com.amazon.sos.incidents.utils.mapHoldDetails
import com.amazon.sos.log.Logger
import com.amazon.sos.type.AccessLevel
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

class GetNonGroupedIncidentFromMccUseCase constructor(
        private val mccClient: MccClient,
        private val incidentUtils: IncidentProcessingUtils,
        private val maxisFallbackUseCase: GetNonGroupedIncidentFromMaxisUseCase
) {
    companion object {
        const val TAG = "GetNonGroupedIncidentFromMccUseCase"
    }

    /**
     * On success this emits the action returned by getIncidentFromMcc. The error handler sits
     * outside rxSingle, so exceptions thrown by the client call, handleErrorsOrGetData or
     * processIncidentData all reach it. For example, invoke("T1") with default arguments runs the
     * plain query with no comment token.
     */
    operator fun invoke(
            ticketId: String,
            nextCommentToken: String? = null,
            shouldGetEngagementTargets: Boolean = false
    ): Single<IncidentEpicAction> = rxSingle(Dispatchers.IO) {
        Logger.i(TAG, "invoke", "Trying to get incident details for id: $ticketId")

        getIncidentFromMcc(ticketId, nextCommentToken, shouldGetEngagementTargets)

    }.onErrorResumeNext { e: Throwable ->
        Logger.e(TAG, "invoke", "Failed to get incident from MCC: ${e.localizedMessage}", e)
        // Only MaxisNotFoundException ends the request without a fallback. The emitted action
        // carries a new MaxisNotFoundException instead of e, and its access level is READ_ONLY.
        when (e) {
            is MaxisNotFoundException -> {
                Logger.i(TAG, "invoke", "Ticket not found with id: $ticketId")
                Single.just(
                        IncidentEpicAction.RefreshFailure(
                                id = ticketId,
                                throwable = MaxisNotFoundException(),
                                accessLevel = AccessLevel.READ_ONLY
                        )
                )
            }
            else -> {
                Logger.i(TAG, "invoke", "Falling back to Maxis")
                // Any other failure yields whatever the fallback Single emits. Only ticketId is
                // passed on, so nextCommentToken and shouldGetEngagementTargets are lost on this
                // path.
                maxisFallbackUseCase(ticketId)
            }
        }
    }

    /**
     * This suspend function is called from invoke inside rxSingle. If it is called directly from a
     * coroutine, its exceptions propagate to the caller without the not-found mapping or the
     * fallback. It always reports AccessLevel.PUBLIC, whichever query runs.
     */
    suspend fun getIncidentFromMcc(
            ticketId: String,
            nextCommentToken: String?,
            shouldGetEngagementTargets: Boolean
    ): IncidentEpicAction {

        // Query with engagement targets only when they are requested; only that query also yields hold details
        val (incident, engageEventTargets, engagementList, comments, commentsNextToken, holdDetails) =
                if (shouldGetEngagementTargets) {
                    val response =
                            mccClient.getTicketDetailsWithEngageTargets(
                                    ticketId = ticketId,
                                    nextCommentToken = nextCommentToken
                            )
                    // handleErrorsOrGetData is an extension function made available on response by
                    // with(incidentUtils). Its result is nullable, so every later access uses safe
                    // calls. When data is null, every field except holdDetails becomes null, and
                    // holdDetails is whatever mapHoldDetails returns for null.
                    val data: GetTicketDetailsWithEngageTargetsQuery.Data? =
                            with(incidentUtils) { response.handleErrorsOrGetData() }
                    IncidentData(
                            incident =
                                    data?.getTicket
                                            ?.ticket
                                            ?.ticketyIncidentWithEngageTargets
                                            ?.ticketyIncident,
                            engageEventTargets =
                                    data?.getTicket
                                            ?.ticket
                                            ?.ticketyIncidentWithEngageTargets
                                            ?.potentialEngagementTargets
                                            ?.map {
                                                // Each potential target keeps its namespace enum as
                                                // its name string, paired with the identity value.
                                                Identity(
                                                        namespace = it.ticketIdentity.namespace.name,
                                                        value = it.ticketIdentity.value
                                                )
                                            },
                            engagementList =
                                    data?.getTicketEngagements?.engagements?.mapNotNull {
                                        // mapNotNull drops engagements that
                                        // convertTicketyEngagementToEntity maps to null, so the
                                        // list can be shorter than the response's engagement list.
                                        convertTicketyEngagementToEntity(it.ticketyEngagement)
                                    },
                            comments = data?.getTicketComments?.comments?.map { it.commentFragment },
                            commentsNextToken = data?.getTicketComments?.nextToken,
                            holdDetails = mapHoldDetails(data?.getTicketHoldDetails)
                    )
                } else {
                    val response =
                            mccClient.getTicketDetails(
                                    ticketId = ticketId,
                                    nextCommentToken = nextCommentToken
                            )
                    val data: GetTicketDetailsQuery.Data? =
                            with(incidentUtils) { response.handleErrorsOrGetData() }
                    // The plain query does not supply engagement targets or hold details, so both
                    // are set to null here.
                    IncidentData(
                            incident = data?.getTicket?.ticket?.ticketyIncident,
                            engageEventTargets = null,
                            engagementList =
                                    data?.getTicketEngagements?.engagements?.mapNotNull {
                                        convertTicketyEngagementToEntity(it.ticketyEngagement)
                                    },
                            comments = data?.getTicketComments?.comments?.map { it.commentFragment },
                            commentsNextToken = data?.getTicketComments?.nextToken,
                            holdDetails = null
                    )
                }

        // Process Incident Epic action
        return incidentUtils.processIncidentData(
                ticketId = ticketId,
                incident = incident,
                engageEventTargets = engageEventTargets,
                engagementList = engagementList,
                comments = comments,
                commentsNextToken = commentsNextToken,
                accessLevel = AccessLevel.PUBLIC,
                holdDetails = holdDetails
        )
    }

    /**
     * The destructuring declaration above binds these fields by position, not by name. Reordering
     * the constructor parameters would therefore change which value each local variable receives.
     */
    data class IncidentData(
            val incident: TicketyIncident?,
            val engageEventTargets: List<Identity>?,
            val engagementList: List<TicketEngagement>?,
            val comments: List<CommentFragment>?,
            val commentsNextToken: String?,
            val holdDetails: HoldDetails?
    )
}
