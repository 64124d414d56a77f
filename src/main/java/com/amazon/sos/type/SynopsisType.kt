/*
 * Kotlin form of the GraphQL SynopsisType enum, DRAFT or PUBLISHED, with UNKNOWN__ for any other
 * raw string.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.EnumType

enum class SynopsisType(val rawValue: kotlin.String) {
    DRAFT("DRAFT"),
    PUBLISHED("PUBLISHED"),
    UNKNOWN__("UNKNOWN__");
    companion object {
        val type = EnumType(
            "SynopsisType",
            listOf("DRAFT", "PUBLISHED") 
        )
        /**
         * Exact match over all constants: "DRAFT" gives DRAFT, "draft" gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: kotlin.String): SynopsisType=
            SynopsisType.values().find { it.rawValue == rawValue } ?: SynopsisType.UNKNOWN__
        fun knownValues(): Array<SynopsisType> = arrayOf(
            DRAFT,
            PUBLISHED,
        )
    }
}
