/*
 * Maps the two receipt type strings to enum constants and back. toString returns the string, and
 * fromValue looks it up in a static map, throwing IllegalArgumentException for null, empty or
 * unmatched input. Matching is exact and case-sensitive, so "read" fails.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.util.HashMap;
import java.util.Map;

public enum ReceiptType {
    DELIVERY("DELIVERY"),
    READ("READ");

    private static final Map<String, ReceiptType> enumMap;
    private String value;

    static {
        enumMap = new HashMap<>();
        enumMap.put("DELIVERY", DELIVERY);
        enumMap.put("READ", READ);
    }

    private ReceiptType(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value;
    }

    public static ReceiptType fromValue(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Value cannot be null or empty!");
        } else if (enumMap.containsKey(value)) {
            return enumMap.get(value);
        } else {
            throw new IllegalArgumentException("Cannot create enum from " + value + " value!");
        }
    }
}
