/*
 * Turns a stored page into a UI model, choosing between a basic page and a detailed one. When the
 * page names an incident, it looks that incident up for the current user under the MAXIS provider.
 * If the incident is found, it adds severity, status, conference call details and the short id.
 * Any failed lookup falls back to the basic page. The lookup blocks the calling thread until the
 * query finishes.
 */
package com.amazon.sos.util

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.ConfCallDetails
import com.amazon.sos.constant.IncidentProvider
import com.amazon.sos.domain.PageUi
import com.amazon.sos.domain.PageUi.BasePage
import com.amazon.sos.domain.PageUi.DetailedPage
import com.amazon.sos.services.GsonWrapper
import com.amazon.sos.storage.PageEntity
import com.amazon.sos.storage.incident.IncidentDao
import com.amazon.sos.storage.incident.IncidentEntity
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
        // A page with no incident id skips the query entirely.
        return if(pageEntity.incidentId != null) {
            // blockingGet waits on the calling thread. onErrorReturn turns any error from the
            // lookup into a BasePage, so no exception reaches the caller.
            incidentDao.getIncident(pageEntity.incidentId, IncidentProvider.MAXIS.name, federatedTokenGetter.getSub())
                    .flatMap {
                        Single.just(buildPageUiDetailedPage(pageEntity, it))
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
                    from = pageEntity.sender,
                    to = pageEntity.recipient,
            )

    /**
     * method for building detail page
     */
    private fun buildPageUiDetailedPage(pageEntity: PageEntity,
                                        incident: IncidentEntity?): PageUi {
        // A null incident also falls back to BasePage, so the caller always gets a PageUi.
        return if (incident != null) {
            // Copies the same page fields as BasePage and adds incident fields. confCallDetails is
            // wrapped only when the incident has one; otherwise it stays null.
            DetailedPage(
                    arn = pageEntity.pageArn,
                    sentTime = pageEntity.sentTime,
                    readTime = pageEntity.readTime,
                    subject = pageEntity.subject,
                    content = pageEntity.content,
                    incidentId = pageEntity.incidentId,
                    from = pageEntity.sender,
                    to = pageEntity.recipient,
                    severity = incident.severity,
                    status = incident.status,
                    confCallDetails = incident.confCallDetails?.let { ConfCallDetails(it) },
                    displayIncidentId = incident.shortId
            )
        } else buildPageUiBasePage(pageEntity)
    }

}
