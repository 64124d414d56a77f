/*
 * Saves a ticket to the local incident store. It serializes the ticket to JSON, wraps it in an
 * Incident keyed by the incident id and the MAXIS provider string, and subscribes the insert on
 * the IO scheduler.
 */
package com.amazon.sos.page_details.usecases

import com.amazon.sos.backend.MaxisTicket
import com.amazon.sos.constant.IncidentProvider
import com.amazon.sos.services.GsonWrapper
import com.amazon.sos.storage.incident.Incident
import com.amazon.sos.storage.incident.IncidentDao

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class SaveMaxisTicketUseCase(
    private val incidentDao: IncidentDao,
    private val gsonWrapper: GsonWrapper
) {

    operator fun invoke(incidentId: String, maxisTicket: MaxisTicket): Completable {
        return incidentDao.insertIncident(Incident(incidentId, IncidentProvider.MAXIS.toString(), gsonWrapper.toJson(maxisTicket)))
            .subscribeOn(Schedulers.io())
    }

}
