/*
 * Fetches one page's details for the given ARN directly from the backend client, with no local
 * storage involved.
 */
package com.amazon.sos.pages.usecases

import com.amazon.sos.backend.SosClient
import com.amazonaws.services.aws_android_sdk_sos.model.DescribePageResult

import io.reactivex.Single

class DescribePageUseCase(
  private val sosClient: SosClient
) {
  operator fun invoke(pageArn: String): Single<DescribePageResult> {
    return sosClient.describePage(pageArn)
  }
}
