/*
 * Room data-access interface for the survey table, whose rows are looked up and deleted by
 * incident id, incident provider and owner id together, with results returned as RxJava Maybe,
 * Single or Completable.
 */
package com.amazon.sos.storage.survey

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface SurveyDao {
    /**
     * Emits the one matching row, or completes empty when there is none, since these three columns
     * form the primary key.
     */
    @Query("SELECT * FROM survey WHERE incidentId = :incidentId AND incidentProvider = :incidentProvider AND ownerId = :ownerId;")
    fun getSurvey(incidentId: String, incidentProvider: String, ownerId: String): Maybe<SurveyEntity>

    /**
     * EXISTS yields 0 or 1, which Room maps to false or true.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM survey WHERE incidentId = :incidentId AND incidentProvider = :incidentProvider AND ownerId = :ownerId);")
    fun surveyExists(incidentId: String, incidentProvider: String, ownerId: String): Single<Boolean>

    @Query("SELECT * FROM survey")
    fun getAllSurveys(): Single<List<SurveyEntity>>

    // Deletes surveys that no longer have a matching ticket.
    @Query("DELETE FROM survey WHERE NOT EXISTS (SELECT 1 FROM ticket WHERE ticket.incidentId = survey.incidentId AND ticket.provider = survey.incidentProvider AND ticket.userId = survey.ownerId);")
    fun deleteOrphanedSurveys(): Completable

    /**
     * Uses Room's default ABORT strategy, so inserting an existing key fails the Completable.
     */
    @Insert
    fun insertSurvey(surveyEntity: SurveyEntity): Completable

    @Delete
    fun deleteSurvey(surveyEntity: SurveyEntity): Completable

    @Query("DELETE FROM survey WHERE incidentId = :incidentId AND incidentProvider = :incidentProvider AND ownerId = :ownerId")
    fun deleteSurvey(incidentId: String, incidentProvider: String, ownerId: String): Completable

    @Delete
    fun deleteSurveys(surveyEntities: List<SurveyEntity>): Completable
}
