/*
 * Saves a ticket's status and severity. invoke turns the chosen values into PathEdit operations
 * and looks up the user's alias by the token's sub. Once the returned Completable is subscribed,
 * it sends the edits to the remote ticket and then updates the local incident record. The
 * Completable fails if the alias lookup or the remote edit fails.
 */
package com.amazon.sos.page_edit.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.MaxisClientWrapper
import com.amazon.sos.backend.PathEdit
import com.amazon.sos.backend.PathEditData
import com.amazon.sos.backend.PathEdits
import com.amazon.sos.page_edit.actions.Status
import com.amazon.sos.services.GsonWrapper
import com.amazon.sos.storage.UserDao
import com.amazon.sos.storage.incident.IncidentDao

import io.reactivex.Completable
import io.reactivex.Single

class UpdateMaxisTicketUseCase(
    private val userDao: UserDao,
    private val federatedTokenGetter: FederatedTokenGetter,
    private val maxisClientWrapper: MaxisClientWrapper,
    private val incidentDao: IncidentDao,
    private val gsonWrapper: GsonWrapper
) {
    /**
     * A null argument leaves that field out of the edit list. With both arguments null, an empty
     * PathEdits is still sent.
     */
    operator fun invoke(incidentId: String, statusToSave: String?, severityToSave: String?): Completable {
        val pathEdits: MutableList<PathEdit> = ArrayList()
        // A status adds one /status edit, Resolved for Resolved and Open for anything else.
        // Assigned, Pending, WorkInProgress and Researching also add a /next_step edit, so
        // "Pending" yields Open plus "Arrival of Technician".
        if(statusToSave!=null){
            if (statusToSave == Status.Resolved.displayName){
                pathEdits.add(ticketResolvedPathEdit)}
            else{
                pathEdits.add(ticketOpenPathEdit)}
            if(statusToSave == Status.Assigned.displayName){
                pathEdits.add(ticketAssignedPathEdit)}
            else if(statusToSave == Status.Pending.displayName){
                pathEdits.add(statusPendingPathEdit)}
            else if(statusToSave == Status.WorkInProgress.displayName){
                pathEdits.add(statusWorkInProgressPathEdit)}
            else if(statusToSave == Status.Researching.displayName){
                pathEdits.add(statusResearchingPathEdit)}
        }
        if(severityToSave!=null){
            pathEdits.add(getSeverityPathEdit(severityToSave))}
        // sub must be non-null: the !! throws at call time, before any Completable is returned.
        val sub = federatedTokenGetter.getSub()
        val maxisAlias: Single<String> = userDao.getAlias(sub!!)
        // Edit the remote ticket first; a failing local update is ignored
        return maxisAlias.flatMapCompletable { alias: String ->
            maxisClientWrapper
                .editTicket(
                    incidentId,
                    PathEdits(pathEdits),
                    alias
                )
                .andThen(
                    incidentDao.updateStatusAndSeverity(
                        incidentId,
                        "MAXIS",
                        sub,
                        statusToSave,
                        severityToSave
                    ).onErrorComplete()
                )
        }

    }

    companion object {
        val ticketResolvedPathEdit = PathEdit("PUT", "/status", "Resolved")
        val ticketOpenPathEdit = PathEdit("PUT", "/status", "Open")
        val ticketAssignedPathEdit: PathEdit = PathEdit("PUT", "/next_step", PathEditData("Comment", "role:resolver"))
        val statusPendingPathEdit: PathEdit = PathEdit("PUT", "/next_step", PathEditData("Arrival of Technician", "role:resolver"))
        val statusWorkInProgressPathEdit: PathEdit = PathEdit("PUT", "/next_step", PathEditData("Implementation", "role:resolver"))
        val statusResearchingPathEdit: PathEdit = PathEdit("PUT", "/next_step", PathEditData("Research", "role:resolver"))
        fun getSeverityPathEdit(severityToSave: String): PathEdit {
            return PathEdit("PUT", "/extensions/tt/impact", severityToSave.toIntOrNull() ?: severityToSave.toDouble())
        }
    }
}
