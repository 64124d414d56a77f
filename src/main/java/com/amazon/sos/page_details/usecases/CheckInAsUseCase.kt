/*
 * Checks a user in to an incident. It looks up the alias for the current token subject, then sends
 * the ticket service a single PUT edit that marks the given engagement as Engaged. The companion
 * builds that edit.
 */
package com.amazon.sos.page_details.usecases

import com.amazon.sos.backend.Engagement
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.MaxisClientWrapper
import com.amazon.sos.backend.PathEdit
import com.amazon.sos.backend.PathEdits
import com.amazon.sos.storage.UserDao

import io.reactivex.Completable

class CheckInAsUseCase(
    private val federatedTokenGetter: FederatedTokenGetter,
    private val maxisClientWrapper: MaxisClientWrapper,
    private val userDao: UserDao
) {
    /**
     * The Completable finishes when editTicket finishes, and an error from the alias lookup or the
     * edit reaches the subscriber.
     */
    operator fun invoke(incidentId: String, checkInAsEngagement: Engagement): Completable {
        return userDao.getAlias(federatedTokenGetter.sub)
                .flatMapCompletable { userAlias ->
                    maxisClientWrapper.editTicket(
                            incidentId,
                            PathEdits(listOf(getCheckInTicketPathEdit(checkInAsEngagement))),
                            userAlias)
                }
    }

    companion object {
        /**
         * Id abc gives the path /engagementList/abc; the data keeps the id and email but always
         * sets the status to Engaged.
         */
        fun getCheckInTicketPathEdit(engagement: Engagement): PathEdit {
            return PathEdit(
                    editAction = "PUT",
                    path = "/engagementList/" + engagement.id,
                    data = Engagement(engagement.id, engagement.email, "Engaged"))
        }
    }
}
