/*
 * Kotlin form of the GraphQL MobileRiskType enum, with UNKNOWN__ as the fallback for raw strings
 * the schema list does not name.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.EnumType

enum class MobileRiskType(val rawValue: kotlin.String) {
    not_enough_devices("not_enough_devices"),
    UNKNOWN__("UNKNOWN__");
    companion object {
        val type = EnumType(
            "MobileRiskType",
            listOf("not_enough_devices") 
        )
        /**
         * Match is exact and case-sensitive: "NOT_ENOUGH_DEVICES" gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: kotlin.String): MobileRiskType=
            MobileRiskType.values().find { it.rawValue == rawValue } ?: MobileRiskType.UNKNOWN__
        fun knownValues(): Array<MobileRiskType> = arrayOf(
            not_enough_devices,
        )
    }
}
