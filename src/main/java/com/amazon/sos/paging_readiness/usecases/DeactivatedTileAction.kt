/*
 * Tap callback for the unactivated tile that dispatches WaitForActivation to the global Store.
 */
package com.amazon.sos.paging_readiness.usecases

import com.amazon.sos.paging_readiness.actions.ReadinessEpicAction
import com.amazon.sos.redux.Store

internal object DeactivatedTileAction : Function0<Unit> {

    override fun invoke() {
        Store.dispatch(ReadinessEpicAction.WaitForActivation)
    }

}
