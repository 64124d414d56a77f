/*
 * Declares Room queries on the incident table, each returned as an RxJava Single or Completable so
 * the caller picks the thread it runs on. Most calls address a row by its composite key of
 * incident id, provider and owner id. deleteIncident matches only id and provider, so it removes
 * that incident for every owner.
 */
package com.amazon.sos.storage.incident

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.amazon.sos.incidents.reducers.IncidentUiState
import com.amazon.sos.storage.PageEntity

import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface IncidentDao {

    @Query("SELECT * FROM incident")
    fun getAllIncidents(): Single<List<IncidentEntity>>

    /**
     * When no row matches, Room's Single emits an error instead of a value, so callers unsure
     * whether the row exists can check containsIncident first.
     */
    @Query("SELECT * FROM incident WHERE incident_id = :incidentId AND incident_provider = :incidentProvider AND owner_id = :ownerId")
    fun getIncident(incidentId: String, incidentProvider: String, ownerId: String): Single<IncidentEntity>

    /**
     * A null status or severity is written as NULL and clears the stored value rather than leaving
     * it unchanged.
     */
    @Query("UPDATE incident SET status = :status, severity = :severity WHERE incident_id = :incidentId AND incident_provider = :incidentProvider AND owner_id = :ownerId")
    fun updateStatusAndSeverity(
        incidentId: String,
        incidentProvider: String,
        ownerId: String,
        status: String?,
        severity: String?
    ): Completable

    @Query("UPDATE incident SET ui_state = :incidentUiState WHERE incident_id = :incidentId AND incident_provider = :incidentProvider AND owner_id = :ownerId")
    fun updateIncidentState(
        incidentId: String,
        incidentProvider: String,
        ownerId: String,
        incidentUiState: IncidentUiState
    ): Completable

    @Query("SELECT EXISTS (SELECT 1 FROM incident WHERE incident_id = :incidentId AND incident_provider = :incidentProvider AND owner_id = :ownerId)")
    fun containsIncident(incidentId: String, incidentProvider: String, ownerId: String): Single<Boolean>

    /**
     * An anti-join that keeps incidents for which the left join found no page row. Pages are
     * matched on incident_id alone, with no check on provider or owner.
     */
    @Query("SELECT * FROM incident LEFT JOIN page ON incident.incident_id = page.incident_id WHERE page.incident_id IS NULL")
    fun getIncidentsWithNoPages(): Single<List<IncidentEntity>>

    /**
     * On a clash with an existing key, REPLACE deletes the old row and writes the new one, so
     * every column is overwritten, ui_state included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIncidents(incidentEntity: List<IncidentEntity>): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIncident(incidentEntity: IncidentEntity): Completable

    /**
     * On a key clash, IGNORE keeps the existing row unchanged, so an incident that is already
     * stored keeps its saved columns.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertIncidentsIgnoreReplacement(incidentEntity: List<IncidentEntity>): Completable

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertIncidentIgnoreReplacement(incidentEntity: IncidentEntity): Completable

    @Query("DELETE FROM incident WHERE incident_id = :incidentId AND incident_provider = :incidentProvider")
    fun deleteIncident(incidentId: String, incidentProvider: String): Completable

    @Transaction
    @Query("SELECT * FROM incident WHERE owner_id = :ownerId")
    fun loadIncidentsAndPageIds(ownerId: String): Single<Map<IncidentEntity, List<String>>>

    @Transaction
    @Query("SELECT * FROM incident WHERE owner_id = :ownerId")
    fun loadIncidentsAndPages(ownerId: String): Single<Map<IncidentEntity, List<PageEntity>>>

    /**
     * Removes the rows for every owner and provider.
     */
    @Query("DELETE FROM incident")
    fun deleteAllIncidents(): Completable
}
