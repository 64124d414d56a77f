/*
 * Closed set of singleton device activation states, so a `when` over them can be exhaustive
 * without an else branch.
 */
package com.amazon.sos.login.reducers

sealed class DeviceActivationState {
    object None : DeviceActivationState()
    object NoDeviceCreated : DeviceActivationState()
    object Authorized : DeviceActivationState()
    object ActivatingDevice : DeviceActivationState()
    object DeviceActivated : DeviceActivationState()
    object FailedActivation : DeviceActivationState()
    object LoggedOut : DeviceActivationState()
}
