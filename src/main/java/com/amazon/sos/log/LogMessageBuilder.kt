/*
 * Collects plain log fields into one map and metadata into another, then writes both out as a
 * single JSON object. Every add method ignores a null value and returns the same builder for
 * chaining, and buildAndSerialize nests the metadata map under a metadata key.
 */
package com.amazon.sos.log

import com.amazon.sos.services.GsonWrapper
import com.amazonaws.services.cloudwatch.model.StandardUnit

class LogMessageBuilder (
    val logMap: MutableMap<String, Any> = HashMap(),
    val metadataMap: MutableMap<String, Any> = HashMap()
): LogBuilder {

    override fun addDimension(
        name: String,
        value: String?
    ): LogMessageBuilder {
        if (value == null) {
            return this
        }

        logMap[name] = value
        return this
    }

    override fun addMetricLog(
        name: String,
        value: Any?,
        unit: StandardUnit
    ): LogMessageBuilder {
        // The unit is not stored, so a metric is written as an ordinary field, just like a
        // property.
        if (value == null) {
            return this
        }

        logMap[name] = value
        return this
    }

    override fun addProperty(
        name: String,
        value: Any?
    ): LogMessageBuilder {
        if (value == null) {
            return this
        }

        logMap[name] = value
        return this
    }

    override fun addMetadata(
        name: String,
        value: Any?
    ): LogMessageBuilder {
        if (value == null) {
            return this
        }

        metadataMap[name] = value
        return this
    }

    override fun addMetadata(metadata: Map<String, Any>?): LogMessageBuilder {
        if (metadata == null) {
            return this
        }

        metadataMap.putAll(metadata)
        return this
    }

    override fun buildAndSerialize(
        timestamp: Long,
        gson: GsonWrapper
    ): String? {
        // These writes change logMap itself, so any field named timestamp or metadata is
        // overwritten, and repeated calls keep that state.
        logMap["timestamp"] = timestamp
        logMap["metadata"] = metadataMap

        return gson.toJson(logMap)
    }

    override fun toString(): String {
        return "LogBuilder(log:$logMap, metadata=$metadataMap)"
    }
}
