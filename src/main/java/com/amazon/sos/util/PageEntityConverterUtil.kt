package com.amazon.sos.util

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.MaxisTicket
import com.amazon.sos.constant.IncidentProvider
import com.amazon.sos.domain.PageUi
import com.amazon.sos.domain.PageUi.BasePage
import com.amazon.sos.domain.PageUi.DetailedPage
import com.amazon.sos.services.GsonWrapper
import com.amazon.sos.storage.PageEntity
import com.amazon.sos.storage.incident.IncidentDao
import io.reactivex.Single

/**
 * Class which receives a page entity and converts it into a page UI
 */
class PageEntityConverterUtil(
        val gsonWrapper: GsonWrapper,
        val incidentDao: IncidentDao,
        val federatedTokenGetter: FederatedTokenGetter) {

    /**
     * Returns a [PageUi] for the entity, with incident details when the stored incident can be loaded
     */
    fun convertPageEntityToPageUi(pageEntity: PageEntity): PageUi {
        // blockingGet blocks the caller until the lookup finishes. Any lookup or parse error falls
        // back to a base page without incident details.
        return if(pageEntity.incidentId != null) {
            incidentDao.getIncident(pageEntity.incidentId, IncidentProvider.MAXIS.name)
                    .flatMap {
                        // The payload is parsed as MaxisTicket JSON. If the parsed ticket is null,
                        // a base page is built instead.
                        Single.just(buildPageUiDetailedPage(pageEntity, gsonWrapper.fromJson(it.payload, MaxisTicket::class.java)))
                    }.onErrorReturn { buildPageUiBasePage(pageEntity) }
                    .blockingGet()
        } else {
            buildPageUiBasePage(pageEntity)
        }
    }

    /**
     * method for building basic page
     */
    private fun buildPageUiBasePage(pageEntity: PageEntity) =
            BasePage(
                    arn = pageEntity.pageArn,
                    sentTime = pageEntity.sentTime,
                    readTime = pageEntity.readTime,
                    subject = pageEntity.subject,
                    content = pageEntity.content,
                    incidentId = pageEntity.incidentId,
                    sender = pageEntity.sender,
                    recipient = pageEntity.recipient,
            )

    /**
     * method for building detail page
     */
    private fun buildPageUiDetailedPage(pageEntity: PageEntity,
                                        incident: MaxisTicket?): PageUi {
        // A detailed page needs the ticket. Without it the result is the same base page a missing
        // incident gives.
        return if (incident != null) {
            // Detailed pages built here always report hasUnreadContent as false.
            DetailedPage(
                    pageArn = pageEntity.pageArn,
                    sentTime = pageEntity.sentTime,
                    readTime = pageEntity.readTime,
                    subject = pageEntity.subject,
                    content = pageEntity.content,
                    incidentId = pageEntity.incidentId,
                    hasUnreadContent = false,
                    sender = pageEntity.sender,
                    recipient = pageEntity.recipient,
                    severity = incident.severity,
                    status = incident.status,
                    url = incident.url,
                    isCheckInEnabled = incident.isCheckInEnabled,
                    isCheckedIn = if (pageEntity.recipient != null) {
                        // Check-in state is looked up per recipient. A page with no recipient
                        // counts as not checked in.
                        incident.isCheckedIn(pageEntity.recipient!!)
                    } else false,
                    conferenceCallDetails = incident.confCallDetails,
                    shortAlias = incident.shortAlias,
                    engagementList = incident.engagementList
            )
        } else buildPageUiBasePage(pageEntity)
    }

}
