/*
 * Wraps an ApolloClient so the app can send GraphQL queries and mutations for contacts, devices,
 * escalation plans, tickets, comments, synopses, engagements and risks. Every public method builds
 * its request object from its arguments, wraps it in a query or mutation call, and hands that call
 * with a fixed operation name to one private helper that executes it. The helper logs HTTP headers
 * and latency, emits latency and success-count metrics, and returns the raw ApolloResponse, so
 * GraphQL errors stay in the response for the caller to inspect. Thrown failures are wrapped in
 * AlertingMobileException, while coroutine cancellation passes through unchanged.
 */
package com.amazon.sos.backend

import com.amazon.sos.ActivateDeviceMutation
import com.amazon.sos.CheckInIdentityToTicketMutation
import com.amazon.sos.CreateDeviceMutation
import com.amazon.sos.CreateTicketCommentMutation
import com.amazon.sos.DeleteDeviceMutation
import com.amazon.sos.GenerateTicketSynopsisMutation
import com.amazon.sos.GetBooksQuery
import com.amazon.sos.GetRisksQuery
import com.amazon.sos.GetSosProfileQuery
import com.amazon.sos.GetTicketCommentsQuery
import com.amazon.sos.GetTicketDetailsQuery
import com.amazon.sos.GetTicketDetailsWithEngageTargetsQuery
import com.amazon.sos.GetTicketHoldDetailsQuery
import com.amazon.sos.GetTicketMetadataQuery
import com.amazon.sos.GetTicketSynopsisQuery
import com.amazon.sos.InitiateEventEngagementMutation
import com.amazon.sos.ListContactsQuery
import com.amazon.sos.PublishTicketSynopsisMutation
import com.amazon.sos.ResetActivationCodeMutation
import com.amazon.sos.UpdateDeviceMutation
import com.amazon.sos.UpdatePlanMutation
import com.amazon.sos.UpdateTicketMutation
import com.amazon.sos.error.AlertingMobileException
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.storage.sos_profile.EscalationStage
import com.amazon.sos.storage.sos_profile.EscalationStageConverter
import com.amazon.sos.type.AcceptPageContext
import com.amazon.sos.type.ActivateDeviceRequest
import com.amazon.sos.type.CheckInIdentityToTicketRequest
import com.amazon.sos.type.ContentType
import com.amazon.sos.type.CreateDeviceRequest
import com.amazon.sos.type.CreateTicketCommentRequest
import com.amazon.sos.type.DeleteDeviceRequest
import com.amazon.sos.type.DeviceRiskRequest
import com.amazon.sos.type.DeviceType
import com.amazon.sos.type.EngagementContext
import com.amazon.sos.type.EngagementType
import com.amazon.sos.type.GenerateTicketSynopsisRequest
import com.amazon.sos.type.GetRisksRequest
import com.amazon.sos.type.GetTicketCommentsRequest
import com.amazon.sos.type.GetTicketEngagementsRequest
import com.amazon.sos.type.GetTicketHoldDetailsRequest
import com.amazon.sos.type.GetTicketMetadataRequest
import com.amazon.sos.type.GetTicketRequest
import com.amazon.sos.type.GetTicketSynopsisRequest
import com.amazon.sos.type.InitiateEventEngagementRequest
import com.amazon.sos.type.ListContactsRequest
import com.amazon.sos.type.MessageInput
import com.amazon.sos.type.PublishTicketSynopsisRequest
import com.amazon.sos.type.ResetActivationCodeRequest
import com.amazon.sos.type.SosProfileRequest
import com.amazon.sos.type.ThreadName
import com.amazon.sos.type.TicketIdentityInput
import com.amazon.sos.type.TicketIdentityNamespace
import com.amazon.sos.type.TicketUpdate
import com.amazon.sos.type.UpdateDeviceRequest
import com.amazon.sos.type.UpdatePlanRequest
import com.amazon.sos.type.UpdateTicketRequest
import com.amazonaws.services.aws_android_sdk_sos.model.OwnerType
import com.amazonaws.services.cloudwatch.model.StandardUnit
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.network.http.HttpInfo
import kotlin.coroutines.cancellation.CancellationException

/**
 * Request logs go through the injected logger, while metrics go through the static
 * Logger.logMetric, so swapping the injected logger does not redirect metrics.
 */
class MccClient constructor(
    private val apolloClient: ApolloClient,
    private val logger: Logger
) {
    /**
     * Executes the call once and returns the response even when it carries GraphQL errors; only
     * exceptions leave this method abnormally. The operation name becomes both the log prefix and
     * the "Operation" metric dimension, so renaming a caller's string splits its metric series.
     */
    private suspend fun <T : Operation.Data> performMccRequest(request: ApolloCall<T>, operationName: String): ApolloResponse<T> {
        try {
            val apolloResponse = request.execute()
            // HttpInfo is an optional entry in the execution context; when it is absent the
            // latency log and latency metric are skipped, but a success-count metric is still
            // emitted below.
            val httpInfo = apolloResponse.executionContext[HttpInfo]
            if (httpInfo != null) {
                // Latency is endMillis minus startMillis, for example a start of 1000 and an end
                // of 1250 logs "response time: 250ms".
                logger.i(
                    TAG, operationName,
                    "x-amzn-requestId: ${httpInfo.headers.get("x-amzn-requestId")}\n" +
                            "region: ${httpInfo.headers.get("x-amzn-region")}\n" +
                            "status: ${httpInfo.statusCode}\n" +
                            "response time: ${httpInfo.endMillis - httpInfo.startMillis}ms"
                )
                // Records the same duration as a millisecond metric, tagged with the request id,
                // region and status code taken from the response headers.
                emitMCCLogMetric(
                    MetricLogBuilder()
                        .addMetricLog(
                            MetricName.MccLatencyMillis,
                            (httpInfo.endMillis - httpInfo.startMillis).toDouble(),
                            StandardUnit.Milliseconds
                        ),
                    operationName,
                    requestId = httpInfo.headers.get("x-amzn-requestId"),
                    regionName = httpInfo.headers.get("x-amzn-region"),
                    statusCode = httpInfo.statusCode.toString()
                )
            }

            // A call counts as successful only when there are no GraphQL errors and data is
            // non-null; a response with data plus a partial errors list records 0.0.
            if (!apolloResponse.hasErrors() && apolloResponse.data != null) {
                // When httpInfo is null, httpInfo?.statusCode.toString() yields the text "null"
                // rather than a null value, while the request id and region stay null.
                emitMCCLogMetric(
                    MetricLogBuilder()
                        .addMetricLog(
                            MetricName.MccSuccessCount,
                            1.0,
                            StandardUnit.Count
                        ),
                    operationName,
                    requestId = httpInfo?.headers?.get("x-amzn-requestId"),
                    regionName = httpInfo?.headers?.get("x-amzn-region"),
                    statusCode = httpInfo?.statusCode.toString()
                )
            } else {
                // Also reached when data is null with no errors, in which case the error message
                // is the text of a null errors list.
                emitMCCLogMetric(
                    MetricLogBuilder()
                        .addMetricLog(
                            MetricName.MccSuccessCount,
                            0.0,
                            StandardUnit.Count
                        ),
                    operationName,
                    requestId = httpInfo?.headers?.get("x-amzn-requestId"),
                    regionName = httpInfo?.headers?.get("x-amzn-region"),
                    statusCode = httpInfo?.statusCode.toString(),
                    errorMessage = apolloResponse.errors.toString()
                )
            }
            // The caller receives the response in both the success and the GraphQL-error case and
            // must check hasErrors or data itself.
            return apolloResponse
        } catch (e: CancellationException) {
            // This catch must stay before the generic Exception catch, because
            // CancellationException is an Exception; rethrowing it keeps cancellation from being
            // counted as a failure or wrapped.
            throw e
        } catch (e: Exception) {
            // HTTP status failures carry response headers, a status code and a body, so they get a
            // richer metric and log than other exceptions.
            when (e) {
                is ApolloHttpException -> {
                    // The request id, region and status come from the failed response's headers,
                    // since no ApolloResponse exists on this path.
                    emitMCCLogMetric(
                        MetricLogBuilder()
                            .addMetricLog(
                                MetricName.MccSuccessCount,
                                0.0,
                                StandardUnit.Count
                            ),
                        operationName,
                        requestId = e.headers.get("x-amzn-requestId"),
                        regionName = e.headers.get("x-amzn-region"),
                        statusCode = e.statusCode.toString(),
                        errorMessage = e.localizedMessage
                    )
                    // The log includes the raw response body alongside the headers, which the
                    // metric does not carry.
                    logger.e(
                        TAG, operationName,
                        "mcc request failure: \n" +
                                "x-amzn-requestId: ${e.headers.get("x-amzn-requestId")}\n" +
                                "region: ${e.headers.get("x-amzn-region")}\n" +
                                "body: ${e.body}\n" +
                                "message: ${e.localizedMessage}",
                        e
                    )
                }
                else -> {
                    // Other exceptions have no headers or status, so only the operation name and
                    // message are recorded.
                    emitMCCLogMetric(
                        MetricLogBuilder()
                            .addMetricLog(
                                MetricName.MccSuccessCount,
                                0.0,
                                StandardUnit.Count
                            ),
                        operationName,
                        errorMessage = e.localizedMessage
                    )
                    // The exception is passed to the logger so its stack trace is kept.
                    logger.e(TAG, operationName, "mcc request failure: ${e.localizedMessage}", e)
                }
            }
            // Every other exception, HTTP or not, is rethrown wrapped in AlertingMobileException after
            // the metric and log. Callers therefore see one exception type for transport failures.
            throw AlertingMobileException(e)
        }
    }

    /**
     * Mutates the builder it is given: properties and the Operation dimension are added in place,
     * so the same builder is shared by both logMetric calls, and the Region dimension must be
     * added only after the first call.
     */
    private fun emitMCCLogMetric(baseMetricLogBuilder: MetricLogBuilder, operationName: String, requestId: String? = null, regionName: String? = null, statusCode: String? = null, errorMessage: String? = null) {
        baseMetricLogBuilder
            .addProperty("RequestId", requestId)
            .addProperty("StatusCode", statusCode)
            .addProperty("ErrorMessage", errorMessage)
            .addDimension("Operation", operationName)
        // Logged once per operation, then again with the region dimension added
        Logger.logMetric(baseMetricLogBuilder)
        Logger.logMetric(baseMetricLogBuilder
            .addDimension("Region", regionName))
    }
    
    /**
     * Sends a query that takes no arguments.
     */
    suspend fun getBooks(): ApolloResponse<GetBooksQuery.Data> {
        return performMccRequest(apolloClient.query(GetBooksQuery()), "GetBooks")
    }

    /**
     * Fetches the profile for one contact identified by its ARN.
     */
    suspend fun getSosProfile(contactArn: String): ApolloResponse<GetSosProfileQuery.Data> {
        return performMccRequest(
            apolloClient.query(
                GetSosProfileQuery(SosProfileRequest(contactArn))
            ), "GetSosProfile"
        )
    }

    /**
     * Null arguments are omitted from the request entirely through presentIfNotNull rather than
     * sent as explicit nulls. tenantName defaults to "amazon" and is omitted only when a caller
     * passes null, while maxResults is non-nullable and so is always sent, 25 unless overridden.
     * ownerType is sent as its enum constant name, and nextToken continues a previous page.
     */
    suspend fun listContacts(
        aliasPrefix: String? = null,
        ownerIdentifier: String? = null,
        ownerType: OwnerType? = null,
        tenantName: String? = "amazon",
        maxResults: Int = 25,
        nextToken: String? = null
    ): ApolloResponse<ListContactsQuery.Data> {
        val request = ListContactsRequest(
            aliasPrefix = Optional.presentIfNotNull(aliasPrefix),
            tenantName = Optional.presentIfNotNull(tenantName),
            ownerIdentifier = Optional.presentIfNotNull(ownerIdentifier),
            ownerType = Optional.presentIfNotNull(ownerType?.name),
            nextToken = Optional.presentIfNotNull(nextToken),
            maxResults = Optional.presentIfNotNull(maxResults)
        )
        return performMccRequest(
            apolloClient.query(
                ListContactsQuery(request)
            ), "ListContacts"
        )
    }

    /**
     * Uses named arguments, so the request fields cannot be swapped by argument order.
     */
    suspend fun createMccDevice(
        contactArn: String,
        deliveryAddress: String,
        name: String,
        type: com.amazon.sos.type.DeviceType
    ): ApolloResponse<CreateDeviceMutation.Data> {
        return performMccRequest(
            apolloClient.mutation(
                CreateDeviceMutation(
                    CreateDeviceRequest(
                        contactArn = contactArn,
                        type = type,
                        deliveryAddress = deliveryAddress,
                        name = name
                    )
                )
            ), "CreateMccDevice"
        )
    }

    /**
     * Arguments are passed positionally and must match the order of ActivateDeviceRequest's
     * constructor parameters.
     */
    suspend fun activateMccDevice(
        deviceArn: String,
        activationCode: String
    ): ApolloResponse<ActivateDeviceMutation.Data> {
        return performMccRequest(
            apolloClient.mutation(
                ActivateDeviceMutation(
                    ActivateDeviceRequest(
                        deviceArn,
                        activationCode
                    )
                )
            ), "ActivateMccDevice"
        )
    }

    /**
     * Sends only the device ARN; the response type is generated from the mutation's selection set.
     */
    suspend fun resetMccActivationCode(
        deviceArn: String
    ): ApolloResponse<ResetActivationCodeMutation.Data> {
        return performMccRequest(
            apolloClient.mutation(
                ResetActivationCodeMutation(
                    ResetActivationCodeRequest(deviceArn)
                )
            ), "ResetMccActivationCode"
        )
    }

    /**
     * Unlike createMccDevice, arguments are positional here, so deviceArn, type, deliveryAddress
     * and name must stay in the order UpdateDeviceRequest declares.
     */
    suspend fun updateMccDevice(
        deviceArn: String,
        type: DeviceType,
        deliveryAddress: String,
        name: String
    ): ApolloResponse<UpdateDeviceMutation.Data> {
        return performMccRequest(
            apolloClient.mutation(
                UpdateDeviceMutation(
                    UpdateDeviceRequest(
                        deviceArn,
                        type,
                        deliveryAddress,
                        name
                    )
                )
            ), "UpdateMccDevice"
        )
    }

    /**
     * Deletion is identified solely by the device ARN.
     */
    suspend fun deleteMccDevice(deviceArn: String): ApolloResponse<DeleteDeviceMutation.Data> {
        return performMccRequest(
            apolloClient.mutation(
                DeleteDeviceMutation(
                    DeleteDeviceRequest(deviceArn)
                )
            ), "DeleteMccDevice"
        )
    }

    /**
     * Stages are serialized into a single string field by EscalationStageConverter before sending;
     * a null list is handed to the converter unchanged, and a fresh converter is created per call.
     */
    suspend fun updateMccPlan(
        planArn: String,
        name: String,
        stages: List<EscalationStage>?
    ): ApolloResponse<UpdatePlanMutation.Data> {
        val escalationStageConverter = EscalationStageConverter()
        // Renaming and restaging are sent in one mutation, with name and stages supplied together.
        return performMccRequest(
            apolloClient.mutation(
                UpdatePlanMutation(
                    UpdatePlanRequest(
                        arn = planArn,
                        name = name,
                        stages = escalationStageConverter.toString(stages)
                    )
                )
            ), "UpdateMccPlan"
        )
    }

    companion object {
        const val TAG = "MccClient"
        /**
         * Page size used by getTicketDetails and as the default querySize of getTicketComments.
         */
        const val DEFAULT_COMMENTS_PAGE_SIZE = 35
        const val AI_COMMENTS_PAGE_SIZE = 100
        /**
         * Thread set requested by both ticket-detail queries; getTicketComments takes its threads
         * from the caller instead.
         */
        val DEFAULT_THREAD_NAMES = listOf(
            ThreadName.CORRESPONDENCE,
            ThreadName.WORKLOG,
            ThreadName.ANNOUNCEMENTS,
        )
    }

    /**
     * Fetches the ticket, one page of comments from the default threads and the ticket's
     * engagements in a single round trip. A null nextCommentToken omits the token, which requests
     * the first comment page; passing a previous token requests the following page of 35.
     */
    suspend fun getTicketDetails(
        ticketId: String,
        nextCommentToken: String?,
    ): ApolloResponse<GetTicketDetailsQuery.Data> {
        return performMccRequest(
            apolloClient.query(
                GetTicketDetailsQuery(
                    getTicketRequest = GetTicketRequest(ticketId = ticketId),
                    getTicketCommentsRequest = GetTicketCommentsRequest(
                            ticketId = ticketId,
                            threadNames = Optional.present(DEFAULT_THREAD_NAMES),
                            maxResults = Optional.present(DEFAULT_COMMENTS_PAGE_SIZE),
                            nextToken = Optional.presentIfNotNull(nextCommentToken)
                    ),
                    getTicketEngagementsRequest = GetTicketEngagementsRequest(ticketId = ticketId)
                )
            ), "GetTicketDetails"
        )
    }

    /**
     * Requests only ticket metadata, without comments or engagements.
     */
    suspend fun getTicketMetadata(ticketId: String): ApolloResponse<GetTicketMetadataQuery.Data> {
        return performMccRequest(
            apolloClient.query(
                GetTicketMetadataQuery(
                    request = GetTicketMetadataRequest(ticketId = ticketId)
                )
            ), "GetTicketMetadata"
        )
    }

    /**
     * Reads the stored synopsis; generateTicketSynopsis and publishTicketSynopsis are the
     * mutations that act on it.
     */
    suspend fun getTicketSynopsis(ticketId: String): ApolloResponse<GetTicketSynopsisQuery.Data> {
        return performMccRequest(
            apolloClient.query(
                GetTicketSynopsisQuery(GetTicketSynopsisRequest(ticketId = ticketId))
            ), "GetTicketSynopsis"
        )
    }

    /**
     * Same shape as getTicketDetails plus hold details, but the comment page size here is the
     * literal 30 rather than DEFAULT_COMMENTS_PAGE_SIZE.
     */
    suspend fun getTicketDetailsWithEngageTargets(
        ticketId: String,
        nextCommentToken: String?,
    ): ApolloResponse<GetTicketDetailsWithEngageTargetsQuery.Data> {
        return performMccRequest(
            apolloClient.query(
                GetTicketDetailsWithEngageTargetsQuery(
                    getTicketRequest = GetTicketRequest(ticketId = ticketId),
                    getTicketCommentsRequest = GetTicketCommentsRequest(
                            ticketId = ticketId,
                            threadNames = Optional.present(DEFAULT_THREAD_NAMES),
                            maxResults = Optional.present(30),
                            nextToken = Optional.presentIfNotNull(nextCommentToken)
                        ),
                    getTicketEngagementsRequest = GetTicketEngagementsRequest(ticketId = ticketId),
                    getTicketHoldDetailsRequest = GetTicketHoldDetailsRequest(ticketId = ticketId)
                )
            ), "GetTicketDetailsWithEngageTargets"
        )
    }

    /**
     * Requests only hold details for the ticket.
     */
    suspend fun getTicketHoldDetails(ticketId: String): ApolloResponse<GetTicketHoldDetailsQuery.Data> {
        return performMccRequest(
            apolloClient.query(
                GetTicketHoldDetailsQuery(GetTicketHoldDetailsRequest(ticketId = ticketId))
            ), "GetTicketHoldDetails"
        )
    }

    /**
     * The caller picks the threads and page size; threadNames is always sent as present, even when
     * the list is empty, while a null token is omitted to request the first page.
     */
    suspend fun getTicketComments(
        ticketId: String,
        nextCommentToken: String?,
        threadNames: List<ThreadName>,
        querySize: Int = DEFAULT_COMMENTS_PAGE_SIZE,
    ): ApolloResponse<GetTicketCommentsQuery.Data> {
        return performMccRequest(
            apolloClient.query(
                GetTicketCommentsQuery(
                    request = GetTicketCommentsRequest(
                            ticketId = ticketId,
                            threadNames = Optional.present(threadNames),
                            maxResults = Optional.present(querySize),
                            nextToken = Optional.presentIfNotNull(nextCommentToken)
                    )
                )
            ), "GetTicketComments"
        )
    }

    /**
     * Wraps the namespace and value into a TicketIdentityInput nested inside the request.
     */
    suspend fun checkInIdentityToTicket(
        ticketId: String,
        identityNamespace: TicketIdentityNamespace,
        identityValue: String
    ): ApolloResponse<CheckInIdentityToTicketMutation.Data> {
        return performMccRequest(
            apolloClient.mutation(
                CheckInIdentityToTicketMutation(
                    CheckInIdentityToTicketRequest(
                        ticketId = ticketId,
                        identity = TicketIdentityInput(
                            namespace = identityNamespace,
                            value = identityValue
                        )
                    )
                ),
            ), "CheckInIdentityToTicket"
        )
    }

    /**
     * The thread name arrives as a string and is mapped through the generated enum's safeValueOf,
     * so an unrecognised name becomes Apollo's unknown enum case instead of throwing. The message
     * body and its content type are nested in a MessageInput.
     */
    suspend fun createTicketComment(
        ticketId: String,
        threadName: String,
        message: String,
        contentType: ContentType
    ): ApolloResponse<CreateTicketCommentMutation.Data> {
        return performMccRequest(
            apolloClient.mutation(
                CreateTicketCommentMutation(
                    CreateTicketCommentRequest(
                        ticketId = ticketId,
                        threadName = ThreadName.safeValueOf(threadName),
                        message = MessageInput(
                            content = message,
                            type = contentType
                        )
                    )
                )
            ), "CreateTicketComment"
        )
    }

    /**
     * The list of updates is sent as given, so several changes to one ticket go out in a single
     * mutation.
     */
    suspend fun updateTicket(
        ticketId: String,
        updates: List<TicketUpdate>,
    ): ApolloResponse<UpdateTicketMutation.Data> {
        return performMccRequest(
            apolloClient.mutation(
                UpdateTicketMutation(
                    request = UpdateTicketRequest(
                        ticketId = ticketId,
                        updates = updates
                    )
                )
            ), "UpdateTicket"
        )
    }

    /**
     * Takes only the ticket id; the returned data is whatever the mutation's selection set
     * defines.
     */
    suspend fun generateTicketSynopsis(ticketId: String): ApolloResponse<GenerateTicketSynopsisMutation.Data> {
        return performMccRequest(
            apolloClient.mutation(
                GenerateTicketSynopsisMutation(GenerateTicketSynopsisRequest(ticketId = ticketId))
            ), "GenerateTicketSynopsis"
        )
    }

    /**
     * Takes only the ticket id, like generateTicketSynopsis.
     */
    suspend fun publishTicketSynopsis(ticketId: String): ApolloResponse<PublishTicketSynopsisMutation.Data> {
        return performMccRequest(
            apolloClient.mutation(
                PublishTicketSynopsisMutation(PublishTicketSynopsisRequest(ticketId = ticketId))
            ), "PublishTicketSynopsis"
        )
    }

    /**
     * ticketId, content, subject, reason and acceptPageContext are each omitted when null, but the
     * EngagementContext object itself is always sent, even if all three of its fields are null.
     * engagementType defaults to FORWARD when not given.
     */
    suspend fun initiateEventEngagement(
        ticketId: String?,
        recipient: String,
        content: String?,
        subject: String?,
        reason: String?,
        engagementType: EngagementType = EngagementType.FORWARD,
        acceptPageContext: AcceptPageContext?,
    ): ApolloResponse<InitiateEventEngagementMutation.Data> {
        return performMccRequest(
            apolloClient.mutation(
                InitiateEventEngagementMutation(
                    request = InitiateEventEngagementRequest(
                        ticketId = Optional.presentIfNotNull(ticketId),
                        recipient = recipient,
                        engagementType = engagementType,
                        engagementContext = EngagementContext(
                            content = Optional.presentIfNotNull(content),
                            subject = Optional.presentIfNotNull(subject),
                            reason = Optional.presentIfNotNull(reason)
                        ),
                            acceptPageContext = Optional.presentIfNotNull(acceptPageContext)
                    )
                )
            ), "InitiateEventEngagement"
        )
    }

    /**
     * Both request objects are built by the caller and passed to the query unchanged.
     */
    suspend fun getRisks(getRisksRequest: GetRisksRequest, getDeviceRisksRequest: DeviceRiskRequest): ApolloResponse<GetRisksQuery.Data> {
        return performMccRequest(apolloClient.query(GetRisksQuery(getRisksRequest, getDeviceRisksRequest)), "GetRisks")
    }
}
