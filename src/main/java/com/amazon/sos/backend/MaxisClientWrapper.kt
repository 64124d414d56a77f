/*
 * Routes every read and edit of a Maxis ticket through a permission gate. It first checks the
 * ticket id's format, then asks Maxis whether the user may do the operation, and only then calls
 * the real endpoint. Each stage logs a success metric with the value 1.0. Failures pass through
 * processMaxisException, which turns them into app exceptions and logs them before the stream
 * errors. A denied permission is reported as MaxisUnauthorizedException. Callers see no network
 * call until they subscribe, because the whole chain is lazy.
 */
package com.amazon.sos.backend

import com.amazon.sos.constant.MaxisOperation
import com.amazon.sos.error.exceptions.MaxisExceptionUtils
import com.amazon.sos.error.exceptions.MaxisMobileAppRoleNotOnboardedException
import com.amazon.sos.error.exceptions.MaxisUnauthorizedException
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazonaws.services.cloudwatch.model.StandardUnit
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.HttpException

/**
 * Maxis client wrapper where all requests are processed through this wrapper for
 * authorization and error processing.
 */
class MaxisClientWrapper(private val maxisClient: MaxisClient) {
    /**
     * The permission Single must succeed and allow the operation before getTicket is subscribed.
     * If the check fails, its already-mapped error passes straight through flatMap.
     */
    fun getTicket(ticketId: String, userAlias: String): Single<MaxisTicket> {
        return checkPermissions(
            ticketId = ticketId,
            operation = MaxisOperation.CAN_READ,
            userAlias = userAlias
        ).flatMap { permission ->
            if (permission.isAllowed()) {
                maxisClient.getTicket(ticketId).doOnSuccess {
                    Logger.logMetric(
                        MetricLogBuilder()
                            .addMetricLog(MetricName.GetTicketSuccessCount, 1.0, StandardUnit.Count)
                            .addDimension("Incident_Provider", "Maxis")
                            .addProperty("TicketId", ticketId)
                    )
                }.onErrorResumeNext {
                    // This mapping applies only to the getTicket request, because it is attached
                    // inside flatMap. A failed permission check is therefore never mapped or
                    // logged twice.
                    Single.error(
                        processMaxisException(
                            it,
                            ticketId,
                            "getTicket",
                            MetricName.GetTicketSuccessCount
                        )
                    )
                }
            } else {
                // A denial is logged with neither a failure metric nor an error log. Only the auth
                // success metric from checkPermissions has been recorded by this point.
                Single.error(MaxisUnauthorizedException())
            }
        }
    }

    /**
     * Execute operation on the given resource and actor if permitted.
     */
    fun editTicket(ticketId: String, pathEdits: PathEdits, userAlias: String): Completable {
        // This is the same gate as in getTicket, using CAN_EDIT. flatMapCompletable drops the
        // Permission value once it has been checked.
        return checkPermissions(
            ticketId = ticketId,
            operation = MaxisOperation.CAN_EDIT,
            userAlias = userAlias
        ).flatMapCompletable { permission ->
            if (permission.isAllowed()) {
                maxisClient.editTicket(
                    ticketId = ticketId,
                    pathEdits = pathEdits
                ).doOnComplete {
                    Logger.logMetric(
                        MetricLogBuilder()
                            .addMetricLog(MetricName.EditTicketSuccessCount, 1.0, StandardUnit.Count)
                            .addDimension("Incident_Provider", "Maxis")
                            .addProperty("TicketId", ticketId)
                    )
                }.onErrorResumeNext {
                    Completable.error(
                        processMaxisException(
                            it,
                            ticketId,
                            "editTicket",
                            MetricName.EditTicketSuccessCount
                        )
                    )
                }
            } else {
                Completable.error(MaxisUnauthorizedException())
            }
        }
    }

    /**
     * Checks permissions to see if the user alias can perform a particular operation on the ticket
     * @param [ticketId] - The ticket id of the given ticket
     * @param [operation] - The given operation to check permissions against
     * @param [userAlias] - user alias of the actor
     */
    private fun checkPermissions(
        ticketId: String,
        operation: MaxisOperation,
        userAlias: String
    ): Single<Permission> {
        // An invalid id fails at once, with no authorization request sent.
        return if (MaxisExceptionUtils.isValidMaxisTicket(ticketId)) {
            maxisClient
                .checkTicketPermissions(ticketId, operation, MaxisUser(userAlias))
                .doOnSuccess {
                    // This success metric counts any answered authorization call, including one
                    // that denies access. A denial is a valid response, not an error.
                    Logger.logMetric(
                        MetricLogBuilder()
                            .addMetricLog(MetricName.AuthTicketSuccessCount, 1.0, StandardUnit.Count)
                            .addDimension("Incident_Provider", "Maxis")
                            .addProperty("TicketId", ticketId)
                    )
                }
                .onErrorResumeNext {
                    Single.error(
                        processMaxisException(
                            it,
                            ticketId,
                            "checkPermissions",
                            MetricName.AuthTicketSuccessCount
                        )
                    )
                }
        } else {
            Single.error(
                MaxisExceptionUtils.getAndEmitMalformedTicketException(incidentId = ticketId)
            )
        }
    }

    /**
     * The method returns the mapped throwable instead of the raw one, so subscribers see app
     * exceptions. A not-onboarded role is treated as expected: it gets a warning but no failure
     * metric. Any other error records the caller's success metric with the value 0.0. Together
     * with the 1.0 logged on success, the mean of that metric gives the success ratio.
     */
    private fun processMaxisException(
        err: Throwable,
        ticketId: String,
        method: String,
        metricName: MetricName
    ): Throwable {
        val mappedMaxisException = MaxisExceptionUtils.convertToMaxisThrowable(err, ticketId)
        if (mappedMaxisException is MaxisMobileAppRoleNotOnboardedException) {
            Logger.w(TAG, method, "Maxis Handled Error: %s".format(buildMaxisExceptionLog(err)), err)
        } else {
            Logger.logMetric(
                MetricLogBuilder()
                    .addMetricLog(metricName, 0.0, StandardUnit.Count)
                    .addDimension("Incident_Provider", "Maxis")
                    .addProperty("TicketId", ticketId)
                    .addProperty("ErrorMessage", err.localizedMessage)
                    .addProperty("MaxisErrorMessage", buildMaxisExceptionLog(err))
                    .addProperty("MappedMaxisError", mappedMaxisException.javaClass)
            )
            Logger.e(TAG, method, "Maxis Error: %s".format(buildMaxisExceptionLog(err)), err)
        }
        // The original error stays attached only to the log calls above.
        return mappedMaxisException
    }

    /**
     * For an HTTP error with a response, the method appends the error body text, or a placeholder
     * when the body is null. Otherwise it falls back to the message, or to "" when there is no
     * message.
     */
    private fun buildMaxisExceptionLog(err: Throwable): String {
        if (err is HttpException && err.response() != null) {
            return "${err.localizedMessage}, message: " +
                (err.response()?.errorBody()?.string() ?: "Unable to retrieve Error Content")
        }
        return err.localizedMessage ?: ""
    }

    companion object {
        /**
         * This is the log tag passed to every Logger call in this class.
         */
        const val TAG = "MaxisClientWrapper"
    }
}
