/*
 * Room queries over local_logs: insert one row, count an owner's rows, read the 20 newest grouped
 * by day, and delete rows by id, by recency or by age. Writes return Completable and reads return
 * Single, so nothing runs until subscription.
 */
package com.amazon.sos.storage.logs;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.MapColumn;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

/**
 * Every query is keyed by ownerId, which Logger prefixes per event type, so log and metric rows of
 * one user are counted, uploaded and pruned apart.
 */
@Dao
public interface LocalLogsDao {

    /**
     * ABORT makes a second insert with an existing log_id fail the Completable with a constraint
     * error rather than replace the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Completable insertLocalLog(LocalLog localLog);

    @Query("SELECT COUNT(*) FROM local_logs WHERE owner_id = :ownerId")
    Single<Integer> getLocalLogsCount(String ownerId);

    /**
     * The 20 newest rows, newest first, grouped by their UTC day, so no group spans more than the 24
     * hours one PutLogEvents batch may cover.
     */
    @Query("SELECT date(timestamp / 1000, 'unixepoch') AS day, * FROM local_logs WHERE owner_id = :ownerId ORDER BY timestamp DESC LIMIT 20")
    Single<Map<@MapColumn(columnName = "day") String, List<LocalLog>>> getNRecentLogsByDay(String ownerId);

    /**
     * The owner test limits the delete, so listed ids that belong to another owner stay.
     */
    @Query("DELETE FROM local_logs WHERE owner_id = :ownerId AND log_id IN (:logIds)")
    Completable deleteInputtedLogs(String ownerId, List<String> logIds);

    /**
     * Picks the same 20 rows as getNRecentLogsByDay.
     */
    @Query("DELETE FROM local_logs WHERE log_id IN (SELECT log_id FROM local_logs WHERE owner_id = :ownerId ORDER BY timestamp DESC LIMIT 20)")
    Completable deleteNOldestLogs(String ownerId);

    /**
     * Strict less-than: a row whose timestamp equals expirationTime is kept.
     */
    @Query("DELETE FROM local_logs WHERE owner_id = :ownerId AND timestamp < :expirationTime")
    Completable deleteLogsOlderThanTimestamp(String ownerId, long expirationTime);
}
