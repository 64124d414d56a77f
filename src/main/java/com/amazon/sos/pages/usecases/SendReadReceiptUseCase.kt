/*
 * Sends a read receipt for a page and turns the outcome into a Redux action. The ARN-based invoke
 * first flags the page as locally read, then loads the stored page, resolves the device ARN for
 * the current token subject and calls acceptPage. On success it records the read time and a
 * success metric; any failure becomes SendReceiptError. The Page-based invoke skips all of this
 * when the page is already read.
 */
package com.amazon.sos.pages.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.SosClient
import com.amazon.sos.error.ErrorEntity
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.pages.actions.PagesEpicAction
import com.amazon.sos.pages.reducers.Page
import com.amazon.sos.pages.reducers.isRead
import com.amazon.sos.redux.core.Action
import com.amazon.sos.storage.PageDao
import com.amazon.sos.storage.UserDao
import com.amazon.sos.util.TimeUtil
import com.amazonaws.services.aws_android_sdk_sos.model.AcceptPageResult
import com.amazonaws.services.aws_android_sdk_sos.model.ReceiptType
import com.amazonaws.services.cloudwatch.model.StandardUnit
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class SendReadReceiptUseCase(
    private val pageDao: PageDao,
    private val userDao: UserDao,
    private val sosClient: SosClient,
    private val federatedTokenGetter: FederatedTokenGetter,
    private val timeUtil: TimeUtil
) {

    companion object {
        const val LOG_TAG = "SendReadReceiptUseCase"
    }

    /**
     * Optimistically marks page as read and sends the read receipt.
     *
     * @param pageArn Page ARN for which read receipt must be sent.
     */
    operator fun invoke(pageArn: String): Single<Action> {
        // This write starts as soon as invoke is called, not when the returned Single is
        // subscribed, and its failure is ignored, so the page shows as read even if the receipt
        // later fails.
        pageDao.setIsLocallyRead(pageArn).onErrorComplete().subscribe()

        // The returned Single never errors: the inner onErrorReturn covers the receipt call and
        // the steps after it, and the outer one covers a failed page lookup.
        return pageDao.getPageWithoutEncryptedData(pageArn)
            .flatMap { pageEntity ->
                sendReadReceipt(
                    receiptType = ReceiptType.READ,
                    pageArn = pageEntity.pageArn,
                    acceptCode = pageEntity.acceptCode,
                    engagementArn = pageEntity.engagementArn
                ).doOnError {
                    // API call to mark read failed, log a failed metric.
                    Logger.logMetric(
                        MetricLogBuilder()
                            .addMetricLog(MetricName.ReadReceiptSuccess, 0.0, StandardUnit.Count)
                            .addProperty("PageArn", pageEntity.pageArn)
                    )
                }
                    .flatMap {
                        // Only mark as read when read receipt has been sent successfully.
                        val readTime = timeUtil.getNow()
                        // The read time is stored only after acceptPage succeeds, and the same
                        // instant goes into SendReceiptSuccess. The write is detached and its
                        // errors are dropped.
                        pageDao.setReadTime(pageArn, readTime.toEpochMilli()).onErrorComplete().subscribe()
                        Logger.i(LOG_TAG, "invoke", "Successfully sent read receipt for page: ${pageEntity.pageArn}")
                        Logger.logMetric(
                            MetricLogBuilder()
                                .addMetricLog(MetricName.ReadReceiptSuccess, 1.0, StandardUnit.Count)
                                .addProperty("PageArn", pageEntity.pageArn)
                        )

                        // The page id is the part after the last colon, so "a:b:c" gives "c"; a
                        // string without a colon is returned whole.
                        val pageId = pageArn.split(":").last()
                        return@flatMap Single.just<Action>(PagesEpicAction.SendReceiptSuccess(pageId, readTime))
                    }
                    .onErrorReturn {
                        PagesEpicAction.SendReceiptError(
                            pageArn.split(":").last(),
                            ErrorEntity.PageError.SendReadReceiptError
                        )
                    }
            }
            .onErrorReturn {
                // Reached when the page cannot be loaded; no failure metric is logged on this
                // path, since doOnError wraps only the receipt call.
                PagesEpicAction.SendReceiptError(
                    pageArn.split(":").last(),
                    ErrorEntity.PageError.SendReadReceiptError
                )
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends the read receipt unless the page is already read.
     *
     * @param selectedPage The page for which the invoke is called
     */
    operator fun invoke(selectedPage: Page): Single<Action> {

        // A page that is already read yields PageAlreadyRead with no storage write and no network
        // call.
        if (selectedPage.isRead()) {
            return Single.just(PagesEpicAction.PageAlreadyRead(selectedPage))
        }
        return invoke(selectedPage.arn)
    }

    private fun sendReadReceipt(
        receiptType: ReceiptType,
        pageArn: String,
        acceptCode: String,
        engagementArn: String
    ): Single<AcceptPageResult> {
        // A failed device ARN lookup is replaced by an empty string, so the accept call still goes
        // ahead.
        return userDao.getDeviceArn(federatedTokenGetter.getSub())
            .onErrorReturnItem("")
            .flatMap { deviceArn ->
                sosClient.acceptPage(receiptType, pageArn, acceptCode, engagementArn, deviceArn)
            }
    }
}
