/*
 * Enum with three values, NAV, ACTION and NONE, that tags a kind of action.
 */
package com.amazon.sos.paging_readiness.reducers

enum class ActionType{
    NAV,
    ACTION,
    NONE
}
