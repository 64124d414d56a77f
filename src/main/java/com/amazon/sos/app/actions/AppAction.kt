/*
 * Closed set of startup and activation actions, some carrying a hydrated AppState, a received Page
 * or a startup error.
 */
package com.amazon.sos.app.actions

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.pages.reducers.Page
import com.amazon.sos.redux.core.Action

sealed class AppAction : Action {
    object StartUp : AppAction()
    object NotActivated : AppAction()
    data class PageNotificationReceived(val page: Page) : AppAction()
    object Reset : AppAction()
    data class Activated(val hydratedState: AppState) : AppAction()
    data class FailedActivation(val hydratedState: AppState) : AppAction()
    data class StartUpError(val throwable: Throwable) : AppAction()

    /**
     * Emitted when the device is unauthorized and consent has not yet been granted.
     */
    object RequestConsent : AppAction()
}
