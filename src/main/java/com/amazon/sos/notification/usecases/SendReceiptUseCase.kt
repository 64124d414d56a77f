/*
 * Sends a page receipt to the backend by looking up the current user's device ARN and passing it
 * to acceptPage with the page ARN, accept code, engagement ARN and receipt type. The lookup runs
 * on the io scheduler.
 */
package com.amazon.sos.notification.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.SosClient
import com.amazon.sos.storage.UserDao
import com.amazonaws.services.aws_android_sdk_sos.model.AcceptPageResult
import com.amazonaws.services.aws_android_sdk_sos.model.ReceiptType
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class SendReceiptUseCase(
  private val sosClient: SosClient,
  private val userDao: UserDao,
  private val federatedTokenGetter: FederatedTokenGetter,
) {
  fun invoke(
    pageArn: String,
    acceptCode: String,
    engagementArn: String,
    receiptType: ReceiptType,
  ): Single<AcceptPageResult> = userDao
    .getDeviceArn(federatedTokenGetter.getSub())
    .subscribeOn(Schedulers.io())
    .onErrorReturnItem("")
    .flatMap { deviceArn: String ->
      sosClient.acceptPage(
        receiptType,
        pageArn,
        acceptCode,
        engagementArn,
        deviceArn,
      )
    }
}
