/*
 * No-op callback attached to the connection tile when no connectivity is detected.
 */
package com.amazon.sos.paging_readiness.usecases

internal object DisconnectedTileAction: Function0<Unit> {
    override fun invoke() {
        // nothing
    }
}
