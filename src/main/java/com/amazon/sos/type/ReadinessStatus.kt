/*
 * Kotlin form of the GraphQL ReadinessStatus enum; knownValues returns the three schema values and
 * leaves out the UNKNOWN__ fallback.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.EnumType

enum class ReadinessStatus(val rawValue: kotlin.String) {
    not_pageable("not_pageable"),
    at_risk("at_risk"),
    pageable("pageable"),
    UNKNOWN__("UNKNOWN__");
    companion object {
        val type = EnumType(
            "ReadinessStatus",
            listOf("not_pageable", "at_risk", "pageable") 
        )
        /**
         * Exact, case-sensitive search over all constants: "at_risk" gives at_risk, "AT_RISK"
         * gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: kotlin.String): ReadinessStatus=
            ReadinessStatus.values().find { it.rawValue == rawValue } ?: ReadinessStatus.UNKNOWN__
        fun knownValues(): Array<ReadinessStatus> = arrayOf(
            not_pageable,
            at_risk,
            pageable,
        )
    }
}
