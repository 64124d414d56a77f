/*
 * Enumerates five device types, each carrying its own text, which toString returns in place of the
 * constant name. A static map built at class load serves the reverse lookup.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.util.HashMap;
import java.util.Map;

public enum DeviceType {
    PUSH_NOTIFICATION("PUSH_NOTIFICATION"),
    SMS("SMS"),
    VOICE("VOICE"),
    EMAIL("EMAIL"),
    SNS("SNS");

    private static final Map<String, DeviceType> enumMap;
    private String value;

    static {
        enumMap = new HashMap<>();
        enumMap.put("PUSH_NOTIFICATION", PUSH_NOTIFICATION);
        enumMap.put("SMS", SMS);
        enumMap.put("VOICE", VOICE);
        enumMap.put("EMAIL", EMAIL);
        enumMap.put("SNS", SNS);
    }

    private DeviceType(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Rejects null or empty input first, then returns the constant whose text equals value
     * exactly. "Email", or "SMS" with a leading space, throws IllegalArgumentException naming the
     * bad value.
     */
    public static DeviceType fromValue(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Value cannot be null or empty!");
        } else if (enumMap.containsKey(value)) {
            return enumMap.get(value);
        } else {
            throw new IllegalArgumentException("Cannot create enum from " + value + " value!");
        }
    }
}
