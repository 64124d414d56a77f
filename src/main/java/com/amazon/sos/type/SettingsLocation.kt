/*
 * Kotlin form of the GraphQL SettingsLocation enum with four schema values; safeValueOf maps any
 * other raw string to UNKNOWN__.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.EnumType

enum class SettingsLocation(val rawValue: kotlin.String) {
    SYSTEM("SYSTEM"),
    APP_INFO("APP_INFO"),
    BATTERY_OPTIMIZATION("BATTERY_OPTIMIZATION"),
    NONE("NONE"),
    UNKNOWN__("UNKNOWN__");
    companion object {
        val type = EnumType(
            "SettingsLocation",
            listOf("SYSTEM", "APP_INFO", "BATTERY_OPTIMIZATION", "NONE") 
        )
        /**
         * The search covers every constant, so "UNKNOWN__" itself also matches; a differently
         * cased string such as "system" gives UNKNOWN__ as well.
         */
        fun safeValueOf(rawValue: kotlin.String): SettingsLocation=
            SettingsLocation.values().find { it.rawValue == rawValue } ?: SettingsLocation.UNKNOWN__
        fun knownValues(): Array<SettingsLocation> = arrayOf(
            SYSTEM,
            APP_INFO,
            BATTERY_OPTIMIZATION,
            NONE,
        )
    }
}
