/*
 * Redux actions for toggling notification mirroring: a request with the wanted value, paired with
 * success and failure results.
 */
package com.amazon.sos.profile.actions

import com.amazon.sos.redux.core.Action

interface AndroidAuto : Action {
    data class OnSwitchNotificationMirroring(val newValue: Boolean) : AndroidAuto
    data class OnSwitchNotificationMirroringSuccess(val newValue: Boolean) : AndroidAuto
    data class OnSwitchNotificationMirroringFailure(val throwable: Throwable) : AndroidAuto
}
