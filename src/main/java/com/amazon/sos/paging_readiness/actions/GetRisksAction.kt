/*
 * Action asking ReadinessEpic to fetch the device risks again.
 */
package com.amazon.sos.paging_readiness.actions

import com.amazon.sos.redux.core.Action

sealed interface GetRisksAction : Action {
    data object OnRefresh : GetRisksAction
}
