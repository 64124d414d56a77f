/*
 * Satisfies KinesisClient without sending or storing anything: both methods return a Single that
 * immediately emits a WorkManager failure result.
 */
package com.amazon.sos.kinesis.impl

import androidx.work.ListenableWorker

import com.amazon.sos.kinesis.KinesisClient

import io.reactivex.Single

class KinesisFacadeClient: KinesisClient {

    override fun submitAllRecords(): Single<ListenableWorker.Result> {
        return Single.just(ListenableWorker.Result.failure())
    }

    /**
     * Both arguments are ignored.
     */
    override fun readAndSaveRecords(
        eventType: String,
        heartbeatID: String?
    ): Single<ListenableWorker.Result> {
        return Single.just(ListenableWorker.Result.failure())
    }
}
