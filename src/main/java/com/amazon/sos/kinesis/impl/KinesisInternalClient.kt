/*
 * Gathers device insights, saves them as a JSON record in a local Kinesis recorder, and later
 * uploads the stored records, each returning a WorkManager result through RxJava.
 * readAndSaveRecords resolves the user's sub and then the device ARN, and fetches a recorder. It
 * runs the insight setters on the shared InsightHandler, and saveRecord then serializes that
 * handler's insights, clearing the store first when space would run short. submitAllRecords
 * flushes the recorder and stores the upload time. In both chains, errors and timeouts are logged
 * and turned into Result.failure rather than passed on as errors.
 */
package com.amazon.sos.kinesis.impl

import androidx.room.EmptyResultSetException
import androidx.work.ListenableWorker
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.extensions.SosMultiRegion
import com.amazon.sos.error.AlertingMobileException
import com.amazon.sos.kinesis.DeviceMonitoringMessage
import com.amazon.sos.kinesis.InsightHandler
import com.amazon.sos.kinesis.KinesisClient
import com.amazon.sos.kinesis.KinesisRecorderGetter
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.storage.SharedPrefDao
import com.amazon.sos.storage.UserDao
import com.amazon.sos.util.TimeUtil
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder
import com.amazonaws.services.cloudwatch.model.StandardUnit
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

private const val TAG = "KinesisInternalClient"

/**
 * The same insightHandler is written by the setters and read by saveRecord through its insights
 * and errorCount, so the setters must finish before saving. readAndSaveRecords keeps that order
 * with andThen.
 */
class KinesisInternalClient(
    val userDao: UserDao,
    val federatedTokenGetter: FederatedTokenGetter,
    val sharedPrefDao: SharedPrefDao,
    val timeUtil: TimeUtil,
    val kinesisRecorderGetter: KinesisRecorderGetter,
    val gson: Gson,
    val insightHandler: InsightHandler,
    val sosMultiRegion: SosMultiRegion
) : KinesisClient {

    /**
     * Each entry pairs an event type string with the metric that counts events of that type.
     */
    enum class TriggerEvent(val value: String, val metric: MetricName) {
        APP_CLOSE_EVENT("app_close_event", MetricName.MDMAppCloseEventTypeCount),
        HEARTBEAT("heartbeat", MetricName.MDMHeartbeatEventTypeCount)
    }

    companion object {
        const val WORK_TAG = "mobileDeviceMonitoring"
        /**
         * The number of bytes kept free below the recorder's disk limit when saveRecord decides
         * whether a new record fits.
         */
        const val STORAGE_BUFFER = 2000
    }

    /**
     * The heartbeatID may be null and is copied unchanged into the saved message.
     */
    override fun readAndSaveRecords(
        eventType: String,
        heartbeatID: String?
    ): Single<ListenableWorker.Result> {
        // the owner id is needed to look up the device ARN
        val userId: String = federatedTokenGetter.getSub()
        // Without a sub there is no key for the device ARN lookup, so it returns failure at once,
        // with no database access and no metric.
        if (userId.isBlank()) {
            Logger.e(TAG, "readAndSaveRecords", "$eventType no owner id found. Stopping method")
            return Single.just(ListenableWorker.Result.failure())
        }

        // A blank ARN is thrown as an error and ends as failure with a zero metric. If the lookup
        // emits EmptyResultSetException, onErrorReturn also returns failure but skips the metric.
        // The 10-second timeout further down covers the lookup, the recorder fetch, the gathering
        // and the save.
        val saveRecordSingle = userDao.getDeviceArn(userId)
            .flatMap { deviceArn ->
                if (deviceArn.isBlank()) throw AlertingMobileException("userDao retrieved a blank deviceArn")

                // The recorder is fetched only after a non-blank ARN is found.
                kinesisRecorderGetter.getKinesisRecorder()
                    .flatMap { kinesisRecorder ->
                        insightHandler.setup()

                        // mergeArray subscribes to all setters together and completes when every
                        // one completes. The first error or the 5-second timeout ends the
                        // gathering early, and onErrorResumeNext then swallows it.
                        val gatherInsights = Completable
                            .mergeArray(
                                insightHandler
                                    .setExpiryTimestamp(),
                                insightHandler.setLastPushTestDate(),
                                insightHandler.setLastDeliveredTimestamp(),
                                insightHandler
                                    .setIsChannelHealthy(),
                                insightHandler.setBatteryOptimization(),
                                insightHandler.setIsNotificationPermissionEnabled(),
                                insightHandler.setIsDeviceRooted(),
                                insightHandler.setDndInsights()
                            )
                            .timeout(5, TimeUnit.SECONDS)
                            .onErrorResumeNext {
                                // The error is only logged here, so the failure metric is not
                                // emitted for gathering problems.
                                Logger.w(
                                    TAG,
                                    "readAndSaveRecords ",
                                    "$eventType Caught error when gathering device status. Continuing to readAndSave. Error: ${it.localizedMessage}",
                                    it
                                )
                                // Completing normally here is what lets the andThen save step run
                                // after a gathering error.
                                Completable.complete()
                            }
                            .andThen(Completable.fromAction {
                                // The save runs once gathering ends, so a record is still saved
                                // when an insight setter fails or the 5-second timeout fires, and
                                // a save error reaches onErrorReturn. It then holds whatever
                                // insights were set before that point.
                                emitNonCriticalErrors()
                                // This runs synchronously inside fromAction, so anything
                                // saveRecord throws becomes an error in the chain.
                                saveRecord(
                                    kinesisRecorder,
                                    deviceArn,
                                    eventType,
                                    heartbeatID
                                )
                            })
                            .doOnComplete {
                                // Runs only after the save action returned without throwing.
                                Logger.i(
                                    TAG,
                                    "readAndSaveRecords",
                                    "$eventType Successfully saved records to Kinesis Recorder"
                                )
                                // MDMReadAndSaveSuccessCount records 1 here and 0 in
                                // onErrorReturn, so one metric carries both outcomes.
                                Logger.logMetric(
                                    MetricLogBuilder().addMetricLog(
                                        MetricName.MDMReadAndSaveSuccessCount,
                                        1.0,
                                        StandardUnit.Count
                                    )
                                )
                            }
                        // An error from saving or from logging in doOnComplete reaches
                        // onErrorReturn, so the worker then reports failure.
                        gatherInsights.andThen(Single.just(ListenableWorker.Result.success()))
                    }
            }
            .timeout(10, TimeUnit.SECONDS)
            .onErrorReturn { e ->
                Logger.e(
                    TAG,
                    "readAndSaveRecords",
                    "$eventType Exception getting insight data: ${e.message}",
                    e
                )
                // an empty result set is not counted as a failed read and save
                if (e !is EmptyResultSetException) {
                    // For example, a blank device ARN logs 0 here, while an empty ARN lookup
                    // result logs nothing.
                    Logger.logMetric(
                        MetricLogBuilder().addMetricLog(
                            MetricName.MDMReadAndSaveSuccessCount,
                            0.0,
                            StandardUnit.Count
                        )
                    )
                }
                // Every error reaching this point, timeouts included, is reported to WorkManager
                // as a failure rather than as an error signal.
                ListenableWorker.Result.failure()
            }
        return saveRecordSingle
    }

    /**
     * Saves Kinesis Record
     */
    private fun saveRecord(
        kinesisRecorder: KinesisRecorder,
        deviceArn: String,
        eventType: String,
        heartbeatID: String?
    ) {
        // The timestamp is taken at save time, after gathering, not when the worker started.
        val utcTimestamp = timeUtil.currentTimeMillis()

        // The message holds whatever the handler's insights contain at this moment, which can be
        // partial if gathering was cut short.
        val kinesisData = gson.toJson(
            DeviceMonitoringMessage(
                deviceArn, utcTimestamp, eventType,
                insightHandler.insights, heartbeatID
            )
        )

        //If we run out of space, we delete all records and start over, keeping a buffer of 2000 bytes
        val new_record_byte_count = kinesisData.toByteArray().size;
        // The check compares against the whole limit. For example, with a limit of 10000 and a
        // 8500-byte record, 10000 - 2000 = 8000 < 8500, so only an error is logged and the write
        // is still attempted.
        if (kinesisRecorder.diskByteLimit - STORAGE_BUFFER < new_record_byte_count) {
            Logger.e(
                TAG,
                "saveRecords",
                "New record byte count of $new_record_byte_count is greater than the allocated disk byte limit ${kinesisRecorder.diskByteLimit} - the 2000 byte buffer. Any attempt to write is guaranteed to fail."
            );
        }
        // This is the space still free in the recorder's store.
        val byteDifference =
            kinesisRecorder.diskByteLimit - kinesisRecorder.diskBytesUsed
        // For example, with a limit of 10000 and 7000 used, the difference is 3000. A 1500-byte
        // record fails the check because 3000 - 2000 = 1000 < 1500, so all stored records are
        // deleted and only the new one is kept.
        if (byteDifference - STORAGE_BUFFER < new_record_byte_count) {
            kinesisRecorder.deleteAllRecords()
            Logger.w(
                TAG,
                "readAndSaveRecords",
                "diskBytesLeft: $byteDifference is less than the new record $new_record_byte_count." +
                        " Deleting all records so newest record is retained."
            );
        }

        // The record is stored locally under this stream name. It is sent only by
        // submitAllRecords.
        kinesisRecorder.saveRecord(
            kinesisData,
            "sos-device-monitoring-stream"
        )
    }

    /**
     * This reports the handler's errorCount as a metric only when it is above zero.
     * readAndSaveRecords calls it just before saveRecord, so it counts the errors from the latest
     * gathering.
     */
    private fun emitNonCriticalErrors() {
        val errorCount = insightHandler.errorCount
        if (errorCount > 0) {
            Logger.logMetric(
                MetricLogBuilder().addMetricLog(
                    MetricName.InsightHandlerErrorCount,
                    errorCount.toDouble(),
                    StandardUnit.Count
                )
            )
        }
    }

    /**
     * Uploads everything the recorder holds, and needs a non-blank sub just as readAndSaveRecords
     * does.
     */
    override fun submitAllRecords(): Single<ListenableWorker.Result> {
        val userId: String = federatedTokenGetter.getSub()
        if (userId.isBlank()) {
            Logger.e(TAG, "submitAllRecords", "no owner id found. Stopping method")
            return Single.just(ListenableWorker.Result.failure())
        }

        return kinesisRecorderGetter.getKinesisRecorder()
            .flatMap { kinesisRecorder ->
                if (kinesisRecorder.diskBytesUsed == 0L) {
                    Logger.w(
                        TAG,
                        "submitAllRecords",
                        "No record exists in the KinesisRecorder database"
                    )
                }

                // This call runs synchronously inside the flatMap lambda. An exception from it
                // becomes an error that reaches onErrorReturn.
                kinesisRecorder.submitAllRecords()
                // The timestamp, the log and the success metric are reached only after
                // submitAllRecords returns without throwing.
                return@flatMap Single.just(Unit).map {
                    // This stores the time of the last successful upload, not the time the records
                    // were created.
                    sharedPrefDao.setLastDeviceMonitoringUploadTimestamp(timeUtil.currentTimeMillis())
                    Logger.i(
                        TAG,
                        "submitAllRecords",
                        "Successfully uploaded Device Monitoring Message to ${sosMultiRegion.getPrimaryRegion()}"
                    )
                    // forceUpdate is set on both the success and failure upload metrics, each tagged
                    // with the primary region.
                    Logger.logMetric(
                        MetricLogBuilder().addMetricLog(
                            MetricName.MDMUploadSuccessCount,
                            1.0,
                            StandardUnit.Count
                        ).addDimension(
                            "Region",
                            sosMultiRegion.getPrimaryRegion()
                        ), forceUpdate = true
                    )
                    ListenableWorker.Result.success()
                }
            }
            .timeout(25, TimeUnit.SECONDS)
            .onErrorReturn { e ->
                Logger.logMetric(
                    MetricLogBuilder().addMetricLog(
                        MetricName.MDMUploadSuccessCount,
                        0.0,
                        StandardUnit.Count
                    ).addDimension(
                        "Region",
                        sosMultiRegion.getPrimaryRegion()
                    ), forceUpdate = true
                )
                // The same upload metric gets 0 here, so it carries both success and failure.
                Logger.e(
                    TAG,
                    "submitAllRecords",
                    "Exception during submit records to ${sosMultiRegion.getPrimaryRegion()}: ${e.message}",
                    e
                )
                // A timeout after 25 seconds also ends here as a failure.
                ListenableWorker.Result.failure()
            }
    }
}
