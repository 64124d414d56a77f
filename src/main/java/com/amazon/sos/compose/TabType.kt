/*
 * Names the three tabs; their declaration order sets each ordinal.
 */
package com.amazon.sos.compose

enum class TabType {
    EVENTS,
    PAGING_READINESS,
    PROFILE
}
