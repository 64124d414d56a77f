package com.amazon.sos.paging_readiness.usecases

import com.amazon.sos.paging_readiness.actions.ReadinessEpicAction
import com.amazon.sos.redux.Store

/**
 * Shared tile action that opens the auth dialogue by dispatching SetDialogue(true).
 */
internal object ShowAuthDialogueAction: Function0<Unit> {

    override fun invoke() {
        Store.dispatch(ReadinessEpicAction.SetDialogue(true))
    }

}
