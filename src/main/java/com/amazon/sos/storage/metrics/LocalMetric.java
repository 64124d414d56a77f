/*
 * Room entity for the local_metrics table. Each row holds one CloudWatch MetricDatum, stored as a
 * JSON string through LocalMetricConverter, keyed by a random UUID string, and tagged with a long
 * timestamp that the DAO queries sort and filter on.
 */
package com.amazon.sos.storage.metrics;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.amazonaws.services.cloudwatch.model.MetricDatum;

import org.jetbrains.annotations.NotNull;

import java.util.UUID;

@Entity(tableName = "local_metrics")
public class LocalMetric {

    @PrimaryKey
    @NotNull
    @ColumnInfo(name = "metric_id")
    private String metricId;

    @ColumnInfo(name = "local_metric")
    @NotNull
    @TypeConverters({LocalMetricConverter.class})
    private MetricDatum localMetricDatum;
    @ColumnInfo(name = "timestamp")
    private long timestamp;

    /**
     * Assigns a fresh random UUID as the key on every construction. When rows are read back, the
     * DAO calls setMetricId afterwards to replace it with the stored key.
     */
    public LocalMetric(@NotNull final MetricDatum localMetricDatum, final long timestamp){
        this.metricId = UUID.randomUUID().toString();
        this.localMetricDatum = localMetricDatum;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    @NotNull
    public String getMetricId() {
        return metricId;
    }

    public void setMetricId(@NotNull final String metricId) {
        this.metricId = metricId;
    }

    @NotNull
    public MetricDatum getLocalMetricDatum() {
        return localMetricDatum;
    }

    public void setLocalMetricDatum(@NotNull final MetricDatum localMetricDatum) {
        this.localMetricDatum = localMetricDatum;
    }
}
