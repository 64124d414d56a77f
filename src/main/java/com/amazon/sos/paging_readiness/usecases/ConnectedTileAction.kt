/*
 * No-op callback attached to the connection tile while connectivity is present.
 */
package com.amazon.sos.paging_readiness.usecases

internal object ConnectedTileAction: Function0<Unit> {
    override fun invoke() {
        // nothing
    }
}
