/*
 * Builds and hands out a KinesisRecorder whose records are kept in a directory under the app's
 * private files dir. It looks up the device ARN for the current federated subject and uses the
 * ARN's last path segment as the partition key. It then builds the recorder for the primary
 * region, signed with the STS credentials provider. The lookup and construction run on the IO
 * scheduler, and any failure is logged before it reaches the subscriber.
 */
package com.amazon.sos.kinesis

import android.content.Context

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.StsCredentialsProvider
import com.amazon.sos.backend.extensions.SosMultiRegion
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.storage.UserDao
import com.amazonaws.ClientConfiguration
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorderConfig
import com.amazonaws.regions.Regions
import com.amazonaws.services.cloudwatch.model.StandardUnit

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.File

private const val TAG = "KinesisRecorderGetter"

class KinesisRecorderGetter (
        val userDao: UserDao,
        val federatedTokenGetter: FederatedTokenGetter,
        val stsCredentialsProvider: StsCredentialsProvider,
        val sosMultiRegion: SosMultiRegion,
        val context: Context
) {
    private var kinesisRecorder: KinesisRecorder? = null

    /**
     * Fixed storage location, so every recorder built by this instance reads and writes the same
     * saved records.
     */
    private val recordFile = File(context.filesDir, KINESIS_DIRECTORY)

    fun getKinesisRecorder(): Single<KinesisRecorder> {
        // When a recorder is held, it is returned at once, with no device ARN lookup and no
        // scheduler switch.
        kinesisRecorder?.let {
            return Single.just(it)
        }

        // Requests get no retries, at most two pooled connections and a 10000 ms (10 s) connection
        // timeout.
        val clientConfiguration = ClientConfiguration()
                .withMaxErrorRetry(0)
                .withMaxConnections(2)
                .withConnectionTimeout(10000)


        // Read eagerly, before subscription, so the region used in the dead-letter message matches
        // the one passed to the recorder.
        val primaryRegion = sosMultiRegion.getPrimaryRegion()
        val config = userDao.getDeviceArn(federatedTokenGetter.getSub()).map {
            // The partition key is the last path segment of the device ARN
            val partitionKey = it.split('/').lastOrNull()

            KinesisRecorderConfig(clientConfiguration)
                    .withPartitionKey(partitionKey)
                    .withMaxStorageSize(MAX_KINESIS_STORAGE)
                    .withDeadLetterListener { failedStream, fatalFailedRecords ->
                        Logger.logMetric(
                                MetricLogBuilder()
                                        .addMetricLog(
                                                MetricName.MDMDroppedRecordsCount,
                                                (fatalFailedRecords?.size ?: 0).toDouble(),
                                                StandardUnit.Count
                                        )
                        )

                        Logger.e(
                                DEAD_LETTER_LISTENER_TAG,
                                "getKinesisRecorder",
                                "dropping ${fatalFailedRecords?.size} records attempting to upload to $failedStream in $primaryRegion"
                        )
                    }
        }.map {
            // Regions.fromName throws on an unknown region name; inside map this becomes an error
            // of the Single, which doOnError logs.
            KinesisRecorder(
                    recordFile,
                    Regions.fromName(primaryRegion),
                    stsCredentialsProvider,
                    it
            )
        }

        return config
                .doOnError {
                    Logger.e(TAG, "getKinesisRecorder", "Failed to initialize KinesisRecorder: ${it.message}", it)
                }
                .subscribeOn(Schedulers.io())
    }
}
