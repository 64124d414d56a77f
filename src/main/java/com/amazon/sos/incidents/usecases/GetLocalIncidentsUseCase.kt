/*
 * Loads every stored incident for the current token subject, together with its page ids, and maps
 * each one to an Incident keyed by incident id. Failures while loading are logged and replaced by
 * an empty map, so subscribers get an empty result rather than an error.
 */
package com.amazon.sos.incidents.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.incidents.reducers.Incident
import com.amazon.sos.log.Logger
import com.amazon.sos.storage.incident.IncidentDao
import com.amazon.sos.storage.incident.asIncident
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

private const val TAG = "GetLocalIncidentsUseCase"
class GetLocalIncidentsUseCase(private val federatedTokenGetter: FederatedTokenGetter, private val incidentDao: IncidentDao) {
    operator fun invoke(): Single<Map<String, Incident>> {
        // The subject is read once, so the query and both log lines use the same owner.
        val owner = federatedTokenGetter.sub
        return incidentDao.loadIncidentsAndPageIds(ownerId = owner)
            .subscribeOn(Schedulers.io())
            .onErrorReturn {
                Logger.e(TAG, "invoke", "Failed to retrieve incidents and for owner: $owner due to exception: ${it.localizedMessage}", it)
                // Empty map
                emptyMap()
            }
            .map {
                Logger.i(TAG, "invoke", "Loading a total of ${it.size} pages for owner: $owner")
                // If two entries share an incident id, for example with different providers,
                // associate keeps only the last one.
                it.entries.associate { (key, value) ->
                    key.incidentId to key.asIncident(value)
                }
            }
    }
}
