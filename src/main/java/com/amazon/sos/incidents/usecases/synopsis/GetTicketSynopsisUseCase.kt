/*
 * Fetches an incident's current synopsis on the IO dispatcher and emits it as one
 * SynopsisFragment, or fails with MCCException.
 */
package com.amazon.sos.incidents.usecases.synopsis

import com.amazon.sos.backend.MccClient
import com.amazon.sos.error.exceptions.MCCException
import com.amazon.sos.fragment.SynopsisFragment
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

class GetTicketSynopsisUseCase(private val mccClient: MccClient) {
    operator fun invoke(incidentId: String): Single<SynopsisFragment> = rxSingle(Dispatchers.IO) {
        val response = mccClient.getTicketSynopsis(incidentId)
        // A missing result, synopsis or fragment anywhere in this chain falls through to the
        // MCCException below.
        response.dataAssertNoErrors.getTicketSynopsis?.synopsis?.synopsisFragment
            ?: throw MCCException("No synopsis data found for incident $incidentId, ${response.errors?.firstOrNull()?.message}")
    }
}
