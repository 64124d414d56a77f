/*
 * Fixed set of target kinds, each carrying its wire string. fromValue turns a string back into a
 * constant through a lookup map filled once when the class loads.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.util.HashMap;
import java.util.Map;

public enum TargetType {
    DEVICE_TARGET("DEVICE_TARGET"),
    ALL_DEVICES_TARGET("ALL_DEVICES_TARGET");

    private static final Map<String, TargetType> enumMap;
    private String value;

    static {
        enumMap = new HashMap<>();
        enumMap.put("DEVICE_TARGET", DEVICE_TARGET);
        enumMap.put("ALL_DEVICES_TARGET", ALL_DEVICES_TARGET);
    }

    private TargetType(String value) {
        this.value = value;
    }

    /**
     * Returns the wire string, not necessarily name(). Target.setType(TargetType) depends on this
     * value.
     */
    public String toString() {
        return this.value;
    }

    /**
     * A lookup is exact and case-sensitive. Null or empty input throws, and any string not in the
     * map, such as a lower-case spelling, also throws IllegalArgumentException rather than
     * returning null.
     */
    public static TargetType fromValue(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Value cannot be null or empty!");
        } else if (enumMap.containsKey(value)) {
            return enumMap.get(value);
        } else {
            throw new IllegalArgumentException("Cannot create enum from " + value + " value!");
        }
    }
}
