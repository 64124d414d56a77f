/*
 * Runs a WorkManager job that has KinesisClient read and save records for an event type, with an
 * optional heartbeat id, both taken from input data. A missing event type fails at once, before
 * the attempt metric is logged. Otherwise the worker's result is the Single that
 * readAndSaveRecords returns, or failure when it returns null.
 */
package com.amazon.sos.workers

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.services.ServiceLocator
import com.amazonaws.services.cloudwatch.model.StandardUnit
import io.reactivex.Single

private const val TAG: String = "SaveToKinesisWorker"

internal class SaveToKinesisWorker constructor(
    ctx: Context,
    params: WorkerParameters
) : RxWorker(ctx, params) {
    override fun createWork(): Single<Result> {
        val eventType = inputData.getString(EVENT_TYPE_KEY)
        // May be null; it is passed on as is and logged as empty.
        val heartbeatID = inputData.getString(HEARTBEAT_ID)
        if (eventType == null) {
            Logger.e(TAG, "createWork", "eventType was null")
            return Single.just(Result.failure())
        }
        Logger.logMetric(
            MetricLogBuilder().addMetricLog(
                MetricName.MDMReadAndSaveAttemptCount, 1.0, StandardUnit.Count
            )
        )
        Logger.i(
            TAG,
            "createWork",
            "starting saveToKinesis work with eventType: $eventType and heartbeatID: ${heartbeatID ?: ""}"
        )
        return ServiceLocator.kinesisClient.readAndSaveRecords(eventType, heartbeatID) ?: Single.just(Result.failure())
    }

    companion object {
        /**
         * Input data keys that callers must use when enqueueing this worker.
         */
        const val EVENT_TYPE_KEY = "event_type"
        const val HEARTBEAT_ID = "heartbeat_id"
    }
}
