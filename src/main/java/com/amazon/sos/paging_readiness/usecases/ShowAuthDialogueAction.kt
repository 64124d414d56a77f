package com.amazon.sos.paging_readiness.usecases

import com.amazon.sos.paging_readiness.actions.ReadinessEpicAction
import com.amazon.sos.redux.Store

/**
 * Shared tile action that opens the auth (logout) dialogue by dispatching ShowLogout.
 */
internal object ShowAuthDialogueAction: Function0<Unit> {

    override fun invoke() {
        Store.dispatch(ReadinessEpicAction.ShowLogout)
    }

}
