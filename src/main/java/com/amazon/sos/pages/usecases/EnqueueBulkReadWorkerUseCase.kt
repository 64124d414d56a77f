/*
 * Schedules background work that marks pages read. It looks up the device ARN for the current
 * token's sub, keeps only the ARNs of unread pages, and splits them into batches of BULK_BATCH.
 * Each batch becomes a network-constrained one-time request added to a single uniquely named work
 * chain, and only the first batch asks to be expedited.
 */
package com.amazon.sos.pages.usecases

import android.content.Context
import android.os.Build

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.log.Logger
import com.amazon.sos.pages.reducers.Page
import com.amazon.sos.pages.reducers.isRead
import com.amazon.sos.storage.UserDao
import com.amazon.sos.workers.BulkReadPageWorker

import io.reactivex.Completable

class EnqueueBulkReadWorkerUseCase(
  private val context: Context,
  private val userDao: UserDao,
  private val federatedTokenGetter: FederatedTokenGetter
) {
  companion object {
    val BULK_OPERATION_WORK_NAME = "BULK_OPERATION_WORK_NAME"

    val BULK_BATCH = 75
  }

  operator fun invoke(selectedPage: List<Page>): Completable {
    return userDao.getDeviceArn(federatedTokenGetter.getSub()).flatMapCompletable { deviceArn ->

      return@flatMapCompletable Completable.create { emitter ->
        val workManager = WorkManager.getInstance(context)
        // Already-read pages are dropped; if none are left, chunked yields no batches and nothing
        // is enqueued, but the Completable still completes.
        val pageIds = selectedPage
          .filterNot { it.isRead() }
          .map { it.arn }
        Logger.i("EnqueueBulkReadWorkerUseCase", "createWork", "Trying to invoke and enqueue Bulk Read work for ${pageIds.size} pages")

        // Only the first batch is requested as expedited work
        var initialWork = true

        // Example: 160 unread pages give batches of 75, 75 and 10, enqueued in that order.
        pageIds.chunked(BULK_BATCH).forEach { batchedPageIds ->
          enqueueBatchedWorkAndChain(batchedPageIds, deviceArn, workManager, initialWork)
          initialWork = false
        }

        emitter.onComplete()
      }
    }
  }

  fun enqueueBatchedWorkAndChain(
    batchedPageIds: List<String>,
    deviceArn: String,
    workManager: WorkManager,
    initialWork: Boolean = false
  ) {
    val inputData = Data.Builder()
      .putStringArray(BulkReadPageWorker.PAGE_IDS_KEY, batchedPageIds.toTypedArray())
      .putString(BulkReadPageWorker.DEVICE_ARN_KEY, deviceArn)
      .build()

    val workRequestBuilder = OneTimeWorkRequest.Builder(BulkReadPageWorker::class.java)
      .setInputData(inputData)
      .setConstraints(
        Constraints.Builder()
          .setRequiredNetworkType(NetworkType.CONNECTED)
          .build()
      )

    // Expedited requests are set only on API 31 and above; if the expedited quota runs out, the
    // request runs as normal work.
    if (initialWork && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      workRequestBuilder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
    }

    // APPEND_OR_REPLACE puts this request after any pending work under the same name, or starts a
    // new chain if the existing one has failed or been cancelled.
    workManager.enqueueUniqueWork(
      BULK_OPERATION_WORK_NAME,
      ExistingWorkPolicy.APPEND_OR_REPLACE,
      workRequestBuilder.build()
    )
  }
}
