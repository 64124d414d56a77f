/*
 * Room DAO for the local_metrics table; each method returns an RxJava Completable or Single. Both
 * queries fixed at 20 rows order by timestamp descending, so each picks the 20 rows with the
 * highest timestamps.
 */
package com.amazon.sos.storage.metrics;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface LocalMetricsDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    Completable insertLocalMetric(LocalMetric localMetric);

    @Query("DELETE FROM local_metrics")
    Completable deleteAllMetrics();

    @Query("DELETE FROM local_metrics WHERE metric_id IN (SELECT metric_id FROM local_metrics ORDER BY timestamp DESC LIMIT 20)")
    Completable deleteNOldestMetrics();

    @Query("SELECT COUNT(*) FROM local_metrics")
    Single<Integer> getLocalMetricsCount();

    @Query("SELECT * FROM local_metrics ORDER BY timestamp DESC LIMIT 20")
    Single<List<LocalMetric>> getNRecentMetrics();

    /**
     * Removes rows whose timestamp is strictly less than expirationTime; a row stamped exactly at
     * expirationTime stays.
     */
    @Query("DELETE FROM local_metrics WHERE metric_id IN (SELECT metric_id FROM local_metrics WHERE timestamp < :expirationTime)")
    Completable deleteMetricsOlderThanTimestamp(long expirationTime);
}
