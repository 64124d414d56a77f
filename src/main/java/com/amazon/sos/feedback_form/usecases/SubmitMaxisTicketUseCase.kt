/*
 * Files a user's feedback as a ticket through the ticket client and records the outcome as a
 * metric. The invoke operator looks up the signed-in user by the federated token's subject and
 * builds a shared list of device and app fields. It then branches on category to build either an
 * issue payload or a feature-request payload, each with its own folder and extras. After sending,
 * it logs a count metric and returns an Either instead of throwing.
 */
package com.amazon.sos.feedback_form.usecases

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.amazon.sos.backend.CrtnMaxisClient
import com.amazon.sos.backend.CustomFields
import com.amazon.sos.backend.FeatureFeedback
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.Feedback
import com.amazon.sos.backend.FeedbackExtensions
import com.amazon.sos.backend.MaxisLabel
import com.amazon.sos.backend.NextStep
import com.amazon.sos.backend.SubComponent
import com.amazon.sos.backend.TT
import com.amazon.sos.feedback_form.reducers.Category
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.services.BuildConfigWrapper
import com.amazon.sos.storage.UserDao
import com.amazonaws.services.cloudwatch.model.StandardUnit

class SubmitMaxisTicketUseCase(
    private val crtnMaxisClient: CrtnMaxisClient,
    private val userDao: UserDao,
    private val federatedTokenGetter: FederatedTokenGetter,
    private val buildConfigWrapper: BuildConfigWrapper,
) {
    /**
     * Returns Right(Unit) once the ticket call returns and the success metric is logged. Any
     * Exception thrown along the way, including from the user lookup, is returned as Left after a
     * 0.0 metric is logged. The optional ids default to null and are recorded as text either way.
     */
    suspend operator fun invoke(
        category: Category,
        subject: String,
        message: String,
        relatedPageId: String? = null,
        relatedIncidentId: String? = null,
    ): Either<Exception, Unit> {
        try {
            // blockingGet waits for the user lookup on the current thread. An error from the
            // lookup is thrown here and caught below, so no ticket is sent.
            val user = userDao.getUser(federatedTokenGetter.getSub()).blockingGet()
            // Mutable because the feature-request branch appends one more field. Null related ids
            // become "Not provided" so both fields always appear; for example, relatedPageId =
            // null yields related_page_id = Not provided.
            val commonSubComponents =
                mutableListOf(
                    SubComponent(name = "contact_arn", value = user.contactArn),
                    SubComponent(name = "device_arn", value = user.deviceArn),
                    SubComponent(name = "app_version", value = buildConfigWrapper.getAppVersion()),
                    SubComponent(name = "os_version", value = buildConfigWrapper.getOsVersion()),
                    SubComponent(name = "build_type", value = buildConfigWrapper.getBuildType()),
                    SubComponent(name = "flavor", value = buildConfigWrapper.getFlavor()),
                    SubComponent(
                        name = "model",
                        value = "${buildConfigWrapper.getManufacturer()} ${buildConfigWrapper.getModel()}",
                    ),
                    SubComponent(
                        name = "related_page_id",
                        value = relatedPageId ?: "Not provided",
                    ),
                    SubComponent(
                        name = "related_incident_id",
                        value = relatedIncidentId ?: "Not provided",
                    ),
                )
            // Only Category.Issue takes the issue path; every other category falls to else and is
            // filed as a feature request.
            when (category) {
                is Category.Issue -> {
                    // For subject "Crash on login" this gives "[Issue] [Android] Crash on login";
                    // the reporter is the user's ownerId written as a kerberos principal.
                    val title = "[Issue] [Android] $subject"
                    val reporterArn = "kerberos:${user.ownerId}@CORP.EXAMPLE"
                    val customFields = CustomFields(commonSubComponents)
                    val tt =
                        TT(
                            "5".toInt(),
                            "Amazon Alerting",
                            "SOS",
                            "Mobile",
                            "aws-alerting-mobile-primary",
                        )
                    val feedbackExtensions = FeedbackExtensions(tt)
                    val issue =
                        Feedback(
                            title = title,
                            description = message,
                            assignedFolder = "6b7728d8-f311-43cd-90ac-60407aed5511",
                            requesterIdentity = reporterArn,
                            customFields = customFields,
                            extensions = feedbackExtensions,
                        )
                    crtnMaxisClient.createTicket(issue)
                }
                else -> {
                    // Unlike the issue title, this one carries no platform tag, and only this
                    // branch adds the task type field.
                    val title = "[Feature Request] $subject"
                    commonSubComponents.add(SubComponent(name = "taskei_task_type", value = "TASK"))
                    val reporterArn = "kerberos:${user.ownerId}@CORP.EXAMPLE"
                    val customFields = CustomFields(commonSubComponents)
                    val nextStep =
                        NextStep(
                            action = "Input Queue",
                        )
                    // Each fixed label id is wrapped in a label object, keeping the listed order.
                    val labelUUIDS =
                        listOf(
                            "c78e938e-8fb0-4377-9561-252cd9d955c7",
                            "63bf708a-6a9f-4414-9a1a-5a6315073826",
                            "f1f3e61f-4bb5-4744-b568-c453163ba4a1",
                        ).map { MaxisLabel(it) }
                    val featureRequest =
                        FeatureFeedback(
                            title = title,
                            description = message,
                            assignedFolder = "f75619fb-131a-41a7-b528-09ae59618850",
                            requesterIdentity = reporterArn,
                            customFields = customFields,
                            nextStep = nextStep,
                            labels = labelUUIDS,
                        )
                    crtnMaxisClient.createTicket(featureRequest)
                }
            }

            // Reached only when createTicket returned without throwing; logs a count of 1.0 tagged
            // with the provider dimension.
            Logger.logMetric(
                MetricLogBuilder()
                    .addMetricLog(
                        metricName = MetricName.CreateIssueSuccessCount,
                        value = 1.0,
                        unit = StandardUnit.Count,
                    )
                    .addDimension("Incident_Provider", "Maxis"),
            )

            return Unit.right()
        } catch (e: Exception) {
            // Failures log the same success metric with 0.0 instead of a separate failure count,
            // and add the exception's localized message as a property.
            Logger.logMetric(
                MetricLogBuilder()
                    .addMetricLog(
                        metricName = MetricName.CreateIssueSuccessCount,
                        value = 0.0,
                        unit = StandardUnit.Count,
                    )
                    .addDimension("Incident_Provider", "Maxis")
                    .addProperty("ErrorMessage", e.localizedMessage),
            )
            return e.left()
        }
    }
}
