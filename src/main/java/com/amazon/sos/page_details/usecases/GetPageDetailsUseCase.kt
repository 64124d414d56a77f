/*
 * Fetches a ticket from the ticket service and caches it locally before returning it. The chain
 * resolves the alias from the token subject, requests the ticket with that alias, stores it as
 * JSON under the MAXIS provider name, and then emits the fetched ticket.
 */
package com.amazon.sos.page_details.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.MaxisClientWrapper
import com.amazon.sos.backend.MaxisTicket
import com.amazon.sos.constant.IncidentProvider
import com.amazon.sos.services.GsonWrapper
import com.amazon.sos.storage.UserDao
import com.amazon.sos.storage.incident.Incident
import com.amazon.sos.storage.incident.IncidentDao

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class GetPageDetailsUseCase(
    private val userDao: UserDao,
    private val federatedTokenGetter: FederatedTokenGetter,
    private val maxisClientWrapper: MaxisClientWrapper,
    private val incidentDao: IncidentDao,
    private val gsonWrapper: GsonWrapper,
) {
    /**
     * Fetch MAXIS ticket details
     */
    operator fun invoke(ticketId: String): Single<MaxisTicket> {
        // The ticket is emitted only after the insert completes, so a failed insert errors the
        // Single even when the fetch succeeded. subscribeOn places the whole chain, including the
        // alias lookup, on the IO scheduler.
        return userDao
            .getAlias(federatedTokenGetter.sub)
            .flatMap { userAlias ->
                maxisClientWrapper.getTicket(ticketId, userAlias)
                    .flatMap { maxisTicket ->
                        incidentDao.insertIncident(
                            Incident(
                                ticketId,
                                IncidentProvider.MAXIS.name,
                                gsonWrapper.toJson(maxisTicket)
                            )
                        ).andThen(Single.just(maxisTicket))
                    }
            }.subscribeOn(Schedulers.io())
    }
    
}
