/*
 * Names each tile the readiness screen can show, one constant per check.
 */
package com.amazon.sos.paging_readiness.reducers

enum class TileId {
    DND, PUSH, VERSION, BATTERY, CONNECTION, NOTIFICATION, DEVICE_RISKS, AUTH, ACTIVATE, FEEDBACK
}
