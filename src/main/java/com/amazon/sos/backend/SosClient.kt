/*
 * Wraps calls to the on-call service so that every request goes through one retry-and-failover
 * routine. Each public method builds an SDK request and hands performRequestWithRefreshedClient a
 * lambda that sends it. That routine gets refreshed credentials for a region from
 * stsRequestService, builds and configures a client, runs the lambda and blocks for the result.
 * Retryable failures repeat once in the same region and then move through failover regions from
 * multiRegion, and a failover success makes that region primary. Outcomes are recorded as metrics
 * with region, operation and type dimensions, and failures are classified as server, client or
 * unknown errors.
 */
package com.amazon.sos.backend

import com.amazon.sos.backend.extensions.SosMultiRegion
import com.amazon.sos.error.AlertingMobileException
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.paging_readiness.util.NoNetworkException
import com.amazonaws.AmazonClientException
import com.amazonaws.AmazonServiceException
import com.amazonaws.services.aws_android_sdk_sos.AWSSimpleOncallServiceClient
import com.amazonaws.services.aws_android_sdk_sos.model.AcceptPageRequest
import com.amazonaws.services.aws_android_sdk_sos.model.AcceptPageResult
import com.amazonaws.services.aws_android_sdk_sos.model.ActivateDeviceRequest
import com.amazonaws.services.aws_android_sdk_sos.model.ActivateDeviceResult
import com.amazonaws.services.aws_android_sdk_sos.model.CommandType
import com.amazonaws.services.aws_android_sdk_sos.model.CreateDeviceRequest
import com.amazonaws.services.aws_android_sdk_sos.model.CreateDeviceResult
import com.amazonaws.services.aws_android_sdk_sos.model.CreateEngagementRequest
import com.amazonaws.services.aws_android_sdk_sos.model.CreateEngagementResult
import com.amazonaws.services.aws_android_sdk_sos.model.DeleteDeviceRequest
import com.amazonaws.services.aws_android_sdk_sos.model.DeleteDeviceResult
import com.amazonaws.services.aws_android_sdk_sos.model.DescribeContactRequest
import com.amazonaws.services.aws_android_sdk_sos.model.DescribeContactResult
import com.amazonaws.services.aws_android_sdk_sos.model.DescribeDeviceRequest
import com.amazonaws.services.aws_android_sdk_sos.model.DescribeDeviceResult
import com.amazonaws.services.aws_android_sdk_sos.model.DescribePageRequest
import com.amazonaws.services.aws_android_sdk_sos.model.DescribePageResult
import com.amazonaws.services.aws_android_sdk_sos.model.DescribePlanRequest
import com.amazonaws.services.aws_android_sdk_sos.model.DescribePlanResult
import com.amazonaws.services.aws_android_sdk_sos.model.Device
import com.amazonaws.services.aws_android_sdk_sos.model.DeviceType
import com.amazonaws.services.aws_android_sdk_sos.model.ListContactsRequest
import com.amazonaws.services.aws_android_sdk_sos.model.ListContactsResult
import com.amazonaws.services.aws_android_sdk_sos.model.ListDevicesRequest
import com.amazonaws.services.aws_android_sdk_sos.model.ListDevicesResult
import com.amazonaws.services.aws_android_sdk_sos.model.ListPagesRequest
import com.amazonaws.services.aws_android_sdk_sos.model.ListPagesResult
import com.amazonaws.services.aws_android_sdk_sos.model.ListPlansRequest
import com.amazonaws.services.aws_android_sdk_sos.model.ListPlansResult
import com.amazonaws.services.aws_android_sdk_sos.model.Owner
import com.amazonaws.services.aws_android_sdk_sos.model.OwnerType
import com.amazonaws.services.aws_android_sdk_sos.model.ReceiptType
import com.amazonaws.services.aws_android_sdk_sos.model.ResetDeviceActivationCodeRequest
import com.amazonaws.services.aws_android_sdk_sos.model.ResetDeviceActivationCodeResult
import com.amazonaws.services.aws_android_sdk_sos.model.SendDeviceCommandRequest
import com.amazonaws.services.aws_android_sdk_sos.model.SendDeviceCommandResult
import com.amazonaws.services.aws_android_sdk_sos.model.Stage
import com.amazonaws.services.aws_android_sdk_sos.model.TimeRange
import com.amazonaws.services.aws_android_sdk_sos.model.UpdateDeviceRequest
import com.amazonaws.services.aws_android_sdk_sos.model.UpdateDeviceResult
import com.amazonaws.services.aws_android_sdk_sos.model.UpdatePlanRequest
import com.amazonaws.services.aws_android_sdk_sos.model.UpdatePlanResult
import com.amazonaws.services.cloudwatch.model.StandardUnit
import com.amazonaws.services.securitytoken.model.ExpiredTokenException
import com.amazonaws.services.securitytoken.model.InvalidIdentityTokenException
import com.amazonaws.util.StringUtils

import io.reactivex.Single

import java.util.Date

/**
 * - Try the primary region. For client errors, do not try other regions.
 * - In case of server errors, retry the same region once.
 * - If retry fails, try other regions (three more times).
 * - If all retries in all regions fails, error out.
 * - If succeeded in one of the regions, set the current region to succeeded region.
 */
class SosClient constructor(
    private val stsRequestService: StsRequestService,
    private var multiRegion: SosMultiRegion
) {

    companion object {
        /**
         * Log tag used by the Logger.e and Logger.i calls in this class.
         */
        const val TAG: String = "SosClient"
    }

    /* Page API */

    fun acceptPage(
        receiptType: ReceiptType,
        pageArn: String,
        acceptCode: String,
        engagementArn: String,
        deviceArn: String = ""
    ): Single<AcceptPageResult> {
        // The request object is built once, outside the lambda, so every retry and failover
        // attempt sends this same instance.
        val acceptPageRequest = AcceptPageRequest().withReceiptType(receiptType)
            .withAcceptCode(acceptCode)
            .withEngagementArn(engagementArn)
            .withArn(pageArn)
        // A blank deviceArn, including the default empty string, leaves the field unset instead of
        // sending an empty value.
        if (!StringUtils.isBlank(deviceArn)) acceptPageRequest.withDeviceArn(deviceArn)

        // Unlike most methods here, the first attempt targets the region
        // multiRegion.getRegionFromArn returns for pageArn rather than the primary region. The
        // receipt type becomes the metric Type dimension, so accept metrics are split by receipt
        // type.
        return performRequestWithRefreshedClient(
            regionName = multiRegion.getRegionFromArn(pageArn),
            methodName = "acceptPage",
            typeName = receiptType.toString()
        ) {
            // The lambda runs once per attempt and may therefore run up to five times for one
            // acceptPage call.
            it.acceptPage(acceptPageRequest)
        }
    }

    fun describePage(pageArn: String): Single<DescribePageResult> {
        val describePageRequest = DescribePageRequest()
            .withArn(
                pageArn
            )

        // Like acceptPage, this starts in the region derived from the page ARN rather than the
        // primary region.
        return performRequestWithRefreshedClient(
            regionName = multiRegion.getRegionFromArn(pageArn),
            methodName = "describePage"
        ) {
            it.describePage(describePageRequest)
        }
    }

    /* Contact API */

    fun describeContact(contactArn: String): Single<DescribeContactResult> {
        val describeContactRequest = DescribeContactRequest().withArn(contactArn)

        // No regionName is passed, so the first attempt uses multiRegion.getPrimaryRegion() as
        // evaluated at call time.
        return performRequestWithRefreshedClient(methodName = "describeContact") {
            it.describeContact(describeContactRequest)
        }
    }

    fun listContacts(tenantName: String, ownerId: String): Single<ListContactsResult> {
        // Contacts are looked up by owner, with the owner always typed as FEDERATED_USER and
        // identified by ownerId.
        return performRequestWithRefreshedClient(methodName = "listContacts") {
            it.listContacts(
                ListContactsRequest()
                    .withTenantName(tenantName)
                    .withOwner(
                        Owner()
                            .withType(OwnerType.FEDERATED_USER)
                            .withIdentifier(ownerId)
                    )
            )
        }
    }

    fun listContactsWithPrefix(tenantName: String, aliasPrefix: String): Single<ListContactsResult> {
        // This reports metrics under the same Operation value as listContacts, so both lookups
        // share one metric series.
        return performRequestWithRefreshedClient(methodName = "listContacts") {
            it.listContacts(
                ListContactsRequest()
                    .withTenantName(tenantName)
                    .withAliasPrefix(aliasPrefix)
                    .withMaxResults(25)
            )
        }
    }

    /* Plan API */

    fun describePlan(planArn: String): Single<DescribePlanResult> {
        val describePlanRequest = DescribePlanRequest().withArn(planArn)

        return performRequestWithRefreshedClient(methodName = "describePlan") {
            it.describePlan(describePlanRequest)
        }
    }

    fun listPlans(contactArn: String): Single<ListPlansResult> {
        val listPlanRequest = ListPlansRequest().withContactArn(contactArn)

        // Metrics for this call carry the Operation dimension listPlan.
        return performRequestWithRefreshedClient(methodName = "listPlan") {
            it.listPlans(listPlanRequest)
        }
    }

    fun updatePlan(
        planArn: String,
        planName: String,
        planStages: List<Stage>,
        version: Int
    ): Single<UpdatePlanResult> {
        // The full stage list replaces the plan's stages, and version is sent as the request's
        // version number.
        val request = UpdatePlanRequest()
            .withName(planName)
            .withStages(planStages)
            .withVersionNumber(version)
            .withArn(planArn)

        return performRequestWithRefreshedClient(methodName = "updatePlan") {
            it.updatePlan(request)
        }
    }


    /* Device API */

    fun listDevices(contactArn: String): Single<ListDevicesResult> {
        return performRequestWithRefreshedClient(methodName = "listDevices") {
            it.listDevices(
                ListDevicesRequest()
                    .withContactArn(contactArn)
            )
        }
    }

    fun createDevice(contactArn: String, name: String, deliveryAddress: String): Single<CreateDeviceResult> {
        // Devices created here are always of type PUSH_NOTIFICATION, and deliveryAddress is passed
        // through unchanged.
        return performRequestWithRefreshedClient(methodName = "createDevice") {
            it.createDevice(
                CreateDeviceRequest()
                    .withContactArn(contactArn)
                    .withType(DeviceType.PUSH_NOTIFICATION)
                    .withDeliveryAddress(deliveryAddress)
                    .withName(name)
            )
        }
    }

    fun sendDeviceCommand(deviceArn: String, commandType: CommandType, payload: String): Single<SendDeviceCommandResult> {
        return performRequestWithRefreshedClient(methodName = "sendDeviceCommand") {
            it.sendDeviceCommand(
                SendDeviceCommandRequest()
                    .withDeviceArn(deviceArn)
                    .withCommandType(commandType)
                    .withCommandPayload(payload)
            )
        }
    }

    fun describeDevice(deviceArn: String): Single<DescribeDeviceResult> {
        // A device call with no region argument, so it starts in the primary region like the other
        // device methods.
        return performRequestWithRefreshedClient(methodName = "describeDevice") {
            it.describeDevice(
                DescribeDeviceRequest()
                    .withArn(deviceArn)
            )
        }
    }

    fun deleteDevice(deviceArn: String, versionNumber: Int): Single<DeleteDeviceResult> {
        // The caller supplies the version number, which is sent unchanged with the ARN.
        return performRequestWithRefreshedClient(methodName = "deleteDevice") {
            it.deleteDevice(
                DeleteDeviceRequest()
                    .withArn(deviceArn)
                    .withVersionNumber(versionNumber)
            )
        }
    }

    fun updateDevice(
        device: Device,
        newDeliveryAddress: String?
    ): Single<UpdateDeviceResult> {
        // Only the delivery address changes. The ARN, version number, name and type are copied
        // from the given device, and a null newDeliveryAddress is passed to the request builder as
        // is.
        return performRequestWithRefreshedClient(methodName = "updateDevice") {
            it.updateDevice(
                UpdateDeviceRequest()
                    .withArn(device.arn)
                    .withVersionNumber(device.versionNumber)
                    .withDeliveryAddress(newDeliveryAddress)
                    .withName(device.name)
                    .withType(device.type)
            )
        }
    }

    fun resetDeviceActivationCode(deviceArn: String?): Single<ResetDeviceActivationCodeResult>  {
        return performRequestWithRefreshedClient(methodName = "resetDeviceActivationCode") {
            // The version number sent is always 1, whatever the device's current version.
            it.resetDeviceActivationCode(
                ResetDeviceActivationCodeRequest()
                    .withArn(deviceArn)
                    .withVersionNumber(1)
            )
        }
    }

    fun activateDevice(activationCode: String?, deviceArn: String?): Single<ActivateDeviceResult> {
        return performRequestWithRefreshedClient(methodName = "activateDevice") {
            // As with resetDeviceActivationCode, the version number is fixed at 1, and a null
            // activationCode or deviceArn is passed on unchanged.
            it.activateDevice(
                ActivateDeviceRequest()
                    .withArn(deviceArn)
                    .withActivationCode(activationCode)
                    .withVersionNumber(1)
            )
        }
    }

    /* Page API */

    fun listPages(contactArn: String, fromTime: Date, toTime: Date): Single<ListPagesResult> {
        // Lists pages for one contact within the window from fromTime to toTime.
        return performRequestWithRefreshedClient(methodName = "listPages") {
            it.listPages(
                ListPagesRequest()
                    .withContactArn(contactArn)
                    .withTimeRange(
                        TimeRange()
                            .withFromTime(fromTime)
                            .withToTime((toTime))
                    )
            )
        }
    }

    fun createEngagement(
            recipient: String,
            subject: String,
            content: String,
            incidentId: String,
            sender: String
    ): Single<CreateEngagementResult> {
        // Here the request is built inside the lambda, so each attempt builds a new
        // CreateEngagementRequest.
        return performRequestWithRefreshedClient(methodName = "createEngagement") {
            val request = CreateEngagementRequest()
                    .withRecipient(recipient)
                    .withSubject(subject)
                    .withContent(content)
                    .withSender(sender)
            // An empty incidentId leaves the field unset.
            if (incidentId.isNotEmpty()) request.withIncidentId(incidentId)

            it.createEngagement(request)
        }
    }


    /**
     * Each call makes one attempt and recurses for the next. requestAttempt starts at 1, and
     * doFailover is true only on attempts sent to a failover region. Example: region A fails on
     * attempts 1 and 2, then attempts 3, 4 and 5 go to successive failover regions. That is at
     * most five service calls before the error is returned.
     */
    fun <T> performRequestWithRefreshedClient(
        regionName: String = multiRegion.getPrimaryRegion(),
        requestAttempt: Int = 1,
        doFailover: Boolean = false,
        methodName: String,
        typeName: String? = null,
        request: (awsSimpleOncallServiceClient: AWSSimpleOncallServiceClient) -> T
    ): Single<T> {
        // Everything, including retries, runs on the caller's thread before this method returns,
        // because blockingGet waits for each attempt. The returned Single is already settled.
        try {
            return stsRequestService.performRequestWithRefreshedCredentials(regionName) {
                // A new service client is built for every attempt from the value the credentials
                // service passes in, so a retry never reuses an earlier client.
                val awsSimpleOncallService = AWSSimpleOncallServiceClient(it)
                val client = configuredClient(awsSimpleOncallService, regionName)
                return@performRequestWithRefreshedCredentials request(client)
            }.blockingGet()
                .also {
                    if (it is java.lang.Exception) {
                        throw it
                    }
                }.let {
                    // Only a success reached through failover changes the primary region. A
                    // success on the first attempt or on the same-region retry leaves it alone.
                    if(doFailover) multiRegion.setPrimaryRegion(regionName)

                    // log metrics here
                    Logger.logMetric(
                        attachSOSMetricDimensions(
                            MetricLogBuilder().addMetricLog(
                                MetricName.SosSuccessCount,
                                1.0,
                                StandardUnit.Count
                            ),
                            methodName,
                            regionName,
                            typeName
                        )
                    )
                    // This cast is unchecked. The value is whatever the request lambda returned.
                    Single.just(it as T)
                }
        } catch (e: java.lang.Exception) {
            // Server Error or failed to authenticate user call - do retry
            if (e is AmazonServiceException && (e.statusCode >= 500 || e.errorCode == "ExpiredTokenException")
                || e is InvalidIdentityTokenException
                || isRetriableAlertingMobileException(e)
                || e is ExpiredTokenException
                // HTTP request could not be executed
                || (e is AmazonClientException && !e.message.isNullOrBlank() && e.message!!.contains("Unable to execute HTTP request"))
            ) {
                // Retryable failures are: service errors with status 500 or above or error code
                // ExpiredTokenException, security-token expiry and invalid-identity exceptions,
                // AlertingMobileException other than NoNetworkException (directly or as the cause
                // of a RuntimeException), and client exceptions whose message mentions being
                // unable to execute the HTTP request. Example: a 503 is retried, but a 400 is not.
                Logger.e(
                    TAG,
                    methodName,
                    "Caught Retryable Exception: $e",
                    e
                )

                // The attempt number alone decides the next step. It does not depend on which
                // region failed.
                when (requestAttempt) {
                    // The first failure retries the same region once, with doFailover false, so a
                    // success there does not touch the primary region.
                    1 -> {
                        Logger.i(
                            TAG,
                            methodName,
                            "Received Error calling $regionName - Retrying $regionName...",
                            e
                        )
                        // A failed attempt is recorded as a zero-valued success count with the
                        // error message. No exception is passed, so no ErrorCategory property is
                        // added.
                        Logger.logMetric(
                            attachSOSMetricDimensions(
                                MetricLogBuilder().addMetricLog(
                                    MetricName.SosSuccessCount,
                                    0.0,
                                    StandardUnit.Count
                                ),
                                methodName,
                                regionName,
                                typeName,
                                e.localizedMessage
                            )
                        )
                        // The retry's Single is returned directly, so the caller sees the outcome
                        // of the last attempt in the chain.
                        return performRequestWithRefreshedClient(
                            regionName = regionName,
                            requestAttempt = requestAttempt + 1,
                            doFailover = false,
                            methodName = methodName,
                            typeName = typeName,
                            request = request
                        )
                    }
                    // Each of these attempts asks multiRegion for the failover region of the
                    // region that just failed. Attempts 3, 4 and 5 therefore walk from region to
                    // region, not always back to the same one.
                    2, 3, 4 -> {
                        val failoverRegion: String =
                            multiRegion.getFailoverRegion(regionName)

                        Logger.i(
                            TAG,
                            methodName,
                            "Received Error calling $regionName - Retrying with failover region: $failoverRegion",
                            e
                        )
                        Logger.logMetric(
                            attachSOSMetricDimensions(
                                MetricLogBuilder().addMetricLog(
                                    MetricName.SosSuccessCount,
                                    0.0,
                                    StandardUnit.Count
                                ),
                                methodName,
                                regionName,
                                typeName,
                                e.localizedMessage
                            )
                        )
                        // doFailover is true, so if this attempt succeeds, the failover region
                        // becomes the primary region.
                        return performRequestWithRefreshedClient(
                            regionName = failoverRegion,
                            requestAttempt = requestAttempt + 1,
                            doFailover = true,
                            methodName = methodName,
                            typeName = typeName,
                            request = request
                        )
                    }
                    else -> {
                        // Reached when the fifth attempt fails with a retryable error. No further
                        // call is made.
                        Logger.e(
                            TAG,
                            methodName,
                            "Request failed with retry and region failover..." + e.message,
                            e
                        )
                        // The final failure is reported once, under a metric name chosen by its
                        // error category.
                        emitFailureMetric(methodName, regionName, typeName, e)
                    }
                }
            } else {
                // Non-retryable errors are not retried at all. The exception is passed in, so the
                // metric also carries an ErrorCategory property.
                Logger.logMetric(
                    attachSOSMetricDimensions(
                        MetricLogBuilder().addMetricLog(
                            MetricName.SosNonRetryableCount,
                            1.0,
                            StandardUnit.Count
                        ),
                        methodName,
                        regionName,
                        typeName,
                        e.localizedMessage,
                        e
                    )
                )
                Logger.e(
                    TAG,
                    methodName,
                    "Caught NonRetryable Exception: $e",
                    e
                )
            }
            // Every failure path ends here. The caught exception is returned inside a Single
            // instead of being rethrown.
            return Single.error(e)
        }
    }

    /**
     * Alerting mobile exceptions are client side exceptions.
     */
    private fun isRetriableAlertingMobileException(e: Exception) =
        (e is RuntimeException && e.cause is AlertingMobileException && e.cause !is NoNetworkException) ||
                (e is AlertingMobileException && e !is NoNetworkException)

    /**
     * The value strings are what the ErrorCategory metric property holds.
     */
    enum class SosErrorCategory(val value: String) {
        SERVER_ERROR("ServerError"),
        CLIENT_ERROR("ClientError"),
        UNKNOWN("Unknown")
    }

    /**
     * Walks the cause chain from e outward and returns the category of the first link that
     * matches. The 500-or-above check must come before the general service-exception check, and
     * service exceptions must be checked before AmazonClientException, which the SDK's service
     * exception extends. Example: a RuntimeException wrapping a 502 service error yields
     * SERVER_ERROR.
     */
    internal fun classifyError(e: Exception): SosErrorCategory {
        var throwable: Throwable? = e
        while (throwable != null) {
            when {
                throwable is AmazonServiceException && throwable.statusCode >= 500 -> return SosErrorCategory.SERVER_ERROR
                throwable is AmazonServiceException -> return SosErrorCategory.CLIENT_ERROR
                throwable is NoNetworkException -> return SosErrorCategory.CLIENT_ERROR
                throwable is AmazonClientException -> return SosErrorCategory.CLIENT_ERROR
                throwable is AlertingMobileException -> return SosErrorCategory.CLIENT_ERROR
                else -> throwable = throwable.cause
            }
        }
        // A chain with no matching link, such as a lone IllegalStateException, is UNKNOWN.
        return SosErrorCategory.UNKNOWN
    }

    private fun attachSOSMetricDimensions(
        metricLogBuilder: MetricLogBuilder,
        methodName: String,
        regionName: String,
        typeName: String?,
        errorMessage: String? = null,
        exception: Exception? = null
    ): MetricLogBuilder {
        // Every metric gets Region, Operation and Type dimensions plus an ErrorMessage property.
        // Success metrics pass no message, and typeName is null for every caller except
        // acceptPage.
        val builder = metricLogBuilder
            .addDimension("Region", regionName)
            .addDimension("Operation", methodName)
            .addDimension("Type", typeName)
            .addProperty("ErrorMessage", errorMessage)
        // ErrorCategory is added only when an exception is supplied, which happens on the
        // non-retryable path and the server or unknown final-failure path.
        if (exception != null) {
            builder.addProperty("ErrorCategory", classifyError(exception).value)
        }
        return builder
    }

    internal fun emitFailureMetric(
        methodName: String,
        regionName: String,
        typeName: String?,
        exception: Exception
    ) {
        // After retries are exhausted, client errors and other errors are counted under separate
        // metric names.
        val category = classifyError(exception)
        if (category == SosErrorCategory.CLIENT_ERROR) {
            // Client errors go to SosCategorizedFailureCount without an ErrorCategory property.
            // Example: an AlertingMobileException wrapped in a RuntimeException lands here.
            Logger.logMetric(
                MetricLogBuilder()
                    .addMetricLog(MetricName.SosCategorizedFailureCount, 1.0, StandardUnit.Count)
                    .addDimension("Region", regionName)
                    .addDimension("Operation", methodName)
                    .addDimension("Type", typeName)
                    .addProperty("ErrorMessage", exception.localizedMessage)
            )
        } else {
            // Server and unknown errors go to SosFailureCount with an ErrorCategory property.
            // Example: five straight 503 responses give ErrorCategory ServerError.
            Logger.logMetric(
                attachSOSMetricDimensions(
                    MetricLogBuilder().addMetricLog(MetricName.SosFailureCount, 1.0, StandardUnit.Count),
                    methodName, regionName, typeName, exception.localizedMessage, exception
                )
            )
        }
    }

    private fun configuredClient(client: AWSSimpleOncallServiceClient, regionName: String): AWSSimpleOncallServiceClient =
        client.apply {
            // The endpoint.sos system property, when set, overrides the endpoint for every region.
            // Otherwise the URL is formatted from regionName.
            endpoint = System.getProperty("endpoint.sos") ?: String.format("https://%s.alerts.example/", regionName)
            // Request signing uses the same region as the endpoint, so each failover attempt signs
            // for the region it calls.
            setSignerRegionOverride(regionName)
            // The service name is set to sos on every client this method configures.
            setServiceNameIntern("sos")
        }

}
