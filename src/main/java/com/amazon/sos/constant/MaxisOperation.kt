/*
 * Names two Maxis operations, CAN_EDIT and CAN_READ, each built with an identical string.
 */
package com.amazon.sos.constant

enum class MaxisOperation(operation: String) {
    CAN_EDIT("CAN_EDIT"),
    CAN_READ("CAN_READ"),
}
