/*
 * Runs a WorkManager job that reads a batch of pages for one device through BulkReadUseCase.
 * createWork takes the page ids and device ARN from input data, builds the use case from
 * ServiceLocator dependencies, and passes completedItemProgressCallback so each finished page is
 * posted as progress data. With both inputs present the job reports success whether the read
 * completes or errors; it reports failure only when an input is missing.
 */
package com.amazon.sos.workers

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.amazon.sos.backend.SosClient
import com.amazon.sos.log.Logger
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.storage.PageDao
import com.amazon.sos.storage.PageDaoWrapper
import com.amazon.sos.util.TimeUtil
import com.amazon.sos.workers.usecases.BulkReadUseCase
import io.reactivex.Completable
import io.reactivex.Single
import java.util.UUID
import java.util.concurrent.TimeUnit

private const val TAG = "BulkReadPageWorker"

/**
 * Reads a batch of pages given by id for a device.
 * Progress for each processed page is published as worker progress data.
 */
internal class BulkReadPageWorker(
    ctx: Context,
    params: WorkerParameters
) : RxWorker(ctx, params) {

    /**
     * Set by initalizeUseCase, which createWork calls before invoking it, so it must not be read
     * earlier.
     */
    lateinit var bulkReadUseCase: BulkReadUseCase

    fun initalizeUseCase(
        pageDao: PageDaoWrapper = ServiceLocator.pageDao,
        sosClient: SosClient = ServiceLocator.sosClient,
        timeUtil: TimeUtil = ServiceLocator.timeUtil
    ) {
        // The wrapper is cast to PageDao, so the object passed in must also be a PageDao or this
        // cast throws.
        bulkReadUseCase = BulkReadUseCase(
            pageDao as PageDao,
            sosClient,
            timeUtil
        )
    }

    override fun createWork(): Single<Result> {
        val pageIds: List<String>? = inputData.getStringArray(PAGE_IDS_KEY)?.asList()
        val deviceArn: String? = inputData.getString(DEVICE_ARN_KEY)
        // A new random id for each run, used to tie log lines together and passed to the use case.
        val workianUniqueId: String = UUID.randomUUID().toString()
        return if (deviceArn != null && pageIds != null) {
            initalizeUseCase()
            Logger.i(
                TAG,
                "createWork",
                "Starting to read a batch of ${pageIds.size} pages, workerId: $workianUniqueId"
            )
            // Completion waits one second before the result; an error is turned into success, so
            // WorkManager does not retry a failed read.
            bulkReadUseCase.invoke(
                pageIds,
                deviceArn,
                workianUniqueId,
                ::completedItemProgressCallback
            ).delay(WORKER_END_DELAY, TimeUnit.MILLISECONDS)
                .toSingleDefault(Result.success())
                .onErrorReturnItem(Result.success())
        } else {
            Logger.e(
                TAG,
                "createWork",
                "deviceArn or pageIds was null, workerId: $workianUniqueId"
            )
            Single.just(Result.failure())
        }
    }


    /**
     * Publishes the page ARN and read time as progress; each call replaces the earlier progress
     * data, so observers see one page at a time.
     */
    fun completedItemProgressCallback(pageArn: String, readTime: Long): Completable =
        setCompletableProgress(
            workDataOf(
                PAGE_PROCESSED to pageArn,
                PAGE_READ_TIME to readTime,
            )
        )

    companion object {
        val PAGE_PROCESSED = "PAGE_PROCESSED"
        val PAGE_READ_TIME = "PAGE_READ_TIME"

        val PAGE_IDS_KEY = "PAGE_IDS_DATA"
        val DEVICE_ARN_KEY = "DEVICE_ARN_KEY"

        // Milliseconds to wait after the batch completes, before the result is returned.
        val WORKER_END_DELAY = 1000L
    }
}
