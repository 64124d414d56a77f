/*
 * Enumerates the two device states, each paired with the exact text used for it. toString returns
 * that text, and fromValue looks it up in a map filled once when the class loads.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.util.HashMap;
import java.util.Map;

public enum DeviceStatus {
    ACTIVATED("ACTIVATED"),
    NOT_ACTIVATED("NOT_ACTIVATED");

    private static final Map<String, DeviceStatus> enumMap;
    private String value;

    static {
        enumMap = new HashMap<>();
        enumMap.put("ACTIVATED", ACTIVATED);
        enumMap.put("NOT_ACTIVATED", NOT_ACTIVATED);
    }

    private DeviceStatus(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Throws IllegalArgumentException for null, empty or unmatched text. Matching is exact, so
     * "activated" fails.
     */
    public static DeviceStatus fromValue(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Value cannot be null or empty!");
        } else if (enumMap.containsKey(value)) {
            return enumMap.get(value);
        } else {
            throw new IllegalArgumentException("Cannot create enum from " + value + " value!");
        }
    }
}
