/*
 * Saves an incoming page as a PageEntity owned by the current user, with most fields copied from
 * the push payload. The entity id is taken from the page ARN, and the engagement ARN and alias are
 * stored alongside. The source region falls back to the primary region when the payload has none.
 * The insert is subscribed on the io scheduler.
 */
package com.amazon.sos.notification.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.extensions.SosMultiRegion
import com.amazon.sos.constant.PushData
import com.amazon.sos.storage.PageDao
import com.amazon.sos.storage.PageEntity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class PersistPageUseCase(
  private val federatedTokenGetter: FederatedTokenGetter,
  private val pageDao: PageDao,
  private val sosMultiRegion: SosMultiRegion,
) {
  /**
   * The id is the text after the last colon. For "arn:aws:sos:r:1:page/t:alice/p1" that gives
   * "alice/p1".
   */
  fun invoke(
    pushData: PushData,
    pageArn: String,
    engagementArn: String,
    userAlias: String,
  ): Completable =
    pageDao
      .insertPage(
        PageEntity(
          pageArn.split(":").last(),
          pageArn,
          federatedTokenGetter.getSub(),
          pushData.senderAlias,
          userAlias,
          null,
          pushData.timestamp,
          false,
          pushData.subject,
          pushData.content,
          pushData.incidentId,
          false,
          pushData.ackCode,
          engagementArn,
          sourceRegion =
            if (pushData.awsRegion.isNullOrEmpty()) sosMultiRegion.getPrimaryRegion() else pushData.awsRegion,
        ),
      ).subscribeOn(Schedulers.io())
}
