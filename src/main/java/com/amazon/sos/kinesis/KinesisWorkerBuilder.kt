/*
 * Queues a two-step WorkManager chain that first saves an event for Kinesis and then uploads it
 * once the device has a network connection.
 */
package com.amazon.sos.kinesis

import android.content.Context

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.kinesis.impl.KinesisInternalClient
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.workers.KinesisUploadWorker
import com.amazon.sos.workers.SaveToKinesisWorker
import com.amazonaws.services.cloudwatch.model.StandardUnit

private const val TAG = "KinesisWorkerBuilder"

class KinesisWorkerBuilder(
        val context: Context,
        val federatedTokenGetter: FederatedTokenGetter
) {

    @JvmOverloads
    fun buildAndRunOneTimeWorker(
            triggerEvent: KinesisInternalClient.TriggerEvent,
            heartbeatID: String? = null
    ) {
        // With no subject, nothing is enqueued and no trigger metric is logged.
        if (federatedTokenGetter.getSub().isBlank()) {
            Logger.e(TAG, "buildKinesisWorkers", "no owner id found. Stopping buildKinesisWorkers method")
            return
        }

        // Counts one of this trigger's metric per accepted call.
        Logger.logMetric(
                MetricLogBuilder()
                        .addMetricLog(triggerEvent.metric, 1.0, StandardUnit.Count)
        )

        // heartbeat_id is stored as null when the caller leaves it out.
        val inputData = Data.Builder()
            .putString("event_type", triggerEvent.value)
            .putString("heartbeat_id", heartbeatID)
            .build()
        
        val saveToKinesisWorkRequest = OneTimeWorkRequestBuilder<SaveToKinesisWorker>()
                .setInputData(inputData)
                .build()

        // Held until a network connection exists; it starts only after the save step succeeds.
        val uploadToKinesisWorkRequest = OneTimeWorkRequestBuilder<KinesisUploadWorker>()
            .setConstraints(
                Constraints
                    .Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()


        // REPLACE cancels any pending chain under this name, so only the latest trigger's
        // save-then-upload pair remains queued.
        WorkManager.getInstance(context)
                .beginUniqueWork(
                        "mobileDeviceMonitoring",
                        ExistingWorkPolicy.REPLACE,
                        saveToKinesisWorkRequest
                )
                .then(uploadToKinesisWorkRequest)
                .enqueue()
    }
}
