/*
 * Asks the backend, on the IO dispatcher, to generate an incident's synopsis, as a Completable
 * that fails with MCCException unless the reply code is "200".
 */
package com.amazon.sos.incidents.usecases.synopsis

import com.amazon.sos.backend.MccClient
import com.amazon.sos.error.exceptions.MCCException
import io.reactivex.Completable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxCompletable

class GenerateTicketSynopsisUseCase(private val mccClient: MccClient) {
    operator fun invoke(incidentId: String): Completable = rxCompletable(Dispatchers.IO) {
        val response = mccClient.generateTicketSynopsis(incidentId)
        // A null data or null result also fails, because null never equals "200".
        if (response.data?.generateTicketSynopsis?.code != "200") {
            throw MCCException("Unable to generate synopsis for incident $incidentId, ${response.errors?.firstOrNull()?.message}")
        }
    }
}
