/*
 * Fetches backend pages for the contact ARN stored for the current sub, over a window that starts
 * a given number of days ago and ends now. Each returned page is matched to its stored entity by
 * ARN. When that lookup fails, an entity is built from the response and inserted. Pages flagged as
 * deleted are left out, and the rest are collected into a list of Page.
 */
package com.amazon.sos.pages.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.SosClient
import com.amazon.sos.backend.extensions.SosMultiRegion
import com.amazon.sos.pages.reducers.Page
import com.amazon.sos.storage.PageDao
import com.amazon.sos.storage.PageEntity
import com.amazon.sos.storage.UserDao
import com.amazon.sos.storage.toPage
import com.amazon.sos.util.TimeUtil

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class ListPagesUseCase(
  private val federatedTokenGetter: FederatedTokenGetter,
  private val sosClient: SosClient,
  private val userDao: UserDao,
  private val pageDao: PageDao,
  private val timeUtil: TimeUtil,
  private val multiRegion: SosMultiRegion
) {

  operator fun invoke(fromNumberOfDaysAgo: Int): Single<List<Page>> {
    val sub: String = federatedTokenGetter.getSub()
    return userDao.getContactArn(sub)
      .flatMap { contactArn ->
        sosClient.listPages(
          contactArn,
          timeUtil.pastDate(fromNumberOfDaysAgo),
          timeUtil.currentDate()
        )
      }
      .timeout(5000L, TimeUnit.MILLISECONDS, Schedulers.io())
      .flatMap {
        // flatMap merges the per-page streams, so the result order need not match the response
        // order.
        Observable.fromIterable(it.pages)
          .flatMap { responsePage ->
            pageDao.getPage(responsePage.arn)
              .onErrorResumeNext { e ->
                val entity = PageEntity(
                  pageId = responsePage.arn.split(":").last(),
                  pageArn = responsePage.arn,
                  ownerId = sub,
                  sender = responsePage.sender,
                  recipient = responsePage.contactArn.split(":").last(),
                  readTime = responsePage.readTime?.time,
                  sentTime = responsePage.sentTime.time,
                  isLocallyRead = false,
                  subject = responsePage.subject,
                  content = responsePage.content,
                  incidentId = responsePage.incidentId,
                  isDeleted = false,
                  acceptCode = responsePage.acceptCode,
                  engagementArn = responsePage.engagementArn,
                  sourceRegion = multiRegion.getRegionFromArn(responsePage.arn)
                )
                // If the insert fails, the built entity is still used, so the page is listed
                // without being stored.
                pageDao.insertPage(entity)
                  .andThen(Single.just(entity))
                  .onErrorReturnItem(entity)
              }
              .flatMapObservable { dbPage: PageEntity ->
                if (dbPage.isDeleted) {
                  Observable.empty()
                } else {
                  Observable.just(dbPage.toPage())
                }
              }
          }
          .collectInto(arrayListOf<Page>()) { collector, item ->
            collector.add(item)
          }
          .map { collector -> collector as List<Page> }
      }.subscribeOn(Schedulers.io())
  }
}
