/*
 * Converts incidents to storage entities tagged with the federated subject and inserts them
 * through the DAO. Existing rows are either replaced or kept, depending on replaceExisting.
 */
package com.amazon.sos.incidents.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.incidents.reducers.Incident
import com.amazon.sos.incidents.reducers.asEntity
import com.amazon.sos.storage.incident.IncidentDao
import io.reactivex.Completable

class InsertIncidentsUseCase(
  private val federatedTokenGetter: FederatedTokenGetter,
  private val incidentDao: IncidentDao
) {
  operator fun invoke(incidents: List<Incident>, replaceExisting: Boolean = true): Completable {
    // The mapping runs eagerly when invoke is called, before the Completable is subscribed, and it
    // calls getSub once per incident.
    val entities = incidents.map {
      it.asEntity(
        federatedTokenGetter.getSub()
      )
    }
    return if (replaceExisting) {
      incidentDao.insertIncidents(entities)
    } else {
      incidentDao.insertIncidentsIgnoreReplacement(entities)
    }
  }
}
