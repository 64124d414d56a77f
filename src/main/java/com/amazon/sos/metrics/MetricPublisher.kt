/*
 * Builds metric logs with MetricLogBuilder and hands them to Logger.logMetric. initialize must run
 * first, because it stores the two DAOs that migration needs. Until then both are null, and
 * migration silently does nothing. Migration runs once per stored flag: while the flag is false,
 * it re-emits stored metrics as logs, deletes them and then sets the flag.
 */
package com.amazon.sos.metrics

import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.storage.SharedPrefDao
import com.amazon.sos.storage.metrics.LocalMetricsDao
import com.amazonaws.services.cloudwatch.model.Dimension
import com.amazonaws.services.cloudwatch.model.StandardUnit
import io.reactivex.CompletableSource
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object MetricPublisher {
    private const val TAG = "EmfMetricPublisher"
    /**
     * Every use goes through safe calls, so a call made before initialize does nothing.
     */
    private var metricsDao: LocalMetricsDao? = null;
    private var sharedPrefDao: SharedPrefDao? = null;

    fun mdmDimensions(regionName : String) : List<Dimension> {
        return listOf(Dimension().withName("Region").withValue(regionName))
    }

    fun initialize(metricsDao: LocalMetricsDao, sharedPrefDao: SharedPrefDao) {
        MetricPublisher.metricsDao = metricsDao
        MetricPublisher.sharedPrefDao = sharedPrefDao

        // Migrate any metrics that exist in the LocalMetricsDao to EmfLogs
        MetricPublisher.migrateExistingMetrics();
    }

    /**
     * Work is scheduled on the io scheduler and the method returns at once; failures reach only
     * the error log.
     */
    fun migrateExistingMetrics() {
        sharedPrefDao?.isMetricsMigrated
            ?.subscribeOn(Schedulers.io())
            ?.filter { !it }
            ?.flatMapSingle { metricsDao?.nRecentMetrics }
            ?.flatMapCompletable { localMetrics ->
                Logger.i(TAG, "migrateExistingMetrics", "Found ${localMetrics.size} metrics, starting to migrate as EMF logs")
                localMetrics.forEach { localMetric ->
                    val localMetricDatum = localMetric.localMetricDatum
                    val metricLog = MetricLogBuilder().addMetricLog(
                        localMetricDatum.metricName,
                        localMetricDatum.value,
                        StandardUnit.fromValue(localMetricDatum.unit)
                    )
                    // Only the first value seen for each dimension name is kept: two "Region"
                    // entries yield just the first one.
                    val observedDimensionNames = mutableSetOf<String>()
                    localMetricDatum.dimensions?.forEach { dimension ->
                        if (!observedDimensionNames.contains(dimension.name)) {
                            metricLog.addDimension(dimension.name, dimension.value)
                            observedDimensionNames.add(dimension.name)
                        }
                    }

                    Logger.logMetric(metricLog)
                }
                Logger.i(TAG, "migrateExistingMetrics", "Migrated ${localMetrics.size} metrics to EMF Logs")
                // The flag is set only after deletion completes, so any earlier failure leaves it
                // false and the next call repeats the whole migration.
                metricsDao?.deleteAllMetrics()
                    ?.andThen(CompletableSource { observer ->
                        sharedPrefDao?.setIsMetricsMigratedToTrue()
                        observer.onComplete()
                    })
            }?.timeout(3000, TimeUnit.MILLISECONDS)
            ?.doOnError {
                Logger.e(TAG, "migrateExistingMetrics", "Failed to migrate metrics", it)
            }?.subscribe({}, {})
    }

    /**
     * Sends the value with no dimensions and no forced upload.
     */
    fun emitMetric(metric: Metric) {
        emitMetric(metric.value.toDouble(), metric.unit, metric.metricName);
    }

    fun emitMetric(
        value: Double,
        unit: StandardUnit,
        metricName: MetricName,
        dimensions: List<Dimension> = listOf(),
        forceUpload: Boolean = false
    ) {
        val metricLog =
            MetricLogBuilder().addMetricLog(metricName, value, unit)
        // Unlike migration, duplicate dimension names are passed through unchanged.
        dimensions.forEach {
            metricLog.addDimension(it.name, it.value)
        }

        Logger.logMetric(metricLog, forceUpdate = forceUpload)
    }
}
