/*
 * Turns failures from loading a Maxis ticket into typed MaxisException subtypes, and those into
 * IncidentUiState values for the UI. convertToMaxisThrowable checks the incident id format, sorts
 * HTTP status codes and I/O failures, and returns the matching exception. On every path it logs
 * exactly one count metric tagged Incident_Provider=Maxis with the ticket id.
 * mapExceptionToIncidentState takes such a result and picks the screen state. The object holds no
 * state, so its methods can be called in any order.
 */
package com.amazon.sos.error.exceptions

import com.amazon.sos.error.AlertingMobileException
import com.amazon.sos.incidents.reducers.IncidentUiState
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazonaws.services.cloudwatch.model.StandardUnit
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

object MaxisExceptionUtils {

    /**
     * True only for a UUID-shaped string: five hyphen-separated hex groups of 8-4-4-4-12 digits,
     * either case. For example "123e4567-e89b-12d3-a456-426614174000" passes. The same value
     * without hyphens, or with a leading space, fails because matches needs the whole string.
     */
    fun isValidMaxisTicket(str: String): Boolean {
        val ticketRegex =
            "^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}\$".toRegex()
        return ticketRegex.matches(str)
    }

    /**
     * Subtypes are tested in order and the first match wins. Anything not listed, such as a plain
     * MaxisException or a non-Maxis throwable, becomes MISC_TICKET_ERROR.
     */
    fun mapExceptionToIncidentState(throwable: Throwable): IncidentUiState {
        return when (throwable) {
            is MaxisNetworkException -> IncidentUiState.NETWORK_ERROR
            is MaxisMobileAppRoleNotOnboardedException -> IncidentUiState.APP_ROLE_NOT_ONBOARDED_ERROR
            is MaxisMalformedTicketException -> IncidentUiState.MALFORMED_TICKET
            is MaxisUnauthorizedException -> IncidentUiState.UNAUTHORIZED_TICKET
            is MaxisNotFoundException -> IncidentUiState.NOT_FOUND
            else -> IncidentUiState.MISC_TICKET_ERROR
        }
    }

    /**
     * The checks run in a fixed order, and the first one that matches decides both the metric
     * logged and the result. So an HTTP 401 for a malformed id still comes back as
     * MaxisMalformedTicketException.
     */
    fun convertToMaxisThrowable(
        throwable: Throwable,
        incidentId: String
    ): Throwable {
        // A bad id cuts off every later check whatever the throwable was, though its message is
        // still logged.
        if (!isValidMaxisTicket(incidentId)) {
            return getAndEmitMalformedTicketException(incidentId, throwable)
        }

        // A 401 is reported as the mobile app role not being onboarded; the status code and HTTP
        // message go into the metric.
        if (throwable is HttpException && throwable.code() == 401) {
            Logger.logMetric(
                MetricLogBuilder()
                    .addMetricLog(MetricName.AppRoleNotOnboardedFailureCount, 1.0, StandardUnit.Count)
                    .addDimension("Incident_Provider", "Maxis")
                    .addProperty("TicketId", incidentId)
                    .addProperty(
                        "StatusCode",
                        throwable.code()
                    )
                    .addProperty("ErrorMessage", throwable.message())
            )
            return MaxisMobileAppRoleNotOnboardedException()
        }

        // A 404 is counted under the malformed-ticket metric but returns MaxisNotFoundException,
        // so the UI state is NOT_FOUND rather than MALFORMED_TICKET.
        if (throwable is HttpException && throwable.code() == 404) {
            Logger.logMetric(
                MetricLogBuilder()
                    .addMetricLog(MetricName.MalformedTicketFailureCount, 1.0, StandardUnit.Count)
                    .addDimension("Incident_Provider", "Maxis")
                    .addProperty("TicketId", incidentId)
                    .addProperty(
                        "StatusCode",
                        throwable.code()
                    )
                    .addProperty("ErrorMessage", throwable.message())
            )

            return MaxisNotFoundException()
        }

        // Network-like failures are a "No IdToken" message whose cause is an
        // AlertingMobileException, or an IOException, UnknownHostException or
        // SocketTimeoutException thrown directly or as the immediate cause. Deeper causes are not
        // inspected, so an IOException two levels down falls through to the misc branch.
        if ((throwable.cause is AlertingMobileException && throwable.localizedMessage?.contains("No IdToken") == true)
            || (throwable is IOException || throwable.cause is IOException)
            || throwable is UnknownHostException
            || throwable.cause is UnknownHostException
            || throwable is SocketTimeoutException
            || throwable.cause is SocketTimeoutException
        ) {
            Logger.logMetric(
                MetricLogBuilder()
                    .addMetricLog(MetricName.NetworkTicketFailureCount, 1.0, StandardUnit.Count)
                    .addDimension("Incident_Provider", "Maxis")
                    .addProperty("TicketId", incidentId)
                    .addProperty("ErrorMessage", throwable.localizedMessage)
            )
            return MaxisNetworkException()
        }

        // A MaxisException built earlier is returned unchanged and counted under the
        // unauthorized-ticket metric.
        if (throwable is MaxisException) {
            Logger.logMetric(
                MetricLogBuilder()
                    .addMetricLog(MetricName.UnauthorizedTicketFailureCount, 1.0, StandardUnit.Count)
                    .addDimension("Incident_Provider", "Maxis")
                    .addProperty("TicketId", incidentId)
                    .addProperty("ErrorMessage", throwable.localizedMessage)
            )
            return throwable
        }

        // Anything else is counted as a misc failure and returned as is, which
        // mapExceptionToIncidentState turns into MISC_TICKET_ERROR.
        Logger.logMetric(
            MetricLogBuilder()
                .addMetricLog(MetricName.MiscTicketFailureCount, 1.0, StandardUnit.Count)
                .addDimension("Incident_Provider", "Maxis")
                .addProperty("TicketId", incidentId)
                .addProperty("ErrorMessage", throwable.localizedMessage)
        )
        return throwable
    }

    /**
     * Logs the malformed-ticket metric and returns a new exception each call. throwable is
     * optional; when it is null the ErrorMessage property is null.
     */
    fun getAndEmitMalformedTicketException(
        incidentId: String,
        throwable: Throwable? = null
    ): MaxisMalformedTicketException {
        Logger.logMetric(
            MetricLogBuilder()
                .addMetricLog(MetricName.MalformedTicketFailureCount, 1.0, StandardUnit.Count)
                .addDimension("Incident_Provider", "Maxis")
                .addProperty("TicketId", incidentId)
                .addProperty("ErrorMessage", throwable?.localizedMessage)
        )

        return MaxisMalformedTicketException()
    }

}
