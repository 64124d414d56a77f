package com.amazon.sos.log

import com.amazon.sos.log.models.CloudwatchEMF
import com.amazon.sos.log.models.CloudwatchEMFConfig
import com.amazon.sos.log.models.MetricIdentifier
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.metrics.MetricProperty
import com.amazon.sos.services.GsonWrapper
import com.amazonaws.services.cloudwatch.model.StandardUnit

class MetricLogBuilder (
        var dimensions: Set<String> = emptySet(),
        var metrics: List<MetricIdentifier> = emptyList(),
        val propertyMap: MutableMap<String, Any> = HashMap(),
        val metadataMap: MutableMap<String, Any> = HashMap()
): LogBuilder {

    /// Creates a shallow copy of the current instance
    fun copy(): MetricLogBuilder {
        // The sets, lists and maps are new, but the stored values are still shared with this
        // builder.
        return MetricLogBuilder(
            dimensions.toSet(),
            metrics.toList(),
            HashMap(propertyMap),
            HashMap(metadataMap))
    }

    /**
     * Adds a dimension to the MetricBuilder that you can call [buildAndSerialize] on to return a serialized
     * Cloudwatch EMF Object. It could be logged to Cloudwatch using [logMetric]
     */
    override fun addDimension(
        name: String,
        value: String?
    ): MetricLogBuilder {
        if (value == null) {
            return this
        }
        // A set, so a repeated dimension name collapses to one entry; building a new set keeps
        // copies from sharing it.
        dimensions = dimensions + name
        propertyMap[name] = value

        return this
    }

    /**
     * Adds a metric that is reflected as a field to the MetricBuilder that you can call [buildAndSerialize] on to
     * return a serialized Cloudwatch EMF Object. It could be logged to Cloudwatch using [logMetric]
     */
    fun addMetricLog(
        metricName: MetricName,
        value: Any?,
        unit: StandardUnit): MetricLogBuilder {
        return addMetricLog(metricName.metricName, value, unit)
    }

    override fun addMetricLog(
        name: String,
        value: Any?,
        unit: StandardUnit): MetricLogBuilder {
        if (value == null) {
            return this
        }

        // Repeating a name adds a second MetricIdentifier, while the property keeps only the last
        // value.
        metrics = metrics + MetricIdentifier(name, unit)
        propertyMap[name] = value
        return this
    }

    /**
     * Adds a property that is reflected as a field to the MetricBuilder that you can call [buildAndSerialize] on to
     * return a serialized Cloudwatch EMF Object. It could be logged to Cloudwatch using [logMetric]. If the
     * value provided is null the property will not be added to the metric builder.
     */
    fun addProperty(metricProperty: MetricProperty, value: Any?): MetricLogBuilder {
        return addProperty(metricProperty.metricProperty, value)
    }

    override fun addProperty(name: String, value: Any?): MetricLogBuilder {
        if (value == null) {
            return this
        }

        propertyMap[name] = value
        return this
    }

    override fun addMetadata(name: String, value: Any?): MetricLogBuilder {
        if (value == null) {
            return this
        }

        metadataMap[name] = value
        return this
    }

    override fun addMetadata(metadata: Map<String, Any>?): MetricLogBuilder {
        if (metadata == null) {
            return this
        }

        metadataMap.putAll(metadata)
        return this
    }


    /**
     * Builds and serializes the object that constitutes a Cloudwatch EMF object. The "_aws" section is only
     * included when at least one metric and one dimension have been added before invoking [buildAndSerialize]
     */
    override fun buildAndSerialize(
        timestamp: Long,
        gson: GsonWrapper
    ): String? {
        val objectMap = HashMap<String, Any>()
        // EMF metadata needs at least one dimension and one metric; otherwise the output is a
        // plain JSON log.
        if (dimensions.isNotEmpty() && metrics.isNotEmpty()) {
            // All dimension names form a single dimension set, e.g. dimensions {a, b} give
            // Dimensions [[a, b]].
            objectMap["_aws"] = CloudwatchEMF(
                Timestamp = timestamp,
                CloudWatchMetrics = listOf(
                    CloudwatchEMFConfig(
                        Dimensions = listOf(
                            dimensions.toList()
                        ),
                        Metrics = metrics
                    )
                )
            )
        }

        // Properties go in after "_aws", so a property with that name replaces the EMF block;
        // "metadata" then overrides any property with that name.
        objectMap.putAll(propertyMap)
        objectMap["metadata"] = metadataMap

        return gson.toJson(objectMap)
    }


    override fun toString(): String {
        return "MetricLogBuilder(dimensions=$dimensions, metrics=$metrics, propertyMap=$propertyMap, metadata=$metadataMap)"
    }

    fun emit() = Logger.logMetric(this)
}
