/*
 * Fluent contract for assembling a structured log entry from named values and serializing it, with
 * a timestamp, to a JSON string.
 */
package com.amazon.sos.log

import com.amazon.sos.services.GsonWrapper
import com.amazon.sos.services.ServiceLocator
import com.amazonaws.services.cloudwatch.model.StandardUnit

interface LogBuilder {
    fun addDimension(name: String, value: String?): LogBuilder

    fun addMetricLog(name: String, value: Any?, unit: StandardUnit): LogBuilder

    fun addProperty(name: String, value: Any?): LogBuilder

    fun addMetadata(name: String, value: Any?): LogBuilder

    fun addMetadata(metadata: Map<String, Any>?): LogBuilder

    /**
     * Defaults to the shared serializer from ServiceLocator; call it after all add methods.
     */
    fun buildAndSerialize(timestamp: Long, gson: GsonWrapper = ServiceLocator.gsonWrapper): String?
}
