/*
 * Marks a batch of stored pages as read: each id is loaded without its encrypted data, and every
 * page that is unread and not deleted is accepted with a READ receipt on the backend before its
 * read time is saved locally. Failures for single pages are dropped so the rest of the batch goes
 * on. Nothing runs until the returned Completable is subscribed.
 */
package com.amazon.sos.workers.usecases

import com.amazon.sos.backend.SosClient
import com.amazon.sos.log.Logger
import com.amazon.sos.storage.PageDao
import com.amazon.sos.storage.PageEntity
import com.amazon.sos.util.TimeUtil
import com.amazonaws.services.aws_android_sdk_sos.model.ReceiptType
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

private const val TAG = "BulkReadUseCase"

class BulkReadUseCase(
    val pageDao: PageDao,
    val sosClient: SosClient,
    val timeUtil: TimeUtil
) {
    operator fun invoke(
        pageIds: List<String>,
        deviceArn: String,
        workerId: String,
        completedItemCallback: (pageArn: String, timestampMillis: Long) -> Completable
    ): Completable {
        // The counter is created anew on each call and is shared by all page pipelines of that
        // batch, only for progress logging.
        var acceptedPages = 0
        // Ids whose lookup fails are turned into an empty stream, so they are skipped instead of
        // ending the batch.
        return Observable.fromIterable(pageIds)
            .flatMap { pageId ->
                pageDao.getPageWithoutEncryptedData(pageId)
                    .toObservable()
                    .onErrorResumeNext(Observable.empty())
            }
            .filter { pageEntity ->
                pageEntity.readTime == null && !pageEntity.isDeleted
            }
            .flatMapCompletable { unreadPageEntity ->
                val readTime = timeUtil.currentTimeMillis()
                // The read time is taken before the request, so the stored time is when this page
                // was picked up. If the accept fails or takes longer than 2000 ms, the error is
                // swallowed below and the page keeps a null read time.
                sosClient.acceptPage(ReceiptType.READ, unreadPageEntity.pageArn, unreadPageEntity.acceptCode, unreadPageEntity.engagementArn, deviceArn)
                    .timeout(MS_ACCEPT_PAGE_TIMEOUT, TimeUnit.MILLISECONDS)
                    .doOnSuccess {
                        completedItemCallback.invoke(unreadPageEntity.pageArn, readTime)
                    }
                    .flatMapCompletable { pageDao.setReadTime(unreadPageEntity.pageArn, readTime) }
                    .andThen(
                        Completable.fromAction {
                            // Runs only after both the accept and the local write have succeeded,
                            // so it counts fully read pages only.
                            acceptedPages++
                            Logger.d(TAG, "createWork", "Read $acceptedPages Pages out of ${pageIds.size}, workerId: $workerId")
                        }
                    )
                    .onErrorComplete() // Swallow the acceptPage exception without interrupting the batch
            }
            .onErrorComplete { t ->
                // Note: Individual read timestamps will still be written
                Logger.e(TAG, "createWork", "Encountered and swallowing error when reading a batch of ${pageIds.size} pages, workerId: $workerId, error: ${t.localizedMessage}", t)
                // Returning true makes any batch-level error complete normally; read times already
                // written stay in place.
                true // Swallow the error
            }
            .doOnComplete {
                Logger.i(TAG, "createWork", "Finished reading a batch of ${pageIds.size} pages, workerId: $workerId")
            }
    }

    companion object {
        const val MS_ACCEPT_PAGE_TIMEOUT: Long = 2000
    }
}
