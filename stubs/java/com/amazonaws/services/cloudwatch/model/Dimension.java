// Stand-in for the AWS SDK's CloudWatch model (aws-android-sdk-cloudwatch, which no registry
// serves): a metric dimension, a name and a value.
package com.amazonaws.services.cloudwatch.model;

/**
 * Lacks the SDK Dimension's setters, equals and toString.
 */
public class Dimension {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public Dimension withName(String name) {
        this.name = name;
        return this;
    }

    public Dimension withValue(String value) {
        this.value = value;
        return this;
    }
}
