package com.amazon.sos.workers

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.amazon.sos.kinesis.KinesisClient
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.services.ServiceLocator
import com.amazonaws.services.cloudwatch.model.StandardUnit
import io.reactivex.Single
import java.util.concurrent.TimeUnit

private const val TAG: String = "KinesisUploadWorker"

internal class KinesisUploadWorker @JvmOverloads constructor(
    ctx: Context,
    params: WorkerParameters,
    private val kinesisClient: KinesisClient = ServiceLocator.kinesisClient
) : RxWorker(ctx, params) {

    override fun createWork(): Single<Result> {
        // Counted before the upload starts, so every run is counted, including failed ones.
        Logger.logMetric(
            MetricLogBuilder().addMetricLog(
                MetricName.MDMUploadAttemptCount,
                1.0,
                StandardUnit.Count
            )
        )
        Logger.i(TAG, "createWork", "Starting upload work")
        // The worker's result comes from submitAllRecords. Only success is delayed 50 ms; errors
        // pass through at once, and a null Single counts as a failure. The finish log runs on success, error or disposal.
        return (kinesisClient
            .submitAllRecords() ?: Single.just(Result.failure()))
            .delay(50, TimeUnit.MILLISECONDS)
            .doFinally {
                Logger.i(TAG, "createWork", "Finished upload work, stopping worker")
            }

    }
}
