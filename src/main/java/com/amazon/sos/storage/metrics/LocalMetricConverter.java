/*
 * Room type converter that turns a MetricDatum into a JSON string and back with the Gson wrapper
 * from ServiceLocator. The DAO calls toString when binding an insert and toLocalMetric when
 * reading a row.
 */
package com.amazon.sos.storage.metrics;

import androidx.room.TypeConverter;

import com.amazon.sos.services.ServiceLocator;
import com.amazonaws.services.cloudwatch.model.MetricDatum;
import com.google.gson.reflect.TypeToken;

public class LocalMetricConverter {
    @TypeConverter
    public MetricDatum toLocalMetric(String stringifiedMetric) {
        return (MetricDatum) ServiceLocator.INSTANCE.getGsonWrapper().fromJson(stringifiedMetric, new TypeToken<MetricDatum>(){}.getType());
    }

    @TypeConverter
    public String toString(MetricDatum localMetric) {
        return ServiceLocator.INSTANCE.getGsonWrapper().toJson(localMetric);
    }
}
