/*
 * Defines two owner kinds, each carrying the exact string it is written and read as. toString
 * returns that string, and fromValue maps a string back to its constant through a static lookup
 * table.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.util.HashMap;
import java.util.Map;

public enum OwnerType {
    IAM_USER("IAM_USER"),
    FEDERATED_USER("FEDERATED_USER");
    
    /**
     * Filled in the static block, which runs after both constants are built; a new constant must
     * also be put there, or fromValue will reject its string.
     */
    private static final Map<String, OwnerType> enumMap;
    private String value;

    static {
        enumMap = new HashMap<>();
        enumMap.put("IAM_USER", IAM_USER);
        enumMap.put("FEDERATED_USER", FEDERATED_USER);
    }

    private OwnerType(String str) {
        this.value = str;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup is exact and case-sensitive: "IAM_USER" returns IAM_USER, while "iam_user" throws
     * IllegalArgumentException saying Cannot create enum from iam_user value!. Null or empty input
     * throws before any lookup.
     */
    public static OwnerType fromValue(String str) {
        if (str == null || str.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Value cannot be null or empty!");
            throw new IllegalArgumentException(stringBuilder.toString());
        } else if (enumMap.containsKey(str)) {
            return enumMap.get(str);
        } else {
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("Cannot create enum from ");
            stringBuilder2.append(str);
            stringBuilder2.append(" value!");
            throw new IllegalArgumentException(stringBuilder2.toString());
        }
    }
}
