/*
 * An enum of command names whose string values match the constant names, with a lookup table that
 * turns a string back into a constant.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.util.HashMap;
import java.util.Map;

public enum CommandType {
    MONITOR("MONITOR"),
    NOTIFY("NOTIFY"),
    UPDATE("UPDATE"),
    ACTIVATE("ACTIVATE"),
    DEACTIVATE("DEACTIVATE"),
    SMS_HELP("SMS_HELP"),
    SMS_OPT_IN("SMS_OPT_IN"),
    HEARTBEAT_REQUEST("HEARTBEAT_REQUEST");
    
    /**
     * Filled in the static block; keys are case-sensitive, so fromValue("monitor") throws while
     * fromValue("MONITOR") returns MONITOR.
     */
    private static final Map<String, CommandType> enumMap;
    private String value;

    static {
        enumMap = new HashMap<>();
        enumMap.put("MONITOR", MONITOR);
        enumMap.put("NOTIFY", NOTIFY);
        enumMap.put("UPDATE", UPDATE);
        enumMap.put("ACTIVATE", ACTIVATE);
        enumMap.put("DEACTIVATE", DEACTIVATE);
        enumMap.put("SMS_HELP", SMS_HELP);
        enumMap.put("SMS_OPT_IN", SMS_OPT_IN);
        enumMap.put("HEARTBEAT_REQUEST", HEARTBEAT_REQUEST);
    }

    private CommandType(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value;
    }

    public static CommandType fromValue(String value) {
        // Null and empty input are rejected before the lookup; any unknown string throws too,
        // naming the value, so this never returns null.
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Value cannot be null or empty!");
        } else if (enumMap.containsKey(value)) {
            return enumMap.get(value);
        } else {
            throw new IllegalArgumentException("Cannot create enum from " + value + " value!");
        }
    }
}
