package com.amazon.sos.kinesis

import androidx.work.ListenableWorker
import io.reactivex.Single

/**
 * Both methods return a nullable Single, so callers must handle a null result as well as a Work
 * Manager result.
 */
interface KinesisClient {

    /**
     * Summary:
     * Read and save records for the given event type and heartbeat
     *
     * @return Work Manager result
     */
    fun readAndSaveRecords(eventType: String, heartbeatID: String?): Single<ListenableWorker.Result>?

    /**
     * Summary:
     * Submit all records to Kinesis
     *
     * @return Work Manager result
     */
    fun submitAllRecords(): Single<ListenableWorker.Result>?
}
