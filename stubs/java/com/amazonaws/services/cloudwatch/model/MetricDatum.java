// Stand-in for the AWS SDK's CloudWatch model (aws-android-sdk-cloudwatch, which no registry
// serves): one metric data point. The app only reads stored ones back (Gson fills the fields).
package com.amazonaws.services.cloudwatch.model;

import java.util.List;

/**
 * No setters, timestamp or statistic values, unlike the SDK's MetricDatum.
 */
public class MetricDatum {
    private String metricName;
    private List<Dimension> dimensions;
    private Double value;
    private String unit;

    public String getMetricName() {
        return metricName;
    }

    public List<Dimension> getDimensions() {
        return dimensions;
    }

    public Double getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }
}
