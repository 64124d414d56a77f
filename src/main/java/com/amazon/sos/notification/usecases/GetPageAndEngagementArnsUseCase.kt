/*
 * Builds the page and engagement ARNs for an incoming page by loading the signed-in user, checking
 * that the page targets this user's device, and deriving an ARN prefix from the user's contact
 * ARN. The result carries both ARNs and the user's alias. A device mismatch becomes an error
 * instead, and the user lookup runs on the io scheduler.
 */
package com.amazon.sos.notification.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.storage.UserDao
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class GetPageAndEngagementArnsUseCase(
  private val federatedTokenGetter: FederatedTokenGetter,
  private val userDao: UserDao,
) {
  companion object {
    const val CONTACT_DELIMITER = "contact"
    const val ENGAGEMENT_ARN_FORMAT =
      "%1\$sengagement/%2\$s/%3\$s"
    /**
     * Expands to prefix + "page/" + tenant + ":" + alias + "/" + pageId, while the engagement
     * format drops the alias.
     */
    const val PAGE_ARN_FORMAT = "%1\$spage/%2\$s:%3\$s/%4\$s"
  }

  data class PageAndEngagementArns(
    val pageArn: String,
    val engagementArn: String,
    val userAlias: String,
  )

  fun invoke(
    pageId: String,
    engagementId: String,
    deviceId: String,
    region: String,
  ): Single<PageAndEngagementArns> =
    userDao
      .getUser(federatedTokenGetter.getSub())
      .flatMap { user ->
        if (user.deviceArn.contains(deviceId)) {
          // Everything before the first "contact" becomes the shared prefix. If "contact" is
          // absent, substringBefore returns the whole contact ARN.
          var arnSubstring = user.contactArn.substringBefore(CONTACT_DELIMITER)
          // Replace the region segment of the ARN prefix
          if (region.isNotEmpty()) {
            arnSubstring =
              arnSubstring
                .split(":")
                .toMutableList()
                .let {
                  // Index 3 is the region field of a colon-separated ARN. For example,
                  // "arn:aws:sos:us-east-1:123:" with region "eu-west-1" becomes
                  // "arn:aws:sos:eu-west-1:123:". The prefix needs at least four segments here.
                  it[3] = region
                  it.joinToString(":")
                }
          }
          val pageArn =
            String.format(
              PAGE_ARN_FORMAT,
              arnSubstring,
              user.tenant,
              user.alias,
              pageId,
            )
          val engagementArn =
            String.format(
              ENGAGEMENT_ARN_FORMAT,
              arnSubstring,
              user.tenant,
              engagementId,
            )
          Single.just(
            PageAndEngagementArns(
              pageArn,
              engagementArn,
              user.alias,
            ),
          )
        } else {
          Single.error(
            Exception(
              "Page device target with id: $deviceId does not match user's device: ${user.deviceArn}",
            ),
          )
        }
      }.subscribeOn(Schedulers.io())
}
