/*
 * Redux actions reporting how the AppAuth browser sign-in ended: with a result, with a
 * cancellation, or with no suitable browser.
 */
package com.amazon.sos.login.actions

import com.amazon.sos.redux.core.Action
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse

sealed class BrowserAction : Action {
    /**
     * The response and the exception are both nullable, so either one may be absent.
     */
    data class BrowserResultReceived(val authResp: AuthorizationResponse?, val authEx: AuthorizationException?): BrowserAction()
    object BrowserResultCancelled: BrowserAction()
    object BrowserResultNoSuitableBrowser: BrowserAction()
}
