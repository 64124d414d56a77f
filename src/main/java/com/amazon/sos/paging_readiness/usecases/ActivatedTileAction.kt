/*
 * No-op callback attached to the tile shown once the device is activated.
 */
package com.amazon.sos.paging_readiness.usecases

internal object ActivatedTileAction: Function0<Unit> {

    override fun invoke() {
        // nothing
    }

}
